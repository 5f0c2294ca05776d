/*
 * Adapts a list of bonded Bluetooth devices into list rows. Each row shows the device name, or its
 * address when the name is null, plus the vci_blue_connect label. The adapter keeps its own copy
 * of the caller's list, so later changes to that list appear only after refreshDevices swaps in a
 * fresh copy and asks the list view to redraw. getView reuses recycled rows through a ViewHolder
 * stored in each view's tag.
 */
package com.syvilio.tabscan.jni.diagnostic.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvilio.tabscan.R;

import java.util.ArrayList;
import java.util.List;

public class BluetoothBondDevicesAdapter extends BaseAdapter {
    private Context mContext;

    public BluetoothBondDevicesAdapter(Context context, List<BluetoothDevice> devices) {
        this.mContext = context;
        mBluetoothDevices = new ArrayList<>();
        mBluetoothDevices.addAll(devices);
    }

    /**
     * Builds a new list rather than clearing the old one, so the copy works even when the caller
     * passes the list the adapter already holds.
     */
    public void refreshDevices(List<BluetoothDevice> devices) {
        mBluetoothDevices = new ArrayList<>();
        mBluetoothDevices.addAll(devices);
        notifyDataSetChanged();
    }

    List<BluetoothDevice> mBluetoothDevices;

    @Override
    public int getCount() {
        return mBluetoothDevices.size();
    }

    @Override
    public Object getItem(int pos) {
        return mBluetoothDevices.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and its ViewHolder is then kept
        // in the tag for later reuse.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_vci_blue_view, null);
            holder = new ViewHolder();
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_Pair = view.findViewById(R.id.tv_Pair);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null device entry skips all text updates, so a recycled row keeps whatever it showed
        // last.
        if (mBluetoothDevices != null && mBluetoothDevices.get(pos) != null) {
            if (mBluetoothDevices.get(pos).getName() == null) {
                holder.tv_name.setText(mBluetoothDevices.get(pos).getAddress());
            } else {
                holder.tv_name.setText(mBluetoothDevices.get(pos).getName());
            }
            holder.tv_Pair.setText(mContext.getString(R.string.vci_blue_connect));
            holder.tv_Pair.setTextColor(mContext.getResources().getColor(R.color.base_txt_color));
        }
        return view;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_Pair;
    }

}
