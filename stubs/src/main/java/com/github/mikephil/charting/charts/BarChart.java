// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), not served here: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bar chart: one bar per entry, getBarWidth() x units wide, from the bottom of the y range to the value. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the full-height shadow column behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas, float dp) {
        float half = mData.getBarWidth() / 2;
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX() - half);
                float right = Math.max(toPixelX(e.getX() + half), left + dp);
                if (mDrawBarShadow && Color.alpha(set.getBarShadowColor()) != 0) {
                    mPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                mPaint.setColor(set.getColor());
                canvas.drawRect(left, toPixelY(e.getY()), right, toPixelY(getViewYMin()), mPaint);
            }
        }
    }
}
