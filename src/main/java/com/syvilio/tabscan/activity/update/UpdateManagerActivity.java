/*
 * Lists available software updates grouped by category, lets the user download or pause
 * everything, search the list, and drive firmware and database flashing for the TPMS module. When
 * logged in, onCreate binds views, builds download and unzip directories on an io thread, starts a
 * once-per-second network speed sampler and requests the update list. The reply comes back as an
 * UpdateAllState event and leads to a fixed chain (addSys, addDiag, addService, showList) that
 * fills allMap and copies its groups into adapterMap for ExpandAdapter. Search swaps adapterMap
 * for a filtered subset of allMap. Install progress, unzip results and TPMS power and flash events
 * arrive on the EventBus and update the progress bar and the static Constant flags. onDestroy
 * resets those flags and tears down the thread pools.
 */
package com.syvilio.tabscan.activity.update;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmero.iot_libs.OtaAgentPolicy;
import com.selmero.iot_libs.bean.VersionInfo;
import com.selmero.iot_libs.callback.CheckVersionCallback;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.mainactivity.FragmentMainActivity;
import com.syvilio.tabscan.activity.other.LoginActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.bean.StopApk;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.Tpms;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.StatusBeanEvent;
import com.syvilio.tabscan.model.TpmsEvent;
import com.syvilio.tabscan.model.UnZipBeanEvent;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.network.util.SoftVersionUtils;
import com.syvilio.tabscan.presenter.UpdateAllState;
import com.syvilio.tabscan.presenter.UpdateAllSwlist;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.FileUtils;
import com.syvilio.tabscan.util.FotaCheckPeriod;
import com.syvilio.tabscan.util.IniVerUtils;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.NetUtils;
import com.syvilio.tabscan.util.OptionSearch;
import com.syvilio.tabscan.util.PreferenceUtils;
import com.syvilio.tabscan.util.SDUtils;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.SearchCompairUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.TpmsUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.imagechche.ImageCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most state lives in instance fields shared by the EventBus handlers below. Every handler except
 * removeItem is declared with ThreadMode.MAIN, so they run on the UI thread.
 */
