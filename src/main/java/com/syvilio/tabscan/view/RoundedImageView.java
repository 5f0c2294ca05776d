/*
 * Clips each draw of the image to a rounded rectangle the size of the view, with a 12 dp corner
 * radius.
 */
package com.syvilio.tabscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Site icon of the repair-data grid: drawn with rounded corners; removeFilter clears the dimming
 * a long press may leave on it.
 */
public class RoundedImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeFilter() {
        clearColorFilter();
        // The drawable's own filter is cleared as well, since a filter may have been set on either
        // the view or the drawable.
        if (getDrawable() != null) {
            getDrawable().clearColorFilter();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts the radius to pixels; for example, density 2 gives 24 px.
        float radius = 12 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        // The path is reused across draws, so it must be cleared or the shapes would pile up.
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
