package com.syvilio.tabscan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal progress bar with the percentage (progress / max) written at the head of the reached
 * part: firmware and TPMS database download progress. max defaults to 100.
 */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.parseColor("#E0262B"));
        reachedPaint.setStrokeWidth(3 * density);
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        unreachedPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#E0262B"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (int) (progress * 100L / max) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float cy = getHeight() / 2f;
        float head = left + width * progress / max;
        if (head > left) {
            canvas.drawLine(left, cy, head, cy, reachedPaint);
        }
        canvas.drawText(text, head, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        if (head + textWidth < left + width + textWidth) {
            canvas.drawLine(head + textWidth + 4, cy, left + width + textWidth, cy, unreachedPaint);
        }
    }
}
