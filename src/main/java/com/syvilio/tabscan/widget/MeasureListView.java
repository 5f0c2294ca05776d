package com.syvilio.tabscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes the height of all its rows, for lists inside a ScrollView.
 */
public class MeasureListView extends ListView {

    public MeasureListView(Context context) {
        super(context);
    }

    public MeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
