package com.syvilio.tabscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar (0-100) with the percentage written at the end of the filled part.
 */
public class HorizontalProgressBar extends View {
    private int progress;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setProgressWithText(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - textWidth - 8;
        float cy = getHeight() / 2f;
        float half = Math.max(2f, getHeight() / 8f);
        float end = left + (right - left) * progress / 100f;
        barPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(new RectF(left, cy - half, right, cy + half), half, half, barPaint);
        barPaint.setColor(Color.parseColor("#E0262B"));
        canvas.drawRoundRect(new RectF(left, cy - half, end, cy + half), half, half, barPaint);
        canvas.drawText(text, right + 8, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
