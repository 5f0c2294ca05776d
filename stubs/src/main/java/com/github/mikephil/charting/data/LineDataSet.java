// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), not served here: only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 2.5f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private int mCircleColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        // This stub stores the value as given, but MPAndroidChart clamps it to 0.2–10 dp and
        // converts it to pixels.
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }
}
