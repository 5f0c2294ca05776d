/*
 * Backs a ListView with the option strings of one VehicleItem, copied into a local list and sorted
 * when bSort is set, and shows a check image on the row whose text equals the item's current text.
 * Tapping a row maps the tapped string back to its index in the item's own unsorted list, reports
 * it to the listener, then writes that index and text into the VehicleItem and redraws. The
 * VehicleItem is shared state that the adapter both reads and updates. notifyData swaps in a new
 * VehicleItem and rebuilds the list the same way.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispVehicleBeanEvent.VehicleItem;
import com.syvilio.tabscan.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VehicleSubAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Display copy of the item's strings; when sorted, positions here differ from positions in the
     * item's own list.
     */
    private List<String> mItems;
    private boolean bSort = false;
    private VehicleItem vehicleItem;
    private OnSubItemSelectedListener onSubItemSelectedListener;

    public VehicleSubAdapter(Context mContext, VehicleItem vehicleItem, boolean bSort) {
        this.vehicleItem = vehicleItem;
        this.mContext = mContext;
        this.bSort = bSort;
        mItems = new ArrayList<>();
        // A null source list leaves the adapter empty, so getCount returns 0.
        if (this.vehicleItem.getListStrCont() != null) {
            mItems.addAll(vehicleItem.getListStrCont());
            if (this.bSort) Collections.sort(mItems);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_cdisp_vehicle_vehiclesub, null);
            holder.rootView = (RelativeLayout) convertView.findViewById(R.id.item_root_view);
            holder.contTV = (TextView) convertView.findViewById(R.id.contTV);
            holder.selectIV = (ImageView) convertView.findViewById(R.id.selectIV);
            holder.rlItemView = (RelativeLayout) convertView.findViewById(R.id.itemView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.contTV.setText(mItems.get(position));
        // Selection is matched by string equality, so every row holding a duplicate of the current
        // text shows the check.
        boolean select = vehicleItem.getStrCurrText().equals(mItems.get(position));
        holder.selectIV.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.LogD("right--->>点击的条目:" + position);
                // indexOf translates a display position into a source position, e.g. source [B, A]
                // sorted to [A, B]: tapping row 0 ("A") gives index 1; with duplicates the first
                // occurrence wins.
                int index = vehicleItem.getListStrCont().indexOf(mItems.get(position));

                // The listener runs before the item is updated, so inside the callback vehicleItem
                // still holds the previous selection.
                if (onSubItemSelectedListener != null)
                    onSubItemSelectedListener.onSubItemSelected(vehicleItem, index, mItems.get(position));
                vehicleItem.setCurrPosition(index);
                vehicleItem.setStrCurrText(mItems.get(position));
                notifyDataSetChanged();
            }
        });
        // Odd rows get one selector and even rows the _w variant, giving alternating stripes.
        if (position % 2 == 1) {
            holder.rlItemView.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector);
        } else {
            holder.rlItemView.setBackgroundResource(R.drawable.cdisp_vehicle_item_button_selector_w);
        }
        return convertView;
    }

    public void notifyData(VehicleItem vehicleItem) {
        this.vehicleItem = vehicleItem;
        mItems.clear();
        mItems.addAll(vehicleItem.getListStrCont());
        if (bSort) Collections.sort(mItems);
        notifyDataSetChanged();
    }

    /**
     * Cached in the row's tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        RelativeLayout rootView;
        TextView contTV;
        RelativeLayout rlItemView;
        ImageView selectIV;
    }

    public int getItemCount() {
        // Same count as getCount; BaseAdapter itself does not call this.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Only affects later notifyData calls; the current list is not re-sorted.
     */
    public void setbSort(boolean bSort) {
        this.bSort = bSort;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public VehicleSubAdapter setOnItemSelectedListener(OnSubItemSelectedListener onSubItemSelectedListener) {
        this.onSubItemSelectedListener = onSubItemSelectedListener;
        return this;
    }

    public interface OnSubItemSelectedListener {
        public void onSubItemSelected(VehicleItem vehicleItem, int position, String str);
    }
}
