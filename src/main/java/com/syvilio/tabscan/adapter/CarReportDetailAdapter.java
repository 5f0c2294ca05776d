/*
 * Shows one inspection result as a single flat list: every faulty system comes first, then every
 * healthy system. A position below the faulty count maps into the faulty list. Any other position
 * is shifted down by that count into the healthy list. Faulty rows show a nested, non-scrolling
 * list of their fault entries built by CarReportFaultDetailAdapter, and healthy rows hide that
 * nested list.
 */
package com.syvilio.tabscan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.model.bean.FaultySystemBean;
import com.syvilio.tabscan.model.bean.HealthySystemBean;
import com.syvilio.tabscan.model.bean.InspectionResultsBean;
import com.syvilio.tabscan.util.UIUtil;

import java.util.List;

public class CarReportDetailAdapter extends RecyclerView.Adapter<CarReportDetailAdapter.ViewHolder> {
    private List<FaultySystemBean> faulty_system;
    private List<HealthySystemBean> healthy_system;
    private int healthySize;
    private int faultySize;
    private Context mCtx;

    public CarReportDetailAdapter(InspectionResultsBean inspectionResultsBean) {
        faulty_system = inspectionResultsBean.getFaulty_system();
        healthy_system = inspectionResultsBean.getHealthy_system();
        // Both sizes are counted once here, so getItemCount does not follow later changes to the
        // lists. A null list counts as zero items.
        healthySize = (healthy_system == null ? 0 : healthy_system.size());
        faultySize = (faulty_system == null ? 0 : faulty_system.size());
    }

    @Override
    public CarReportDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here for the nested layout managers, so binding relies on a
        // holder having been created first.
        mCtx = parent.getContext();
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_detail_report, null));
    }

    @Override
    public void onBindViewHolder(CarReportDetailAdapter.ViewHolder holder, int position) {
        // Example: with 2 faulty and 3 healthy systems, positions 0 and 1 are faulty rows, and
        // position 4 reads healthy index 4 - 2 = 2.
        if (position < faultySize) {
            FaultySystemBean faultySystemBean = faulty_system.get(position);
            holder.itemReportTv1.setText(faultySystemBean.getSystem_description()); // 系统名称
            // The format string is filled with the number of faults listed for this system.
            holder.itemReportTv2.setText(String.format(UIUtil.getString(R.string.frame_trouble_state_num), faultySystemBean.getFaults().size()));
            holder.itemReportTv2.setTextColor(Color.parseColor("#FF3C53"));
            holder.recyclerView.setVisibility(View.VISIBLE);
            CarReportFaultDetailAdapter adapter = new CarReportFaultDetailAdapter(faultySystemBean.getFaults());
            // Vertical scrolling is turned off so the nested list does not scroll on its own
            // inside the outer row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // A new adapter and layout manager are set on every bind, because a recycled holder
            // may last have shown another system's faults.
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(adapter);
        } else {
            HealthySystemBean healthySystemBean = healthy_system.get(position - faultySize);
            holder.itemReportTv1.setText(healthySystemBean.getSystem_description()); // 系统名称
            holder.itemReportTv2.setText(R.string.frame_trouble_state_three);
            holder.itemReportTv2.setTextColor(Color.parseColor("#0171FF"));
            // The nested list is set to GONE so that a recycled holder which last showed faults
            // does not keep them in a healthy row.
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return healthySize + faultySize;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_report_tv1)
        TextView itemReportTv1;
        @BindView(R.id.item_report_tv2)
        TextView itemReportTv2;
        @BindView(R.id.item_report_lay1)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
