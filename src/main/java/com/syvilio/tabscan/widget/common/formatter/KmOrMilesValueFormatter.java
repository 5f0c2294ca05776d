/*
 * Converts distance readings between kilometres and miles for display. IsThis matches five
 * spellings, all compared ignoring case, with two Chinese spellings for kilometres. getShowValue
 * reads the display system from the callback on every call and converts with RATIO only when the
 * source belongs to the other system, then rounds to two places. getShowUnit picks a Chinese or
 * Latin label from the language code.
 */
package com.syvilio.tabscan.widget.common.formatter;

/**
 * km或miles 显示单位转换
 */
class KmOrMilesValueFormatter extends BaseValueFormatter {

    static final String ME_KM = "km";
    static final String ME_KM_CN1 = "千米";
    static final String ME_KM_CN = "公里";

    static final String EN_MILES = "miles";
    static final String EN_MILES_CN = "英里";

    /**
     * Miles per kilometre, held as a boxed Double and unboxed in each calculation: 100 km shows as
     * 62.13712 and is rounded to "62.14" miles.
     */
    private final static Double RATIO = 0.6213712;     // 1 km = x miles

    /**
     * 判断当前原始值单位是否属于 km与miles中的一个
     * @param originUnit 原始单位
     */
    static boolean IsThis(String originUnit) {
        return originUnit.equalsIgnoreCase(ME_KM) || originUnit.equalsIgnoreCase(EN_MILES) ||
                originUnit.equalsIgnoreCase(ME_KM_CN) || originUnit.equalsIgnoreCase(ME_KM_CN1) || originUnit.equalsIgnoreCase(EN_MILES_CN);
    }

    /**
     * 继承父类构造
     * @param sourceUnit          原始单位
     * @param getShowUnitTypeCallback 显示方式回调
     */
    KmOrMilesValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback getShowUnitTypeCallback) {
        super(sourceUnit, getShowUnitTypeCallback);
    }

    @Override
    public String getShowValue(double originValue) {
        String showType = getGetShowUnitTypeCallback().getShowUnitType();
        double showValue;
        String sourceUnit = getmSourceUnit();
        if ("ME".equalsIgnoreCase(showType)) {
            // Either Chinese kilometre spelling counts as already metric; anything else is taken
            // as miles, so 10 miles becomes 10 / RATIO ≈ 16.09 km.
            if (!sourceUnit.equalsIgnoreCase(ME_KM)
                    && !sourceUnit.equalsIgnoreCase(ME_KM_CN)&& !sourceUnit.equalsIgnoreCase(ME_KM_CN1)) {
                showValue = en2me(originValue);
            } else {
                showValue = originValue;
            }
        } else if ("EN".equalsIgnoreCase(showType)) {
            if (!sourceUnit.equalsIgnoreCase(EN_MILES)
                    && !sourceUnit.equalsIgnoreCase(EN_MILES_CN)) {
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
            // For "CN" or "HK", the metric label is "公里", even when the source used the other
            // kilometre spelling.
            showUnit = ("CN".equalsIgnoreCase(originUnit) || "HK".equalsIgnoreCase(originUnit)) ? ME_KM_CN : ME_KM ;
        } else if ("EN".equalsIgnoreCase(showType)) {
            showUnit = ("CN".equalsIgnoreCase(originUnit) || "HK".equalsIgnoreCase(originUnit)) ? EN_MILES_CN : EN_MILES;
        } else {
            // With no recognised display type, the label is the source unit unchanged, consistent
            // with the unconverted value.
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
