/*
 * Lists diagnostic trouble codes in a ListView, one row per ReportDtc showing its code,
 * description and system name. getView inflates a row only when no recycled view is given, keeps
 * its ViewHolder in the view's tag, and rebinds the text and a striped background on every call.
 */
package com.syvilio.tabscan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.ReportDtc;

import java.util.List;

public class OBDReportDtcAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; a null list shows no rows.
     */
    List<ReportDtc> dtcs;


    public OBDReportDtcAdapter(List<ReportDtc> dtcs) {
        this.dtcs = dtcs;
    }

    @Override
    public int getCount() {
        return dtcs == null ? 0 : dtcs.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed, so callers cannot get a row's ReportDtc through the adapter.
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
            convertView = View.inflate(parent.getContext(), R.layout.item_dtc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReportDtc dtc = dtcs.get(position);
        holder.name.setText(dtc.getCode());
        holder.dec.setText(dtc.getDescription());
        holder.sys.setText(dtc.getSysName());

        // Both branches set a background because a recycled row keeps the one from its previous
        // position: odd rows are plain white and even rows use the drawable.
        if(position %2 ==1){
            convertView.setBackgroundColor(0xffffffff);
        }else{
            convertView.setBackgroundResource(R.drawable.ic_report_item);
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.dtc_name)
        TextView name;

        @BindView(R.id.dtc_dec)
        TextView dec;

        @BindView(R.id.dtc_sys)
        TextView sys;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
