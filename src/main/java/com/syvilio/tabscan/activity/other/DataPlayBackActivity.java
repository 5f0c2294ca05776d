/*
 * Shows recorded data streams in expandable groups, lets the user filter them by name and delete
 * them, and keeps the title bar's VCI status and voltage in step with bus events.
 * DataPlaybackActivityPresenter loads the groups and calls showGroups, which builds or updates
 * DataPlaybackGroupAdapter and copies the groups into groupItemListCached. Search filters from
 * that copy, and clearing the query reloads through the presenter. Deletions go from the adapter's
 * listener to the presenter, which answers with deleteDataStreamFinish. EventBus messages flagged
 * 1012 and 1013 repaint the status icon and both voltage labels.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Context;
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

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.adapter.DataPlaybackGroupAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBean;
import com.syvilio.tabscan.presenter.DataPlaybackActivityPresenter;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.SearchCompairUtil;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.DataPlaybackFragmentMvpView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataPlayBackActivity extends BaseActivity implements DataPlaybackFragmentMvpView {

    @BindView(R.id.data_play_back_title_state_iv)   ImageView                   dataPlayBackTitleStateIv;
    @BindView(R.id.data_play_back_title_battery_tv) TextView                    dataPlayBackTitleBatteryTv;
    @BindView(R.id.datasRV)                         RecyclerView                datasRV;
    @BindView(R.id.layMainTilte)                    LinearLayout                layMainTilte;
    @BindView(R.id.ivSearchReturn)                  ImageView                   ivSearchReturn;
    @BindView(R.id.etSearchWithDel)                 EditText                    etSearchWithDel;
    @BindView(R.id.ivDelete)                        ImageView                   ivDelete;
    @BindView(R.id.laySearchRoot)                   RelativeLayout              laySearchRoot;
    @BindView(R.id.search_title_battery_tv)         TextView                    searchTitleBatteryTv;
    @BindView(R.id.llnoDataPromptTV)                LinearLayout                llnoDataPromptTV;

    private  DataPlaybackGroupAdapter groupAdapter;
    /**
     * Copy of the groups from the latest showGroups call, used as the source for search filtering;
     * it stays null until the first showGroups call.
     */
    List<DataPlaybackGroupAdapter.GroupItem> groupItemListCached;
    private DataPlaybackActivityPresenter  mPresenter;
    private boolean searchWatcherAdded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_data_play_back);

        // Views are bound before registering with EventBus, because onGetEventMsg writes to these
        // fields as soon as events arrive.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The presenter is attached before initUI runs, since initUI asks it to load data and the
        // results come back through this view.
        mPresenter = new DataPlaybackActivityPresenter();
        mPresenter.attachView(this);
        initUI();
    }

    private void initUI() {
        //vci
        if (JNIConstant.VciStatus == 1) {
            dataPlayBackTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            dataPlayBackTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            dataPlayBackTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0D;
            dataPlayBackTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), dataPlayBackTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);

        // The loaded groups arrive through showGroups, which fills both the list and the search
        // cache.
        mPresenter.loadDataStreams();
    }

    @OnClick(R.id.data_play_back_btn_return) public void onBackClick() {
        finish();
    }

    @OnClick(R.id.data_play_back_screenshotBTN) public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.data_play_back_title_search_iv) public void onSearchClick() {
        // Search opens only when UIUtil.checkEmpty returns false for the cached groups; it is
        // given the can_not_search text for the empty case.
        if (UIUtil.checkEmpty(groupItemListCached, getResources().getString(R.string.can_not_search)))
            return;
        showSearchLayout();
        if (searchWatcherAdded)
            return;
        searchWatcherAdded = true;

        etSearchWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit that removes or inserts characters searches, including replacing one
                // selected letter with another (before 1, count 1).
                if (count > 0 || before > 0) {
                    do_search();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Filters the cached groups by name. Every group is kept, its children are narrowed to records
     * whose getName matches edStr through SearchCompairUtil.isContain, and each group is expanded
     * so the matches are visible. An empty query instead hides the clear icon and reloads
     * everything through the presenter.
     */
    private void do_search() {
        // Because of trim, a query made only of spaces counts as empty and reloads the full list.
        String edStr = etSearchWithDel.getText().toString().trim();
        List<DataPlaybackGroupAdapter.GroupItem> groupItemList = new ArrayList<>();

        if (!TextUtils.isEmpty(edStr)) {
            ivDelete.setVisibility(View.VISIBLE);
            for (int index = 0; index < groupItemListCached.size(); index++) {
                DataPlaybackGroupAdapter.GroupItem item = groupItemListCached.get(index);
                // A new group holds the matches, so the cached groups keep all their records for
                // the next search.
                DataPlaybackGroupAdapter.GroupItem found = new DataPlaybackGroupAdapter.GroupItem();
                found.setDate(item.getDate());
                groupItemList.add(found);
                List<DataStreamRecordBean> sonList = item.getDataStreamRecordBean();
                List<DataStreamRecordBean> innerChildList = new ArrayList<>();
                for (int which = 0; which < sonList.size(); which++) {
                    if (SearchCompairUtil.isContain(sonList.get(which).getName(), edStr)) {
                        innerChildList.add(sonList.get(which));
                    }
                }
                // Items are added to groupItemList in the same order as the cache, so index
                // selects the item that was just added.
                groupItemList.get(index).setDataStreamRecordBean(innerChildList);
                groupItemList.get(index).setExpand(true);
            }
            // Groups with no matching children are still passed to the adapter, expanded and
            // empty.
            groupAdapter.refreshData(groupItemList);
        } else {
            ivDelete.setVisibility(View.GONE);
            // Reloading calls showGroups again, which replaces the contents of groupItemListCached
            // with the fresh groups.
            mPresenter.loadDataStreams();
        }
    }

    @OnClick(R.id.data_play_back_title_state_iv) public void onVCIClick() {
        openVCIAct();
    }

    public void showSearchLayout() {
        laySearchRoot.setVisibility(View.VISIBLE);
        layMainTilte.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard and the search bar, then clears the query. The explicit do_search call is
     * needed because setText on a field that is already empty changes no length, so the
     * TextWatcher would not search.
     */
    @OnClick(R.id.ivSearchReturn) public void searchBacOnclick() {
        KeyboardUtil.hideKeyBoard(this);
        laySearchRoot.setVisibility(View.GONE);
        layMainTilte.setVisibility(View.VISIBLE);
        etSearchWithDel.setText("");
        do_search();
    }

    /**
     * Does the same clearing and reload as searchBacOnclick but leaves the search bar open.
     */
    @OnClick(R.id.ivDelete) public void clearBtnClick() {
        etSearchWithDel.setText("");
        do_search();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean msg) {
        // Flag 1012 repaints only when mObject is non-null. Flag 1013 also zeroes the voltage and
        // both labels when mObject is null. Any other flag skips the switch but still reaches the
        // battery updates after it.
        switch (msg.mWhatFlag) {
            case 1012:
                if (msg.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        dataPlayBackTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        dataPlayBackTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0D;
                    }
                    // The labels are refreshed after the branch, so the disconnected case shows
                    // the zeroed voltage.
                    dataPlayBackTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (msg.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        dataPlayBackTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        dataPlayBackTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0D;
                    }
                    dataPlayBackTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0D;
                    dataPlayBackTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), dataPlayBackTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);

    }

    @Override
    public void showGroups(List<DataPlaybackGroupAdapter.GroupItem> groups) {
        // The first call creates the adapter, the cache and the delete listener, which passes the
        // chosen records to the presenter. Later calls copy the new groups into the same cache and
        // hand them to changeGroups, so the listener is set only once.
        if (groupAdapter == null) {
            groupAdapter = new DataPlaybackGroupAdapter(groups);
            // The cache is a separate list, so later clear and addAll calls on it leave the list
            // held by the adapter unchanged.
            groupItemListCached = new ArrayList<>();
            groupItemListCached.clear();
            groupItemListCached.addAll(groups);
            groupAdapter.setOnDeleteDataStreamListener(new DataPlaybackActivityPresenter.OnDeleteDataStreamListener() {
                @Override
                public void deleteDataStreams(List<DataStreamRecordBean> sonList) {
                    mPresenter.deleteDataStream(sonList);
                }
            });
        } else {
            groupItemListCached.clear();
            groupItemListCached.addAll(groups);
            groupAdapter.changeGroups(groups);
        }
        // A new LinearLayoutManager and the adapter are set on every call, including updates.
        datasRV.setLayoutManager(new LinearLayoutManager(this));
        datasRV.setAdapter(groupAdapter);
        // An empty result replaces the list with the no-data prompt; otherwise the list is shown
        // and the prompt is hidden.
        if (groups.size() == 0){
            llnoDataPromptTV.setVisibility(View.VISIBLE);
            datasRV.setVisibility(View.GONE);
        }else {
            datasRV.setVisibility(View.VISIBLE);
            llnoDataPromptTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteDataStreamFinish() {
        // Only the empty case is handled here: when the last group is gone, the prompt replaces
        // the list; a non-empty result keeps the current visibility.
        groupAdapter.notifyDataSetChanged();
        if (groupAdapter.getGroups().size() == 0){
            llnoDataPromptTV.setVisibility(View.VISIBLE);
            datasRV.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, so no presenter callback reaches this view once
        // destruction begins; EventBus unregistration comes after super.onDestroy.
        mPresenter.detachView();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
