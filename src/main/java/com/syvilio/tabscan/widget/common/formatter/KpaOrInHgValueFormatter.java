/*
 * Formats pressure readings given in kilopascals or inches of mercury for display in the unit
 * system that the shared callback reports. getShowValue converts a value only when its source unit
 * belongs to the other system, then passes the number to the inherited formatValue. getShowUnit
 * asks the same callback for the matching label, so a value and its label agree only if the
 * setting does not change between the two calls.
 */
package com.syvilio.tabscan.widget.common.formatter;

 class KpaOrInHgValueFormatter extends BaseValueFormatter {

    //压强单位
    final static String ME_KPA = "kPa";
    final static String ME_KPA_CN = "千帕";

    final static String EN_INHG = "inHg";
    final static String EN_INHG_CN = "英寸汞柱";

    private final static double RATIO = 0.2952999;

    /**
     * Matches the Latin and Chinese spelling of each unit, ignoring case.
     */
    static boolean IsThis(String unit) {
        return unit.equalsIgnoreCase(ME_KPA)
                || unit.equalsIgnoreCase(ME_KPA_CN)
                || unit.equalsIgnoreCase(EN_INHG_CN)
                || unit.equalsIgnoreCase(EN_INHG);
    }


    KpaOrInHgValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback call) {
        super(sourceUnit, call);
    }

    @Override
    public String getShowValue(double value) {
        String unit = getGetShowUnitTypeCallback().getShowUnitType();
        // Under ME, kPa sources stay as they are and every other source is taken to be inHg; EN
        // does the reverse; any other system string leaves the value unchanged.
        if ("ME".equalsIgnoreCase(unit)) {
            if (getmSourceUnit().equalsIgnoreCase(ME_KPA) || getmSourceUnit().equalsIgnoreCase(ME_KPA_CN)) {
                // no nothing
            } else {
                value = en2me(value);
            }
        } else if ("EN".equalsIgnoreCase(unit)) {
            if (getmSourceUnit().equalsIgnoreCase(EN_INHG) || getmSourceUnit().equalsIgnoreCase(EN_INHG_CN)) {
                // no nothing
            } else {
                value = me2en(value);
            }
        }
        return formatValue(value);
    }

    @Override
    protected double en2me(double value) {
        // Multiplies by the reciprocal of RATIO, so 29.53 inHg becomes about 100 kPa.
        return value * 3.38638787212593;

    }

    @Override
    protected double me2en(double value) {
        // Example: 100 kPa times 0.2952999 gives about 29.53 inHg.
        return value * RATIO;
    }

    @Override
    public String getShowUnit(String unit) {
        String showUnit = getGetShowUnitTypeCallback().getShowUnitType();
        if ("ME".equalsIgnoreCase(showUnit)) {
            return ME_KPA;
        } else if ("EN".equalsIgnoreCase(showUnit)) {
            return EN_INHG;
        }
        return getmSourceUnit();
    }
}
