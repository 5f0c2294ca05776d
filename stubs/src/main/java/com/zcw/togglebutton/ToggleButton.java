// Stand-in for com.zcw:togglebutton-library (com.zcw.togglebutton.ToggleButton), not served here: only the members the app calls.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A switch drawn as a rounded track with a knob: green with the knob right when on, grey with it left when off. */
public class ToggleButton extends View {
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** Flips the state and tells the listener (a tap does this). */
    public void toggle() {
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    /** Sets the state to on without calling the listener; animate is accepted for the API (no animation here). */
    public void setToggleOn(boolean animate) {
        toggleOn = true;
        invalidate();
    }

    /** Sets the state to off without calling the listener. */
    public void setToggleOff(boolean animate) {
        toggleOn = false;
        invalidate();
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(toggleOn ? Color.rgb(76, 217, 100) : Color.rgb(200, 200, 200));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(toggleOn ? w - r : r, r, r * 0.85f, paint);
    }
}
