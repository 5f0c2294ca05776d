package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One text row per string: the choices of a list dialog (e.g. the several DTC hits of a code).
 */
public class ArrayDialogAdapter extends BaseAdapter {
    private final Context mContext;
    private final String[] mItems;

    public ArrayDialogAdapter(Context context, String[] items) {
        mContext = context;
        mItems = items == null ? new String[0] : items;
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public String getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            tv = new TextView(mContext);
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextColor(Color.BLACK);
        }
        tv.setText(mItems[position]);
        return tv;
    }
}
