/*
 * setProgress clamps the value and asks for a redraw; onDraw then paints a translucent rectangle
 * over that share of the width and lets the button draw its own text on top.
 */
package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of an update item that fills from the left with its download progress (0–100) behind its
 * text.
 */
public class SubmitProcessButton extends Button {
    private final Paint progressPaint = new Paint();
    private int progress;

    public SubmitProcessButton(Context context) {
        this(context, null);
    }

    public SubmitProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.argb(0x60, 0x4C, 0xAF, 0x50));
    }

    public void setProgress(int progress) {
        // Clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            // Drawn before super.onDraw so the text stays on top; a 400 px wide button at 25 gets
            // a 100 px bar.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