public class UpdateManagerActivity extends BaseActivity implements CheckVersionCallback, OptionSearch.IFinishListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate. They stay null on the path
     * where the user is not logged in and the activity finishes before the layout is inflated.
     */
    @BindView(R.id.cxRV)
    AutoHeaderExpandableListView mListView;
    @BindView(R.id.username)
    TextView mUserName;
    @BindView(R.id.speed)
    TextView mSpeed;
    @BindView(R.id.updateProgressTV)
    TextView mUpdateProgressTV;//更新进度 以多少张来计算
    @BindView(R.id.update_tip)
    TextView mUpdateTip;
    @BindView(R.id.updateProgressPB)
    ProgressBar mUpdateProgressPB;
    @BindView(R.id.updateProcessRL)
    RelativeLayout mUpdateProcessRL;//更新进度栏
    @BindView(R.id.tpms_layout)
    LinearLayout tpmsLayout;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.etSearchWithDel)
    EditText etSearch;
    @BindView(R.id.laySearchRoot)
    RelativeLayout laySearchRoot;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.search_title_battery_tv)
    TextView searchTitleBatteryTv;
    @BindView(R.id.update_title_battery_tv)
    TextView updateTitleBatteryTv;
    @BindView(R.id.layMainTiltes)
    LinearLayout layMainTiltes;
    @BindView(R.id.update_title_state_iv)
    ImageView updateTitleStateIv;
    @BindView(R.id.tpms_title_state_iv)
    ImageView tpmsTitleStateIv;
    @BindView(R.id.update_seach_btn)
    ImageView updateSeachBtn;
    @BindView(R.id.updateAllTV)
    TextView updateAllTV;
    @BindView(R.id.updateRefreshTV)
    TextView updateRefreshTV;
    @BindView(R.id.null_update_no_data)
    LinearLayout nullUpdateNoData;
    @BindView(R.id.updateBottomLL)
    RelativeLayout updateBottomLL;
    /**
     * True means idle: the bottom button shows the refresh_all text and the refresh button is
     * enabled. False means tasks were started and the button shows pause_all. oneKeyUpStop flips
     * it, and the stop handlers, showList and updateStopAndClose set it back to true.
     */
    private boolean oneKeyState = true;
    /**
     * Gate for applying the "setSearch" intent extra once after a list load. initSearch clears it,
     * and onNewIntent sets it again before a reload so the new extra is applied.
     */
    private boolean needSearch = true;
    /**
     * UpdateAllState events are acted on only while this is true. checkAllUpdateMsg sets it, and
     * showList clears it only when the list is non-empty, so after an error or an empty result a
     * later state event is still handled.
     */
    private boolean isLoading = false;
    private ExpandAdapter adapter;
    private long lastTotalRxBytes = 0;//最后计算的字节数
    private long lastTimeStamp = 0;//上次计算的时间
    /**
     * Created on the main thread, so its runnables run there. It carries the speed sampler and the
     * delayed refresh, and onDestroy removes everything queued on it.
     */
    private Handler mHandler = new Handler();

    /**
     * Built on the main looper. onCreate registers this activity as its listener, so keyword
     * results come back through getKeyword.
     */
    private OptionSearch mOptionSearch = new OptionSearch(Looper.getMainLooper());
    /**
     * Total number of entries across all groups of adapterMap, recomputed by resetCount. It is the
     * denominator of the "installed/total" text, and a value of 0 makes the download-all action
     * return early.
     */
    private int updatesize;

    /**
     * Bit mask handed to adapter.setImportance. 0x01 comes from the OTA entry, 0x02, 0x04 and 0x08
     * from system entries of importance 1, 2 and 3, and 0x10 when the diag or service list is
     * non-empty. Example: an OTA update, one system entry of importance 2 and a diag list give
     * 0x01|0x04|0x10 = 0x15.
     */
    private int importace = 0;
    private List<SoftwareProductVersion> sysList = new ArrayList<>();//系统数据集
    /**
     * Full grouped list keyed by localized group title. Insertion order is system, then diag, then
     * service, and the group index used by expandGroup follows that order.
     */
    private LinkedHashMap<String, List<SoftwareProductVersion>> allMap = new LinkedHashMap<>();
    /**
     * Groups currently shown by the adapter. It is cleared and refilled in place from allMap or
     * searchMap rather than replaced, unless it is null.
     */
    private LinkedHashMap<String, List<SoftwareProductVersion>> adapterMap = new LinkedHashMap<>();

    /**
     * Scratch result of doSearch. It is cleared and rebuilt on every non-empty search.
     */
    private LinkedHashMap<String, List<SoftwareProductVersion>> searchMap = new LinkedHashMap<String, List<SoftwareProductVersion>>();

    // TPMS上电后是否需要进入擦写/升级模式
    private boolean needEraseFlash;

    /**
     * Shared by the status view's retry button and the no-data panel; both reload the list through
     * refresh.
     */
    protected View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refresh();
        }
    };

    /**
     * Re-enables the download-all button 800 ms after a tap, which debounces it. The isFinishing
     * check keeps the handler from touching views after the activity is finishing.
     */
    Handler oneKeyDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing())
                return;

            updateAllTV.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a login, the activity opens LoginActivity with login_extra=1 and finishes
        // without inflating the layout, binding views or registering on the EventBus.
        if (!Constant.isLogin) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("login_extra", 1);
            startActivity(loginIntent);
            overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
            finish();
        } else {
            UIUtil.hide(this);
            setContentView(R.layout.act_update_manager);
            // Binding must come before initUI, which reads the bound views right away.
            ButterKnife.bind(this);
            // The activity registers before checkAllUpdateMsg, so it is already subscribed when
            // the UpdateAllState reply is posted.
            EventBus.getDefault().register(this);
            initUI();
            initDir();
            init();
            // From here on, keyword results from mOptionSearch reach getKeyword and then doSearch.
            mOptionSearch.setListener(this);
            mListView.setOnChildClickListener(new MyChildClickListener());
            checkAllUpdateMsg();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same login gate as onCreate applies when an existing instance is brought back with a
        // new intent.
        if (!Constant.isLogin) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("login_extra", 1);
            startActivity(loginIntent);
            overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
            finish();
        } else {
            // Replacing the stored intent lets initSearch read the new "setSearch" extra through
            // getIntent after a reload.
            setIntent(intent);

            // The list is reloaded when the no-data panel is showing, or when nothing is tracked
            // as downloading (totalMem and totalDownload both 0) and no system install is running.
            // Otherwise the current list is kept and only the search extra is applied.
            boolean isNeedUpdate = !UpdateInstallUtils.isInstallSys();
            if (nullUpdateNoData.getVisibility() == View.VISIBLE || (Constant.totalMem == 0 && Constant.totalDownload == 0 && isNeedUpdate)) {
                // Re-arming needSearch makes initSearch apply the new search extra once the reload
                // finishes.
                needSearch = true;
                refresh();
            } else {
                String key = intent.getStringExtra("setSearch");
                if (TextUtils.isEmpty(key)) {
                    return;
                }

                showSearchLayout(true);
                etSearch.setText(key);
                UIUtil.hideInput(this);
                doSearch(key);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are static globals read by other screens, so they are cleared here to keep stale
        // install state from outliving this activity.
        Constant.totalMem = 0;
        Constant.totalDownload = 0;
        Constant.isSysInstalling = false;
        // The pool is shut down first and then reset, so the next use of FileUtils gets a new pool
        // instead of the terminated one.
        FileUtils.getInstance().threadPool.shutdownNow();
        FileUtils.getInstance().resetThreadPool();
        FileDownloader.getImpl().pauseAll();
        OtaAgentPolicy.cancelDownload();
        ImageCache.getInstanse(this).onDestroy();
        // Cancels the pending speed sample and any delayed refresh so neither runs against a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        DebugLog2.i("UpdateManagerActivity>>>onDestroy");
        EventBus.getDefault().unregister(this);
        // If a TPMS update is in progress, the module is powered off and both TPMS install flags
        // are cleared.
        if (TpmsUtils.isTpmsUpdate()) {
            TpmsUtils.powerOff();
            Constant.isTpmsVciInstalling = false;
            Constant.isTpmsDbInstalling = false;
        }
        Constant.isSysInstalling = false;
        Constant.isApkInstalling = false;
        Constant.isLibInstalling = false;
        Constant.isVciInstalling = false;
        // This is the same StatusBeanEvent(DOWN_STATUS_EVENT_MSG, 0) posted after every install-state change in this
        // class; here it follows the flag reset.
        EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(String imagCacheProgress) {
        DebugLog2.i(tag, "receiver progress change :" + imagCacheProgress);
        int value = Integer.parseInt(imagCacheProgress.split("-")[1]);
        // With nothing counted there is nothing to track, so the progress bar is hidden.
        if (updatesize == 0) {
            mUpdateProcessRL.setVisibility(View.GONE);
        } else {
            // With a single item, the bar runs on a 0–100 scale and the text stays "0/1"; value is
            // then applied as the progress.
            if (updatesize == 1) {
                mUpdateProgressPB.setMax(100);
                mUpdateProgressTV.setText("0/1");
            } else {
                // With several items, the total is re-derived as installed count plus entries
                // still listed in adapterMap. Example: value 2 with 3 entries left gives a total
                // of 5 and the text "2/5".
                if (value + updateSize() != updatesize) {
                    updatesize = value + updateSize();
                }
                mUpdateProgressTV.setText(value + "/" + updatesize);
                mUpdateProgressPB.setMax(updatesize);
            }
            mUpdateProgressPB.setProgress(value);
            DebugLog2.d("安装进度>>>" + mUpdateProgressTV.getText().toString());

            if (mUpdateProcessRL.getVisibility() != View.VISIBLE) {
                mUpdateProcessRL.setVisibility(View.VISIBLE);
            }

            // When every counted item is installed and allMap has emptied, the search bar,
            // progress bar, bottom bar and list are hidden and the no-data panel is shown.
            if (updatesize == ExpandAdapter.getInstallSuccessItemCount()) {
                if (allMap == null || allMap.size() == 0) {
                    searchBack();
                    mUpdateProcessRL.setVisibility(View.GONE);
                    updateBottomLL.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    nullUpdateNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStop(EventBean.UpdateBottom bean) {
        // The bottom button returns to idle only when no system install is running; otherwise the
        // event is ignored.
        if (!UpdateInstallUtils.isInstallSys()) {
            oneKeyState = true;
            updateBottomBtn();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStopAndClose(EventBean.UpdateStopAndClose bean) {
        DebugLog2.i("updateStopAndClose");
        // Downloads are paused and the button is reset before finish so the adapter's tasks are
        // not left running.
        stopDownloadAll();
        oneKeyState = true;
        updateBottomBtn();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStop(StopApk bean) {
        // Clears the apk-install flag and sets the apk entry's status code to -114 through the
        // adapter, but only when the adapter exists.
        if (adapter != null) {
            Constant.isApkInstalling = false;
            adapter.setCodeStatus("TabScanApk", SoftwareProductVersion.INSTALL_FAIL);
        }
    }

    @OnClick(R.id.updateAllTV)
    public void downloadAll() {
        // The tap is acted on only while the bottom bar is visible. The button is disabled first,
        // and the delayed message re-enables it after 800 ms, even when the fast-double-click
        // check returns early.
        if (updateBottomLL.getVisibility() == View.VISIBLE) {
            updateAllTV.setEnabled(false);
            oneKeyDownHandler.sendEmptyMessageDelayed(0, 800);
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            oneKeyUpStop();
        }
    }

    private void oneKeyUpStop() {//点击全部下载 或者 全部暂停
        // Starting requires a network connection, a non-zero total and an existing adapter; any
        // missing one returns before the state or the button changes.
        if (oneKeyState) {
            if (!NetUtils.isAvailable()) {
                UIUtil.toast(getString(R.string.error_not_network));
                return;
            }
            if (updatesize <= 0 || adapter == null) {
                return;
            }
            adapter.startAllTask();
            mUpdateProcessRL.setVisibility(View.VISIBLE);
            // The progress text starts from the adapter's installed counter. Example: 0 installed
            // of 4 gives "0/4", with the bar max set to 4.
            mUpdateProgressTV.setText(ExpandAdapter.getInstallSuccessItemCount() + "/" + updatesize);
            mUpdateProgressPB.setMax(updatesize);
            oneKeyState = false;
        } else {
            // Pausing leaves the progress bar as it is; only the button state flips back to idle.
            stopDownloadAll();
            oneKeyState = true;
        }
        updateBottomBtn();
    }

    @OnClick(R.id.search_back)
    public void searchBackClick() {
        // Unlike searchBack, this also restores the full list through setSearchAll.
        KeyboardUtil.hideKeyBoard(this);
        showSearchLayout(false);
        etSearch.setText("");
        setSearchAll();
    }

    @OnClick(R.id.ivDelete)
    public void onClick() {
        // Clearing the field also hides the progress bar, because the count shown there would not
        // match the restored list.
        etSearch.setText("");
        ivDelete.setVisibility(View.INVISIBLE);
        mUpdateProcessRL.setVisibility(View.GONE);
        setSearchAll();
    }

    /**
     * 搜索恢复
     */
    private void setSearchAll() {
        // Copies every group of allMap into adapterMap and redraws. A missing or empty allMap is
        // replaced by a new map so putAll always has a source, which yields an empty list.
        mListView.setVisibility(View.VISIBLE);
        if (adapterMap == null) {
            adapterMap = new LinkedHashMap<>();
        } else {
            adapterMap.clear();
        }

        if (allMap == null || allMap.size() == 0) {
            allMap = new LinkedHashMap<>();
        }

        adapterMap.putAll(allMap);
        refreshAdapter();
    }


    private int updateSize() {
        // Counts entries across all groups by flattening them into a temporary list. The result is
        // the sum of the group sizes, the same as updatesize().
        List<SoftwareProductVersion> list = new ArrayList<>();
        Collection<List<SoftwareProductVersion>> values = adapterMap.values();
        for (List<SoftwareProductVersion> ls : values) {
            list.addAll(ls);
        }
        return list.size();
    }

    private void init() {
        // Seeds the byte and time baselines, so the first sample one second later measures a real
        // interval.
        lastTotalRxBytes = TrafficStats.getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        mHandler.postDelayed(runnable, 1000);
    }

    @OnClick(R.id.updateRefreshTV)
    public void refresh() {
        // Refresh is ignored while a system install is running.
        boolean isUpdate = UpdateInstallUtils.isInstallSys();
        if (isUpdate) {
            return;
        }
        // Both TPMS install flags are cleared, so a reload abandons any TPMS install state.
        Constant.isTpmsVciInstalling = false;
        Constant.isTpmsDbInstalling = false;
        initDir();
        // Without a network connection, only a toast is shown; the current page and list stay
        // unchanged.
        if (!NetUtils.isAvailable()) {
            UIUtil.toast(getString(R.string.error_not_network));
            return;
        }
        nullUpdateNoData.setVisibility(View.GONE);
        showLoadingPage(LoadingUtils.LOADING, getString(R.string.obtion_app_update_prompt1));
        // The reset and re-request run 500 ms later on mHandler, so onDestroy's
        // removeCallbacksAndMessages cancels them if the activity goes away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSearchLayout(false);
                // The installed counter restarts at 0 before the new list arrives, so old progress
                // does not carry over.
                ExpandAdapter.setInstallSuccessItemCount(0);
                updateBottomLL.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mUpdateProcessRL.setVisibility(View.INVISIBLE);
                // Pausing is skipped inside stopDownloadAll while a system install runs, but this
                // runnable is only reached when none was running at refresh time.
                stopDownloadAll();
                checkAllUpdateMsg();
            }
        }, 500);
    }
    /**
     * 停止所有下载
     */
    private void stopDownloadAll() {
        // Does nothing during a system install, so refresh and stop never pause tasks then.
        boolean isUpdate = UpdateInstallUtils.isInstallSys();
        if (isUpdate) {
            return;
        }
        if (adapter != null) {
            adapter.pauseAll();
        }
    }

    private void showNetSpeed() {
        long total = TrafficStats.getTotalRxBytes();
        long timeStamp = System.currentTimeMillis();
        if (timeStamp - lastTimeStamp != 0) {
            // Speed is in KB/s: byte delta × 1000 / elapsed ms / 1024, all in long integer math.
            // Example: 2,048,000 bytes over 1000 ms gives 2,048,000 × 1000 / 1000 / 1024 = 2000.
            final long speed = (total - lastTotalRxBytes) * 1000 / (timeStamp - lastTimeStamp) / 1024;//算出当前1s的速度
            lastTimeStamp = timeStamp;              //时间赋成最新
            lastTotalRxBytes = total;               //流量也赋成最新
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String rate = getResources().getString(R.string.rate);
                    mSpeed.setText(rate + ": " + UIUtil.relaseSpeed(speed));//速度进行进制转换
                }
            });
            // Rescheduling is inside this branch, so the one-second loop keeps going only while
            // the clock has advanced since the previous sample.
            mHandler.postDelayed(runnable, 1000);//循环
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showNetSpeed();
        }
    };

    private void initDir() {
        // The static UpdateConstant paths are assigned on the io thread, after this method has
        // returned; subscribe() is called with no subscriber, so completion is not observed.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> observer) {
                        // The download directory sits on the path returned by
                        // getStoragePath(mContext, false), while the three unzip directories sit
                        // under getLocalPath.
                        UpdateConstant.downloadPath = SDUtils.getStoragePath(mContext, false) + "/TabScan/Download/";
                        UpdateConstant.cxUnZipPath = SDUtils.getLocalPath() + "/TabScan/VehDiag/";
                        UpdateConstant.byUnZipPath = SDUtils.getLocalPath() + "/TabScan/VehService/";
                        UpdateConstant.tpmsUnZipPath = SDUtils.getLocalPath() + "/TabScan/VehTPMS/";

                        File file = new File(UpdateConstant.downloadPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        SDUtils.createDir();
                        observer.onCompleted();
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private void initUI() {
        updateBottomLL.setVisibility(View.GONE);
        // The title icon reflects the VCI connection. When the VCI is not connected, the shared
        // voltage is forced to 0 so both labels show "0V".
        if (JNIConstant.VciStatus == 1) {
            updateTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
        } else {
            updateTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
        }
        tpmsLayout.setVisibility(View.GONE);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), updateTitleBatteryTv);

        updateTitleBatteryTv.setText(JNIConstant.voltage + "V");
        searchTitleBatteryTv.setText(JNIConstant.voltage + "V");

        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
        nullUpdateNoData.setOnClickListener(onRetryClickListener);
        String user = "";
        // For the CN language the user label prefers phone, then email, then username. Other
        // languages prefer email, then phone, then username.
        if (TabScanApplication.getLanguage().equalsIgnoreCase("CN")) {
            user = (String) getSP("java_phone", "");
            if (TextUtils.isEmpty(user)) {
                user = (String) getSP("java_email", "");
            }
            if (TextUtils.isEmpty(user)) {
                user = (String) getSP("java_username", "");
            }
        } else {
            user = (String) getSP("java_email", "");
            if (TextUtils.isEmpty(user)) {
                user = (String) getSP("java_phone", "");
            }
            if (TextUtils.isEmpty(user)) {
                user = (String) getSP("java_username", "");
            }
        }

        // With no stored identity, only the label text and a colon are shown.
        if (TextUtils.isEmpty(user)) {
            mUserName.setText(getString(R.string.download_username) + ":");
        } else {
            mUserName.setText(getString(R.string.download_username) + ": " + user);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end, then hands the full text to mOptionSearch; its
                // results come back through getKeyword.
                etSearch.setSelection(UIUtil.getText(etSearch).length());
                mOptionSearch.optionSearch(UIUtil.getText(etSearch));
            }
        });
    }

    private void checkAllUpdateMsg() {
        // Shows the loading page and sets isLoading, so the next UpdateAllState event is acted on.
        showLoadingPage(LoadingUtils.LOADING, getString(R.string.obtion_app_update_prompt1));
        nullUpdateNoData.setVisibility(View.GONE);
        isLoading = true;
        UpdateAllSwlist.getAllUpdate(5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAllState(UpdateAllState mState) {
        // Events arriving while not loading are dropped. This keeps a late reply from rebuilding a
        // list that has already been shown.
        if (isLoading) {
            switch (mState.getType()) {
                case LOAD_SUCESS:
                    // Success does not build the list directly; checkOtaVersion decides whether
                    // the OTA entry is checked first.
                    checkOtaVersion();
                    break;
                case QUEST_ERROR:
                    // Status pages follow showLoadingPage's codes: 2 failure, 1 empty with the
                    // expiry tip, 3 network error.
                    showLoadingPage(LoadingUtils.FAIL, null);
                    break;
                case EXPIRED_ERROR:
                    showLoadingPage(LoadingUtils.EMPTY, getString(R.string.update_effective_tip));
                    break;
                case NET_ERROR:
                    showLoadingPage(LoadingUtils.NET_ERROR, null);
                    break;
            }
        }
    }

    private void addSys() {
        // This is the first step of the chain addSys → addDiag → addService → showList. Callers
        // clear sysList, allMap and importace first, and sysList may already hold the OTA entry
        // added by onCheckSuccess.
        List<SoftwareProductVersion> systemList = SoftVersionUtils.getSoftVerListByType("softcode_syslsit");
        if (systemList != null && systemList.size() > 0) {
            Iterator<SoftwareProductVersion> iterator = systemList.iterator();
            while (iterator.hasNext()) {
                // Each system entry's importance sets one bit. Example: entries of importance 1
                // and 3 add 0x02|0x08 = 0x0A, and other values add nothing.
                int temp = iterator.next().getImportance();
                switch (temp) {
                    case UpdateImportance.APK:
                        importace |= UpdateImportance.IMPORTANCE_APK;
                        break;
                    case UpdateImportance.LIB:
                        importace |= UpdateImportance.IMPORTANCE_LIB;
                        break;
                    case UpdateImportance.VCI:
                        importace |= UpdateImportance.IMPORTANCE_VCI;
                        break;
                }
            }
            sysList.addAll(systemList);
        }
        // A group appears only when it has entries, and the remove branch drops a stale group of
        // the same title.
        if (sysList.size() != 0) {
            allMap.put(getString(R.string.system_update), sysList);
        } else {
            if (allMap != null && allMap.containsKey(getString(R.string.system_update))) {
                allMap.remove(getString(R.string.system_update));
            }
        }
        addDiag();
    }

        private void addDiag() {
        // Any non-empty diag list sets bit 0x10 and becomes the second group.
        List<SoftwareProductVersion> diagList = SoftVersionUtils.getSoftVerListByType("softcode_diaglist");
        if (diagList != null && diagList.size() != 0) {
            importace |= UpdateImportance.IMPORTANCE_CAR;
            allMap.put(getString(R.string.tabscan_car_zd), diagList);
        } else {
            if (allMap != null && allMap.containsKey(getString(R.string.tabscan_car_zd))) {
                allMap.remove(getString(R.string.tabscan_car_zd));
            }
        }
        addService();
    }

    private void addService() {
        // The service list sets the same 0x10 bit as the diag list, so the mask cannot tell which
        // of the two was present.
        List<SoftwareProductVersion> serviceList = SoftVersionUtils.getSoftVerListByType("softcode_servicelist");
        if (serviceList != null && serviceList.size() != 0) {
            importace |= UpdateImportance.IMPORTANCE_CAR;
            allMap.put(getString(R.string.tabscan_car_by), serviceList);
        } else {
            if (allMap != null && allMap.containsKey(getString(R.string.tabscan_car_by))) {
                allMap.remove(getString(R.string.tabscan_car_by));
            }
        }
        showList();
    }

    private void showList() {
        // An empty result shows the no-data panel and leaves isLoading true.
        if (allMap == null || allMap.size() == 0) {
            nullUpdateNoData.setVisibility(View.VISIBLE);
        } else {
            if (adapterMap == null) {
                adapterMap = new LinkedHashMap<>();
            } else {
                adapterMap.clear();
            }
            adapterMap.putAll(allMap);
            // Resetting the count here makes updatesize match the list about to be shown.
            resetCount();
            mListView.setVisibility(View.VISIBLE);

            if (adapter == null) {
                adapter = new ExpandAdapter(getContext(), adapterMap, mListView);
                mListView.setAdapter(adapter);
            } else {
                adapter.setData(adapterMap);
            }
            // Groups are expanded by index 0..n-1, which relies on adapterMap keeping allMap's
            // insertion order.
            for (int i = 0; i < adapterMap.keySet().size(); i++) {
                //默认展开项目
                mListView.expandGroup(i);
            }
            // The importance mask and addListener are applied only on this full-list path, not
            // after a search.
            adapter.setImportance(importace);
            adapter.notifyDataSetChanged();
            adapter.addListener();

            oneKeyState = true;
            updateBottomBtn();
            updateBottomLL.setVisibility(View.VISIBLE);
            // 结束加载页面
            isLoading = false;
        }
        // Both branches reach these calls, so the loading page is always replaced by the content
        // view once the chain finishes.
        initSearch();
        showLoadingPage(LoadingUtils.CONTENT, null);
    }

    //  更新中跳转一键更新搜索
    private void initSearch() {
        // The extra is applied only once per arming of needSearch, so later reloads do not reopen
        // the search.
        String key = getIntent().getStringExtra("setSearch");
        if (needSearch && !TextUtils.isEmpty(key)) {
            onSearchClick();
            etSearch.setText(key);
            UIUtil.hideInput(this);
            doSearch(key);
        }
        needSearch = false;
    }



    /**
     * 重置adapter数量
     */
    private void resetCount() {
        // Sets the adapter's installed counter to 0 and takes the total from the current
        // adapterMap, so after a search the total counts only the matches.
        ExpandAdapter.setInstallSuccessItemCount(0);
        updatesize = updatesize();
    }

    private int updatesize() {
        List<SoftwareProductVersion> list = new ArrayList<>();
        Collection<List<SoftwareProductVersion>> values = adapterMap.values();
        for (List<SoftwareProductVersion> ls : values) {
            list.addAll(ls);
        }
        return list.size();
    }

    private void updateBottomBtn() {
        // Download-all is hidden whenever system entries exist. The refresh button is enabled only
        // while idle.
        if (sysList.size() > 0) {
            updateAllTV.setVisibility(View.GONE);
        } else {
            updateAllTV.setVisibility(View.VISIBLE);
        }
        updateAllTV.setText(oneKeyState ? R.string.refresh_all : R.string.pause_all);
        updateRefreshTV.setEnabled(oneKeyState);
    }

    /**
     * 需要系统更新时先检测OTA版本，否则直接加载软件列表
     */
    private void checkOtaVersion() {
        // When the saved flag asks for a system update, this branch does not call addSys itself;
        // the list is rebuilt from onCheckSuccess or onCheckFail, which do the same reset.
        if (StringUtils.getSysUpdate()) {
            showLoadingPage(LoadingUtils.LOADING, getString(R.string.obtion_app_update_prompt1));
            FotaCheckPeriod.initFotaModel();
            OtaAgentPolicy.checkVersion(this);
        } else {
            // Clearing all three before addSys keeps entries and importance bits from a previous
            // load from accumulating.
            sysList.clear();
            allMap.clear();
            importace = 0;
            addSys();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean event) {
        switch (event.mWhatFlag) {
            // Events 1012 and 1013 with a payload redraw the VCI icon and voltage the same way
            // initUI does.
            case 1012:
                if (event.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        updateTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        updateTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    updateTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (event.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        updateTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        updateTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    updateTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    updateTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }

        // The battery images are redrawn for every EventBean, whatever its flag.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), updateTitleBatteryTv);
    }

    @OnClick(R.id.update_title_backbtn)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.search_seach)
    public void onClicks() {
        UIUtil.hideInput(UpdateManagerActivity.this);
        if (UIUtil.getText(etSearch).length() != 0) {
            mOptionSearch.optionSearch(UIUtil.getText(etSearch));
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it starts FragmentMainActivity through the
        // BaseActivity helper.
        startActivity(FragmentMainActivity.class, false);
    }

    @OnClick(R.id.screen_screen_shot)
    public void onScreenShotClick() {
        screenShotUtils(UpdateManagerActivity.this);
    }

    /**
     * VCI点击事件
     */
    @OnClick(R.id.screen_vci)
    public void onVCIClick() {
        openVCIAct();
    }

    /**
     * 搜索点打开
     */
    @OnClick(R.id.update_seach_btn)
    public void onSearchClick() {
        // Search opens only while the list is visible, so it cannot be used on the loading or
        // no-data pages.
        if (mListView.getVisibility() != View.VISIBLE) {
            return;
        } else {
            showSearchLayout(true);

            etSearch.setText("");
            UIUtil.setFocus(etSearch);
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            // The keyboard is shown explicitly after focusing; requestFocus alone does not raise
            // it.
            InputMethodManager inputManager = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(etSearch, 0);
            }
        }
    }

    /**
     * 是否显示搜索结果
     *
     * @param showSearchline
     */
    private void showSearchLayout(boolean showSearchline) {
        // The search bar and the title bar are exclusive; one is always GONE while the other is
        // shown.
        if (showSearchline) {
            laySearchRoot.setVisibility(View.VISIBLE);
            layMainTiltes.setVisibility(View.GONE);
        } else {
            laySearchRoot.setVisibility(View.GONE);
            layMainTiltes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索后返回
     */
    @OnClick(R.id.search_back)
    public void searchBack() {
        // Unlike searchBackClick, this leaves adapterMap as it is. onMoonEvent uses it when the
        // list is about to be hidden anyway.
        KeyboardUtil.hideKeyBoard(this);
        showSearchLayout(false);
        etSearch.setText("");
    }

    /**
     * 模糊搜索
     *
     * @param key
     */
    private void doSearch(String key) {
        mUpdateProcessRL.setVisibility(View.GONE);
        // An empty key ends the search and restores the full list.
        if (TextUtils.isEmpty(key)) {
            ivDelete.setVisibility(View.INVISIBLE);
            setSearchAll();
            return;
        }

        ivDelete.setVisibility(View.VISIBLE);
        if (searchMap == null) {
            searchMap = new LinkedHashMap<>();
        }
        searchMap.clear();

        // Each group of allMap is filtered by SearchCompairUtil.isContain on the entry name, and
        // only groups with matches are kept, in their original order. Example: {System:[Alpha,
        // Beta], Diag:[Gamma]} with key "Gam" gives {Diag:[Gamma]}.
        Object[] allKeySearch = allMap.keySet().toArray();//获得全部集合keyset，列表，[下载系统，车系，保养]
        for (int i = 0; i < allKeySearch.length; i++) {
            List<SoftwareProductVersion> SPSearch = new ArrayList<>();
            for (SoftwareProductVersion temp : allMap.get(allKeySearch[i])) {
                if (SearchCompairUtil.isContain(temp.getName(), key)) {
                    SPSearch.add(temp);
                }
            }
            if (SPSearch.size() > 0) {
                searchMap.put(allKeySearch[i].toString(), SPSearch);
            }
        }

        if (searchMap != null && searchMap.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            UIUtil.LogD("搜索到的项长度为>:  " + searchMap.size());
        } else {
            // With no match the list view is hidden, and adapterMap is still emptied below so the
            // adapter holds no stale groups.
            mListView.setVisibility(View.GONE);
        }

        if (adapterMap == null) {
            adapterMap = new LinkedHashMap<>();
        } else {
            adapterMap.clear();
        }

        if (searchMap == null || searchMap.size() == 0) {
            searchMap = new LinkedHashMap<>();
        }

        adapterMap.putAll(searchMap);
        // refreshAdapter recomputes updatesize, so the progress total now counts only the matches.
        refreshAdapter();
    }

    private void refreshAdapter() {
        // Unlike showList, this neither resets the importance mask nor calls addListener, and it
        // scrolls back to the first row.
        resetCount();
        DebugLog2.i("adapter:" + adapter + ",adapterMap.size():" + adapterMap.size());
        if (adapter == null) {
            adapter = new ExpandAdapter(getContext(), adapterMap, mListView);
            mListView.setAdapter(adapter);
        } else {
            adapter.setData(adapterMap);
        }
        for (int i = 0; i < adapterMap.keySet().size(); i++) {
            mListView.expandGroup(i);
        }
        adapter.notifyDataSetChanged();
        adapter.smoothToFirst();
    }

    //删除成功后重排接口

    @Subscribe
    public void removeItem(SoftwareProductVersion version) {
        // This handler has no threadMode, so EventBus calls it on the posting thread.
        if (allMap != null && allMap.values().size() > 0) {
            Collection<List<SoftwareProductVersion>> values = allMap.values();
            // Only the first entry equal to version is removed; the labeled break leaves both
            // loops. The adapter is not redrawn here.
            outer:
            for (List<SoftwareProductVersion> ls : values) {
                Iterator<SoftwareProductVersion> iterator = ls.iterator();
                while (iterator.hasNext()) {
                    SoftwareProductVersion next = iterator.next();
                    if (next.equals(version)) {
                        iterator.remove();
                        break outer;
                    }
                }
            }
            // Groups emptied by the removal are then dropped from allMap.
            checkTitle();
        }
    }

    /**
     * 看看title， 如果没有内容 ，就不显示
     *
     */
    private void checkTitle() {
        if (allMap != null) {
            // Iterator.remove is used so removing a key while walking keySet does not throw
            // ConcurrentModificationException. An empty title ends the scan early.
            Iterator<String> iterator = allMap.keySet().iterator();
            while (iterator.hasNext()) {
                String title = iterator.next().toString();
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                List<SoftwareProductVersion> softwareProductVersions = allMap.get(title);
                if (softwareProductVersions == null || softwareProductVersions.size() == 0) {
                    allMap.remove(iterator.hasNext());
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 展示不同页面
     *
     * @param flag flag  0：成功  1：无数据 2： 获取失败， 3断网，4加载
     * @param msg  显示的信息
     */
    private void showLoadingPage(int flag, String msg) {
        switch (flag) {
            case LoadingUtils.CONTENT:
                // Code 0 shows the content. With no message the tip falls back to the default
                // no-update text; with a message, the no-data panel stops being clickable, so it
                // no longer triggers a retry.
                LoadingUtils.showContentView(mainMultiplestatusview);

                if (TextUtils.isEmpty(msg)) {
                    mUpdateTip.setText(R.string.no_update_data_prompt);
                } else {
                    nullUpdateNoData.setClickable(false);
                    mUpdateTip.setText(msg);
                }
                break;

            case LoadingUtils.EMPTY:
                LoadingUtils.showEmptyView(mainMultiplestatusview, msg);
                break;

            case LoadingUtils.FAIL:
                LoadingUtils.showFailView(mainMultiplestatusview);
                break;

            case LoadingUtils.NET_ERROR:
                LoadingUtils.showNetWorkErrorView(mainMultiplestatusview);
                break;

            case LoadingUtils.LOADING:
                LoadingUtils.showLoadingView(mainMultiplestatusview, msg);
                break;

            default:
                break;
        }
    }

    @Override
    public void getKeyword(String key) {
        // Keyword results from mOptionSearch land here and run the same filter as typing or the
        // search button.
        doSearch(key);
    }

    /**
     * 升级 ota检查版本 并 down
     *
     * @param otaVersionInfo ota版本信息
     */
    @Override
    public void onCheckSuccess(VersionInfo otaVersionInfo) {
        // Results that arrive after finish are dropped so no views are touched.
        if (isFinishing())
            return;

        // Same reset as the non-OTA path of checkOtaVersion, done before the optional OTA entry is
        // added.
        sysList.clear();
        allMap.clear();
        importace = 0;
        String newVersion = otaVersionInfo.versionNo;

        final String fotaVerCode = PreferenceUtils.getInstance().getFotaVersion();
        // An entry is built only when the available version differs from the saved fota version.
        // The saved flag records the outcome, so an equal version makes the next checkOtaVersion
        // skip this check.
        if (!fotaVerCode.equals(newVersion)) {
            StringUtils.saveSysUpdate(true);
            SoftwareProductVersion version = new SoftwareProductVersion();
            List<FotaUpdateContent> contents = new Gson().fromJson(otaVersionInfo.releaseNotes,
                    new TypeToken<List<FotaUpdateContent>>() {
                    }.getType());

            // Release notes are keyed by lower-cased country. The summary uses the app language if
            // present, then "en", then whichever key comes first. Example: language "DE" with
            // notes for "en" and "fr" uses the "en" text.
            Map<String, String> map = new HashMap<>(16);
            for (FotaUpdateContent content : contents) {
                map.put(content.getCountry().toLowerCase(), content.getContent());
            }
            String local = TabScanApplication.getLanguage();
            Set<String> countrySet = map.keySet();
            if (map.get(local.toLowerCase()) != null) {
                version.setSummary(map.get(local.toLowerCase()));
            } else if (countrySet.contains("en")) {
                version.setSummary(map.get("en"));
            } else {
                version.setSummary(map.get(countrySet.iterator().next()));
            }
            version.setSize(otaVersionInfo.size);
            // The name is split at the first 'V'. Example: "Sys V1.2.3" gives the name "Sys " and
            // the version "1.2.3".
            int num = otaVersionInfo.name.indexOf("V");
            version.setName(otaVersionInfo.name.substring(0, num));
            version.setVersionNo(otaVersionInfo.name.substring(num).replace("V", ""));
            version.setCreatedDate(otaVersionInfo.createdDate);
            version.setImageRes(R.drawable.system_update);
            // The OTA entry sets bit 0x01 but carries importance 0, so addSys adds no further bit
            // for it.
            importace |= UpdateImportance.IMPORTANCE_SYS;
            version.setBeanType(SoftwareProductVersion.TYPE_SYS_CONTENT);
            version.setImportance(UpdateImportance.SYS);
            sysList.add(version);
        } else {
            StringUtils.saveSysUpdate(false);
        }
        // addSys runs either way and continues the normal list chain.
        addSys();
    }

    @Override
    public void onCheckFail(int status) {
        if (isFinishing())
            return;

        // A failed check builds the list without an OTA entry, using the same reset as the other
        // paths.
        importace = 0;
        sysList.clear();
        allMap.clear();
        addSys();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMsg(UnZipBeanEvent event) {
        int what = event.msg_what;//消息
        switch (what) {
            // For event 19 the first active install flag wins, in the order lib, VCI, TPMS
            // database, TPMS firmware.
            case 19:
                if (Constant.isLibInstalling) {//安装更新后的库文件
                    // The library files are handled on a plain thread. UpdateLibSoUtils.restartApp
                    // is called only when f.a returns true.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            com.blankj.utilcode.util.FileUtils.delete("/data/updateSo/");
                            if (com.blankj.utilcode.util.FileUtils.copy(SDUtils.getLocalPath() + "/TabScan/UPDATESO/", "/data/updateSo/")) {
                                UpdateLibSoUtils.restartApp();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Constant.isLibInstalling = false;
                                        adapter.setCodeStatus("TabScanS7Libso", SoftwareProductVersion.INSTALL_FAIL);
                                        EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                                    }
                                });
                            }
                        }
                    }).start();
                } else if (Constant.isVciInstalling) {
                    Constant.isVciInstalling = false;
                    refresh();
                } else if (Constant.isTpmsDbInstalling) {
                    // When compareVersion returns false there is nothing to flash, and the list is
                    // reloaded. Otherwise a percentage bar starts at 0%.
                    if (!UIUtil.compareVersion(IniVerUtils.getVerByIni(SDUtils.getLocalPath() + "/TabScan/UpdatePack/TpmsDB/Ver.ini"), SPUtils.getTpmsDbNo())) {
                        Constant.isTpmsDbInstalling = false;
                        refresh();
                    } else {
                        mUpdateProcessRL.setVisibility(View.VISIBLE);
                        mUpdateProgressPB.setProgress(0);
                        mUpdateProgressTV.setText("0%");
                        // If the module is already powered, erasing starts now. Otherwise
                        // needEraseFlash defers it until a TpmsEvent of type 0 reports state 1.
                        if (Constant.isTpmsPower) {
                            eraseTpmsDB();
                        } else {
                            needEraseFlash = true;
                            TpmsUtils.powerOn();
                        }
                    }
                } else if (Constant.isTpmsVciInstalling) {
                    if (!UIUtil.compareVersion(IniVerUtils.getVerByIni(SDUtils.getLocalPath() + "/TabScan/UpdatePack/TpmsVCI/Ver.ini"), SPUtils.getTpmsFirmNo())) {
                        Constant.isTpmsVciInstalling = false;
                        refresh();
                    } else {
                        mUpdateProcessRL.setVisibility(View.VISIBLE);
                        mUpdateProgressPB.setProgress(0);
                        mUpdateProgressTV.setText("0%");
                        // The firmware path checks power through Tpms.ReadPowerStatus rather than
                        // the Constant.isTpmsPower flag used above.
                        if (Tpms.ReadPowerStatus()) {
                            setTpmsVciMode();
                        } else {
                            needEraseFlash = true;
                            TpmsUtils.powerOn();
                        }
                    }
                }
                break;
            case 20:
                // Event 20 clears the first active flag, in the order TPMS database, TPMS
                // firmware, VCI, lib, and sets the matching entry's status code to -114.
                if (Constant.isTpmsDbInstalling) {
                    Constant.isTpmsDbInstalling = false;
                    adapter.setCodeStatus("S7M21TSDatabase", SoftwareProductVersion.INSTALL_FAIL);
                } else if (Constant.isTpmsVciInstalling) {
                    Constant.isTpmsVciInstalling = false;
                    adapter.setCodeStatus("S7M21TSFirmWare", SoftwareProductVersion.INSTALL_FAIL);
                } else if (Constant.isVciInstalling) {
                    Constant.isVciInstalling = false;
                    adapter.setCodeStatus(SoftVersionUtils.getVciTypeVersion().getSwProduct().getCode(), SoftwareProductVersion.INSTALL_FAIL);
                } else if (Constant.isLibInstalling) {
                    Constant.isLibInstalling = false;
                    adapter.setCodeStatus("TabScanS7Libso", SoftwareProductVersion.INSTALL_FAIL);
                }
                break;
        }
        // Posted for every UnZipBeanEvent, including codes other than 19 and 20.
        EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TpmsEvent(TpmsEvent event) {
        switch (event.getType()) {
            // Type 0 reports a power change. State 1 resumes a step deferred through
            // needEraseFlash, and state 0 during an install clears that install's flag and marks
            // the entry.
            case 0:
                if (Constant.isTpmsPower) {
                    tpmsTitleStateIv.setBackgroundResource(R.drawable.tpms_vci_connect);
                } else {
                    tpmsTitleStateIv.setBackgroundResource(R.drawable.tpms_vci_disconnect);
                }
                // needEraseFlash is cleared before the deferred step runs, so a repeated power-on
                // event does not restart it.
                if (event.isState() == 1 && needEraseFlash) {
                    if (Constant.isTpmsVciInstalling) {
                        needEraseFlash = false;
                        setTpmsVciMode();
                        EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));

                    } else if (Constant.isTpmsDbInstalling) {
                        needEraseFlash = false;
                        eraseTpmsDB();
                        EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                    }
                } else if (event.isState() == 0) {
                    if (Constant.isTpmsVciInstalling && Constant.Flash_Status) {
                        Constant.isTpmsVciInstalling = false;
                        adapter.setCodeStatus("S7M21TSFirmWare", SoftwareProductVersion.INSTALL_FAIL);
                        EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                    } else if (Constant.isTpmsDbInstalling) {
                        Constant.isTpmsDbInstalling = false;
                        adapter.setCodeStatus("S7M21TSDatabase", SoftwareProductVersion.INSTALL_FAIL);
                        EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                    }
                }
                break;
            case 1:
                // Firmware stages: type 1 with state 1 starts the line-by-line download, and any
                // other state powers off and marks the entry.
                if (event.isState() == 1 && Constant.isTpmsVciInstalling) {
                    updateTpmsVCI();
                } else if (Constant.isTpmsVciInstalling) {
                    TpmsUtils.powerOff();
                    Constant.isTpmsVciInstalling = false;
                    adapter.setCodeStatus("S7M21TSFirmWare", SoftwareProductVersion.INSTALL_FAIL);
                }
                EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                break;
            case 2:
                // Type 2 ends the firmware flow. State 1 reloads the list, otherwise the entry is
                // marked; the module version is re-read in both cases.
                if (event.isState() == 1 && Constant.isTpmsVciInstalling) {
                    Constant.isTpmsVciInstalling = false;
                    refresh();
                } else if (Constant.isTpmsVciInstalling) {
                    Constant.isTpmsVciInstalling = false;
                    adapter.setCodeStatus("S7M21TSFirmWare", SoftwareProductVersion.INSTALL_FAIL);
                }
                TpmsUtils.readVersion(true);
                EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                break;
            case 3:
                // Database stages mirror the firmware ones: type 3 with state 1 starts
                // updateTpmsDB, and type 4 ends the flow.
                if (event.isState() == 1 && Constant.isTpmsDbInstalling) {
                    updateTpmsDB();
                } else if (Constant.isTpmsDbInstalling) {
                    TpmsUtils.powerOff();
                    Constant.isTpmsDbInstalling = false;
                    adapter.setCodeStatus("S7M21TSDatabase", SoftwareProductVersion.INSTALL_FAIL);
                }
                EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                break;
            case 4:
                if (event.isState() == 1 && Constant.isTpmsDbInstalling) {
                    Constant.isTpmsDbInstalling = false;
                    refresh();
                } else if (Constant.isTpmsDbInstalling) {
                    Constant.isTpmsDbInstalling = false;
                    adapter.setCodeStatus("S7M21TSDatabase", SoftwareProductVersion.INSTALL_FAIL);
                }
                TpmsUtils.readVersion(true);
                EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                break;
        }
    }

    private void eraseTpmsDB() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> observer) {
                // The native mode switch runs on an io thread, with a 50 ms pause before its
                // result is reported on the main thread.
                boolean b = Tpms.SetDatabaseUpdateMode();
                SystemClock.sleep(50);
                observer.onNext(b);
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // Only failure is handled here: the module is powered off and the entry marked. On
                // success nothing happens until a type 3 event arrives.
                if (!aBoolean) {
                    Tpms.PowerOff();
                    Constant.isTpmsDbInstalling = false;
                    adapter.setCodeStatus("S7M21TSDatabase", SoftwareProductVersion.INSTALL_FAIL);
                    EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                }
            }
        });
    }

    private void updateTpmsDB() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> observer) {
                // e_2.a returns the lines of the database file. A null or empty result powers off
                // and completes without emitting progress.
                List<String> readFileList = FileIOUtils.readFile2List(SDUtils.getLocalPath() + "/TabScan/UpdatePack/TpmsDB/S7M21TSDatabase.txt");
                Constant.databaseLines = 0;//第几号
                if (readFileList == null || readFileList.size() == 0) {
                    Tpms.PowerOff();
                    Constant.isTpmsDbInstalling = false;
                    EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                    observer.onCompleted();
                    return;
                } else {
                    int size = readFileList.size();
                    mUpdateProgressPB.setMax(size);
                    // Each line is hex-decoded and sent with its 0-based index and the last index,
                    // size-1. The loop stops when DatabaseDownload returns 1 or when
                    // Constant.isTpmsPower turns false, and it pauses 50 ms between lines.
                    while (size > Constant.databaseLines) {
                        byte[] bytes = CommonUtils.hexTobytes(readFileList.get(Constant.databaseLines));
                        // The index is emitted before its line is sent, so the bar shows lines
                        // started. The highest value is size-1.
                        observer.onNext(Constant.databaseLines);
                        int flag = Tpms.DatabaseDownload(Constant.databaseLines, size - 1, bytes);
                        if (flag == 1) {
                            break;
                        }
                        if (!Constant.isTpmsPower) {
                            break;
                        }
                        Constant.databaseLines++;
                        SystemClock.sleep(50);
                    }
                }
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        mUpdateProcessRL.setVisibility(View.VISIBLE);
                        mUpdateProgressPB.setProgress(integer);
                        // The percentage is truncated. Example: index 125 with a max of 250 gives
                        // 50%; the last index, 249, shows 99%.
                        float f1 = (float) integer / ((float) mUpdateProgressPB.getMax());
                        float f = f1 * 100;
                        mUpdateProgressTV.setText(((int) f) + "%");
                    }
                });
    }

    private void setTpmsVciMode() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> observer) {
                // Same shape as eraseTpmsDB but for firmware mode. Success chains straight into
                // eraseTpmsVci instead of waiting for an event.
                boolean b = Tpms.SetUpdateMode();
                SystemClock.sleep(50);
                observer.onNext(b);
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    Tpms.PowerOff();
                    Constant.isTpmsVciInstalling = false;
                    adapter.setCodeStatus("S7M21TSFirmWare", SoftwareProductVersion.INSTALL_FAIL);
                    EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                } else {
                    eraseTpmsVci();
                }
            }
        });
    }

    private void eraseTpmsVci() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> observer) {
                int index = 0;
                // Flash_Status is cleared before the erase command and then polled once per
                // second, up to 20 times. Its value is set outside this method.
                Constant.Flash_Status = false;
                Tpms.EraseFlash();
                while (index < 20) {
                    if (Constant.Flash_Status) {
                        observer.onCompleted();
                        break;
                    } else {
                        observer.onNext(index);
                        index++;
                        SystemClock.sleep(1000);
                    }
                }
                // Only the value 20 triggers the failure path in the subscriber; indexes 0–19 are
                // ignored there.
                observer.onNext(20);
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (integer == 20) {
                            Constant.isTpmsVciInstalling = false;
                            Tpms.PowerOff();
                            adapter.setCodeStatus("S7M21TSFirmWare", SoftwareProductVersion.INSTALL_FAIL);
                            EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                        }
                    }
                });
    }

    private void updateTpmsVCI() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> observer) {
                // Same loop as updateTpmsDB, but Tpms.Download takes a 1-based index and the line
                // count. Example: with 100 lines the calls run from (1, 100) to (100, 100).
                List<String> readFileList = FileIOUtils.readFile2List(SDUtils.getLocalPath() + "/TabScan/UpdatePack/TpmsVCI/S7M21TSFirmWare.txt");
                Constant.lines = 0;
                if (readFileList == null || readFileList.size() == 0) {
                    Tpms.PowerOff();
                    Constant.isTpmsVciInstalling = false;
                    EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                    observer.onCompleted();
                    return;
                } else {
                    int size = readFileList.size();
                    mUpdateProgressPB.setMax(size);
                    // Constant.lines is a static counter, so the current line stays readable
                    // outside this loop while it runs.
                    while (size > Constant.lines) {
                        byte[] bytes = CommonUtils.hexTobytes(readFileList.get(Constant.lines));
                        observer.onNext(Constant.lines);
                        int flag = Tpms.Download(Constant.lines + 1, size, bytes);
                        if (flag == 1) {
                            break;
                        }
                        if (!Constant.isTpmsPower) {
                            break;
                        }
                        Constant.lines++;
                        SystemClock.sleep(50);
                    }
                }
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer anInt) {
                        mUpdateProcessRL.setVisibility(View.VISIBLE);
                        mUpdateProgressPB.setProgress(anInt);
                        float f1 = (float) anInt / ((float) mUpdateProgressPB.getMax());
                        float f = f1 * 100;
                        mUpdateProgressTV.setText(((int) f) + "%");
                    }
                });
    }

    /**
     * 点击子项切换展开状态
     */
    private class MyChildClickListener implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Each tap toggles the child's own expand flag and redraws the whole adapter.
            // Returning true consumes the click.
            SoftwareProductVersion child = (SoftwareProductVersion) adapter.getChild(groupPosition, childPosition);
            if (child.isBooleanExpand()) {
                child.setBooleanExpand(false);
            } else {
                child.setBooleanExpand(true);
            }
            adapter.notifyDataSetChanged();
            return true;
        }
    }
}
