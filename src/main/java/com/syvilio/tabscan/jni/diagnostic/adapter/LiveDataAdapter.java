/*
 * Shows live data readings as list rows of name, value and unit. Values are colored red when
 * getLivedata_qualify() is 0, and row backgrounds alternate. The adapter reads straight from the
 * caller's list without copying, so changes to it appear the next time the list view redraws. Rows
 * are recycled through a ViewHolder whose fields ButterKnife fills when the holder is built.
 */
package com.syvilio.tabscan.jni.diagnostic.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.Livedata;

import java.util.List;

public class LiveDataAdapter extends BaseAdapter {

    private List<Livedata> livedatas;

    public LiveDataAdapter(List<Livedata> livedatas) {
        this.livedatas = livedatas;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return livedatas == null ? 0 : livedatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_livedata, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Livedata livedata = livedatas.get(position);

        holder.name.setText(livedata.getLivedata_name());
        holder.value.setText(livedata.getLivedata_value());
        holder.unit.setText(livedata.getLivedata_unit());
        // 1 is pass, 0 is no pass
        if (livedata.getLivedata_qualify() == 0) {
            holder.value.setTextColor(Color.RED);
        } else {
            // Any nonzero qualify value, not only 1, gives black text.
            holder.value.setTextColor(Color.BLACK);
        }

        // Odd positions get plain white and even ones get the ic_report_item drawable, so rows 0,
        // 1 and 2 get drawable, white, drawable. Both branches must set a background because a
        // recycled view keeps its old one.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundResource(R.drawable.ic_report_item);
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.livedata_name)
        TextView name;
        @BindView(R.id.livedata_value)
        TextView value;
        @BindView(R.id.livedata_unit)
        TextView unit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
