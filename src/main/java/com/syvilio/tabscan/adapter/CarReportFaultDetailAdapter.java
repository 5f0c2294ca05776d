/*
 * Lists the faults of one faulty system, one numbered line per fault, and is used as the nested
 * list inside a CarReportDetailAdapter row. The item count and each row's data are read straight
 * from the list handed to the constructor.
 */
package com.syvilio.tabscan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.FaultsBean;

import java.util.List;

public class CarReportFaultDetailAdapter extends RecyclerView.Adapter<CarReportFaultDetailAdapter.ViewHolder> {
    private List<FaultsBean> faults;

    public CarReportFaultDetailAdapter(List<FaultsBean> faults) {
        this.faults = faults;
    }

    @Override
    public CarReportFaultDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_detail_default_report, null));
    }

    @Override
    public void onBindViewHolder(CarReportFaultDetailAdapter.ViewHolder holder, int position) {
        FaultsBean faultsBean = faults.get(position);
        // Builds "N. code -- status -- description" with numbering from one, so position 2 gets
        // the prefix "3. ". Every "||" in the description is replaced by a single quote.
        holder.itemReportTv3.setText(String.format("%d. ", position + 1)
        + faultsBean.getFault_code() + " -- "
        + faultsBean.getFault_status() + " -- "
        + faultsBean.getFault_description().replace("||", "'"));
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor is read directly here, so it must not be null.
        return faults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_report_tv3)
        TextView itemReportTv3;
        @BindView(R.id.item_report_tv4)
        TextView itemReportTv4;
        @BindView(R.id.item_report_tv5)
        TextView itemReportTv5;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
