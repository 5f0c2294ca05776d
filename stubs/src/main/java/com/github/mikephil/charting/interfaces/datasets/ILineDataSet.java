// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), not served here: only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();
}
