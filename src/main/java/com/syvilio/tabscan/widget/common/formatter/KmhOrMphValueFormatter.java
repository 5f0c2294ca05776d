/*
 * Converts speed readings between kilometres per hour and miles per hour for display. IsThis
 * accepts ten spellings, Latin and Chinese, all compared ignoring case. getShowValue reads the
 * display system from the callback on every call and converts with RATIO only when the source
 * belongs to the other system. getShowUnit uses different label sets for the "CN" and "HK"
 * language codes.
 */
package com.syvilio.tabscan.widget.common.formatter;

/**
 *  km/h 与 mph 显示单位转换
 */
class KmhOrMphValueFormatter extends BaseValueFormatter {

    static final String ME_KM_H = "km/h";
    static final String ME_KM_H_HK = "千米/時";
    static final String ME_KM_H_CN = "千米/时";
    static final String ME_KM_H_CN1 = "公里/时";
    static final String ME_KM_H_CN2 = "公里每小时";
    static final String ME_KM_H_CN3 = "千米每小时";

    static final String EN_MPH = "mph";
    static final String EN_MPH_CN = "英里/时";
    static final String EN_MPH_CN1 = "英里每小时";
    static final String EN_MPH_HK = "英里/時";

    /**
     * Miles per hour in one kilometre per hour, boxed and unboxed on use: 100 km/h shows as
     * 62.13711 and is rounded to "62.14" mph.
     */
    private final static Double RATIO = 0.6213711;     // 1 km/h = x mph

    /**
     * 判断当前原始值单位是否属于 km/h 和 mph中的一个
     * @param originUnit 原始单位
     */
    static boolean IsThis(String originUnit) {
        // Six spellings are for km/h and four for mph.
        return originUnit.equalsIgnoreCase(ME_KM_H) ||
                originUnit.equalsIgnoreCase(ME_KM_H_CN)|| originUnit.equalsIgnoreCase(ME_KM_H_CN1) ||
                originUnit.equalsIgnoreCase(ME_KM_H_CN2) ||originUnit.equalsIgnoreCase(ME_KM_H_CN3) ||
                originUnit.equalsIgnoreCase(ME_KM_H_HK) ||
                originUnit.equalsIgnoreCase(EN_MPH_CN) || originUnit.equalsIgnoreCase(EN_MPH_CN1) ||originUnit.equalsIgnoreCase(EN_MPH_HK)||
                originUnit.equalsIgnoreCase(EN_MPH);
    }

    /**
     * 继承父类构造
     * @param sourceUnit          原始单位
     * @param getShowUnitTypeCallback 显示方式回调
     */
    KmhOrMphValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback getShowUnitTypeCallback) {
        super(sourceUnit, getShowUnitTypeCallback);
    }

    @Override
    public String getShowValue(double originValue) {
        String showType = getGetShowUnitTypeCallback().getShowUnitType();
        double showValue;
        String sourceUnit = getmSourceUnit();
        if ("ME".equalsIgnoreCase(showType)) {
            // Any of the six km/h spellings counts as already metric. Anything else is taken as
            // mph, so 60 mph becomes 60 / RATIO ≈ 96.56 km/h.
            if (!sourceUnit.equalsIgnoreCase(ME_KM_H)
                    && !sourceUnit.equalsIgnoreCase(ME_KM_H_CN)&& !sourceUnit.equalsIgnoreCase(ME_KM_H_CN1) && !sourceUnit.equalsIgnoreCase(ME_KM_H_CN2)
                    &&!sourceUnit.equalsIgnoreCase(ME_KM_H_CN3)&& !sourceUnit.equalsIgnoreCase(ME_KM_H_HK)) {
                showValue = en2me(originValue);
            } else {
                showValue = originValue;
            }
        } else if ("EN".equalsIgnoreCase(showType)) {
            // Only the four mph spellings pass through unchanged; any other source is multiplied
            // by RATIO.
            if (!sourceUnit.equalsIgnoreCase(EN_MPH)
                    && !sourceUnit.equalsIgnoreCase(EN_MPH_CN) && !sourceUnit.equalsIgnoreCase(EN_MPH_CN1) && !sourceUnit.equalsIgnoreCase(EN_MPH_HK)) {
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
            // "CN" and "HK" get separate labels here: "CN" gets the simplified "千米/时" and "HK"
            // gets the traditional "千米/時". All other codes get "km/h".
            if ("CN".equalsIgnoreCase(originUnit)) {
                showUnit = ME_KM_H_CN;
            } else if ("HK".equalsIgnoreCase(originUnit)) {
                showUnit = ME_KM_H_HK;
            } else {
                showUnit = ME_KM_H;
            }
        } else if ("EN".equalsIgnoreCase(showType)) {
            // The English side follows the same three-way split between "英里/时", "英里/時" and "mph".
            if ("CN".equalsIgnoreCase(originUnit)) {
                showUnit = EN_MPH_CN;
            } else if ("HK".equalsIgnoreCase(originUnit)) {
                showUnit = EN_MPH_HK;
            } else {
                showUnit = EN_MPH;
            }
        } else {
            // With no recognised display type, the source unit is shown as given, matching the
            // unconverted value.
            showUnit = getmSourceUnit();
        }
        return showUnit;
    }

    @Override
    protected double en2me(double enV) {
        return (1/RATIO) * enV;
    }

    @Override
    protected double me2en(double meV) {
        return RATIO * meV;
    }
}
