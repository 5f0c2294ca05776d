package com.syvilio.tabscan.util.viewstyle;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OvalViewOutlineProvider extends ViewOutlineProvider {

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        // The rect covers the view's full laid-out size, and only its width and height are used,
        // so the oval is placed relative to the view's own origin.
        outline.setOval(getOvalRect(rect));
    }

    /**
     * Largest circle centered along the longer side of the view.
     */
    private Rect getOvalRect(Rect rect) {
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        int left, right, top, bottom;
        if (width > height) {
            // Centers a square of side height across the width; odd sizes round down, e.g. width
            // 101, height 51 gives left 25, right 75, bottom 50.
            left = width / 2 - height / 2;
            right = width / 2 + height / 2;
            top = 0;
            bottom = height / 2 * 2;
        } else {
            left = 0;
            right = width / 2 * 2;
            top = height / 2 - width / 2;
            bottom = height / 2 + width / 2;
        }
        return new Rect(left, top, right, bottom);
    }

}
