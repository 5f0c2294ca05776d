// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), not served here: only the members the app calls.
package com.github.mikephil.charting.components;

/** The chart's legend (drawn only when enabled; the app disables it). */
public class Legend extends ComponentBase {
}
