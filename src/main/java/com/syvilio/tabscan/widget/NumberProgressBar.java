/*
 * ProgressBar draws the bar itself; onDraw then writes the whole-number percentage of progress to
 * max in its centre.
 */
package com.syvilio.tabscan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar with its percentage written over it (VCI and TPMS firmware transfer).
 */
public class NumberProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style is passed as the default style attribute, so the bar is horizontal
        // even when built from XML without a style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: progress 37 of max 200 shows 18%, and max 0 shows 0% instead of
        // dividing by zero.
        int percent = getMax() == 0 ? 0 : getProgress() * 100 / getMax();
        // The baseline y centres the text vertically: ascent is negative, so for height 40, ascent
        // -11 and descent 3 the baseline is at 24.
        canvas.drawText(percent + "%", getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
    }
}
