/*
 * Converts mass-flow readings between grams per minute and pounds per minute for display, with
 * English or Chinese labels. The factory creates it when IsThis matches one of the four spellings.
 * getShowValue reads the display system from the callback on each call and converts with RATIO
 * only when the source is in the other system, then rounds through formatValue. getShowUnit picks
 * the label from the display system and the language code.
 */
package com.syvilio.tabscan.widget.common.formatter;

/**
 *  g/(min)或 lb/(min)显示单位转换
 */
class GminOrLbminValueFormatter extends BaseValueFormatter {

    static final String ME_G_MIN = "g/min";
    static final String ME_G_MIN_CN = "克/分";

    static final String EN_LB_MIN = "lb/min";
    static final String EN_LB_MIN_CN = "磅/分";

    /**
     * Pounds per gram: me2en multiplies by it, so 1000 g/min shows as 2.2046… and is rounded to
     * "2.20" lb/min. en2me divides by it instead.
     */
    private final static double RATIO = 0.002204622621848776;     // 1 g/min = x lb/min

    /**
     * 判断当前原始值单位是否属于 g/(min)或 lb/(min)中的一个
     * @param originUnit 原始单位
     */
    static boolean IsThis(String originUnit) {
        // The Latin spellings match in any case, while the Chinese ones must match exactly.
        return originUnit.equalsIgnoreCase(ME_G_MIN) || originUnit.equalsIgnoreCase(EN_LB_MIN) ||
                originUnit.equals(ME_G_MIN_CN) || originUnit.equals(EN_LB_MIN_CN);
    }

    /**
     * 继承父类构造
     * @param sourceUnit          原始单位
     * @param getShowUnitTypeCallback 显示方式回调
     */
    GminOrLbminValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback getShowUnitTypeCallback) {
        super(sourceUnit, getShowUnitTypeCallback);
    }

    @Override
    public String getShowValue(double originValue) {
        String showType = getGetShowUnitTypeCallback().getShowUnitType();
        double showValue;
        String sourceUnit = getmSourceUnit();
        if ("ME".equalsIgnoreCase(showType)) {
            // A source that is not in grams can only be in pounds here, so 1 lb/min becomes 1 /
            // RATIO ≈ 453.59 g/min.
            if (!sourceUnit.equalsIgnoreCase(ME_G_MIN)
                    && !sourceUnit.equalsIgnoreCase(ME_G_MIN_CN)) {
                showValue = en2me(originValue);
            } else {
                showValue = originValue;
            }
        } else if ("EN".equalsIgnoreCase(showType)) {
            if (!sourceUnit.equalsIgnoreCase(EN_LB_MIN)
                    && !sourceUnit.equalsIgnoreCase(EN_LB_MIN_CN)) {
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
            // Both the "CN" and "HK" language codes get the Chinese label; any other code gets the
            // Latin one.
            showUnit = ("CN".equalsIgnoreCase(originUnit) || "HK".equalsIgnoreCase(originUnit)) ? ME_G_MIN_CN : ME_G_MIN ;
        } else if ("EN".equalsIgnoreCase(showType)) {
            showUnit = ("CN".equalsIgnoreCase(originUnit) || "HK".equalsIgnoreCase(originUnit)) ? EN_LB_MIN_CN : EN_LB_MIN ;
        } else {
            // With no recognised display type, the label is the source unit as given, matching the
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
