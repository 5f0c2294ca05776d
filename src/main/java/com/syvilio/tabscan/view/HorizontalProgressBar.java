/*
 * Draws the current progress as centred text after the platform horizontal bar has drawn, so the
 * label sits on top of the bar.
 */
package com.syvilio.tabscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal 0–100 progress bar that writes the percentage it was given over itself
 * (VCI update dialog).
 */
public class HorizontalProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute gives the flat bar look even when the layout sets
        // no style. The fixed maximum of 100 lets the progress be printed directly as a
        // percentage.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressWithText(int progress) {
        setProgress(progress);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the text vertically. The ascent is negative, so a height of 40, ascent of -11
        // and descent of 3 give a baseline at (40+11-3)/2 = 24.
        canvas.drawText(getProgress() + "%", getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
    }
}
