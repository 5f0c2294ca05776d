/*
 * Formats volume readings given in litres or gallons for the unit system that the shared callback
 * reports. getShowValue accepts several spellings of each unit as the source and converts only
 * across systems before the base class formats the number. getShowUnit picks the label, using its
 * argument as a region code to choose the simplified or traditional Chinese spelling.
 */
package com.syvilio.tabscan.widget.common.formatter;

 class LiterOrGallonsValueFormatter extends BaseValueFormatter {


    /**
     * Gallons per litre; 1/RATIO, about 4.546, converts back.
     */
    private final static Double RATIO = 0.2199692;


    final static String ME_LITER = "liter";
    final static String ME_LITER_CN = "升";
    final static String ME_LITER_CN1 = "L";

    final static String EN_GALLONS = "gallons";
    final static String EN_GALLONS_CN = "加仑";
    final static String EN_GALLONS_HK = "加侖";
    final static String EN_GALLONS_EN = "Gal";


    /**
     * Covers the Latin, abbreviated, and simplified and traditional Chinese spellings, ignoring
     * case.
     */
    static boolean IsThis(String unit) {
        return unit.equalsIgnoreCase(ME_LITER) ||
                unit.equalsIgnoreCase(ME_LITER_CN) ||
                unit.equalsIgnoreCase(ME_LITER_CN1) ||
                unit.equalsIgnoreCase(EN_GALLONS_CN) ||
                unit.equalsIgnoreCase(EN_GALLONS_HK) ||
                unit.equalsIgnoreCase(EN_GALLONS_EN) ||
                unit.equalsIgnoreCase(EN_GALLONS);
    }

    LiterOrGallonsValueFormatter(String sourceUnit, FormatterFactory.GetShowUnitTypeCallback call) {
        super(sourceUnit, call);
    }

    @Override
    public String getShowValue(double value) {
        String unit = getGetShowUnitTypeCallback().getShowUnitType();
        if ("ME".equalsIgnoreCase(unit)) {
            if (getmSourceUnit().equalsIgnoreCase(ME_LITER)
                    || getmSourceUnit().equalsIgnoreCase(ME_LITER_CN)
                    || getmSourceUnit().equalsIgnoreCase(ME_LITER_CN1)) {
                // no nothing
            } else {
                value = en2me(value);
            }
        } else if ("EN".equalsIgnoreCase(unit)) {
            if (getmSourceUnit().equalsIgnoreCase(EN_GALLONS)
                    || getmSourceUnit().equalsIgnoreCase(EN_GALLONS_EN)
                    || getmSourceUnit().equalsIgnoreCase(EN_GALLONS_CN)
                    || getmSourceUnit().equalsIgnoreCase(EN_GALLONS_HK)) {
                // no nothing
            } else {
                value = me2en(value);
            }
        }
        return formatValue(value);
    }

    /**
     * Example: 2.2 gallons times 1/RATIO gives about 10 litres.
     */
    @Override
    protected double en2me(double value) {
        // 升
        double result = (1 / RATIO) * value;
        return result;
    }

    /**
     * Example: 10 litres times RATIO gives about 2.2 gallons.
     */
    @Override
    protected double me2en(double value) {
        // 加仑
        double result = RATIO * value;
        return result;
    }

    @Override
    public String getShowUnit(String unit) {
        String showU = getGetShowUnitTypeCallback().getShowUnitType();
        if ("ME".equalsIgnoreCase(showU)) {
            // CN and HK both show the simplified litre character; any other code gets the Latin
            // name.
            if ("CN".equalsIgnoreCase(unit) || "HK".equalsIgnoreCase(unit)) {
                return ME_LITER_CN;
            }
            return ME_LITER;
        } else if ("EN".equalsIgnoreCase(showU)) {
            // CN and HK get their own gallon spellings; any other code shows gallons, not the Gal
            // form that is accepted as a source.
            if ("CN".equalsIgnoreCase(unit)) {
                return EN_GALLONS_CN;
            } else if ("HK".equalsIgnoreCase(unit)) {
                return EN_GALLONS_HK;
            } else {
                return EN_GALLONS;
            }
        }
        // Reached only when the system is neither ME nor EN, the same case in which getShowValue
        // leaves the value unconverted.
        return getmSourceUnit();
    }

}
