/*
 * Formats pressure readings given in kilopascals or psi for the unit system that the shared
 * callback reports. A value is converted only when its source belongs to the other system, and
 * getShowUnit supplies the matching label.
 */
package com.syvilio.tabscan.widget.common.formatter;

 class KpaOrPsiValueFormatter extends BaseValueFormatter {
    //压力单位
    private final static double RATIO = 0.145;
    final static String ME_KPA = "kPa";
    final static String ME_KPA_CN = "千帕";
    final static String EN_PSI = "psi";

    static boolean IsThis(String unit) {
        // The Latin names match ignoring case; the Chinese kPa name is compared exactly.
        return unit.equalsIgnoreCase(ME_KPA) || unit.equalsIgnoreCase(EN_PSI) || unit.equals(ME_KPA_CN);
    }


    KpaOrPsiValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback call) {
        super(sourceUnit, call);
    }

    @Override
    public String getShowValue(double value) {
        String unit = getGetShowUnitTypeCallback().getShowUnitType();
        // Under ME every source other than kPa is taken to be psi, and under EN every source other
        // than psi is taken to be kPa.
        if ("ME".equalsIgnoreCase(unit)) {
            if (getmSourceUnit().equalsIgnoreCase(ME_KPA) || getmSourceUnit().equals(ME_KPA_CN)) {
                //nothing
            } else {
                value = en2me(value);
            }
        } else if ("EN".equalsIgnoreCase(unit)) {
            if (getmSourceUnit().equalsIgnoreCase(EN_PSI)) {
                // no nothing
            } else {
                value = me2en(value);
            }
        }
        return formatValue(value);
    }

    @Override
    protected double en2me(double value) {
        // Example: 14.5 psi times 1/0.145 gives 100 kPa, undoing me2en.
        return (1 / RATIO) * value;
    }

    @Override
    protected double me2en(double value) {
        return value * RATIO;
    }

    @Override
    public String getShowUnit(String unit) {
        String showUnitType = getGetShowUnitTypeCallback().getShowUnitType();
        if ("ME".equalsIgnoreCase(showUnitType)) {
            return ME_KPA;
        } else if ("EN".equalsIgnoreCase(showUnitType)) {
            return EN_PSI;
        }
        return getmSourceUnit();
    }
}
