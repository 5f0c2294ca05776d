/*
 * Lists readiness entries as name and status rows in a BaseAdapter, reusing row views through a
 * ViewHolder stored as each view's tag.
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
import com.syvilio.tabscan.model.bean.Readiness;

import java.util.List;

public class ReadinessAdapter extends BaseAdapter{
    List<Readiness> readinesses;
    public ReadinessAdapter(List<Readiness> readinesses){
        this.readinesses = readinesses;
    }
    @Override
    public int getCount() {
        return readinesses==null?0:readinesses.size();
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
        ViewHolder viewHolder;
        // New rows are inflated and bound once; recycled rows recover their holder from the tag.
        if (convertView==null){
            convertView = View.inflate(parent.getContext(), R.layout.item_readiness,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Readiness readiness = readinesses.get(position);
        viewHolder.name.setText(readiness.getReadiness_name());
        viewHolder.dec.setText(readiness.getReadiness_status());
        // A qualify value of 0 shows the status in red; any other value shows it in black.
        if (readiness.getReadiness_qualify()==0){
            viewHolder.dec.setTextColor(Color.RED);
        }else{
            viewHolder.dec.setTextColor(Color.BLACK);
        }
        // Odd positions get a plain white background and even positions the report-item drawable,
        // striping the list.
        if (position%2==1){
            convertView.setBackgroundColor(Color.WHITE);
        }else{
            convertView.setBackgroundResource(R.drawable.ic_report_item);
        }
        return convertView;
    }

    public class ViewHolder{

        @BindView(R.id.dtc_name)
        TextView name;//名称
        @BindView(R.id.dtc_dec)
        TextView dec;//描述
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
