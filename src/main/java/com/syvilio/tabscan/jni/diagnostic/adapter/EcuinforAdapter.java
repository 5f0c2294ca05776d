/*
 * Adapts a list of ReportDtc beans to the readiness row layout, putting each code in the name
 * column and its description in the value column. The list is held by reference, so changes to it
 * appear once the owner calls notifyDataSetChanged. Each getView call rewrites text, colour and
 * background, because a recycled row keeps whatever its previous position set.
 */
package com.syvilio.tabscan.jni.diagnostic.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.ReportDtc;

import java.util.List;

/**
 * Two-column list of ECU information (name and value), with alternating row backgrounds (as ReadinessAdapter).
 */
public class EcuinforAdapter extends BaseAdapter {
    List<ReportDtc> items;

    public EcuinforAdapter(List<ReportDtc> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView draws nothing.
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
            // A fresh row is inflated only when the ListView has none to recycle.
            convertView = View.inflate(parent.getContext(), R.layout.item_readiness, null);
        }
        ReportDtc item = items.get(position);
        ((TextView) convertView.findViewById(R.id.dtc_name)).setText(item.getCode());
        TextView dec = (TextView) convertView.findViewById(R.id.dtc_dec);
        dec.setText(item.getDescription());
        // The condition is the constant false, so descriptions are always drawn in black.
        dec.setTextColor(false ? Color.RED : Color.BLACK);
        // Odd positions get a plain white fill and even ones the report drawable: rows 0, 2 and 4
        // use the drawable, rows 1, 3 and 5 are white.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundResource(R.drawable.ic_report_item);
        }
        return convertView;
    }
}
