/*
 * Shows the vehicle test reports saved between a start and an end date, defaulting to the last 30
 * days up to now. loadDbData resets paging and asks ReportUtil for page 0; the result comes back
 * later as a ReportListEventBean on the main thread, and getReportList hands it to showList, which
 * replaces the list for page 0 and appends later pages. Registering with EventBus in onCreate must
 * happen before initUI, because initUI already starts the first load. Search filters the loaded
 * reports by vehicle make in memory; tapping a report opens a detail screen whose result code can
 * trigger a reload.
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
import com.syvilio.tabscan.model.bean.ReportListEventBean;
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
 * 已测车界面
 */
public class HaveTestCarActivity extends BaseActivity implements CarReportItemAdapter.OnDiagnosticClickInterface {

    @BindView(R.id.laySearchRoot)
    RelativeLayout laySearchRoot;
    @BindView(R.id.layMainTilte)
    LinearLayout layMainTilte;
    @BindView(R.id.etSearchWithDel)
    EditText etSearchWithDel;
    @BindView(R.id.ivSearchReturn)
    ImageView ivSearchReturn;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.HaveRepairCarTypeExlistView)
    ListView listView;
    @BindView(R.id.list_swipe)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.have_test_title_state_iv)
    ImageView haveTestTitleStateIv;
    @BindView(R.id.have_test_title_battery_tv)
    TextView haveTestTitleBatteryTv;
    @BindView(R.id.search_title_battery_tv)
    TextView searchTitleBatteryTv;
    @BindView(R.id.select_time)
    TextView timeStart;
    @BindView(R.id.select_time1)
    TextView timeEnd;
    @BindView(R.id.language_loading)
    RelativeLayout languageLoading;
    @BindView(R.id.image_loading)
    ImageView imageLoading;
    @BindView(R.id.have_contain_rl)
    RelativeLayout have_contain_rl;

    /**
     * Detail screens are started with this as the request code, and onActivityResult reloads when
     * it comes back as the result code.
     */
    public static final int TROUBLE_DETAIL_RESULT_CODE = 10;//跳转到详情的resultcode

    private DatePickerDialog pickerDialog;
    /**
     * Shared by initUI and both date pickers; Calendar.set(year, month, day) keeps the existing
     * time of day, so startDate and endDate carry the clock time the calendar was created with.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Epoch milliseconds passed to ReportUtil as the query range; both are recomputed from the
     * picked dates.
     */
    private long startDate;
    private long endDate;
    /**
     * These defaults are always overwritten by initUI before any dialog reads them; months are
     * 0-based, as Calendar and DatePicker use them.
     */
    private int mYearStart = 1999, mMonthStart = 2, mDayStart = 1;
    private int mYearEnd = 1999, mMonthEnd = 2, mDayEnd = 1;

    private CarReportItemAdapter mHaveRepairCarAdapter = null;
    /**
     * Page index sent with each query: loadDbData resets it to 0 and each load-more increments it
     * by one.
     */
    private int mPage;//报告分页页码
    /**
     * Holds every page loaded so far; doSearch filters this list without replacing it, so clearing
     * the search can show the full set again.
     */
    private List<ReportBean> reportBeanList;
    @BindView(R.id.llnoDataPromptTV)
    LinearLayout llnoDataPromptTV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_have_test_car);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//订阅eventbus
        initUI();
    }

    private void initUI() {
        //connect on disconnect state
        if (JNIConstant.VciStatus == 1) {
            haveTestTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);//首页是已连接状态
            haveTestTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            haveTestTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);//首页是未连接状态
            JNIConstant.voltage = 0.0;
            haveTestTitleBatteryTv.setText(JNIConstant.voltage + "V");
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        //battery status
        ImageView battImg = ButterKnife.findById(this, R.id.title_battery_img);
        // The same battery image is updated against both title texts, so the normal title and the
        // search title stay in step.
        AppUtils.setBatteryState(battImg, haveTestTitleBatteryTv);
        AppUtils.setBatteryState(battImg, searchTitleBatteryTv);

        endDate = calendar.getTimeInMillis();
        startDate = calendar.getTimeInMillis();

        mYearEnd = calendar.get(Calendar.YEAR);
        mMonthEnd = calendar.get(Calendar.MONTH);
        mDayEnd = calendar.get(Calendar.DAY_OF_MONTH);
        // DatePicker and Calendar months run 0 to 11, so 1 is added for display; checkText pads to
        // two digits, e.g. month index 2 becomes "03".
        timeEnd.setText(mYearEnd + "-" + checkText(mMonthEnd + 1) + "-" + checkText(mDayEnd));

        // The 1000L makes the product long: 30 days is 2,592,000,000 ms, which would overflow int
        // arithmetic.
        startDate = endDate - 1000L * 60 * 60 * 24 * 30;

        // Moves the shared calendar back 30 days to read the start fields; after this the calendar
        // no longer holds "now".
        calendar.setTimeInMillis(startDate);
        mYearStart = calendar.get(Calendar.YEAR);
        mMonthStart = calendar.get(Calendar.MONTH);
        mDayStart = calendar.get(Calendar.DAY_OF_MONTH);
        timeStart.setText(mYearStart + "-" + checkText(mMonthStart + 1) + "-" + checkText(mDayStart));

        etSearchWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the delete icon's space, so the search field's
                // layout does not shift while typing.
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, including edits made in code through setText.
                doSearch();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 0 with the current date range.
                loadDbData();//加载数据库数据
            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request, so the matching event carries page >
                // 0 and showList appends instead of replacing.
                mPage++;
                ReportUtil.getReportList2EventBus(startDate, endDate, mPage);
            }
        });

        loadDbData();//加载数据库数据
    }

    /**
     * 展示列表
     */
    private void showList(List<ReportBean> beanList, int page) {
        listView.setVisibility(View.VISIBLE);
        llnoDataPromptTV.setVisibility(View.GONE);
        // The adapter and the click listener are created only once; later results just refresh the
        // data.
        if (mHaveRepairCarAdapter == null) {
            // The adapter gets the event's own list object, so later appends through addAll also
            // grow that list.
            reportBeanList = beanList;
            mHaveRepairCarAdapter = new CarReportItemAdapter(this, reportBeanList);
            mHaveRepairCarAdapter.setOnDiagnosticClickInterface(this);
            listView.setAdapter(mHaveRepairCarAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ReportBean reportBean = (ReportBean) mHaveRepairCarAdapter.getItem(position);
                    Intent intent = new Intent();
                    // A job number equal to "obd_flag", ignoring case, selects the OBD-only detail
                    // screen; every other report, including an empty job number, goes to the
                    // general detail screen.
                    if (!TextUtils.isEmpty(reportBean.getJob_nb()) && "obd_flag".equalsIgnoreCase(reportBean.getJob_nb())) {
                        intent.setClass(HaveTestCarActivity.this, CarOBDReportDetailActivity.class);//obd
                    } else {
                        intent.setClass(HaveTestCarActivity.this, CarReportDetailActivity.class);//Obd+主动故障码
                    }
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("reportBean", reportBean);
                    intent.putExtras(mBundle);
                    // Uses TROUBLE_DETAIL_RESULT_CODE as the request code; reloads depend on the
                    // result code the detail screen sets.
                    startActivityForResult(intent, TROUBLE_DETAIL_RESULT_CODE);
                    overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
                }
            });
        } else {
            // Page 0 comes from loadDbData, so the list is replaced; any higher page is appended
            // to what is already shown.
            if (page == 0) {
                reportBeanList = beanList;
                mHaveRepairCarAdapter.refreshData(reportBeanList);
            } else {
                reportBeanList.addAll(beanList);
                mHaveRepairCarAdapter.refreshData(reportBeanList);
            }
        }
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadmore();
    }

    @OnClick(R.id.have_test_btn_return)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.have_test_title_state_iv)
    public void onScreenShotClick() {
        //点击截图
        screenShotUtils(this);
    }

    @OnClick(R.id.ivDelete)
    public void onClearClick() {
        // setText also fires the text watcher, which already runs doSearch; the explicit call then
        // refreshes with the same full list.
        etSearchWithDel.setText("");
        doSearch();
    }

    @OnClick(R.id.layVehicleSearch)
    public void onSearchClick() {
        // The search layout opens only when UIUtil.checkEmpty returns false for the loaded
        // reports; its other argument is the "cannot search" message.
        if (!UIUtil.checkEmpty(reportBeanList, getResources().getString(R.string.can_not_search))) {
            UIUtil.setFocus(etSearchWithDel);
            KeyboardUtil.showKeyBoard(HaveTestCarActivity.this);
            showSearchLayout();
        }
    }

    /**
     * 搜索界面返回按钮
     */
    @OnClick(R.id.ivSearchReturn)
    public void searchBacOnclick() {
        KeyboardUtil.hideKeyBoard(HaveTestCarActivity.this);
        laySearchRoot.setVisibility(View.GONE);
        layMainTilte.setVisibility(View.VISIBLE);

        // Clearing the text makes the watcher show the full list again; the explicit refresh below
        // does the same once the adapter exists.
        etSearchWithDel.setText("");
        if (mHaveRepairCarAdapter != null) mHaveRepairCarAdapter.refreshData(reportBeanList);

    }

    String searchText;

    private void doSearch() {
        // Kept in a field as well as used locally; whitespace is trimmed, so a query of only
        // spaces counts as empty and shows everything.
        searchText = etSearchWithDel.getText().toString().trim();
        List<ReportBean> newData = new ArrayList<>();
        if (TextUtils.isEmpty(searchText)) {
            if (mHaveRepairCarAdapter != null) {
                mHaveRepairCarAdapter.refreshData(reportBeanList);
            }
        } else {
            // Matching uses only the vehicle make, through SearchCompairUtil.isContain, and keeps
            // the loaded order.
            for (int i = 0; i < reportBeanList.size(); i++) {
                ReportBean dataBean = reportBeanList.get(i);
                if (SearchCompairUtil.isContain(dataBean.getVehicle_make(), searchText)) {//是否包含
                    newData.add(dataBean);
                }
            }
            if (mHaveRepairCarAdapter != null) {
                mHaveRepairCarAdapter.refreshData(newData);
            }
        }
    }

    public void showSearchLayout() {
        laySearchRoot.setVisibility(View.VISIBLE);
        layMainTilte.setVisibility(View.GONE);
    }

    @OnClick(R.id.have_test_battery_img)
    public void onVCIClick() {
        openVCIAct();
    }

    @OnClick({R.id.select_time, R.id.select_time1, R.id.report_query})
    void dateClick(View v) {
        switch (v.getId()) {
            case R.id.select_time://start date
                // A second click within 500 ms is ignored, so one tap cannot open two date
                // dialogs.
                if (!CommonUtils.isFastDoubleClick(500)) {
                    DatePickerDialog builder = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // The new start is checked against the current end; if it is later, a
                            // toast is shown and the previous start stays in place.
                            if (compareDate(year, month, dayOfMonth, mYearEnd, mMonthEnd, mDayEnd)) {
                                UIUtil.toast(R.string.starttime_less_endtime);
                            } else {
                                mYearStart = year;
                                mMonthStart = month;
                                mDayStart = dayOfMonth;
                                timeStart.setText(mYearStart + "-" + checkText(mMonthStart + 1) + "-" + checkText(mDayStart));

                                // Picking a date only updates the range; no query runs until the
                                // report_query button calls loadDbData.
                                calendar.set(mYearStart, mMonthStart, mDayStart);
                                startDate = calendar.getTimeInMillis();
                            }
                        }
                    }, mYearStart, mMonthStart, mDayStart);
                    builder.show();
                }
                break;
            case R.id.select_time1://end date
                if (!CommonUtils.isFastDoubleClick(500)) {
                    DatePickerDialog builder = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // Mirror of the start check: the current start is compared with the
                            // new end, so an end before the start is rejected.
                            if (compareDate(mYearStart, mMonthStart, mDayStart, year, month, dayOfMonth)) {
                                UIUtil.toast(R.string.starttime_less_endtime);
                            } else {
                                mYearEnd = year;
                                mMonthEnd = month;
                                mDayEnd = dayOfMonth;
                                timeEnd.setText(mYearEnd + "-" + checkText(mMonthEnd + 1) + "-" + checkText(mDayEnd));

                                calendar.set(mYearEnd, mMonthEnd, mDayEnd);
                                endDate = calendar.getTimeInMillis();
                            }
                        }
                    }, mYearEnd, mMonthEnd, mDayEnd);
                    builder.show();
                }
                break;
            // Queries with the currently picked range, starting again from page 0.
            case R.id.report_query:
                loadDbData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean event) {
        switch (event.mWhatFlag) {
            // Flags 1012 and 1013 both repaint the VCI icon and voltage from the JNIConstant
            // statics, and only when the event carries an object.
            case 1012:
                if (event.mObject != null) {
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
            case 1013:
                if (event.mObject != null) {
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
        //battery status
        ImageView battImg = ButterKnife.findById(this, R.id.title_battery_img);
        AppUtils.setBatteryState(battImg, haveTestTitleBatteryTv);
        AppUtils.setBatteryState(battImg, searchTitleBatteryTv);
    }

    private void loadDbData() {
        // Every full load starts again from page 0, so a later result for page 0 replaces the list
        // in showList.
        mPage = 0;//重置
        languageLoading.setVisibility(View.VISIBLE);
        // The loading drawable is started as an Animatable only on Android M and later; on older
        // versions the image is shown without this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((Animatable) imageLoading.getDrawable()).start();
        }
        llnoDataPromptTV.setVisibility(View.GONE);
        // The list and the empty prompt stay hidden until getReportList hides the loading view and
        // chooses which one to show.
        listView.setVisibility(View.GONE);
        ReportUtil.getReportList2EventBus(startDate, endDate, mPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screens are started with TROUBLE_DETAIL_RESULT_CODE as the request code.
        switch (requestCode) {
            case TROUBLE_DETAIL_RESULT_CODE:
                loadDbData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReportList(ReportListEventBean reportListEventBean) {
        languageLoading.setVisibility(View.GONE);
        // A failed later page (null list while mPage > 0) keeps the loaded rows and steps mPage
        // back, so the next pull-up asks for the same page again. A null first page shows the
        // no-data prompt instead of the list.
        if (reportListEventBean.list == null && mPage > 0) {
            mPage--;
            mSwipeRefreshLayout.finishLoadmore();
        } else if (reportListEventBean.list == null) {
            listView.setVisibility(View.GONE);
            llnoDataPromptTV.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadmore();
        } else {
            if (reportListEventBean.questSucess) {
                // The page size is compared with 10: 7 items gives 7 % 10 = 7, so false is passed;
                // 10 or 20 items give 0, so true is passed.
                if (reportListEventBean.list.size() % 10 > 0) {
                    mSwipeRefreshLayout.setEnableLoadmore(false);
                } else {
                    mSwipeRefreshLayout.setEnableLoadmore(true);
                }
                showList(reportListEventBean.list, reportListEventBean.page);
            } else {
                listView.setVisibility(View.GONE);
                llnoDataPromptTV.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering results to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDiagBtnClick(ReportBean bean) {
        // The report's notes are mapped to a CarBrand; when no brand is found, nothing happens.
        CarBrand carBrand = ReportUtil.getCarbrandByReport(bean.getNotes());
        if (carBrand != null) {
            // Both globals are set before EnterJni, so the "VehDiag" session starts with this
            // report's repair type and brand.
            JNIConstant.RecordList = bean.getRepair_type();
            Constant.carBrand = carBrand;
            UIUtil.EnterJni(HaveTestCarActivity.this, carBrand, "VehDiag");//启动诊断接口;
        }
    }

    private String checkText(int num) {
        String str;
        // Pads single digits for display: 3 becomes "03", while 12 stays "12".
        if (num < 10) {
            str = "0" + num;
        } else {
            str = String.valueOf(num);
        }
        return str;
    }

    /**
     * 比较时间大小,true表示开始时间晚于结束时间
     */
    private boolean compareDate(int mYearStart, int mMonthStart, int mDayStart, int mYearEnd, int mMonthEnd, int mDayEnd) {
        // Compares in order: year, then month, then day. For an equal year and month, day 5
        // against day 4 gives true; identical dates give false, so a start equal to the end is
        // allowed.
        return (mYearStart > mYearEnd) || ((mYearStart == mYearEnd) && (mMonthStart > mMonthEnd))
                || ((mYearStart == mYearEnd) && (mMonthStart == mMonthEnd) && (mDayStart > mDayEnd));
    }
}
