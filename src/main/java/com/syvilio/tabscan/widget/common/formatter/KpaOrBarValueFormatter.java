/*
 * Converts pressure readings between kilopascals and bar for display. IsThis matches four
 * spellings, Latin and Chinese, ignoring case. getShowValue asks the callback for the display
 * system on every call and scales by RATIO only when the source belongs to the other system, then
 * rounds through formatValue. The unit label ignores the language code.
 */
package com.syvilio.tabscan.widget.common.formatter;

/**
 * kPa 与 bar的显示单位转换
 */
class KpaOrBarValueFormatter extends BaseValueFormatter {

    static final String ME_KPA = "kPa";
    static final String ME_KPA_CN = "千帕";

    static final String EN_BAR = "bar";
    static final String EN_BAR_CN = "巴";

    /**
     * Bar per kilopascal: 250 kPa shows as "2.50" bar. en2me multiplies by 1 / RATIO = 100, so 3
     * bar becomes "300" kPa.
     */
    private final static double RATIO = 0.01;     // 1 kPa = x bar

    /**
     * 判断当前原始值单位是否属于 kPa 和 bar中的一个
     * @param originUnit 原始单位
     */
    static boolean IsThis(String originUnit) {
        // Because case is ignored, "KPA" and "Bar" also match.
        return originUnit.equalsIgnoreCase(ME_KPA) || originUnit.equalsIgnoreCase(ME_KPA_CN) ||
                originUnit.equalsIgnoreCase(EN_BAR) || originUnit.equalsIgnoreCase(EN_BAR_CN);
    }

    /**
     * 继承父类构造
     * @param sourceUnit          原始单位
     * @param getShowUnitTypeCallback 显示方式回调
     */
    KpaOrBarValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback getShowUnitTypeCallback) {
        super(sourceUnit, getShowUnitTypeCallback);
    }

    @Override
    public String getShowValue(double originValue) {
        String showType = getGetShowUnitTypeCallback().getShowUnitType();
        double showValue;
        String sourceUnit = getmSourceUnit();
        if ("ME".equalsIgnoreCase(showType)) {
            // In metric mode, any source that is not a kilopascal spelling is treated as bar and
            // scaled up.
            if (!sourceUnit.equalsIgnoreCase(ME_KPA)
                    && !sourceUnit.equalsIgnoreCase(ME_KPA_CN)) {
                showValue = en2me(originValue);
            } else {
                showValue = originValue;
            }
        } else if ("EN".equalsIgnoreCase(showType)) {
            if (!sourceUnit.equalsIgnoreCase(EN_BAR)
                    && !sourceUnit.equalsIgnoreCase(EN_BAR_CN)) {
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
            // Chinese sources such as "千帕" are still labelled "kPa" in metric mode, because the
            // language code is not consulted.
            showUnit = ME_KPA;
        } else if ("EN".equalsIgnoreCase(showType)) {
            showUnit = EN_BAR;
        } else {
            // With no recognised display type, the source unit is returned exactly as given,
            // matching the unconverted value.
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
