package com.syvilio.tabscan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.syvilio.tabscan.util.viewstyle.ViewStyleSetter;

/**
 * Image tile with rounded corners; while pressed it is shaded grey, removeFilter() clears the shade (the
 * repair-data grid calls it when a long press leaves delete mode).
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewStyleSetter.setRound(this, 10 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeFilter();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void removeFilter() {
        clearColorFilter();
    }
}
