/*
 * Converts mass-flow readings between grams per second and pounds per second for display. The
 * factory creates it when IsThis matches one of the four spellings. getShowValue asks the callback
 * for the display system on every call, converts with RATIO only when the source unit belongs to
 * the other system, and rounds the result to two places. getShowUnit chooses the Latin or Chinese
 * label from the language code.
 */
package com.syvilio.tabscan.widget.common.formatter;

/**
 * g/s 与 lb/s 显示单位转换
 */
class GsOrLbsValueFormatter extends BaseValueFormatter {

    static final String ME_G_S = "g/s";
    static final String ME_G_S_CN = "克/秒";

    static final String EN_LB_S = "lb/s";
    static final String EN_LB_S_CN = "磅/秒";

    /**
     * This is the same pounds-per-gram factor as for per-minute flow, since the time base does not
     * change: 500 g/s gives 1.1023… and is shown as "1.10" lb/s.
     */
    private final static double RATIO = 0.002204622621848776;     // 1 g/s = x lb/s

    /**
     * 判断当前原始值单位是否属于 g/s 或 lb/s 中的一个
     * @param originUnit 原始单位
     */
    static boolean IsThis(String originUnit) {
        // Latin spellings ignore case; Chinese spellings are compared exactly.
        return originUnit.equalsIgnoreCase(ME_G_S) || originUnit.equalsIgnoreCase(EN_LB_S) ||
                originUnit.equals(ME_G_S_CN) || originUnit.equals(EN_LB_S_CN);
    }

    /**
     * 继承父类构造
     * @param sourceUnit          原始单位
     * @param getShowUnitTypeCallback 显示方式回调
     */
    GsOrLbsValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback getShowUnitTypeCallback) {
        super(sourceUnit, getShowUnitTypeCallback);
    }

    @Override
    public String getShowValue(double originValue) {
        String showType = getGetShowUnitTypeCallback().getShowUnitType();
        double showValue;
        String sourceUnit = getmSourceUnit();
        if ("ME".equalsIgnoreCase(showType)) {
            if (!sourceUnit.equalsIgnoreCase(ME_G_S)
                    && !sourceUnit.equalsIgnoreCase(ME_G_S_CN)) {
                // A source that is not in grams is taken as pounds, so 2 lb/s becomes 2 / RATIO ≈
                // 907.18 g/s.
                showValue = en2me(originValue);
            } else {
                showValue = originValue;
            }
        } else if ("EN".equalsIgnoreCase(showType)) {
            if (!sourceUnit.equalsIgnoreCase(EN_LB_S)
                    && !sourceUnit.equalsIgnoreCase(EN_LB_S_CN)) {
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
            // The "CN" and "HK" language codes share the Chinese label; every other code gets
            // "g/s" or "lb/s".
            showUnit = ("CN".equalsIgnoreCase(originUnit) || "HK".equalsIgnoreCase(originUnit)) ? ME_G_S_CN : ME_G_S;
        } else if ("EN".equalsIgnoreCase(showType)) {
            showUnit = ("CN".equalsIgnoreCase(originUnit) || "HK".equalsIgnoreCase(originUnit)) ? EN_LB_S_CN : EN_LB_S;
        } else {
            // The fallback shows the source unit, matching the value that was left unconverted.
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
