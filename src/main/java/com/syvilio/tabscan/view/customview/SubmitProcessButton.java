package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that fills from the left with its progress (0-100) behind the text: the download/install button
 * of an update manager row. At 0 it is a plain button.
 */
public class SubmitProcessButton extends Button {
    private int progress;
    private final Paint paint = new Paint();

    public SubmitProcessButton(Context context) {
        this(context, null);
    }

    public SubmitProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#8066BB6A"));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
