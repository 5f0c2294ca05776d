// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), not served here: only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/** What the charts read from a data set. */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    boolean addEntry(T e);

    int getColor();

    YAxis.AxisDependency getAxisDependency();
}
