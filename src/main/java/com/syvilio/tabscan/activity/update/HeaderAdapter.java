package com.syvilio.tabscan.activity.update;

import android.content.Context;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

/**
 * Adapter of AutoHeaderExpandableListView: besides the groups and children it supplies the pinned
 * header view drawn over the top of the list, fills it for the group at the top, and handles a tap
 * on it.
 */
public abstract class HeaderAdapter extends BaseExpandableListAdapter {

    /** Creates the view pinned over the list (called on every setAdapter). */
    public abstract View setHeaderView(Context context);

    /** Shows the group at groupPosition in the pinned header. */
    public abstract void configureHeader(View header, int groupPosition);

    /** A tap on the pinned header of the group at position. */
    public abstract void setGroupClick(int position, View header);

    /** Ids are positions, which change when the list is filtered. */
    @Override
    public boolean hasStableIds() {
        return false;
    }
}
