/*
 * Lists repair stations from the local database, lets the user filter them by name, and opens a
 * detail screen to add or edit one, while keeping a VCI status icon and two voltage labels up to
 * date. Loading starts in setAdapter, which calls query; query reloads mRepairs on an IO thread
 * and, when asked, then requests page 0 from RepairUtil.syncRepairStations. Later pages arrive
 * through the EventBus handler getRepairStations, which appends them and re-sorts; RepairUtil asks
 * for the next page itself while pages come back full. A returning detail screen with WXZ_DETAIL_RESULT_CODE
 * triggers a database-only reload, and onDestroy calls uploadRepairStation when logged in on
 * Wi-Fi.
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
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.adapter.RepairListAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.receive.WifiConnectChangedReceiver;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.local.db.RepairStations;
import com.syvilio.tabscan.model.local.db.RepairStationsDao;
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
 * 维修站
 */
public class RepairWxzActivity extends BaseActivity implements RepairListAdapter.OnWxzDetailClickInterface {


    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.repair_wxz_title_state_iv)
    ImageView repairWxzTitleStateIv;
    @BindView(R.id.repair_wxz_title_battery_tv)
    TextView repairWxzTitleBatteryTv;
    @BindView(R.id.repairsRV)
    RecyclerView repairsRV;
    @BindView(R.id.ivSearchReturn)
    ImageView ivSearchReturn;
    @BindView(R.id.etSearchWithDel)
    EditText etSearchWithDel;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.laySearchRoot)
    RelativeLayout laySearchRoot;
    @BindView(R.id.layMainTilte)
    LinearLayout layMainTilte;
    @BindView(R.id.search_title_battery_tv)
    TextView searchTitleBatteryTv;

    /**
     * Full list shown when the search box is empty; query replaces this reference on the main
     * thread after its IO read, and getRepairStations appends pages to it.
     */
    List<RepairStations> mRepairs = new ArrayList<>();
    /**
     * Filtered subset reused in place; doSearch clears it on every call before refilling it.
     */
    List<RepairStations> mRepairsSearched = new ArrayList<>();
    RepairListAdapter adapter;

    /**
     * Index of the first page requested from syncRepairStations; query resets it to 0.
     */
    private int mPage = 0;
    /**
     * onActivityResult reloads the list only when a returning screen sets this result code.
     */
    public static final int WXZ_DETAIL_RESULT_CODE = 10;
    /**
     * Page size for syncing; a page holding exactly this many items means another page may follow.
     */
    private static final int sSize = 10;

    String searchText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_repair_wxz);
        ButterKnife.bind(this);
        // Registration lets getRepairStations and onGetEventMsg receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // initUI reads bound views, so it must run after ButterKnife.bind.
        initUI();
    }

    private void initUI() {
        // Only status 1 shows the connected icon; any other value also sets the shared voltage to
        // 0.0, so both labels read "0.0V".
        if (JNIConstant.VciStatus == 1) {
            repairWxzTitleStateIv.setImageDrawable(getResources().getDrawable(R.drawable.vci_connect_btn_bg));
            repairWxzTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            repairWxzTitleStateIv.setImageDrawable(getResources().getDrawable(R.drawable.vci_disconnect_btn_bg));
            JNIConstant.voltage = 0.0;
            repairWxzTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),
                repairWxzTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),
                searchTitleBatteryTv);
        titleTV.setText(getString(R.string.repair_wxz_nav_title));

        // Besides building the adapter, this starts the first load through query(true).
        setAdapter(mRepairs);

        findViewById(R.id.repairaddBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RepairWxzActivity.this, RepairWxzDetailActivity.class);
                // Request code 0 is not checked on return; only the result code decides whether to
                // reload.
                RepairWxzActivity.this.startActivityForResult(intent, 0);
            }
        });

        etSearchWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // INVISIBLE rather than GONE keeps the delete icon's space in the layout while the
                // box is empty.
                ivDelete.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-filters, so typing two characters runs doSearch twice.
                doSearch();
            }
        });
    }

    @OnClick({R.id.repair_wxz_btn_return,R.id.returnBTN})
    public void onBackClick() {
        this.finish();
    }

    @OnClick(R.id.ivSearchReturn)
    public void searchBacOnclick() {
        KeyboardUtil.hideKeyBoard(this);
        laySearchRoot.setVisibility(View.GONE);
        layMainTilte.setVisibility(View.VISIBLE);
        // Clearing the box puts the full mRepairs list back into the adapter.
        etSearchWithDel.setText("");
        doSearch();
    }

    @OnClick(R.id.repair_wxz_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.repair_wxz_title_search_iv)
    public void onSearchClick() {
        // The search bar opens only when UIUtil.checkEmpty returns false for mRepairs.
        if (!UIUtil.checkEmpty(mRepairs, getResources().getString(R.string.can_not_search))) {
            showSearchLayout();
            UIUtil.setFocus(etSearchWithDel);
            KeyboardUtil.showKeyBoard(this);
        }
    }

    @OnClick(R.id.ivDelete)
    public void onClearClick() {
        etSearchWithDel.setText("");
        doSearch();
    }

    public void showSearchLayout() {
        laySearchRoot.setVisibility(View.VISIBLE);
        layMainTilte.setVisibility(View.GONE);
    }

    @OnClick(R.id.repair_wxz_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    /**
     * Matches each station name against the box text with SearchCompairUtil.isContain; an empty
     * query hands mRepairs itself to the adapter, otherwise mRepairsSearched, which keeps original
     * order.
     */
    private void doSearch() {
        searchText = UIUtil.getText(etSearchWithDel);
        mRepairsSearched.clear();

        if (TextUtils.isEmpty(searchText)) {
            adapter.refreshData(mRepairs);
        } else {
            for (int i = 0; i < mRepairs.size(); i++) {
                if (SearchCompairUtil.isContain(mRepairs.get(i).getName(), searchText)) {
                    mRepairsSearched.add(mRepairs.get(i));
                }
            }
            UIUtil.LogD("搜索到:" + mRepairsSearched.size());
            adapter.refreshData(mRepairsSearched);
        }
    }

    /**
     * Runs on the main thread. Flags 1012 and 1013 redraw the icon and voltage labels from
     * JNIConstant only when mObject is non-null; 1013 with a null mObject just sets the voltage to
     * 0.0. Battery state is refreshed for every event, whatever its flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean data) {
        switch (data.mWhatFlag) {
            case 1012:
                if (data.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        repairWxzTitleStateIv.setImageDrawable(getResources().getDrawable(R.drawable.vci_connect_btn_bg));
                    } else {
                        repairWxzTitleStateIv.setImageDrawable(getResources().getDrawable(R.drawable.vci_disconnect_btn_bg));
                        JNIConstant.voltage = 0.0;
                    }
                    repairWxzTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (data.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        repairWxzTitleStateIv.setImageDrawable(getResources().getDrawable(R.drawable.vci_connect_btn_bg));
                    } else {
                        repairWxzTitleStateIv.setImageDrawable(getResources().getDrawable(R.drawable.vci_disconnect_btn_bg));
                        JNIConstant.voltage = 0.0;
                    }
                    repairWxzTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    repairWxzTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;

            default:
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),
                repairWxzTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),
                searchTitleBatteryTv);
    }


    /**
     * query runs asynchronously, so the adapter built below is normally in place when its results
     * are posted; onNext still checks for null.
     */
    private void setAdapter(List<RepairStations> repairs) {
        query(true);
        adapter = new RepairListAdapter(repairs);
        adapter.setOnWxzDetailClickInterface(this);
        repairsRV.setLayoutManager(new LinearLayoutManager(this));
        repairsRV.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * (数据库查询)
     * <br>使用RxJava子线程查询
     */
    private void query(final boolean isLoadNet) {

        // The loading view stays up until onNext switches back to content.
        LoadingUtils.showLoadingView(getMainMultiplestatusview(),
                UIUtil.getString(R.string.loading_dialog));
        Observable.create(new Observable.OnSubscribe<List<RepairStations>>() {
            @Override
            public void call(Subscriber<? super List<RepairStations>> observer) {
                // Runs on the IO thread; reads database rows whose State is not 3.
                observer.onNext(RepairUtil.getRepairStationsByDataBase(
                        RepairStationsDao.Properties.State.notEq(RepairUtil.STATE_DELETE)));
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<RepairStations>>() {
                    @Override
                    public void onNext(List<RepairStations> repairs) {
                        // Replaces the list and resets the page counter on the main thread.
                        mRepairs = repairs;
                        mPage = 0;
                        // The network sync runs only when connected, the user is logged in and
                        // isLoadNet is set; its pages come back later through getRepairStations.
                        if (NetworkUtils.isConnected() && Constant.isLogin && isLoadNet) {
                            RepairUtil.syncRepairStations(false, mPage, sSize);
                        }
                        if (adapter != null) {
                            doSearch();
                            adapter.notifyDataSetChanged();
                        }
                        LoadingUtils.showContentView(getMainMultiplestatusview());
                    }
                });
    }

    /**
     * Appends a page posted over EventBus, sorts by created date and refreshes. RepairUtil
     * requests the next page itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRepairStations(List<RepairStations> content) {
        // Pages arriving while the activity is finishing are dropped.
        if (isFinishing()) return;
        mRepairs.addAll(content);
        if (mRepairs.size() > 0) Collections.sort(mRepairs, new Comparator<RepairStations>() {
            @Override
            public int compare(RepairStations a, RepairStations b) {
                // Comparing b to a puts the newest created date first.
                return b.getCreatedDate().compareTo(a.getCreatedDate());
            }
        });
        doSearch();
        adapter.notifyDataSetChanged();
        LoadingUtils.showContentView(getMainMultiplestatusview());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == WXZ_DETAIL_RESULT_CODE && adapter != null) {
            // false skips the network sync and only rereads the database.
            query(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Upload runs only when logged in and the Wi-Fi flag is set.
        if (Constant.isLogin && WifiConnectChangedReceiver.bWifiConnected) {
            RepairUtil.uploadRepairStation(false);
        }
        // Unregistering stops EventBus from delivering to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWxzDetailClick(RepairStations repairStations) {
        Intent intent = new Intent(this, RepairWxzDetailActivity.class);
        // The station is passed under the key "wxz_detail_flag"; adding a new one starts the same
        // screen without it.
        intent.putExtra("wxz_detail_flag", repairStations);
        startActivityForResult(intent, 0);
    }
}
