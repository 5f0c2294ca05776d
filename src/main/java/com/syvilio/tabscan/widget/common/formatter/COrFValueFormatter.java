/*
 * Converts temperature readings between Celsius and Fahrenheit for display. The factory creates it
 * when IsThis matches one of the five spellings. getShowValue asks the callback for the display
 * system on every call and converts only when the source unit is not already in that system. The
 * unit label ignores the language code and is "°C" or "°F" for the two systems.
 */
package com.syvilio.tabscan.widget.common.formatter;

/**
 * ℃(摄氏度)或°F(华氏度) 显示单位转换
 */
class COrFValueFormatter extends BaseValueFormatter {

    static final String ME_C_ = "℃";
    static final String ME_C = "°C";
    static final String ME_C_CN = "摄氏度";

    static final String EN_F = "°F";
    static final String EN_F_CN = "华氏度";

    /**
     * 判断当前原始值单位是否属于摄氏度或华氏度中的一个
     * @param originUnit 原始单位
     */
    static boolean IsThis(String originUnit) {
        // Matching ignores case, so "°c" and "°f" also count.
        return originUnit.equalsIgnoreCase(ME_C_)
                || originUnit.equalsIgnoreCase(ME_C)
                || originUnit.equalsIgnoreCase(ME_C_CN)
                || originUnit.equalsIgnoreCase(EN_F_CN)
                || originUnit.equalsIgnoreCase(EN_F);
    }

    /**
     * 继承父类构造
     * @param sourceUnit          原始单位
     * @param getShowUnitTypeCallback 显示方式回调
     */
    COrFValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback getShowUnitTypeCallback) {
        super(sourceUnit, getShowUnitTypeCallback);
    }

    @Override
    public String getShowValue(double originValue) {
        String showType = getGetShowUnitTypeCallback().getShowUnitType();
        double showValue;
        String sourceUnit = getmSourceUnit();
        if ("ME".equalsIgnoreCase(showType)) {
            // Any source that is not one of the Celsius spellings is taken as Fahrenheit, which
            // holds because IsThis admits only these five strings. For example, 212 °F becomes
            // (212 - 32) / 1.8 = 100 and is shown as "100".
            if (!sourceUnit.equalsIgnoreCase(ME_C_)
                    && !sourceUnit.equalsIgnoreCase(ME_C)
                    && !sourceUnit.equalsIgnoreCase(ME_C_CN)) {
                showValue = en2me(originValue);
            } else {
                showValue = originValue;
            }
        } else if ("EN".equalsIgnoreCase(showType)) {
            if (!sourceUnit.equalsIgnoreCase(EN_F)
                    && !sourceUnit.equalsIgnoreCase(EN_F_CN)) {
                // Likewise, 100 °C becomes 1.8 * 100 + 32 = 212.
                showValue = me2en(originValue);
            } else {
                showValue = originValue;
            }
        } else {
            // A display type other than "ME" or "EN", including null, leaves the value
            // unconverted.
            showValue = originValue;
        }
        return formatValue(showValue);
    }

    @Override
    public String getShowUnit(String originUnit) {
        String showType = getGetShowUnitTypeCallback().getShowUnitType();
        String showUnit;
        if ("ME".equalsIgnoreCase(showType)) {
            showUnit = ME_C;
        } else if ("EN".equalsIgnoreCase(showType)) {
            showUnit = EN_F;
        } else {
            // Matching the unconverted value, the label here is the source unit string exactly as
            // given.
            showUnit = getmSourceUnit();
        }
        return showUnit;
    }

    @Override
    protected double en2me(double enV) {
        return (enV - 32) / 1.8;
    }

    @Override
    protected double me2en(double meV) {
        return 1.8 * meV + 32;
    }
}
