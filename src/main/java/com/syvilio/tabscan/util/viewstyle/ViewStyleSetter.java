/*
 * Static helpers that restyle a view: clip it to a rounded or oval outline, raise it by setting
 * elevation and an equal translationZ, or stop clipping.
 */
package com.syvilio.tabscan.util.viewstyle;

import android.view.View;

public class ViewStyleSetter {

    public static void setRound(View view, float radius) {
        view.setClipToOutline(true);
        view.setOutlineProvider(new RoundViewOutlineProvider(radius));
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
        view.setTranslationZ(elevation);
    }

    public static void setOval(View view) {
        view.setClipToOutline(true);
        view.setOutlineProvider(new OvalViewOutlineProvider());
    }

    /**
     * Only clipping is turned off; the outline provider stays set.
     */
    public static void clearShapeStyle(View view) {
        view.setClipToOutline(false);
    }
}
