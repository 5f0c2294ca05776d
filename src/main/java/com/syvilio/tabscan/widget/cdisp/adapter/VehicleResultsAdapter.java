/*
 * Lists an event's vehicle options in a RecyclerView, one row per item with no header. Selection
 * state lives in the event. Each bind marks the row whose position equals the event's current
 * selected position. A click on an enabled row writes its position back to the event, redraws all
 * rows and then tells the registered listener. Disabled items get no click handler and hide their
 * arrow.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispVehicleBeanEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆选项列表适配器
 */

public class VehicleResultsAdapter extends RecyclerView.Adapter<VehicleResultsAdapter.ViewHolder> {
    private int currSelectedIndex = 0;
    private OnResultItemSelectedListener onResultItemSelectedListener;
    List<CDispVehicleBeanEvent.VehicleItem> mItems;
    CDispVehicleBeanEvent vehicleBeanEvent;
    Context mContext;

    /**
     * The event must be non-null. Its items are copied, and a null item list gives an empty
     * adapter.
     */
    public VehicleResultsAdapter(CDispVehicleBeanEvent vehicleBeanEvent) {
        this.vehicleBeanEvent = vehicleBeanEvent;
        mItems = new ArrayList<>();
        if (this.vehicleBeanEvent.getVehicleItems() != null) {
            mItems.addAll(this.vehicleBeanEvent.getVehicleItems());
        }
    }

    public void notifyDataEvent(CDispVehicleBeanEvent vehicleBeanEvent1) {
        vehicleBeanEvent = vehicleBeanEvent1;
        // Unlike the constructor, this uses the event's list directly without copying it. A null
        // list makes getItemCount return 0.
        mItems = vehicleBeanEvent1.getVehicleItems();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params without adding it yet.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_cdisp_vehicle_vehicleresult, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CDispVehicleBeanEvent.VehicleItem item = mItems.get(position);
        if (item != null) {
            holder.resultTV.setText(item.getStrSelectedText());
            holder.itemView.setSelected(position == vehicleBeanEvent.getCurrSelectedPosition());
            // The position is stored as a tag and read back in the click handler, so a tap uses
            // the position from this view's most recent bind.
            holder.itemView.setTag(position);
            if (item.isbState()) {
                holder.itemView.setEnabled(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        currSelectedIndex = position;
                        vehicleBeanEvent.setCurrSelectedPosition(position);
                        // Redrawing every row clears the old selection highlight and shows the new
                        // one.
                        notifyDataSetChanged();
                        if (onResultItemSelectedListener != null) {
                            onResultItemSelectedListener.onResultItemSelected(item, position);
                        }
                    }
                });
                holder.arrowIV.setVisibility(View.VISIBLE);
            } else {
                // The listener is cleared so that a recycled holder which last showed an enabled
                // item stops responding.
                holder.itemView.setOnClickListener(null);
                holder.itemView.setEnabled(false);
                holder.arrowIV.setVisibility(View.INVISIBLE);
            }

            // Even positions get the first background and odd positions the second; position 0
            // gets the first, position 1 the second.
            if (position % 2 == 0) {
                holder.rlItemView.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector);
            } else {
                holder.rlItemView.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector_w);
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mItems == null) {
            return 0;
        } else {
            return mItems.size();
        }
    }

    /**
     * Returns the adapter so that setup calls can be chained.
     */
    public VehicleResultsAdapter setOnResultItemSelectedListener(
            OnResultItemSelectedListener onResultItemSelectedListener) {
        this.onResultItemSelectedListener = onResultItemSelectedListener;
        return this;
    }

    public interface OnResultItemSelectedListener {
        public void onResultItemSelected(CDispVehicleBeanEvent.VehicleItem item, int position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemView)
        RelativeLayout rlItemView;

        @BindView(R.id.resultTV)
        TextView resultTV;

        @BindView(R.id.arrowIV)
        ImageView arrowIV;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

}
