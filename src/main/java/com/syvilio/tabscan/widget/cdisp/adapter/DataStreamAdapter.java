/*
 * Feeds a list view with data-stream rows, where each DataStreamItem builds its own row view.
 * Before a row is drawn, the adapter pushes its range and playback flags into that item. It can
 * also send a touch flag or a playback index to every item. A new playback index triggers
 * notifyDataSetChanged, so all visible rows redraw.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.syvilio.tabscan.widget.car.DataStreamItem;

import java.util.List;

public class DataStreamAdapter extends ArrayAdapter<DataStreamItem> {

    private boolean isRangeEnable = false;
    private boolean isPlayBack = false;//是否回放

    public DataStreamAdapter(Context context, List<DataStreamItem> items, boolean isRangeEnable) {
        // Layout resource 0 is passed because getView never inflates from it: each item supplies
        // its own view.
        super(context, 0, items);
        this.isRangeEnable = isRangeEnable;
        this.isPlayBack = false;
    }

    public DataStreamAdapter(Context context, List<DataStreamItem> items, boolean isRangeEnable, boolean isPlayBack) {
        super(context, 0, items);
        this.isRangeEnable = isRangeEnable;
        this.isPlayBack = isPlayBack;
    }

    public DataStreamAdapter setTouchEnable(boolean enable) {
        DataStreamItem item;
        for (int i = 0; i < getCount(); i++) {
            item = getItem(i);
            if (item != null)
                item.setTouchEnable(enable);
        }
        return this;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        // The flags are reapplied on every bind, so a later setRangeEnable reaches each item the
        // next time its row is drawn.
        DataStreamItem dataStreamItem = getItem(position);
        dataStreamItem.setRangeEnable(isRangeEnable);
        dataStreamItem.isPlayBack(isPlayBack);
        return dataStreamItem.getView(position, convertView, parent.getContext());
    }

    public void setPlayBackIndex(int index) {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setPlayBackIndex(index);
        }
        notifyDataSetChanged();
    }

    public boolean isRangeEnable() {
        return isRangeEnable;
    }

    /**
     * This does not call notifyDataSetChanged, so rows already on screen keep the old setting
     * until they are redrawn.
     */
    public void setRangeEnable(boolean rangeEnable) {
        isRangeEnable = rangeEnable;
    }

}
