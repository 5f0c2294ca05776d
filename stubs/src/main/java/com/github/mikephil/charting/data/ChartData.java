// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), not served here: only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart, with the x/y bounds the chart draws from. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets = new ArrayList<>();

    public void addDataSet(T set) {
        if (set != null) {
            mDataSets.add(set);
        }
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    @SuppressWarnings("unchecked")
    public void addEntry(Entry e, int dataSetIndex) {
        T set = getDataSetByIndex(dataSetIndex);
        if (set != null) {
            ((IDataSet<Entry>) set).addEntry(e);
        }
    }

    /** Entries over all data sets. */
    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) {
            n += set.getEntryCount();
        }
        return n;
    }

    public T getMaxEntryCountSet() {
        T max = null;
        for (T set : mDataSets) {
            // On a tie, this stub keeps the last set with the most entries, but MPAndroidChart
            // keeps the first one.
            if (max == null || set.getEntryCount() >= max.getEntryCount()) {
                max = set;
            }
        }
        return max;
    }

    public float getXMax() {
        return bound(true, true);
    }

    public float getXMin() {
        return bound(true, false);
    }

    public float getYMax() {
        return bound(false, true);
    }

    public float getYMin() {
        return bound(false, false);
    }

    private float bound(boolean x, boolean max) {
        float r = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        boolean any = false;
        for (T set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float v = x ? e.getX() : e.getY();
                r = max ? Math.max(r, v) : Math.min(r, v);
                any = true;
            }
        }
        // With no entries this stub gives 0, but MPAndroidChart returns -Float.MAX_VALUE for a max
        // and Float.MAX_VALUE for a min.
        return any ? r : 0f;
    }
}
