package com.syvilio.tabscan.activity.update;

import android.content.Context;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

/**
 * Adapter of an AutoHeaderExpandableListView: besides the groups and children it supplies the pinned
 * group header, fills it for a group, and handles group taps (the list leaves expanding to the adapter).
 */
public abstract class HeaderAdapter extends BaseExpandableListAdapter {

    /** The view drawn pinned over the top of the list. */
    public abstract View setHeaderView(Context context);

    /** Shows group groupPosition in the pinned header. */
    public abstract void configureHeader(View header, int groupPosition);

    /** A tap on group position (row or pinned header). */
    public abstract void setGroupClick(int position, View header);

    /** Ids are list positions, which change when the data changes. */
    @Override
    public boolean hasStableIds() {
        return false;
    }
}
