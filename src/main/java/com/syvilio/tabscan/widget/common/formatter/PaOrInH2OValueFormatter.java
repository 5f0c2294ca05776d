/*
 * Formats pressure and pressure-rate readings given in pascals or inches of water for the unit
 * system that the shared callback reports. Plain and per-second units share one factor, because
 * the time part does not change. getShowValue converts only across systems, and getShowUnit
 * returns a label.
 */
package com.syvilio.tabscan.widget.common.formatter;

 class PaOrInH2OValueFormatter extends BaseValueFormatter {


    /**
     * Inches of water per pascal; en2me multiplies by 249.082, which is its reciprocal.
     */
    private final static double RATIO = 0.00401474213311279;

    //压强单位
    final static String EN_INH2O = "inH2O";
    final static String EN_INH2O_S = "inH2O/s";
    final static String EN_INH2O_S_CN = "英寸水柱/秒";

    final static String ME_PA = "pa";
    final static String ME_PA_S = "pa/s";
    final static String ME_PA_S_CN = "帕/秒";


    /**
     * The Latin names match ignoring case; the Chinese rate names are compared exactly.
     */
    static boolean IsThis(String unit) {
        return unit.equalsIgnoreCase(ME_PA)
                || unit.equalsIgnoreCase(EN_INH2O)
                || unit.equalsIgnoreCase(ME_PA_S)
                || unit.equalsIgnoreCase(EN_INH2O_S)
                || unit.equals(ME_PA_S_CN)
                || unit.equals(EN_INH2O_S_CN);
    }

    PaOrInH2OValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback call) {
        super(sourceUnit, call);
    }

    @Override
    public String getShowValue(double value) {
        String unit = getGetShowUnitTypeCallback().getShowUnitType();
        // Under ME anything other than the three pascal forms is treated as inches of water, and
        // under EN the reverse applies.
        if ("ME".equalsIgnoreCase(unit)) {
            if (getmSourceUnit().equalsIgnoreCase(ME_PA)
                    || getmSourceUnit().equalsIgnoreCase(ME_PA_S)
                    || getmSourceUnit().equals(ME_PA_S_CN)) {
                // no nothing
            } else {
                value = en2me(value);
            }
        } else if ("EN".equalsIgnoreCase(unit)) {
            if (getmSourceUnit().equalsIgnoreCase(EN_INH2O)
                    || getmSourceUnit().equalsIgnoreCase(EN_INH2O_S)
                    || getmSourceUnit().equals(EN_INH2O_S_CN)) {
                // no nothing
            } else {
                value = me2en(value);
            }
        }
        return formatValue(value);
    }

    @Override
    protected double en2me(double value) {
        return value * 249.08200000000002;
    }

    @Override
    protected double me2en(double value) {
        // Example: 1000 pa times RATIO gives about 4.01 inH2O.
        return value * RATIO;
    }

    @Override
    public String getShowUnit(String unit) {
        String showU = getGetShowUnitTypeCallback().getShowUnitType();
        if ("ME".equalsIgnoreCase(showU)) {
            // Returns the plain pa or inH2O label even when the source was a per-second unit.
            return ME_PA;
        } else if ("EN".equalsIgnoreCase(showU)) {
            return EN_INH2O;
        }
        return getmSourceUnit();
    }
}
