/*
 * Gives a view a rounded-rectangle outline, which is used for its shadow and, when clipping to the
 * outline is on, for its clip.
 */
package com.syvilio.tabscan.util.viewstyle;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded-rectangle outline over the whole view, corner radius in pixels.
 */
public class RoundViewOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public RoundViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Reads the view's size at call time instead of storing it.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
