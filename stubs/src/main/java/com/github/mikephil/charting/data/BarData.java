// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), not served here: only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
    }

    /** Bar width in x units. */
    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
