/*
 * Converts mass readings between kilograms and pounds for display. IsThis accepts the Latin units
 * in any case plus three exact Chinese spellings, two of them for kilograms. getShowValue reads
 * the display system from the callback on every call and converts with RATIO only when the source
 * belongs to the other system. getShowUnit chooses a Chinese or Latin label from the language
 * code.
 */
package com.syvilio.tabscan.widget.common.formatter;

/**
 * kg与lb的显示单位转换
 */
class KgOrLbValueFormatter extends BaseValueFormatter {

    static final String ME_KG = "kg";
    static final String ME_KG_CN_ = "公斤";
    static final String ME_KG_CN = "千克";

    static final String EN_LB = "lb";
    static final String EN_LB_CN = "磅";

    /**
     * Pounds per kilogram: 10 kg shows as 22.046226 and is rounded to "22.05" lb.
     */
    private final static double RATIO = 2.2046226;     // 1 kg = x lb

    /**
     * 判断当前原始值单位是否属于 kg与lb中的一个
     * @param originUnit 原始单位
     */
    static boolean IsThis(String originUnit) {
        // Both Chinese kilogram spellings count as metric, so either one is recognised as a
        // source.
        return originUnit.equalsIgnoreCase(ME_KG) || originUnit.equalsIgnoreCase(EN_LB) ||
                originUnit.equals(ME_KG_CN) || originUnit.equals(ME_KG_CN_) || originUnit.equals(EN_LB_CN);
    }

    /**
     * 继承父类构造
     * @param sourceUnit          原始单位
     * @param getShowUnitTypeCallback 显示方式回调
     */
    KgOrLbValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback getShowUnitTypeCallback) {
        super(sourceUnit, getShowUnitTypeCallback);
    }

    @Override
    public String getShowValue(double originValue) {
        String showType = getGetShowUnitTypeCallback().getShowUnitType();
        double showValue;
        String sourceUnit = getmSourceUnit();
        if ("ME".equalsIgnoreCase(showType)) {
            if (!sourceUnit.equalsIgnoreCase(ME_KG)
                    && !sourceUnit.equals(ME_KG_CN)
                    && !sourceUnit.equals(ME_KG_CN_)) {
                // A source that is not in kilograms is taken as pounds: 5 lb becomes 5 / 2.2046226
                // ≈ 2.27 kg.
                showValue = en2me(originValue);
            } else {
                showValue = originValue;
            }
        } else if ("EN".equalsIgnoreCase(showType)) {
            if (!sourceUnit.equalsIgnoreCase(EN_LB)
                    && !sourceUnit.equals(EN_LB_CN)) {
                showValue = me2en(originValue);
            } else {
                showValue = originValue;
            }
        } else {
            showValue = originValue;
        }
        return formatValue(showValue);
    }

    @Override
    public String getShowUnit(String originUnit) {
        String showType = getGetShowUnitTypeCallback().getShowUnitType();
        String showUnit;
        if ("ME".equalsIgnoreCase(showType)) {
            // For "CN" or "HK", the metric label is always "千克", even when the source was the
            // other kilogram spelling.
            showUnit = ("CN".equalsIgnoreCase(originUnit) || "HK".equalsIgnoreCase(originUnit)) ? ME_KG_CN : ME_KG;
        } else if ("EN".equalsIgnoreCase(showType)) {
            showUnit = ("CN".equalsIgnoreCase(originUnit) || "HK".equalsIgnoreCase(originUnit)) ? EN_LB_CN : EN_LB;
        } else {
            // With no recognised display type, the raw source unit is shown, matching the
            // unconverted value.
            showUnit = getmSourceUnit();
        }
        return showUnit;
    }

    @Override
    protected double en2me(double enV) {
        return (1 / RATIO) * enV;
    }

    @Override
    protected double me2en(double meV) {
        return RATIO * meV;
    }
}
