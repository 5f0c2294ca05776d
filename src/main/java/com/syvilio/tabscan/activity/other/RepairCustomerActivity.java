/*
 * Shows the list of repair customers, with a search bar that filters it by name and buttons to add
 * or open a customer. On start it registers with the default EventBus and loads customers on an IO
 * thread: it optionally syncs the first page from the network, then reads the local database.
 * Lists of customers posted on the bus are appended and sorted newest first; RepairUtil requests
 * the next page itself while pages come back full. Filtering works on mCustomers and fills
 * mCustomersSearched, which the adapter then shows. Returning from the detail screen with
 * CUSTOMER_DETAIL_RESULT_CODE reloads from the database. Leaving the screen may upload customers
 * and always unregisters from the bus.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.adapter.CustomerListAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.receive.WifiConnectChangedReceiver;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.local.db.CustomerInfromationDao;
import com.syvilio.tabscan.model.local.db.RepairCustomers;
import com.syvilio.tabscan.model.local.db.RepairCustomersDao;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.RepairUtil;
import com.syvilio.tabscan.util.SearchCompairUtil;
import com.syvilio.tabscan.util.UIUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 查询客户
 */
public class RepairCustomerActivity extends BaseActivity implements CustomerListAdapter.OnDetailClickInterface{
    /**
     * Result code the detail screen must return for onActivityResult to reload the list; any other
     * code leaves it unchanged.
     */
    public static final int CUSTOMER_DETAIL_RESULT_CODE = 10;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.repair_customer_title_state_iv)
    ImageView repairCustomerTitleStateIv;
    @BindView(R.id.repair_customer_title_battery_tv)
    TextView repairCustomerTitleBatteryTv;
    @BindView(R.id.customersRV)
    RecyclerView customersRV;
    @BindView(R.id.layMainTilte)
    LinearLayout layMainTilte;

    /**
     * Page size for syncing.
     */
    private static final int sSize = 10;
    /**
     * Zero-based page index of the first sync request, reset to 0 by query.
     */
    private int mPage = 0;

    @BindView(R.id.search_title_battery_tv)
    TextView searcgTitleBatteryTv;

    @BindView(R.id.etSearchWithDel)
    EditText etSearchWithDel;
    @BindView(R.id.laySearchRoot)
    RelativeLayout laySearchRoot;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    CustomerListAdapter adapter;

    /**
     * mCustomers is the complete list shown when the search text is empty; mCustomersSearched is
     * rebuilt on every search and holds only the matches.
     */
    List<RepairCustomers> mCustomers = new ArrayList<>();
    List<RepairCustomers> mCustomersSearched = new ArrayList<>();
    /**
     * Last trimmed search text, set by do_search.
     */
    String searchText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_repair_customer);
        ButterKnife.bind(this);
        // Registration happens here and is undone only in onDestroy, so customer lists and VCI
        // events are received for the activity's whole life.
        EventBus.getDefault().register(this);
        initUI();
    }

    private void initUI() {
        // When VciStatus is 1 the connect drawable is used; otherwise voltage is forced to 0 so
        // both battery labels read "0V".
        if (JNIConstant.VciStatus == 1) {
            repairCustomerTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            repairCustomerTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searcgTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            repairCustomerTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            repairCustomerTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searcgTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searcgTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), repairCustomerTitleBatteryTv);

        titleTV.setText(getString(R.string.repair_customer_nav_title));
        // The load starts before the adapter exists, but its result is delivered on the main
        // thread after initUI returns, so onNext finds the adapter set and hands it the new list
        // through refreshData.
        query(true);
        adapter = new CustomerListAdapter(mCustomers);
        adapter.setOnDetailClickInterface(this);
        LinearLayoutManager recommendLoyoutManager = new LinearLayoutManager(this);
        customersRV.setLayoutManager(recommendLoyoutManager);
        customersRV.setAdapter(adapter);

        // Every edit re-filters the list, and the delete icon turns INVISIBLE rather than GONE
        // when the field is empty, so the layout keeps its space.
        etSearchWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                do_search();
            }
        });


    }

    /**
     * 返回
     */
    @OnClick({R.id.returnBTN, R.id.repair_customer_btn_return})
    public void onBackClick() {
        finish();
    }

    /**
     * 截图
     */
    @OnClick(R.id.repair_customer_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.repair_customer_title_search_iv)
    public void onSearchClick() {
        // Search is not opened while mCustomers is empty; UIUtil.checkEmpty is given the
        // can_not_search text for that case.
        if (UIUtil.checkEmpty(mCustomers, getResources().getString(R.string.can_not_search)))
            return;
        showSearchLayout();
    }

    @OnClick(R.id.ivDelete)
    public void onClearClick() {
        // Empties the search field and re-runs the filter, so the full list comes back.
        etSearchWithDel.setText("");
        do_search();
    }

    @OnClick(R.id.ivSearchReturn)
    public void searchBacOnclick() {
        // Leaves search mode: hides the keyboard, swaps the search bar back for the title bar, and
        // clears the text so the full list is shown again.
        KeyboardUtil.hideKeyBoard(this);
        laySearchRoot.setVisibility(View.GONE);
        layMainTilte.setVisibility(View.VISIBLE);
        etSearchWithDel.setText("");
        do_search();
    }


    /**
     * Filters by name. For example "  Li " is trimmed to "Li", and each customer whose name
     * SearchCompairUtil.isContain matches against it is copied into mCustomersSearched in list
     * order; an empty or blank text shows mCustomers unfiltered.
     */
    private void do_search() {
        searchText = etSearchWithDel.getText().toString().trim();
        mCustomersSearched.clear();
        if (TextUtils.isEmpty(searchText)) {
            adapter.refreshData(mCustomers);
        } else {
            for (int i = 0; i < mCustomers.size(); i++) {
                if (SearchCompairUtil.isContain(mCustomers.get(i).getName(), searchText)) {
                    mCustomersSearched.add(mCustomers.get(i));
                }
            }
            adapter.refreshData(mCustomersSearched);
        }
    }

    public void showSearchLayout() {
        // The field gets focus before the keyboard is shown, so typing goes into the search box.
        UIUtil.setFocus(etSearchWithDel);
        KeyboardUtil.showKeyBoard(this);
        laySearchRoot.setVisibility(View.VISIBLE);
        layMainTilte.setVisibility(View.GONE);
    }

    /**
     * VCI状态
     */
    @OnClick(R.id.repair_customer_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    @OnClick(R.id.addBTN)
    public void submit() {
        // Opens the detail screen with no customer extra, for entering a new customer; request
        // code 0, while only the result code is checked on return.
        Intent intent = new Intent(this, RepairCustomerDetailActivity.class);
        startActivityForResult(intent, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean eventBean) {
        // Events 1012 and 1013 redraw the VCI icon and battery labels only when mObject is set;
        // 1013 with no object just zeroes the voltage, and any other code only reaches the
        // battery-state calls below.
        switch (eventBean.mWhatFlag) {
            case 1012:
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        repairCustomerTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        repairCustomerTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    repairCustomerTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searcgTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        repairCustomerTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        repairCustomerTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    repairCustomerTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searcgTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    repairCustomerTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searcgTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), repairCustomerTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searcgTitleBatteryTv);
    }

    private CustomerInfromationDao getEntityDao() {
        return TabScanApplication.getInstance().getDaoSession().getCustomerInfromationDao();
    }

    /**
     * Shows the loading view and reads the database on an IO thread; back on the main thread it
     * replaces mCustomers, resets mPage and syncs page 0 only when connected, Constant.isLogin and
     * isNet are all true.
     */
    private void query(final boolean isNet) {
        LoadingUtils.showLoadingView(getMainMultiplestatusview(), UIUtil.getString(R.string.loading_dialog));
        Observable.create(new Observable.OnSubscribe<List<RepairCustomers>>() {

            @Override
            public void call(Subscriber<? super List<RepairCustomers>> subscriber) {
                // Rows whose State equals 3 are left out of the list.
                subscriber.onNext(RepairUtil.getRepairCustomersByDataBase(RepairCustomersDao.Properties.State.notEq(RepairUtil.STATE_DELETE)));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<List<RepairCustomers>>() {
            @Override
            public void onNext(List<RepairCustomers> customers) {
                mCustomers = customers;
                mPage = 0;
                if (NetworkUtils.isConnected() && Constant.isLogin && isNet) {
                    RepairUtil.syncRepairCustomers(false, mPage, sSize);
                }
                // Guarded because the adapter is created only in initUI; the content view is shown
                // either way.
                if (adapter != null) {
                    do_search();
                    adapter.notifyDataSetChanged();
                }
                LoadingUtils.showContentView(getMainMultiplestatusview());
            }
        });

    }

    /**
     * Receives every List<RepairCustomers> posted on the default EventBus, on the main thread, and
     * merges it into mCustomers. RepairUtil requests the next page itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRepairCustomers(List<RepairCustomers> customers) {
        // Drops lists arriving after the activity has started finishing.
        if (isFinishing())
            return;
        mCustomers.addAll(customers);
        if (mCustomers.size() > 0) {
            Collections.sort(mCustomers, new Comparator<RepairCustomers>() {
                @Override
                public int compare(RepairCustomers o1, RepairCustomers o2) {
                    // Comparing o2 against o1 orders by created date descending, so the newest
                    // customer comes first.
                    return (o2.getCreatedDate()).compareTo(o1.getCreatedDate());
                }
            });
        }
        do_search();
        adapter.notifyDataSetChanged();
        LoadingUtils.showContentView(getMainMultiplestatusview());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; a reload passes isNet false, so only the local database
        // is read again, without a network sync.
        if (resultCode == CUSTOMER_DETAIL_RESULT_CODE)
            query(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uploads customers on exit only while logged in and the Wi-Fi flag is set.
        if (Constant.isLogin && WifiConnectChangedReceiver.bWifiConnected) {
            RepairUtil.uploadRepairCustomer(false);
        }
        // Pairs with the registration in onCreate; after this no more bus events reach this
        // activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDetailClick(RepairCustomers repairCustomers) {
        Intent intent = new Intent(this, RepairCustomerDetailActivity.class);
        // The chosen customer travels as the "customer_detail_flag" extra, so the detail screen
        // opens with that customer instead of an empty form.
        intent.putExtra("customer_detail_flag", repairCustomers);
        startActivityForResult(intent, 0);
    }

}
