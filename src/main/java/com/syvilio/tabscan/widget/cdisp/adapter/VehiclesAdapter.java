/*
 * RecyclerView adapter listing the VehicleItems of a CDispVehicleBeanEvent, highlighting the row
 * at the event's current selected position and disabling rows whose item state is false. Clicking
 * an enabled row other than the current one notifies the listener, stores the new position in the
 * event, and refreshes only the old and new rows. The event is shared state that the adapter both
 * reads and writes. notifyDataEvent replaces the event and its list wholesale.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispVehicleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispVehicleBeanEvent.VehicleItem;
import com.syvilio.tabscan.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class VehiclesAdapter extends RecyclerView.Adapter<VehiclesAdapter.ViewHolder> {
    /**
     * The constructor copies into a new list, while notifyDataEvent adopts the event's list
     * directly; a null list counts as 0 rows.
     */
    List<CDispVehicleBeanEvent.VehicleItem> mItems;
    CDispVehicleBeanEvent vehicleBeanEvent;

    public VehiclesAdapter(CDispVehicleBeanEvent vehicleBeanEvent) {
        this.vehicleBeanEvent = vehicleBeanEvent;
        mItems = new ArrayList<>();
        if (this.vehicleBeanEvent.getVehicleItems() != null) {
            mItems.addAll(this.vehicleBeanEvent.getVehicleItems());
        }
    }

    public void notifyDataEvent(CDispVehicleBeanEvent vehicleBeanEvent) {
        this.vehicleBeanEvent = vehicleBeanEvent;
        mItems = vehicleBeanEvent.getVehicleItems();
        notifyDataSetChanged();
    }

    Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the first parent seen and is reused for every later inflation.
        if (mContext == null)
            mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cdisp_vehicle_vehicle, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Used only by the click handler to name the two rows that need redrawing.
     */
    private int prevSelectedIndex = 0;
    private int currSelectedIndex = 0;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final VehicleItem item = mItems.get(position);
        if (item != null) {
            holder.vehicleTV.setText(item.getStrItem());
            holder.itemView.setSelected(position == vehicleBeanEvent.getCurrSelectedPosition());
            // The click handler reads the index back from this tag rather than from the captured
            // position.
            holder.itemView.setTag(position);
            if (item.isbState()) {
                holder.itemView.setEnabled(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.vehicleTV.setSelected(true);
                        int index = (int) v.getTag();
                        // Clicking the row that is already selected does nothing and does not call
                        // the listener.
                        if (index == vehicleBeanEvent.getCurrSelectedPosition())
                            return;
                        UIUtil.LogD("left<<---点击的条目:" + position);

                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(item, index);
                        }
                        // Only the old and new rows are redrawn; the old row is the event's
                        // current selection before this click.
                        prevSelectedIndex = vehicleBeanEvent.getCurrSelectedPosition();
                        currSelectedIndex = index;
                        // The event is updated before the rows are refreshed, so rebinding reads
                        // the new selection, e.g. selection 2, click 5: rows 2 and 5 rebind, 2
                        // unselected and 5 selected.
                        vehicleBeanEvent.setCurrSelectedPosition(index);
                        notifyItemChanged(prevSelectedIndex);
                        notifyItemChanged(currSelectedIndex);
                    }
                });
            } else {
                // Holders are recycled, so a disabled row must drop any listener left from an
                // enabled item.
                holder.itemView.setOnClickListener(null);
                holder.itemView.setEnabled(false);
            }

            // Here even rows get the plain selector, the opposite parity to the sub-list adapter.
            if (position % 2 == 0) {
                holder.rlItemView.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector);
            } else {
                holder.rlItemView.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector_w);
            }
        }
    }

    /**
     * Read only by setBack, never by onBindViewHolder; starting at -1 makes the first setBack with
     * any position redraw.
     */
    int mSelect = -1; //当前选中

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vehicleTV)
        TextView vehicleTV;
        @BindView(R.id.itemView)
        RelativeLayout rlItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills vehicleTV and rlItemView from the row view through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    private OnItemSelectedListener onItemSelectedListener;

    public VehiclesAdapter setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public interface OnItemSelectedListener {
        public void onItemSelected(VehicleItem vehicleItem, int position);
    }

    public void setBack(int clickposition) {
        // A full redraw happens only when the position actually changes.
        if (clickposition != mSelect) {
            mSelect = clickposition;
            notifyDataSetChanged();
        }
    }
}
