/*
 * Shows a paged grid of car brands taken from one of the shared lists in Constant, picked by the
 * intent's "data" extra, and filters it as the user types. Each text change goes to OptionSearch,
 * whose listener queues do_search on a single background thread. Matches are collected there and
 * posted back to the main thread, where setListAll rebuilds the adapter, pager helper and page
 * dots. The title's voltage label follows JNIConstant through EventBus messages. Tapping a brand
 * stores it in Constant.carBrand and starts an authorization check, whose result arrives later as
 * an AuthorizedEventBean.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvilio.tabscan.AppManager;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.update.UpdateManagerActivity;
import com.syvilio.tabscan.adapter.NewSearchGridViewAdpter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.AuthorizedEventBean;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.OptionSearch;
import com.syvilio.tabscan.util.SearchCompairUtil;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.MainControlerDialogView;
import com.syvilio.tabscan.view.customview.ContainsEmojiEditText;
import com.syvilio.tabscan.view.customview.PagingScrollHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity implements View.OnClickListener, NewSearchGridViewAdpter.OnDiagnosticClickInterface {
    /**
     * Matches from the latest do_search. It is filled on the search thread, then copied into
     * carTempBrands on the main thread before being shown.
     */
    private List<CarBrand> searchCarBrands = new ArrayList<>();
    /**
     * Copy of searchCarBrands that is handed to the adapter. It is only cleared and refilled
     * inside a runnable posted to the main looper.
     */
    private List<CarBrand> carTempBrands=new ArrayList<>();
    /**
     * Refers to the same list object held in Constant, not a copy, so any change to it changes the
     * shared list.
     */
    private List<CarBrand> qbCarBrands;
    /**
     * Passes keywords from the text field to the listener set in initListener. It is built on the
     * main looper.
     */
    private OptionSearch mOptionSearch = new OptionSearch(Looper.getMainLooper());

    /**
     * Posts UI updates from the search thread back to the main thread.
     */
    private Handler mSeaHandler;
    /**
     * Handles message 0, which builds the first full grid after the screen is set up.
     */
    private Handler mHandler;
    private ExecutorService mExecutors;
    private MainControlerDialogView mMainControlerDialogView;

    @BindView(R.id.ivSearchReturn)
    ImageView ivSearchReturn;
    @BindView(R.id.etSearchWithDel)
    ContainsEmojiEditText etSearchWithDel;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.search_title_battery_tv)
    TextView searchTitleBatteryTv;
    @BindView(R.id.search_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.viewGroup)
    LinearLayout carDotLl;
    @BindView(R.id.title_contain_ll)
    LinearLayout topSearch;
    @BindView(R.id.search_has_data)
    RelativeLayout searchHasData;
    @BindView(R.id.search_no_data)
    LinearLayout searchNoData;
    private PagingScrollHelper pagingScrollHelper;

    /**
     * Page whose dot is currently filled. It is reset to 0 whenever the dots are rebuilt.
     */
    private int curIndex;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        // The loading view stays up until message 0 is handled and calls showContent.
        getMainMultiplestatusview().showLoading(UIUtil.getString(R.string.loading_dialog));
        KeyboardUtils.hideSoftInput(this);
        mSeaHandler=new android.os.Handler(Looper.getMainLooper());
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Message 0 is sent 1200 ms after onCreate, so this returns early if the
                        // activity was destroyed in the meantime.
                        if(isDestroyed())return;
                        pagingScrollHelper = new PagingScrollHelper();
                        final NewSearchGridViewAdpter adpter = new NewSearchGridViewAdpter(qbCarBrands, getContext(), SearchActivity.this);
                        // Each page holds 12 brands, rounded up. For example, 25 brands give
                        // ceil(25 / 12.0) = 3 pages and 3 dots, and 0 brands give 0 pages.
                        int totalPageCount = (int) Math.ceil(qbCarBrands.size() * 1.0 / 12);
                        pagingScrollHelper.setUpRecycleView(recyclerView, getContext());
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false));
                        recyclerView.setAdapter(adpter);
                        setOvalLayout(totalPageCount);
                        getMainMultiplestatusview().showContent();
                        //打开输入法
                        UIUtil.showSoft(mActivity);
                        break;
                }
            }
        };
        // Binding happens after the handler exists but before initVoltage and the listeners touch
        // the bound views.
        ButterKnife.bind(this);
        // Undone in onDestroy. Both onGetEventMsg and AuthorizedEvent are delivered on the main
        // thread.
        EventBus.getDefault().register(this);
        // Picks which shared list is searched: 1 (also the default when the extra is absent)
        // mDiagnosisList, 2 mMaintenanceList, 3 mCodingList, 4 mCarBrandEvList, 5
        // mCarBrandTpmsList.
        switch (getIntent().getIntExtra("data", 1)) {
            case 1:
                qbCarBrands=Constant.mDiagnosisList;
                break;
            case 2:
                qbCarBrands =Constant.mMaintenanceList;
                break;
            case 3:
                qbCarBrands =Constant.mCodingList;
                break;
            case 4:
                qbCarBrands =Constant.mCarBrandEvList;
                break;
            case 5:
                qbCarBrands =Constant.mCarBrandTpmsList;
                break;
        }
        UIUtil.LogD(""+qbCarBrands.size());
        intitView();
        initSearch();
        initListener();
        // The first grid is built by the handler after a 1200 ms delay, not directly here.
        mHandler.sendEmptyMessageDelayed(0, 1200);
    }

    private void initListener() {
        ivSearchReturn.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        // A single thread runs searches one at a time in arrival order, so the result of a later
        // keyword is posted after the result of an earlier one.
        mExecutors = Executors.newSingleThreadExecutor();
        mOptionSearch.setListener(new OptionSearch.IFinishListener() {
            @Override
            public void getKeyword(final String keyword) {
                if (mExecutors.isShutdown()) return;
                mExecutors.execute(new Runnable() {
                    @Override
                    public void run() {
                        UIUtil.LogD(getClass().getName() + "执行Search---->" + Thread.currentThread().getName());
                        do_search(keyword);
                    }
                });
            }
        });
    }


    private void intitView() {
        initVoltage();

        // Forces left-to-right so the horizontal pages and their dots keep the same order under a
        // right-to-left locale.
        recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        carDotLl.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    private void initVoltage() {
        // When VciStatus is not 1, the shared voltage is reset to 0.0 before it is shown, so the
        // label reads "0.0V".
        if (JNIConstant.VciStatus == 1) {
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            JNIConstant.voltage = 0.0;
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);
    }


    /**
     * Rebuilds one dot per page and fills the first. With zero pages, the dot row stays empty and
     * the current helper gets no page listener.
     */
    public void setOvalLayout(int totalPageCount) {
        carDotLl.removeAllViews();
        if (totalPageCount != 0) {
            curIndex = 0;
            for (int i = 0; i < totalPageCount; i++) {
                carDotLl.addView(LayoutInflater.from(getContext()).inflate(R.layout.view_car_brand_dot, null));
            }
            carDotLl.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_full);
            pagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
                @Override
                public void onPageChange(int index) {
                    // Moves the filled dot from curIndex to index. The catch stops a missing dot
                    // from breaking the page change.
                    try {
                        carDotLl.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_null);
                        carDotLl.getChildAt(index).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_full);
                        curIndex = index;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 订阅EventBus，并实现其方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean event) {
        // Flags 1012 and 1013 both refresh the label from JNIConstant and zero the voltage unless
        // VciStatus is 1. A null payload zeroes it for 1013 but leaves the label unchanged for
        // 1012. Every flag, handled or not, then refreshes the battery icon.
        switch (event.mWhatFlag) {
            case 1012:
                if (event.mObject != null) {
                    if (JNIConstant.VciStatus != 1) {
                        JNIConstant.voltage = 0.0;
                    }
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (event.mObject != null) {
                    if (JNIConstant.VciStatus != 1) {
                        JNIConstant.voltage = 0.0;
                    }
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }else {
                    JNIConstant.voltage = 0.0;
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearchReturn:
                onBackPressed();
                break;
            case R.id.ivDelete:
                // Clearing the text fires afterTextChanged, which runs a search for the empty
                // keyword and brings back the full list.
                etSearchWithDel.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the back action has been passed to the superclass.
        UIUtil.hideInput(mActivity);
    }

    private void initSearch() {
        etSearchWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text after every change.
                etSearchWithDel.setSelection(UIUtil.getText(etSearchWithDel).length());
                // The keyword goes to OptionSearch, whose listener from initListener queues
                // do_search on the search executor.
                mOptionSearch.optionSearch(UIUtil.getText(etSearchWithDel));
            }
        });
    }

    /**
     * Runs on the search thread; all view work is posted to mSeaHandler. An empty keyword first
     * shows the full list and hides the delete icon. The loop below still runs afterwards, so
     * SearchCompairUtil.isContain decides what an empty keyword finally displays.
     */
    private void do_search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            mSeaHandler.post(new Runnable() {
                @Override
                public void run() {
                    ivDelete.setVisibility(View.INVISIBLE);
                    setListAll(qbCarBrands);
                    searchHasData.setVisibility(View.VISIBLE);
                    searchNoData.setVisibility(View.GONE);
                }
            });
        } else {
            mSeaHandler.post(new Runnable() {
                @Override
                public void run() {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            });
        }
        // A new list is started for each search, so earlier matches are dropped before the scan
        // starts.
        searchCarBrands = new ArrayList<>();

        for (int i = 0; i < qbCarBrands.size(); i++) {
            // Each brand is matched by its name in its own language.
            String name = qbCarBrands.get(i).getName(qbCarBrands.get(i).getLanguage());
            if (SearchCompairUtil.isContain(name, keyword)) {
                UIUtil.LogD("搜索到:" + name);
                searchCarBrands.add(qbCarBrands.get(i));
            }
        }
        UIUtil.LogD("搜索到总数:" + searchCarBrands.size());
        final List<CarBrand> foundBrands = searchCarBrands;
        // Posted after the empty-keyword runnable, so on the main thread this result replaces the
        // full list shown just before it.
        mSeaHandler.post(new Runnable() {
            @Override
            public void run() {
                searchHasData.setVisibility(foundBrands.size() != 0 ? View.VISIBLE : View.GONE);
                searchNoData.setVisibility(foundBrands.size() != 0 ? View.GONE : View.VISIBLE);
                carTempBrands.clear();
                carTempBrands.addAll(foundBrands);
                setListAll(carTempBrands);
            }
        });
    }

    /**
     * Replaces the pager helper, adapter and dots for the given list. An empty list gives zero
     * pages, so the dot row is cleared and left empty.
     */
    private void setListAll(List<CarBrand> carBrandList) {
        pagingScrollHelper = new PagingScrollHelper();
        final NewSearchGridViewAdpter adpter = new NewSearchGridViewAdpter(carBrandList, getContext(), this);
        int totalPageCount = (int) Math.ceil(carBrandList.size() * 1.0 / 12);
        pagingScrollHelper.setUpRecycleView(recyclerView, getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adpter);
        setOvalLayout(totalPageCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending message 0 so the first grid is not built after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mExecutors.shutdownNow();
        EventBus.getDefault().unregister(this);
        UIUtil.hideInput(mActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AuthorizedEvent(AuthorizedEventBean authorizedEventBean) {
        // Acts only when SearchActivity is the top activity.
        if (UIUtil.getTopActivity(mContext, SearchActivity.class)) {
            if (authorizedEventBean.downloadStatus) {
                if (UIUtil.checkDecrpty(authorizedEventBean)) {
                    // Uses the second-to-last path segment. For example, a filePath of "a/b/c"
                    // splits into [a, b, c] and passes "b".
                    String[] paths = authorizedEventBean.filePath.split("/");
                    UIUtil.startJniClick(this, Constant.carBrand, paths[paths.length - 2], getMainControlerDialogView());
                } else {
                    UIUtil.LogD("校验失败,不匹配");
                    // After a failed check, only authorizedNum -2 is handled; any other value does
                    // nothing.
                    if (authorizedEventBean.authorizedNum == -2) {
                        if (!NetworkUtils.isConnected()) {
                            UIUtil.toast(R.string.authorization_hint);
                        } else {
                            FileUtils.delete(new File(authorizedEventBean.filePath, File.separator + "EuLicense.lic"));
                            // Repeats the authorization check for the brand stored in
                            // Constant.carBrand.
                            onStartJniClick(Constant.carBrand);
                        }
                    }
                }
            } else {
                // A failed download brings back the content view and shows the event's error
                // message.
                LoadingUtils.showContentView(mainMultiplestatusview);
                UIUtil.toast(authorizedEventBean.errorMsg);
            }
        }
    }

    /**
     * Created on first use and reused afterwards.
     */
    private MainControlerDialogView getMainControlerDialogView() {
        if (mMainControlerDialogView == null) {
            mMainControlerDialogView = new MainControlerDialogView(mContext);
        }
        return mMainControlerDialogView;
    }

    @Override
    public void onStartJniClick(CarBrand carBrand) {
        // Stored in Constant so AuthorizedEvent can start the same brand once authorization
        // finishes.
        Constant.carBrand = carBrand;
        UIUtil.checkAuthorization(carBrand.getPath(), carBrand.getSwsncode(), carBrand.getLink(), mainMultiplestatusview);
    }

    @Override
    public void toUpdate(Intent intent, Class clazz) {
        KeyboardUtils.hideSoftInput(this);
        AppManager.getAppManager().peekEx(UpdateManagerActivity.class);
        // Sets the given class as the intent's target, then starts it with a fade transition.
        intent.setClass(this, clazz);
        startActivity(intent);
        overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }
}
