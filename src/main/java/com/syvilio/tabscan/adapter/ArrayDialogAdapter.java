/*
 * Adapts a plain string array to a list. Each row is the platform's single-line list item showing
 * items[position], and a row's id is its position.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of a chooser dialog: one line of text each.
 */
public class ArrayDialogAdapter extends BaseAdapter {
    private Context context;
    private String[] items;

    public ArrayDialogAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list. getItem and getView index the array directly, so the
        // list only reaches them for positions below this count.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; a recycled row just gets
            // its text replaced.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items[position]);
        return convertView;
    }
}
