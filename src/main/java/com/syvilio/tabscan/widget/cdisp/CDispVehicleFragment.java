/*
 * Shows a vehicle-selection screen for a diagnostic display event: a left list of vehicle items, a
 * right list of their current results, and a sub-option list for the item being edited. Each pick,
 * and each OK, cancel or reset press, writes a code into the event with setBackFlag and then calls
 * lockAndSignalAll; the screen changes only when refresh later receives an event. Pick handlers
 * set int tag fields that the next refresh reads to choose which lists to rebuild, and then
 * clears. Scroll listeners keep the left and right lists in step, and getPDFGen turns the same
 * event into a report.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispVehicleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.TopNavLeftBeanEvent;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.pdf.CDispVehiclePDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.widget.cdisp.adapter.VehicleResultsAdapter;
import com.syvilio.tabscan.widget.cdisp.adapter.VehicleSubAdapter;
import com.syvilio.tabscan.widget.cdisp.adapter.VehiclesAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CDispVehicleFragment extends BaseCDispFragment implements
        VehicleResultsAdapter.OnResultItemSelectedListener,
        VehicleSubAdapter.OnSubItemSelectedListener,
        VehiclesAdapter.OnItemSelectedListener {
	/**
	 * Argument key for the initial event; onResume applies it once and then stores null under it,
	 * so a later resume does not apply the same event again.
	 */
	public static final String VEHICLE_BEAN_EVENT_FLAG = "VEHICLE_BEAN_EVENT_FLAG";

	@BindView(R.id.titleTV)
	TextView titleTV;
	@BindView(R.id.vinTV)
	TextView leftTV;
	@BindView(R.id.sysNameTV)
	TextView rightTV;
	@BindView(R.id.vehiclesRV)
	RecyclerView vehiclesRV;
	@BindView(R.id.vehicleResultsRV)
	RecyclerView vehicleResultsRV;
	@BindView(R.id.vehicleSubsRV)
	ListView vehicleSubsRV;
	@BindView(R.id.tvVehInfo)
	TextView tvVehInfo;
	@BindView(R.id.okBTN)
	Button okBTN;
	@BindView(R.id.cancelBTN)
	Button cancelBTN;
	@BindView(R.id.resetBTN)
	Button resetBTN;
	@BindView(R.id.helpBTN)
	Button helpBTN;
	@BindView(R.id.backBTN)
	Button backBTN;
	@BindView(R.id.vehiclesLay)
	LinearLayout vehiclesLay;
	@BindView(R.id.helpInfo)
	TextView helpInfo;// 帮助信息内容
	@BindView(R.id.helpInfoLinearLayout)
	LinearLayout helpInfoLinearLayout;//帮助界面布局
	private Context mContext;

	/**
	 * Set only by refresh; the click handlers, the help panel and getPDFGen all read it, so they
	 * expect refresh to have run first.
	 */
	private CDispVehicleBeanEvent vehicleBeanEvent;
	private VehiclesAdapter vehiclesAdapter;
	private VehicleResultsAdapter vehicleResultsAdapter;
	private VehicleSubAdapter vehicleSubAdapter;
	private int currPosition;
	/**
	 * Item whose options the sub list shows: the first item when an adapter is first built, then
	 * whichever item was last picked on the left or right.
	 */
	private CDispVehicleBeanEvent.VehicleItem currVehicleItem;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
	                         @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.cdisp_view_vehicle, container, false);
		ButterKnife.bind(this, v);
		mContext = getContext();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		Bundle vehicle = getArguments();
		Serializable serializable = vehicle.getSerializable(VEHICLE_BEAN_EVENT_FLAG);
		if (serializable != null) {
			// A value of 1 makes the refresh below rebuild both lists and the footer, even after
			// an earlier full refresh.
			updateAlltag = 1;
			refresh((CDispVehicleBeanEvent) serializable);
			vehicle.putSerializable(VEHICLE_BEAN_EVENT_FLAG, null);
		}

		// Listeners are removed before being added on every resume, so a second resume does not
		// register them twice.
		vehiclesRV.removeOnScrollListener(onLeftScrollListener);
		vehiclesRV.addOnScrollListener(onLeftScrollListener);
		vehicleResultsRV.removeOnScrollListener(onRightScrollListener);
		vehicleResultsRV.addOnScrollListener(onRightScrollListener);
		sendCommandControlTopNav();
	}

	@Override
	public void sendCommandControlTopNav() {
		super.sendCommandControlTopNav();
		// Posted after the base class has sent its own commands.
		EventBus.getDefault().post(new TopNavLeftBeanEvent());
	}

	@Override
	public void refresh(BaseBeanEvent baseBeanEvent) {
		// A null event is ignored, so the screen keeps showing the previous one.
		if (baseBeanEvent == null) return;
		vehicleBeanEvent = (CDispVehicleBeanEvent) baseBeanEvent;

		if (!TextUtils.isEmpty(JNIConstant.VIN_CODE)) {
			// Text is rewritten only when it differs ignoring case; an empty VIN also hides the
			// view.
			if (!JNIConstant.VIN_CODE.equalsIgnoreCase(leftTV.getText().toString())) {
				leftTV.setText(JNIConstant.VIN_CODE);
			}
			leftTV.setVisibility(View.VISIBLE);
		} else {
			leftTV.setText("");
			leftTV.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(vehicleBeanEvent.getStrCaption())) {
			if (!vehicleBeanEvent.getStrCaption().equalsIgnoreCase(titleTV.getText().toString())) {
				titleTV.setText(vehicleBeanEvent.getStrCaption());
			}
		} else {
			titleTV.setText("");
		}
		if (!TextUtils.isEmpty(JNIConstant.SystemName)) {
			if (!JNIConstant.SystemName.equalsIgnoreCase(rightTV.getText().toString())) {
				rightTV.setText(JNIConstant.SystemName);
			}
		} else {
			rightTV.setText("");
		}
		// The help button is offered only when the event carries help text.
		if (!StringUtils.isEmpty(vehicleBeanEvent.getStrHelpText()))
			helpBTN.setVisibility(View.VISIBLE);
		else
			helpBTN.setVisibility(View.GONE);

		// The field starts at 0, and onResume and reset set it to 1, so that refresh rebuilds
		// everything; it is then set to 2 so later refreshes skip this block until it is set to 1
		// again.
		if (updateAlltag != 2) {
			updateLeftAdapter();
			updateResultAdapter();
			onSubSelected();
			UIUtil.LogD("更新中.................刷新所有!");
			updateAlltag = 2;
		}
		// Set by onSubItemSelected: after a sub option is chosen, both lists and the footer are
		// redrawn from the new event.
		if (updateSubAdaptertag == 1) {
			updateResultAdapter();
			updateLeftAdapter();
			UIUtil.LogD("更新中.......updateResultAdapter...........");
			onSubSelected();
		}
		// Set by a left or right pick: the sub list is filled for currVehicleItem and shown in
		// place of the results list.
		if (updateLeftAdaptertag == 1 || updateResultAdaptertag == 1) {
			updateSubAdapter(currVehicleItem);
			vehicleSubsRV.setVisibility(View.VISIBLE);
			vehicleResultsRV.setVisibility(View.GONE);
			UIUtil.LogD("更新中.......updateSubAdapter...........");
		}
		// Cleared here so that each pick affects only the refresh that follows it.
		updateSubAdaptertag = 0;
		updateResultAdaptertag = 0;
		updateLeftAdaptertag = 0;

	}

	private void updateResultAdapter() {
		// On first use this builds the adapter and resets the selection to item 0; get(0) throws
		// IndexOutOfBoundsException if the event has no items. Later calls reattach the same
		// adapter with a fresh layout manager and hand it the new event.
		if (vehicleResultsAdapter == null) {
			vehicleResultsAdapter = new VehicleResultsAdapter(vehicleBeanEvent);
			vehicleResultsAdapter.setOnResultItemSelectedListener(this);
			vehicleResultsRV.setLayoutManager(new LinearLayoutManager(mContext));
			vehicleResultsRV.setAdapter(vehicleResultsAdapter);
			currPosition = 0;
			currVehicleItem = vehicleBeanEvent.getVehicleItems().get(currPosition);
		} else {
			vehicleResultsRV.setLayoutManager(new LinearLayoutManager(mContext));
			vehicleResultsRV.setAdapter(vehicleResultsAdapter);
			vehicleResultsAdapter.notifyDataEvent(vehicleBeanEvent);
		}
	}

	/**
	 * 车辆版本
	 */
	private void updateLeftAdapter() {
		// Same pattern as updateResultAdapter; whichever of the two runs first sets currPosition
		// and currVehicleItem to item 0.
		if (vehiclesAdapter == null) {
			vehiclesAdapter = new VehiclesAdapter(vehicleBeanEvent);
			vehiclesAdapter.setOnItemSelectedListener(this);
			vehiclesRV.setLayoutManager(new LinearLayoutManager(mContext));
			vehiclesRV.setAdapter(vehiclesAdapter);
			currPosition = 0;
			currVehicleItem = vehicleBeanEvent.getVehicleItems().get(currPosition);
		} else {
			vehiclesRV.setLayoutManager(new LinearLayoutManager(mContext));
			vehiclesRV.setAdapter(vehiclesAdapter);
			vehiclesAdapter.notifyDataEvent(vehicleBeanEvent);
		}
	}

	public void updateSubAdapter(CDispVehicleBeanEvent.VehicleItem vehicleItem) {
		// The sort flag is read from the event on every call, so it follows each new event even
		// when the adapter is reused.
		if (vehicleSubAdapter == null) {
			UIUtil.LogD("vehicleSubsRV绘制开始");
			vehicleSubAdapter = new VehicleSubAdapter(mContext, vehicleItem, vehicleBeanEvent.isbSort());
			vehicleSubAdapter.setOnItemSelectedListener(this);
			vehicleSubsRV.setAdapter(vehicleSubAdapter);
			UIUtil.LogD("vehicleSubsRV绘制完成");

		} else {
			vehicleSubAdapter.setbSort(vehicleBeanEvent.isbSort());
			vehicleSubsRV.setAdapter(vehicleSubAdapter);
			vehicleSubAdapter.notifyData(vehicleItem);
		}

	}


	private void onSubSelected() {
		// Joins the non-empty selected texts of all items with " | " after the label string; for
		// items with texts "A", "" and "B" the suffix is "A | B", and with no event or no items it
		// is empty.
		String currText = "";
		if (vehicleBeanEvent != null) {
			List<CDispVehicleBeanEvent.VehicleItem> vehicleItems = vehicleBeanEvent.getVehicleItems();
			if (vehicleItems != null) {
				for (int i = 0; i < vehicleItems.size(); i++) {
					String strSelectedText = vehicleItems.get(i).getStrSelectedText();
					UIUtil.LogD("更新底部信息====   " + strSelectedText);
					if (!TextUtils.isEmpty(strSelectedText)) {
						currText = !TextUtils.isEmpty(currText) ? currText + " | " + strSelectedText : currText + strSelectedText;
					}
				}
			}
		}
		tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + currText);
	}

	/**
	 * Pending-update flags, where 1 means pending; updateAlltag also uses 2 to mean the full
	 * rebuild has already been done.
	 */
	int updateAlltag;
	int updateSubAdaptertag;
	int updateLeftAdaptertag;
	int updateResultAdaptertag;

	/**
	 * 左边更新的
	 *
	 * @param vehicleItem
	 * @param position
	 */
	@Override
	public void onItemSelected(CDispVehicleBeanEvent.VehicleItem vehicleItem, int position) {
		// The flag makes the next refresh switch to the sub list for this item; the back flag
		// carries the item's df_slt_index.
		updateLeftAdaptertag = 1;
		currPosition = position;
		currVehicleItem = vehicleItem;

		vehicleBeanEvent.setBackFlag(vehicleItem.getDf_slt_index());
		UIUtil.LogD("left<<---点击回调           --->" + position);

		vehiclesAdapter.setBack(position);

		vehicleBeanEvent.lockAndSignalAll();
	}


	/**
	 * sub 点击回调
	 *
	 * @param vehicleItem
	 * @param billPos
	 * @param id
	 */
	@Override
	public void onSubItemSelected(CDispVehicleBeanEvent.VehicleItem vehicleItem, int billPos, String id) {
		updateSubAdaptertag = 1;
		// The back flag is the sub option's return id at billPos, and the results list is shown
		// again right away instead of waiting for refresh.
		vehicleBeanEvent.setBackFlag(vehicleItem.getSubReturnIdByIndex(billPos));

		vehicleSubsRV.setVisibility(View.GONE);
		vehicleResultsRV.setVisibility(View.VISIBLE);

		vehicleBeanEvent.lockAndSignalAll();
	}

	/**
	 * right 更新回调
	 *
	 * @param vehicleItem
	 * @param position
	 */
	@Override
	public void onResultItemSelected(CDispVehicleBeanEvent.VehicleItem vehicleItem, int position) {
		// onItemSelected also sets the left tag; both tags lead to the same sub-list branch in
		// refresh.
		updateResultAdaptertag = 1;
		//在左边更新了，
		onItemSelected(vehicleItem, position);
	}

	@OnClick({R.id.okBTN, R.id.cancelBTN, R.id.resetBTN, R.id.helpBTN,R.id.backBTN})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.backBTN:
				showVehcileLayout();
				break;
			case R.id.helpBTN:
				showHelpLayout();
				break;
			case R.id.resetBTN:
				// Clears the selected texts, sends its own code, and forces a full rebuild on the
				// next refresh.
				currPosition = 0;
				updateAlltag = 1;
				vehicleBeanEvent.reSetVehicleItemsCurrText();
				vehicleBeanEvent.setBackFlag(0x03000006);
				vehicleBeanEvent.lockAndSignalAll();
				vehicleSubsRV.setVisibility(View.GONE);
				vehicleResultsRV.setVisibility(View.VISIBLE);
				break;
			case R.id.okBTN:
				vehicleBeanEvent.setBackFlag(0x03000000);
				vehicleBeanEvent.lockAndSignalAll();
				break;
			case R.id.cancelBTN:
				vehicleBeanEvent.setBackFlag(0x030000ff);
				vehicleBeanEvent.lockAndSignalAll();
				// Cancel also removes the path entry for this event's display type.
				JNIConstant.removePath(vehicleBeanEvent.getnDispType());
				break;
		}
	}

	// Keeps the left and right lists scrolled in sync
	private RecyclerView.OnScrollListener onLeftScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// clearOnScrollListeners removes every listener on the right list, so the scrollBy
			// mirror does not call back into the left list; only the right listener is added back
			// afterwards.
			vehicleResultsRV.clearOnScrollListeners();
			vehicleResultsRV.scrollBy(dx, dy);
			vehicleResultsRV.addOnScrollListener(onRightScrollListener);
		}
	};
	private RecyclerView.OnScrollListener onRightScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// Mirror of the left listener: it detaches all listeners on the left list while
			// copying the scroll, then adds back only onLeftScrollListener.
			vehiclesRV.clearOnScrollListeners();
			vehiclesRV.scrollBy(dx, dy);
			vehiclesRV.addOnScrollListener(onLeftScrollListener);
		}
	};

	/**
	 * 是否打开help帮助
	 *
	 * @return true 打开
	 */
	public boolean getHelpViewShow() {
		return helpInfoLinearLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * 打开帮助说明栏, 关闭左侧栏信息
	 */
	public void showHelpLayout() {
		helpBTN.setVisibility(View.GONE);
		okBTN.setVisibility(View.GONE);
		cancelBTN.setVisibility(View.GONE);
		resetBTN.setVisibility(View.GONE);
		vehiclesLay.setVisibility(View.GONE);
		backBTN.setVisibility(View.VISIBLE);
		helpInfoLinearLayout.setVisibility(View.VISIBLE);
		// The help text is read from the current event when the panel opens, so later events do
		// not change an open panel.
		helpInfo.setText(vehicleBeanEvent.getStrHelpText());
	}

	/**
	 * 打开车辆选择栏, 关闭帮助说明栏
	 */
	public void showVehcileLayout() {
		// Reverses showHelpLayout by hiding the back button and help panel and showing the four
		// action buttons and the vehicle lists.
		backBTN.setVisibility(View.GONE);
		helpInfoLinearLayout.setVisibility(View.GONE);

		helpBTN.setVisibility(View.VISIBLE);
		okBTN.setVisibility(View.VISIBLE);
		cancelBTN.setVisibility(View.VISIBLE);
		resetBTN.setVisibility(View.VISIBLE);
		vehiclesLay.setVisibility(View.VISIBLE);
	}

	@Override
	public BaseBeanEvent getBaseBeanEvent() {
		return vehicleBeanEvent;
	}

	@Override
	public PDFGen getPDFGen() {
		PDFGen pdfGen;
		String title = getString(R.string.pdf_title);
		String systemName = JNIConstant.SystemName;
		String vehicleCode = JNIConstant.VIN_CODE;
		String vehicleInfo = JNIConstant.StrVehicleInfo;
		// Path text comes from JNIConstant.iteratorRecordPath, and each string field below passes
		// through StringUtils.toNoNull before use.
		String vehiclePath = JNIConstant.iteratorRecordPath();
		String pageTitle = vehicleBeanEvent.getStrCaption();

		// Each row is a pair of item name and selected text, in the same order as the event's
		// items.
		List<String[]> vehicleInfos = new ArrayList<>();
		List<CDispVehicleBeanEvent.VehicleItem> items = vehicleBeanEvent.getVehicleItems();
		for (CDispVehicleBeanEvent.VehicleItem item : items) {
			vehicleInfos.add(new String[]{item.getStrItem(), item.getStrSelectedText()});
		}

		pdfGen = new CDispVehiclePDFGen(getContext())
				.setTitle(StringUtils.toNoNull(title))
				.setCreateDateTime(new Date(System.currentTimeMillis()))
				.setSystemName(StringUtils.toNoNull(systemName))
				.setVehicleCode(StringUtils.toNoNull(vehicleCode))
				.setVehicleInfo(StringUtils.toNoNull(vehicleInfo))
				.setVehiclePath(StringUtils.toNoNull(vehiclePath))
				.setPageTitle(StringUtils.toNoNull(pageTitle))
				.addVehicleInfos(vehicleInfos);
		return pdfGen;
	}
}
