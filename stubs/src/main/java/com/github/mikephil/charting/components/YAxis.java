// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), not served here: only the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private boolean mDrawZeroLine;
    private boolean mDrawTopYLabelEntry = true;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }
}
