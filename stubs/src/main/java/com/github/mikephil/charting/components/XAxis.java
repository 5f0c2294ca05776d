// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), not served here: only the members the app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Keeps the first and last label inside the chart. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
