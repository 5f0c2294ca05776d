/*
 * Formats torque readings given in newton-metres or pound-force inches for the unit system that
 * the shared callback reports. A value is converted only across systems before the base class
 * formats the number, and getShowUnit gives the matching label.
 */
package com.syvilio.tabscan.widget.common.formatter;

 class NmOrLbfinValueFormatter extends BaseValueFormatter {


    //力矩
    private final static double RATIO = 8.8507458;

    final static String ME_NM = "Nm";
    final static String ME_NM_ = "N.m";
    final static String ME_NM_CN = "牛米";
    final static String ME_NM_CN_ = "牛顿米";
    final static String EN_LBF_IN = "lbf.in";

    /**
     * Accepts four newton-metre spellings and one pound-force-inch spelling, all ignoring case.
     */
    static boolean IsThis(String unit) {
        return unit.equalsIgnoreCase(ME_NM) ||
                unit.equalsIgnoreCase(ME_NM_) ||
                unit.equalsIgnoreCase(ME_NM_CN) ||
                unit.equalsIgnoreCase(ME_NM_CN_) ||
                unit.equalsIgnoreCase(EN_LBF_IN);
    }

    NmOrLbfinValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback call) {
        super(sourceUnit, call);
    }

    @Override
    public String getShowValue(double value) {
        String unit = getGetShowUnitTypeCallback().getShowUnitType();
        // Under ME any source outside the four newton-metre spellings is treated as lbf.in; under
        // EN anything other than lbf.in is treated as newton-metres.
        if ("ME".equalsIgnoreCase(unit)) {
            if (getmSourceUnit().equalsIgnoreCase(ME_NM)
                    || getmSourceUnit().equalsIgnoreCase(ME_NM_)
                    || getmSourceUnit().equalsIgnoreCase(ME_NM_CN)
                    || getmSourceUnit().equalsIgnoreCase(ME_NM_CN_)) {
                // no nothing
            } else {
                value = en2me(value);
            }
        } else if ("EN".equalsIgnoreCase(unit)) {
            if (getmSourceUnit().equalsIgnoreCase(EN_LBF_IN)) {
                // no nothing
            } else {
                value = me2en(value);
            }
        }
        return formatValue(value);
    }

    /**
     * Example: 88.5 lbf.in divided by RATIO gives about 10 Nm.
     */
    @Override
    protected double en2me(double value) {
        // 牛米
        double result = (1 / RATIO) * value;
        return result;
    }

    /**
     * Example: 10 Nm times 8.8507458 gives about 88.5 lbf.in.
     */
    @Override
    protected double me2en(double value) {
        // 磅力·英寸
        double result = RATIO * value;
        return result;
    }

    @Override
    public String getShowUnit(String unit) {
        String showUnit = getGetShowUnitTypeCallback().getShowUnitType();
        if ("ME".equalsIgnoreCase(showUnit)) {
            // Always returns the short Nm form, whichever spelling the source used.
            return ME_NM;
        } else if ("EN".equalsIgnoreCase(showUnit)) {
            return EN_LBF_IN;
        }
        return getmSourceUnit();
    }
}
