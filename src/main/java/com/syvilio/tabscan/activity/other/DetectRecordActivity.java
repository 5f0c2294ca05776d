/*
 * Lists saved reports for one software code within a chosen date range, with paging, a filter on
 * vehicle make, and the VCI connection state and voltage in the title bar. initUI sets the range
 * to the last 30 days and calls loadDbData, which resets paging and asks ReportUtil for page 0.
 * Results arrive later as ReportListByType events on the main thread in getReportList, which
 * passes them to showList. Pulling up increments mPage and requests the next page for the same
 * range, and showList appends any page that is not 0. reportBeanList keeps every loaded row;
 * doSearch filters it and clearing the search restores it.
 */
package com.syvilio.tabscan.activity.other;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.adapter.CarReportItemAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.model.bean.ReportListByType;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.KeyboardUtil;
import com.syvilio.tabscan.util.ReportUtil;
import com.syvilio.tabscan.util.SearchCompairUtil;
import com.syvilio.tabscan.util.UIUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the adapter's diagnostic-button callback through onDiagBtnClick.
 */
public class DetectRecordActivity extends BaseActivity implements CarReportItemAdapter.OnDiagnosticClickInterface {

    /**
     * Used as the request code when opening a detail screen, and as the result code that makes
     * onActivityResult reload the list.
     */
    public static final int TROUBLE_DETAIL_RESULT_CODE = 10;
    @BindView(R.id.select_time)
    TextView timeStart;
    @BindView(R.id.select_time1)
    TextView timeEnd;
    @BindView(R.id.record_title)
    TextView recordTitle;
    @BindView(R.id.have_test_title_state_iv)
    ImageView haveTestTitleStateIv;
    @BindView(R.id.have_test_title_battery_tv)
    TextView haveTestTitleBatteryTv;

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

