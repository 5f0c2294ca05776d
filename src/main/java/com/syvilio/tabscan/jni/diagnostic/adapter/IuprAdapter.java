/*
 * Adapts a list of Iupr beans to the readiness row layout, with the ratio name in the name column
 * and its status in the value column. The list is held by reference, so changes to it appear once
 * the owner calls notifyDataSetChanged. Every getView call sets text, colour and background again,
 * since a recycled row still carries the look of its previous position.
 */
package com.syvilio.tabscan.jni.diagnostic.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.Iupr;

import java.util.List;

/**
 * Two-column list of in-use performance ratios (name and status), with alternating row backgrounds (as ReadinessAdapter).
 */
public class IuprAdapter extends BaseAdapter {
    List<Iupr> items;

    public IuprAdapter(List<Iupr> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // With a null list the adapter reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when no recycled row is offered.
            convertView = View.inflate(parent.getContext(), R.layout.item_readiness, null);
        }
        Iupr item = items.get(position);
        ((TextView) convertView.findViewById(R.id.dtc_name)).setText(item.getIupr_name());
        TextView dec = (TextView) convertView.findViewById(R.id.dtc_dec);
        dec.setText(item.getIupr_status());
        // The condition is the constant false, so every status is drawn in black.
        dec.setTextColor(false ? Color.RED : Color.BLACK);
        // Stripes alternate by position: 0, 2 and 4 get the report drawable, 1, 3 and 5 get white.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundResource(R.drawable.ic_report_item);
        }
        return convertView;
    }
}
