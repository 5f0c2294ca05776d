/*
 * Lists discovered Bluetooth devices as rows and shows the bt_pair marker on the row whose address
 * matches the device returned by StringUtils.btJson2Obj. getView and updateView both fill a row
 * through setData. setData sets the name, or the frame_trouble_state_one string when the name is
 * null, a gray disconnect label and the marker. updateView lets a caller redraw one visible row
 * without refreshing the whole list. The adapter keeps its own copy of the list, which
 * refreshDevices refills in place.
 */
package com.syvilio.tabscan.jni.diagnostic.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDevicesAdapter extends BaseAdapter {
	private Context mContext;

	public BluetoothDevicesAdapter(Context context, List<BluetoothDevice> devices) {
		this.mContext = context;
		mBluetoothDevices = new ArrayList<>();
		mBluetoothDevices.addAll(devices);
	}

	/**
	 * The list is cleared before copying, so devices must not be this adapter's own list, or
	 * nothing would remain to copy.
	 */
	public void refreshDevices(List<BluetoothDevice> devices) {
		mBluetoothDevices.clear();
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
		if (view == null) {
			view = View.inflate(mContext, R.layout.item_vci_blue_view, null);
			holder = new ViewHolder();
			holder.tv_name = view.findViewById(R.id.tv_name);
			holder.tv_Pair = view.findViewById(R.id.tv_Pair);
			holder.bt_Pair = view.findViewById(R.id.bt_pair);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		setData(holder, pos, false);
		return view;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_Pair;
		TextView bt_Pair;
	}

	private void setData(ViewHolder holder, int pos, boolean isClick) {
		holder.tv_name.setText(mBluetoothDevices.get(pos).getName() == null ?
				mContext.getResources().getString(R.string.frame_trouble_state_one) : mBluetoothDevices.get(pos).getName());
		holder.tv_Pair.setText(mContext.getString(R.string.vci_blue_disconnect));
		holder.tv_Pair.setTextColor(mContext.getResources().getColor(R.color.base_txt_color_gray));

		// The lookup runs on every bind, so the marker follows whatever device btJson2Obj returns
		// at that moment. A null result or a null address hides the marker on every row.
		BluetoothDevice pairBt = StringUtils.btJson2Obj();
		boolean isPairedBt = pairBt != null && pairBt.getAddress() != null
				&& pairBt.getAddress().equals(mBluetoothDevices.get(pos).getAddress());
		holder.bt_Pair.setVisibility(isPairedBt ? View.VISIBLE : View.GONE);
	}

	/**
	 * Update specific view
	 */
	public void updateView(View view, int pos, boolean isClick) {
		// A non-null view must come from this adapter's getView, because its tag has to hold this
		// adapter's ViewHolder.
		if (view == null) return;
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.tv_name = view.findViewById(R.id.tv_name);
		holder.tv_Pair = view.findViewById(R.id.tv_Pair);
		holder.bt_Pair = view.findViewById(R.id.bt_pair);
		setData(holder, pos, isClick);
	}
}