    @BindView(R.id.HaveRepairCarTypeExlistView)
    ListView listView;
    @BindView(R.id.list_swipe)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_title_battery_tv)
    TextView searchTitleBatteryTv;
    /**
     * Created on the first successful page and null before that, which is why the search and back
     * handlers check it.
     */
    private CarReportItemAdapter mHaveRepairCarAdapter;
    /**
     * Holds all pages loaded so far: it is replaced on page 0 and appended to otherwise. It is
     * null until the first successful response.
     */
    private List<ReportBean> reportBeanList;
    /**
     * Shared by initUI and both date pickers. Each accepted pick moves it, so it holds the last
     * date set, not the current time.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Months are zero-based, as Calendar and DatePickerDialog use them; the display adds 1. initUI
     * overwrites these starting values.
     */
    private int mYearStart = 1999, mMonthStart = 2, mDayStart = 1;
    private int mYearEnd = 1999, mMonthEnd = 2, mDayEnd = 1;
    /**
     * Millisecond bounds sent with every page request. They change only when a date is accepted,
     * not when the query button is pressed.
     */
    private long endDate, startDate;
    /**
     * Zero-based page index. loadDbData resets it to 0, and pull-up increments it before each
     * request.
     */
    private int mPage = 0;
    private final String SWCODE = "Eobd";

    @BindView(R.id.language_loading)
    RelativeLayout languageLoading;
    @BindView(R.id.image_loading)
    ImageView imageLoading;
    @BindView(R.id.llnoDataPromptTV)
    LinearLayout llnoDataPromptTV;
    String searchText;

    /**
     * Views are bound before registering and calling initUI, because initUI writes to them.
     * Registering first gives the reply to initUI's first request a subscriber.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_have_test_car);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
    }

    private void initUI() {
        recordTitle.setText(R.string.tabscan_obddetect_history);
        // Status 1 shows the connected icon. Any other value shows the disconnected icon and sets
        // the shared voltage to 0, so both labels read "0V".
        if (JNIConstant.VciStatus == 1) {
            haveTestTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            haveTestTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            haveTestTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            haveTestTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        // Both calls pass the same title_battery_img view, once for each label.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), haveTestTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);
        // Both bounds start at now; startDate is replaced a few lines below.
        endDate = calendar.getTimeInMillis();
        startDate = calendar.getTimeInMillis();
        mYearEnd = calendar.get(Calendar.YEAR);
        mMonthEnd = calendar.get(Calendar.MONTH);
        mDayEnd = calendar.get(Calendar.DAY_OF_MONTH);
        timeEnd.setText(mYearEnd + "-" + checkText(mMonthEnd + 1) + "-" + checkText(mDayEnd));
         //选择一个月前的时间
        startDate = endDate - 30l * 24 * 60 * 60 * 1000;
        // Moves calendar to the start date, so it also keeps this time of day for later picks.
        calendar.setTimeInMillis(startDate);
        mYearStart = calendar.get(Calendar.YEAR);
        mMonthStart = calendar.get(Calendar.MONTH);
        mDayStart = calendar.get(Calendar.DAY_OF_MONTH);
        timeStart.setText(mYearStart + "-" + checkText(mMonthStart + 1) + "-" + checkText(mDayStart));
        // Every text change runs doSearch, including setText("") from the clear and search-back
        // handlers.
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
                doSearch();
            }
        });

        // A pull-down refresh restarts from page 0 with the current range.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDbData();
            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            //上拉加载
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Increments before the request; showList then decides between append and replace
                // from the page echoed in the response.
                mPage++;
                ReportUtil.getReportListBySwCode(startDate, endDate, mPage, SWCODE);
            }
        });
        loadDbData();
    }

    /**
     * Called only for successful responses. The first call builds the adapter and item-click
     * listener once. Later calls replace the list for page 0 or append to it, which changes the
     * list object kept from the last page-0 response.
     */
    private void showList(List<ReportBean> reportBeanList, int page) {
        listView.setVisibility(View.VISIBLE);
        llnoDataPromptTV.setVisibility(View.GONE);
        if (null == mHaveRepairCarAdapter) {
            this.reportBeanList = reportBeanList;
            mHaveRepairCarAdapter = new CarReportItemAdapter(DetectRecordActivity.this, this.reportBeanList);
            mHaveRepairCarAdapter.setOnDiagnosticClickInterface(this);
            listView.setAdapter(mHaveRepairCarAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
                    // The position indexes the adapter's current data, which may be filtered
                    // search results rather than reportBeanList.
                    ReportBean reportBean = (ReportBean) mHaveRepairCarAdapter.getItem(arg2);
                    Intent intent = new Intent();
                    // 判断是否是Obd_flag的检测报告。
                    if (!TextUtils.isEmpty(reportBean.getJob_nb()) && "obd_flag".equalsIgnoreCase(reportBean.getJob_nb())) {
                        intent.setClass(DetectRecordActivity.this, CarOBDReportDetailActivity.class);
                    } else {
                        intent.setClass(DetectRecordActivity.this, CarReportDetailActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("reportBean", reportBean);
                    intent.putExtras(bundle);
                    // The request code is the same constant that onActivityResult compares against
                    // the result code.
                    startActivityForResult(intent, TROUBLE_DETAIL_RESULT_CODE);
                    overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
                }
            });
        } else {
            // Uses the page number from the response, not mPage.
            if (page == 0) {
                this.reportBeanList = reportBeanList;
                mHaveRepairCarAdapter.refreshData(this.reportBeanList);
            } else {
                this.reportBeanList.addAll(reportBeanList);
                mHaveRepairCarAdapter.refreshData(this.reportBeanList);
            }
        }
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadmore();// 加载完成
    }

    @OnClick(R.id.ivMainReturn)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.ivMainScreenShot)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.ivDelete)
    public void onClearClick() {
        // setText already runs doSearch through the watcher. The explicit call repeats the same
        // empty-text pass, which restores the full list.
        etSearchWithDel.setText("");
        doSearch();
    }

    @OnClick(R.id.ivSearch)
    public void onSearchClick() {
        // The search bar opens only when checkEmpty returns false for the loaded list; the string
        // resource is passed to it.
        if (!UIUtil.checkEmpty(reportBeanList, getResources().getString(R.string.can_not_search))) {
            UIUtil.setFocus(etSearchWithDel);
            KeyboardUtil.showKeyBoard(this);
            showSearchLayout();
        }
    }

    @OnClick(R.id.ivSearchReturn)
    public void searchBacOnclick() {
        KeyboardUtil.hideKeyBoard(this);
        laySearchRoot.setVisibility(View.GONE);
        layMainTilte.setVisibility(View.VISIBLE);
        // Clearing the text fires the watcher, which restores the full list; the refresh below
        // does the same again.
        etSearchWithDel.setText("");
        if (null != mHaveRepairCarAdapter) {
            mHaveRepairCarAdapter.refreshData(reportBeanList);
        }
    }

    private void doSearch() {
        // Trimmed, so input that is only whitespace counts as empty and shows every row.
        searchText = etSearchWithDel.getText().toString().trim();
        List<ReportBean> listReportBeanSearchData = new ArrayList<>();
        if (TextUtils.isEmpty(searchText)) {
            if (null != mHaveRepairCarAdapter) {
                mHaveRepairCarAdapter.refreshData(reportBeanList);
            }
        } else {
            // Matches on vehicle make only, across all loaded pages. Matches go into a new list,
            // so reportBeanList stays unchanged.
            for (int i = 0; i < reportBeanList.size(); i++) {
                ReportBean reportBean = reportBeanList.get(i);
                if (SearchCompairUtil.isContain(reportBean.getVehicle_make(), searchText)) {
                    listReportBeanSearchData.add(reportBean);
                }
            }
            if (null != mHaveRepairCarAdapter) {
                mHaveRepairCarAdapter.refreshData(listReportBeanSearchData);
            }
        }
    }

    public void showSearchLayout() {

        laySearchRoot.setVisibility(View.VISIBLE);
        layMainTilte.setVisibility(View.GONE);
    }


    /**
     * 连接到VCI
     */
    @OnClick(R.id.llVCIInfo)
    public void onVCIClick() {
        openVCIAct();
    }

    @OnClick({R.id.select_time, R.id.select_time1, R.id.report_query})
    void dateClick(View view) {
        switch (view.getId()) {
            case R.id.select_time:
                // The 500 ms double-click check stops quick repeat taps from opening two dialogs.
                if (!CommonUtils.isFastDoubleClick(500)) {
                    new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int month, int day) {
                            // Rejects a start date later than the current end date and keeps the
                            // old values. Equal dates pass, because compareDate is true only when
                            // start is strictly later.
                            if (compareDate(year, month, day, mYearEnd, mMonthEnd, mDayEnd)) {
                                UIUtil.toast(R.string.starttime_less_endtime);
                                return;
                            }
                            mYearStart = year;
                            mMonthStart = month;
                            mDayStart = day;
                            timeStart.setText(mYearStart + "-" + checkText(mMonthStart + 1) + "-" + checkText(mDayStart));
                            // Only year, month and day change; the time of day stays from
                            // calendar's earlier value.
                            calendar.set(mYearStart, mMonthStart, mDayStart);
                            startDate = calendar.getTimeInMillis();
                        }
                    }, mYearStart, mMonthStart, mDayStart).show();
                }
                break;
            case R.id.select_time1:
                if (!CommonUtils.isFastDoubleClick(500)) {
                    new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int month, int day) {
                            // The same check from the other side: a new end date before the start
                            // date is rejected.
                            if (compareDate(mYearStart, mMonthStart, mDayStart, year, month, day)) {
                                UIUtil.toast(R.string.starttime_less_endtime);
                                return;
                            }
                            mYearEnd = year;
                            mMonthEnd = month;
                            mDayEnd = day;
                            timeEnd.setText(mYearEnd + "-" + checkText(mMonthEnd + 1) + "-" + checkText(mDayEnd));
                            calendar.set(mYearEnd, mMonthEnd, mDayEnd);
                            endDate = calendar.getTimeInMillis();
                        }
                    }, mYearEnd, mMonthEnd, mDayEnd).show();
                }
                break;
            case R.id.report_query:
                // Queries the range last accepted; picking dates alone does not reload.
                loadDbData();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean mEventBean) {
        // Codes other than 1012 and 1013 change nothing here, but setBatteryState below still
        // runs.
        switch (mEventBean.mWhatFlag) {
            //VCI版本信息以及电压
            case 1012:
                // The payload is only checked for null; status and voltage are read from
                // JNIConstant.
                if (mEventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        haveTestTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        haveTestTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    haveTestTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            // Same as 1012, except that a null payload also sets the voltage to 0.
            case 1013:
                if (mEventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        haveTestTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        haveTestTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    haveTestTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    haveTestTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), haveTestTitleBatteryTv);
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);

    }

    /**
     * Resets paging, shows the loading overlay, and hides both the list and the empty prompt until
     * getReportList runs. The animation starts only on API 23 and above.
     */
    private void loadDbData() {
        mPage = 0;
        languageLoading.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((Animatable) imageLoading.getDrawable()).start();
        }
        llnoDataPromptTV.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        // The request is asynchronous; its result comes back as a ReportListByType event.
        ReportUtil.getReportListBySwCode(startDate, endDate, mPage, SWCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screens are started with TROUBLE_DETAIL_RESULT_CODE as the request code.
        if (requestCode == TROUBLE_DETAIL_RESULT_CODE) {
            loadDbData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReportList(ReportListByType reportListByType) {
        // The overlay is hidden for every response, whatever its swCode.
        languageLoading.setVisibility(View.GONE);
        // A failed later page (null list while mPage > 0) keeps the loaded rows and steps mPage
        // back, so the next pull-up asks for the same page again.
        if (null == reportListByType.list && mPage > 0) {
            mPage--;
            mSwipeRefreshLayout.finishLoadmore();// 加载完成
            return;
        }
        // Any other response with a null list, or a swCode other than SWCODE, shows the no-data
        // prompt.
        if (null != reportListByType.list &&
                SWCODE.equalsIgnoreCase(reportListByType.swCode)) {
            if (reportListByType.questSucess) {
                // The remainder by 10 selects the branch. For example, 7 rows give 7 % 10 = 7 and
                // call a(false), while 10 rows give 0 and call a(true). A successful empty page
                // also takes a(true) and goes to showList, which shows an empty list instead of
                // the prompt.
                if (reportListByType.list.size() % 10 > 0) {
                    mSwipeRefreshLayout.setEnableLoadmore(false);// 禁止加载
                } else {
                    mSwipeRefreshLayout.setEnableLoadmore(true);// 允许加载
                }
                showList(reportListByType.list, reportListByType.page);
            } else {
                listView.setVisibility(View.GONE);
                llnoDataPromptTV.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.finishRefresh();// 刷新完成
                mSwipeRefreshLayout.finishLoadmore();// 加载完成
            }
        } else {
            listView.setVisibility(View.GONE);
            llnoDataPromptTV.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.finishRefresh();// 刷新完成
            mSwipeRefreshLayout.finishLoadmore();// 加载完成
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops event delivery to this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDiagBtnClick(ReportBean reportBean) {
        // The brand comes from the report's notes; if it is null, nothing happens.
        CarBrand carBrand = ReportUtil.getCarbrandByReport(reportBean.getNotes());
        if (carBrand != null) {
            // Sets the shared static fields before UIUtil.EnterJni is called.
            JNIConstant.RecordList = reportBean.getRepair_type();
            Constant.carBrand = carBrand;
            UIUtil.EnterJni(this, carBrand, "VehDiag");
        }
    }

    /**
     * Pads to two digits: 3 becomes "03", and 12 stays "12".
     */
    private String checkText(int text) {
        if (text < 10) {
            return "0" + text;
        } else {
            return String.valueOf(text);
        }
    }

    /**
     * Returns true only when the start date is strictly after the end date, comparing year, then
     * month, then day. For example, with the same year and month, start day 5 and end day 3 give
     * true, and equal days give false.
     */
    private boolean compareDate(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        if (startYear > endYear) {
            return true;
        } else if (startYear == endYear && (startMonth) > endMonth) {
            return true;
        } else if (startYear == endYear && startMonth == endMonth && startDay > endDay) {
            return true;
        } else {
            return false;
        }
    }
}
