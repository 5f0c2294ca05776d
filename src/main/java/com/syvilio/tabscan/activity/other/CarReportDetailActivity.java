/*
 * Shows one saved vehicle diagnostic report, which arrives as a serialized ReportBean extra. The
 * screen has several parts: vehicle details, faulty and healthy system lists, device and shop
 * info, and, for Chinese-language users who are logged in, an online vehicle configuration and
 * maintenance section. onCreate builds the static parts, then asks QueryOilPresenter for the
 * online data, and the result comes back through the QueryOilMvpView callbacks into onMoonEvent.
 * Link rows in that section fetch URLs through RunchusUtils. The answers arrive as EventBus
 * RunChusLinkBean events, and onGetImage caches them as view tags so a later tap opens
 * ZoomViewActivity directly. The report can also be saved as a PNG screenshot, edited through
 * EditReportActivity, exported to PDF on an IO thread, or used to restart diagnosis.
 */
package com.syvilio.tabscan.activity.other;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.adapter.CarReportDetailAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.EditReportBean;
import com.syvilio.tabscan.model.RunChusLinkBean;
import com.syvilio.tabscan.model.bean.FaultySystemBean;
import com.syvilio.tabscan.model.bean.HealthySystemBean;
import com.syvilio.tabscan.model.bean.InspectionResultsBean;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;
import com.syvilio.tabscan.presenter.QueryOilPresenter;
import com.syvilio.tabscan.presenter.RunchusUtils;
import com.syvilio.tabscan.presenter.view.QueryOilMvpView;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.ByxmdmUtil;
import com.syvilio.tabscan.util.ReportUtil;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.UriUtils;
import com.syvilio.tabscan.util.pdf.CDispReportDetailsPDFGen;
import com.syvilio.tabscan.util.screenshot.GlobalScreenShot;
import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements View.OnClickListener for the gearbox and transfer-box link rows that onMoonEvent
 * inflates, and QueryOilMvpView to receive the presenter's online vehicle lookup results.
 */
public class CarReportDetailActivity extends BaseActivity implements View.OnClickListener, QueryOilMvpView {

    /**
     * Title-bar views for VCI connection state and battery voltage, refreshed from the static
     * JNIConstant fields in initUI and onGetEventMsg.
     */
    @BindView(R.id.data_title_battery_tv)
    TextView mBatteryTv;
    @BindView(R.id.data_title_state_iv)
    ImageView mStateIv;
    @BindView(R.id.detail_report_scroll)
    ScrollView detailReportScroll;
    @BindView(R.id.detail_report_title)
    TextView detailReportTitle;
    /**
     * Full-screen overlay used as a busy indicator. initUI makes it swallow every touch, so while
     * showDialog has it visible the report underneath cannot be tapped.
     */
    @BindView(R.id.shape_dialog_ll)
    LinearLayout shapeDialogLl;
    @BindView(R.id.detail_report_progress)
    ProgressBar progressBar;
    @BindView(R.id.title_share)
    ImageView titleShare;
    @BindView(R.id.edit_year)
    TextView editYear;
    @BindView(R.id.edit_brand)
    TextView editBrand;
    @BindView(R.id.edit_mileage)
    TextView editMileage;
    @BindView(R.id.edit_vin)
    TextView editVin;
    @BindView(R.id.edit_plate)
    TextView editPlate;
    @BindView(R.id.edit_info)
    TextView editInfo;
    @BindView(R.id.detail_report_msg1)
    LinearLayout detailReportMsg1;
    @BindView(R.id.detail_report_des1)
    TextView detailReportDes1;
    @BindView(R.id.detail_report_msg2)
    LinearLayout detailReportMsg2;
    @BindView(R.id.detail_report_msg3)
    LinearLayout detailReportMsg3;
    @BindView(R.id.detail_report_msg4)
    LinearLayout detailReportMsg4;
    @BindView(R.id.detail_report_msg5)
    LinearLayout detailReportMsg5;
    @BindView(R.id.detail_report_msg6)
    LinearLayout detailReportMsg6;
    @BindView(R.id.detail_report_msg7)
    LinearLayout detailReportMsg7;
    /**
     * Watermark image; initLayout chooses its drawable from the app language.
     */
    @BindView(R.id.report_mark)
    ImageView reportMark;
    @BindView(R.id.report1)
    TextView report1;
    /**
     * Per-system result list. Its layout manager disables vertical scrolling, so the outer
     * ScrollView does all scrolling.
     */
    @BindView(R.id.report2)
    RecyclerView report2;
    @BindView(R.id.report3)
    TextView report3;
    @BindView(R.id.report33)
    TextView report33;
    @BindView(R.id.report4)
    TextView report4;
    @BindView(R.id.detail_report_no)
    TextView detailReportNo;
    /**
     * Report being shown, read from the "reportBean" intent extra. onActivityResult changes it in
     * place after an edit, and savePdf and the screenshot file name read it.
     */
    ReportBean reportBean;

    /**
     * Container for the online configuration block. It is only made visible once onMoonEvent runs
     * with a presenter result.
     */
    @BindView(R.id.config_LL)
    LinearLayout config_LL;
    @BindView(R.id.tv_simple_config)
    TextView simpleConfig;
    @BindView(R.id.driveMode)
    TextView drivemode;
    @BindView(R.id.transmissionType)
    TextView transmissiontype;
    @BindView(R.id.combinedFuelConsumption)
    TextView combinedfuelconsumption;
    @BindView(R.id.fuelType)
    TextView fueltype;
    @BindView(R.id.induction)
    TextView induction;
    @BindView(R.id.engineModel)
    TextView enginemodel;
    @BindView(R.id.vehicleAttributes)
    TextView vehicleattributes;
    @BindView(R.id.chassisCode)
    TextView chassiscode;
    @BindView(R.id.vehicleType)
    TextView vehicletype;
    @BindView(R.id.emissionStandard)
    TextView emissionStandard;
    @BindView(R.id.displacement_tv)
    TextView displacementTv;
    @BindView(R.id.year_tv)
    TextView yearTv;
    @BindView(R.id.carModels_tv)
    TextView carModelsTv;
    @BindView(R.id.manufacturers_tv)
    TextView manufacturersTv;
    @BindView(R.id.brand_tv)
    TextView brandTv;
    /**
     * Collapsed one-line summary and the expanded full table of the configuration block;
     * onViewClicked keeps exactly one of them visible.
     */
    @BindView(R.id.simple_ll)
    LinearLayout simpleLl;
    @BindView(R.id.full_ll)
    LinearLayout fullLl;
    /**
     * Receives one inflated row per maintenance cycle entry in onMoonEvent.
     */
    @BindView(R.id.linearLayout_views)
    LinearLayout cycleItemsLayout;
    @BindView(R.id.cycle_view)
    LinearLayout cycle_view;
    @BindView(R.id.oil_result_engineoil_view)
    LinearLayout oil_result_engineoil_view;
    @BindView(R.id.ll_engineoil)
    LinearLayout ll_engineoil;
    /**
     * Link TextViews created in onMoonEvent. They are kept as fields because onGetImage later
     * stores returned URLs on them as tags, keyed by the same numbers 0 to 8 passed as the last
     * argument of RunchusUtils.getGearbox.
     */
    private TextView img_circulator;
    private TextView file_original;
    private TextView file_circulator;
    private TextView img_front_lock;
    private TextView img_last_lock;
    private TextView img_box;
    /**
     * Displacement unit suffix appended in the summary line. onMoonEvent sets it from the
     * induction type: "T" for turbocharged, "L" for naturally aspirated, empty for anything else.
     */
    private String unit = "L";
    private TextView file_airfilter;
    private TextView file_timingbelt;
    private TextView file_attachbelt;

    /**
     * Presenter for the online lookup. It is attached in onCreate and detached in onDestroy, so
     * callbacks only reach this view while the activity is alive.
     */
    private QueryOilPresenter mPresenter;
    /**
     * LevelId from the last online lookup, used by onClick when requesting gearbox and
     * transfer-box links.
     */
    private String mLevelId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before EventBus registration and the init calls,
        // because event handlers and the init methods touch the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_report_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        reportBean = (ReportBean) getIntent().getSerializableExtra("reportBean");
        mPresenter = new QueryOilPresenter();
        mPresenter.attachView(this);
        // Without a report or its inspection results, the layout stays as inflated and no online
        // request is made. onDestroy still unregisters and detaches, which matches the
        // unconditional register and attach above.
        if (reportBean != null && reportBean.getInspection_results() != null) {
            initUI();
            initLayout();
            initOil();
        }

    }


    // 请求油品更新
    private void initOil() {
        // The online lookup only runs for "cn" or "hk" language, a logged-in user and a non-empty
        // VIN; in every other case section 7 is hidden.
        String language = TabScanApplication.getActualLanguage();
        boolean isChina;
        isChina = language.equalsIgnoreCase("cn") || language.equalsIgnoreCase("hk");
        if (reportBean != null && !TextUtils.isEmpty(reportBean.getVehicle_vin())) {
            // 国内加在线用户
            if (isChina && Constant.isLogin) {
                String odometer = "";
                String year = "";
                if (!TextUtils.isEmpty(reportBean.getVehicle_odometer())) {
                    // The odometer string has the form "<first>-<second>". Both parts are
                    // forwarded only when there are exactly two parts and the second is a positive
                    // integer; otherwise empty strings are sent. For example "X-5000" sends "X"
                    // and "5000", while "X-0" or "X-null" sends "" and "".
                    String[] split = reportBean.getVehicle_odometer().split("-");
                    if (split.length == 2 && !"null".equalsIgnoreCase(split[1]) && Integer.valueOf(split[1]) > 0) {
                        year = split[0];
                        odometer = split[1];
                    }
                }

                // Section 7 is shown with its progress bar before the request. getLevelOilSucess
                // hides the progress bar, and getLevelOilError or unLogin hide the whole section.
                detailReportMsg7.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                mPresenter.getVehicleAll(reportBean.getVehicle_vin(),
                        year, odometer);
            } else {
                detailReportMsg7.setVisibility(View.GONE);
            }
        } else {
            detailReportMsg7.setVisibility(View.GONE);
        }
    }

    private void initUI() {
        // VciStatus 1 is treated as connected. When not connected, the shared voltage is forced to
        // 0 so the label reads "0V".
        if (JNIConstant.VciStatus == 1) {
            mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
        } else {
            mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
        }
        mBatteryTv.setText(JNIConstant.voltage + "V");

        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), mBatteryTv);
        // Returning true consumes every touch, so the overlay blocks taps on the report beneath
        // while it is visible.
        shapeDialogLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Runs on the main thread because it updates views. Flags 1012 and 1013 both redraw the VCI
     * icon and voltage. In 1013 a null payload resets the voltage to 0, while in 1012 a null
     * payload changes nothing. All flags end by refreshing the battery image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean eventBean) {
        switch (eventBean.mWhatFlag) {
            case 1012:
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                        mBatteryTv.setText(JNIConstant.voltage + "V");
                    } else {
                        mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                        mBatteryTv.setText(JNIConstant.voltage + "V");
                    }
                }
                break;
            case 1013:
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    mBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    mBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), mBatteryTv);
    }


    @OnClick(R.id.title_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Captures the whole scroll content, not just the visible part, plays the capture animation,
     * saves it as a PNG under Screenshots named with serial number plus diagnostic time, then
     * registers it in MediaStore so gallery apps can list it.
     */
    @OnClick(R.id.title_share)
    public void onScreenShotClick() {
        GlobalScreenShot mScreenShot = new GlobalScreenShot(this);
        Bitmap bitmap = scrollViewScreenShot(detailReportScroll);
        mScreenShot.screenShotAnimation(bitmap);
        String filename = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Screenshots" + File.separator + reportBean.getSN() + reportBean.getDiagnostic_time() + ".png";
        if (!ImageUtils.save(bitmap, filename, Bitmap.CompressFormat.PNG)) return;
        // The MediaStore row records the title, display name, time added, MIME type, description,
        // orientation, file path and byte size of the file that was just written.
        ContentValues values = new ContentValues(8);
        File file = new File(filename);
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put("date_added", System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DESCRIPTION, "CarReportDetail Save");
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        values.put(MediaStore.Images.Media.DATA, filename);
        values.put("_size", file.length());
        getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (!TextUtils.isEmpty(filename)) {
            showToast(getString(R.string.save_screenshot_prompt, filename));
        }
    }

    @OnClick(R.id.title_vci)
    public void onVCIClick() {
        openVCIAct();
    }

    /**
     * Re-diagnosis rebuilds the CarBrand from the report notes. It stores the report's repair
     * types and the brand in the shared static fields before entering the native "VehDiag" flow.
     * If no brand can be recovered, nothing happens.
     */
    @OnClick(R.id.tv_diagagin)
    public void onDiagagin() {
        CarBrand carbrand = ReportUtil.getCarbrandByReport(reportBean.getNotes());
        if (carbrand != null) {
            JNIConstant.RecordList = reportBean.getRepair_type();
            Constant.carBrand = carbrand;
            UIUtil.EnterJni(this, carbrand, "VehDiag");
        }
    }


    /**
     * Fills the static report sections. The report number is "No." followed by the device serial
     * from ParamsUtil and the diagnostic time.
     */
    private void initLayout() {
        detailReportNo.setText("No." + ParamsUtil.getNativeSnCode() + reportBean.getDiagnostic_time());
        // Mileage uses the second part of the "<first>-<second>" odometer when it is a positive
        // integer, and otherwise shows "0". For example "X-1200" shows 1200 and "X-0" shows 0.
        String miles = "0";
        if (!TextUtils.isEmpty(reportBean.getVehicle_odometer())) {
            String[] split = reportBean.getVehicle_odometer().split("-");
            if (split.length == 2) {
                if (!"null".equalsIgnoreCase(split[1])) {
                    if (Integer.valueOf(split[1]) > 0) {
                        miles = split[1];
                    }
                }
            }
        }
        editYear.setText(reportBean.getVehicle_manufactured_year());
        editBrand.setText(reportBean.getVehicle_make());

        editMileage.setText(miles);

        editVin.setText(reportBean.getVehicle_vin());
        editPlate.setText(reportBean.getPostcode());
        editInfo.setText(reportBean.getVehicle_info());


        boolean isChina;
        // The "cn" or "hk" language selects the first watermark drawable; every other language
        // gets the third.
        if (TabScanApplication.getActualLanguage().equalsIgnoreCase("cn") || TabScanApplication.getActualLanguage().equalsIgnoreCase("hk")) {
            isChina = true;
        } else {
            isChina = false;
        }
        if (isChina) {
            reportMark.setImageResource(R.drawable.ic_watermark1);
        } else {
            reportMark.setImageResource(R.drawable.ic_watermark3);
        }

        InspectionResultsBean inspection_results = reportBean.getInspection_results();
        boolean isEmpty1;
        // Section 2 lists faulty systems and is hidden when the list is null or empty.
        if (inspection_results != null && inspection_results.getFaulty_system() != null && inspection_results.getFaulty_system().size() > 0) {
            isEmpty1 = false;
        } else {
            isEmpty1 = true;
        }
        if (isEmpty1) {
            detailReportMsg2.setVisibility(View.GONE);
        } else {
            detailReportMsg2.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            // The header line wraps the report comment between two string resources. str1Count
            // records its length, including the newline, so the span below can colour exactly the
            // header.
            stringBuilder.append(getString(R.string.report_error1) + " ").append(reportBean.getComment())
                    .append(" " + getString(R.string.report_error2)).append("\n");
            int str1Count = stringBuilder.length();
            for (int i = 0; i < inspection_results.getFaulty_system().size(); i++) {
                FaultySystemBean faultySystemBean = inspection_results.getFaulty_system().get(i);
                // Each line is "n.  description (faultCount) ", with "||" in descriptions shown as
                // an apostrophe. For example the first system with 3 faults becomes "1.  <desc>
                // (3) ".
                stringBuilder.append((i + 1) + ".  ").append(faultySystemBean.getSystem_description().replace("||", "'"))
                        .append(" (").append(faultySystemBean.getFaults().size()).append(") \n");
            }

            // Cuts the text at the last newline to drop the trailing line break; any text after
            // it, here only a space, is dropped as well.
            String content = stringBuilder.substring(0, stringBuilder.lastIndexOf("\n"));
            SpannableString spannableString = new SpannableString(content);
            // The header from 0 to str1Count is drawn black, and everything after it, the numbered
            // system list, is drawn red.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, str1Count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3C53")), str1Count, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            report1.setText(spannableString);
        }
        boolean isEmpty3;
        // Section 6 lists healthy systems using the same numbering and "||" replacement, without
        // fault counts.
        if (inspection_results != null && inspection_results.getHealthy_system() != null && inspection_results.getHealthy_system().size() > 0) {
            isEmpty3 = false;
        } else {
            isEmpty3 = true;
        }
        if (isEmpty3) {
            detailReportMsg6.setVisibility(View.GONE);
        } else {
            detailReportMsg6.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < inspection_results.getHealthy_system().size(); i++) {
                HealthySystemBean h = inspection_results.getHealthy_system().get(i);
                stringBuilder.append((i + 1) + ".  ").append(h.getSystem_description().replace("||", "'")).append("\n");
            }
            String content = stringBuilder.substring(0, stringBuilder.lastIndexOf("\n"));

            report4.setText(content);
        }


        // The per-system list in section 3 is shown when at least one of the faulty or healthy
        // lists has entries. The adapter receives the whole inspection result.
        if (isEmpty1 && isEmpty3) {
            detailReportMsg3.setVisibility(View.GONE);
        } else {
            detailReportMsg3.setVisibility(View.VISIBLE);
            CarReportDetailAdapter mCarReportDetailAdapter = new CarReportDetailAdapter(inspection_results);
            // Vertical scrolling is disabled on the RecyclerView so it lays out all rows inside
            // the outer ScrollView instead of scrolling on its own.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            report2.setLayoutManager(linearLayoutManager);
            report2.setAdapter(mCarReportDetailAdapter);
        }

        // Footer lines: serial number with software version, and repair shop with formatted
        // diagnostic time. The labels are joined with a full-width colon.
        report3.setText(getString(R.string.report_serial) + "：" + reportBean.getSN() + "\n" + getString(R.string.collect_data_software_version_title_text) + "：" + reportBean.getVehicle_software_version());
        report33.setText(getString(R.string.report_user) + "：" + reportBean.getRepair_shop_name() + "\n" + getString(R.string.report_time) + "：" + getSecondTimestamp(reportBean.getDiagnostic_time()));
        // Returns the scroll position to the top after content has been added.
        detailReportScroll.smoothScrollTo(0, 0);
    }


    /**
     * Treats the string as epoch seconds, multiplies by 1000 for Date, and formats with the
     * device's default date-time style. For example "60" becomes 60000 ms, one minute after the
     * epoch. Non-numeric input throws NumberFormatException from Long.valueOf.
     */
    public static String getSecondTimestamp(String time) {
        long millionSeconds = Long.valueOf(time);
        Date date = new Date(millionSeconds * 1000);//毫秒
        return DateFormat.getDateTimeInstance().format(date);
    }

    /**
     * Builds the online configuration and maintenance block from the presenter result. It runs
     * once per successful lookup and appends rows to ll_engineoil and cycleItemsLayout.
     */
    public void onMoonEvent(VehicleAllBean vehicleAllBean) {
        config_LL.setVisibility(View.VISIBLE);
        VehicleAllBean.ResultBean Result = vehicleAllBean.Result;
        if (Result != null) {
            // Stored so that onClick can request gearbox links after this method returns.
            mLevelId = Result.LevelId;
            if (Result.Induction.equalsIgnoreCase("涡轮增压")) {
                unit = "T";
            } else if (Result.Induction.equalsIgnoreCase("自然吸气")) {
                unit = "L";
            } else {
                unit = "";
            }
            simpleConfig.setText(UIUtil.j2f(Result.Models + " - " + Result.Brand + " - " + Result.Year + " - " + Result.Displacement + unit + " - " + Result.TransmissionType));
            brandTv.setText(UIUtil.j2f(Result.Brand));
            manufacturersTv.setText(UIUtil.j2f(Result.Manufacturers));
            // When the series equals the model name, only the series is shown, to avoid "X/X";
            // otherwise both are shown as "series/model".
            if (Result.Series.equals(UIUtil.j2f(Result.Models))) {
                carModelsTv.setText(UIUtil.j2f(Result.Series));
            } else {
                carModelsTv.setText(UIUtil.j2f(Result.Series + "/" + Result.Models));
            }
            yearTv.setText(UIUtil.j2f(Result.Year));
            displacementTv.setText(UIUtil.j2f(Result.Displacement));
            emissionStandard.setText(UIUtil.j2f(Result.EmissionStandard));
            vehicletype.setText(UIUtil.j2f(Result.VehicleType));
            chassiscode.setText(UIUtil.j2f(Result.ChassisCode));
            vehicleattributes.setText(UIUtil.j2f(Result.VehicleAttributes));
            enginemodel.setText(UIUtil.j2f(Result.EngineModel));
            induction.setText(UIUtil.j2f(Result.Induction));
            fueltype.setText(UIUtil.j2f(Result.FuelType));
            // The combined consumption is shown with a fixed "L/100KM" suffix.
            combinedfuelconsumption.setText(UIUtil.j2f(Result.CombinedFuelConsumption + "L/100KM"));
            transmissiontype.setText(UIUtil.j2f(Result.TransmissionType));
            drivemode.setText(UIUtil.j2f(Result.DriveMode));
        }
        // Without a result there are no fluid, drive-mode or cycle rows to build.
        if (Result == null) {
            return;
        }

        //发动机油
        List<VehicleAllBean.ResultBean.FluidBean> fluid = Result.fluid;
        // Counts the rows actually added to ll_engineoil, so odd-numbered rows get the grey
        // background regardless of which fluids were skipped. For example, with two visible fluids
        // plus the transfer box, the rows get indices 0, 1 and 2, and only index 1 is grey.
        int start_index = 0;
        if (null != fluid && fluid.size() != 0) {
            oil_result_engineoil_view.setVisibility(View.VISIBLE);

            // Sorts the fluids with FluidBean's own natural ordering before the rows are built.
            Collections.sort(fluid);
            int size = fluid.size();
            for (int i = 0; i < size; i++) {

                View inflate = View.inflate(mContext, R.layout.oil_result_engineoil_item_view, null);
                LinearLayout root_view = (LinearLayout) inflate.findViewById(R.id.root_views);
                TextView tv_title = (TextView) inflate.findViewById(R.id.productCategoryName);
                RelativeLayout rl_grade = (RelativeLayout) inflate.findViewById(R.id.rl_grade);
                TextView tv_grade = (TextView) inflate.findViewById(R.id.grade);
                RelativeLayout rl_config = (RelativeLayout) inflate.findViewById(R.id.rl_initialFill);
                TextView tv_config = (TextView) inflate.findViewById(R.id.initialFill);
                RelativeLayout rl_capacity = (RelativeLayout) inflate.findViewById(R.id.rl_ranges);
                TextView tv_capacity = (TextView) inflate.findViewById(R.id.ranges);
                RelativeLayout rl_changed = (RelativeLayout) inflate.findViewById(R.id.rl_refilled);
                TextView tv_changed = (TextView) inflate.findViewById(R.id.refilled);
                RelativeLayout rl_plus = (RelativeLayout) inflate.findViewById(R.id.rl_specification);
                TextView tv_plus = (TextView) inflate.findViewById(R.id.specification);
                RelativeLayout rl_fill_capacity = (RelativeLayout) inflate.findViewById(R.id.rl_fillingVolume);
                TextView tv_fill_capacity = (TextView) inflate.findViewById(R.id.fillingVolume);
                RelativeLayout rl_change_fill = (RelativeLayout) inflate.findViewById(R.id.rl_cyclicFilling);
                TextView tv_change_fill = (TextView) inflate.findViewById(R.id.cyclicFilling);
                VehicleAllBean.ResultBean.FluidBean fluidBean = fluid.get(i);
                // A fluid row is only added when at least one of grade, initial fill, ranges,
                // refilled, specification or filling volume has a value. Cyclic filling alone does
                // not make a row appear.
                if (!UIUtil.isNull(fluidBean.Grade) || !UIUtil.isNull(fluidBean.InitialFill) || !UIUtil.isNull(fluidBean.Ranges) || !UIUtil.isNull(fluidBean.Refilled) || !UIUtil.isNull(fluidBean.Specification) || !UIUtil.isNull(fluidBean.FillingVolume)) {
                    //处理自动变速箱的地址

                    if (fluidBean.getProductCategoryNameType() == 1) {
                        inflate.findViewById(R.id.rl_machine_xunhuan_jiekou).setVisibility(View.VISIBLE);
                        inflate.findViewById(R.id.rl_atf_replace_url).setVisibility(View.VISIBLE);
                        inflate.findViewById(R.id.rl_xunhj_zd_file).setVisibility(View.VISIBLE);

                        img_circulator = (TextView) inflate.findViewById(R.id.machine_xunhuan_jiekou);
                        img_circulator.setOnClickListener(this);
                        file_original = (TextView) inflate.findViewById(R.id.atf_replace_url);
                        file_original.setOnClickListener(this);
                        file_circulator = (TextView) inflate.findViewById(R.id.xunhj_zd_file);
                        file_circulator.setOnClickListener(this);
                    }

                    tv_title.setText(UIUtil.j2f(fluidBean.ProductCategoryName));
                    // Each value is passed together with its row container to
                    // UIUtil.setOilResultView.
                    UIUtil.setOilResultView(fluidBean.Grade, tv_grade, rl_grade);
                    UIUtil.setOilResultView(fluidBean.InitialFill, tv_config, rl_config);
                    UIUtil.setOilResultView(fluidBean.Ranges, tv_capacity, rl_capacity);
                    UIUtil.setOilResultView(fluidBean.Refilled, tv_changed, rl_changed);
                    UIUtil.setOilResultView(fluidBean.Specification, tv_plus, rl_plus);
                    UIUtil.setOilResultView(fluidBean.FillingVolume, tv_fill_capacity, rl_fill_capacity);
                    UIUtil.setOilResultView(fluidBean.CyclicFilling, tv_change_fill, rl_change_fill);
                    if (start_index % 2 == 1) {
                        root_view.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
                    }
                    start_index++;
                    ll_engineoil.addView(inflate);
                }
            }
        } else {
            oil_result_engineoil_view.setVisibility(View.GONE);
        }


        //变速箱
        if (!"前轮驱动".equals(Result.DriveMode)) {
            View view_transferbox = View.inflate(mContext, R.layout.oil_result_transferbox_item_view, null);
            LinearLayout root_view_transferbox = (LinearLayout) view_transferbox.findViewById(R.id.root_views);
            img_front_lock = (TextView) view_transferbox.findViewById(R.id.front_lock_oil_img);
            img_front_lock.setOnClickListener(this);

            img_last_lock = (TextView) view_transferbox.findViewById(R.id.last_lock_oil_img);
            img_last_lock.setOnClickListener(this);

            img_box = (TextView) view_transferbox.findViewById(R.id.box_oil_img);
            img_box.setOnClickListener(this);
            if (start_index % 2 == 1) {
                root_view_transferbox.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
            }
            start_index++;
            ll_engineoil.addView(view_transferbox);
        }

        //空气滤清器滤芯
        View view_airfilter = View.inflate(mContext, R.layout.oil_result_additional_item_view, null);
        LinearLayout root_view_airfilter = (LinearLayout) view_airfilter.findViewById(R.id.root_views);

        TextView tv_additional_title_airfilter = (TextView) view_airfilter.findViewById(R.id.additional_title);
        UIUtil.setOilResultView(UIUtil.getString(R.string.oil_airfilter), tv_additional_title_airfilter, root_view_airfilter);
        file_airfilter = (TextView) view_airfilter.findViewById(R.id.additional_link);
        file_airfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() != "") {
                    Intent intent = new Intent(mContext, ZoomViewActivity.class);
                    intent.putExtra("linkurl_extra", (String) v.getTag());
                    startActivity(intent);
                    return;
                }
                showDialog();
                RunchusUtils.getGearbox(Result.LevelId, 3, RunchusUtils.FILE_AIRFILTER);
            }
        });
        if (start_index % 2 == 1) {
            root_view_airfilter.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
        }
        start_index++;
        ll_engineoil.addView(view_airfilter);

        //正时皮带
        View view_timingbelt = View.inflate(mContext, R.layout.oil_result_additional_item_view, null);
        LinearLayout root_view_timingbelt = (LinearLayout) view_timingbelt.findViewById(R.id.root_views);
        TextView tv_additional_title_timingbelt = (TextView) view_timingbelt.findViewById(R.id.additional_title);
        UIUtil.setOilResultView(UIUtil.getString(R.string.oil_timingbelt), tv_additional_title_timingbelt, root_view_timingbelt);
        file_timingbelt = (TextView) view_timingbelt.findViewById(R.id.additional_link);
        file_timingbelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() != "") {
                    Intent intent = new Intent(mContext, ZoomViewActivity.class);
                    intent.putExtra("linkurl_extra", (String) v.getTag());
                    startActivity(intent);
                    return;
                }
                showDialog();
                RunchusUtils.getGearbox(Result.LevelId, 4, RunchusUtils.FILE_TIMINGBELT);
            }
        });
        if (start_index % 2 == 1) {
            root_view_timingbelt.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
        }
        start_index++;
        ll_engineoil.addView(view_timingbelt);

        //附件皮带
        View view_attachbelt = View.inflate(mContext, R.layout.oil_result_additional_item_view, null);
        LinearLayout root_view_attachbelt = (LinearLayout) view_attachbelt.findViewById(R.id.root_views);
        TextView tv_additional_title_attachbelt = (TextView) view_attachbelt.findViewById(R.id.additional_title);
        UIUtil.setOilResultView(UIUtil.getString(R.string.oil_attachbelt), tv_additional_title_attachbelt, root_view_attachbelt);

        file_attachbelt = (TextView) view_attachbelt.findViewById(R.id.additional_link);
        file_attachbelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() != "") {
                    Intent intent = new Intent(mContext, ZoomViewActivity.class);
                    intent.putExtra("linkurl_extra", (String) v.getTag());
                    startActivity(intent);
                    return;
                }
                showDialog();
                RunchusUtils.getGearbox(Result.LevelId, 5, RunchusUtils.FILE_ATTACHBELT);
            }
        });
        if (start_index % 2 == 1) {
            root_view_attachbelt.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
        }
        // The accessory belt row is the last one in ll_engineoil, so start_index is not
        // incremented after it.
        ll_engineoil.addView(view_attachbelt);

        //保养项目
        List<VehicleAllBean.ResultBean.CycleBean> cycle = Result.cycle;
        int cycleSize = 0;
        // Maintenance cycle rows alternate backgrounds by list index; the section is hidden when
        // the list is null or empty.
        if (null != cycle && cycle.size() != 0) {
            cycle_view.setVisibility(View.VISIBLE);
            cycleSize = cycle.size();
            for (int i = 0; i < cycleSize; i++) {
                View view = View.inflate(mContext, R.layout.oil_result_cycle_item_view, null);
                LinearLayout ll_root_view = (LinearLayout) view.findViewById(R.id.ll_root_view);
                TextView item1 = (TextView) view.findViewById(R.id.result_item1);
                TextView item2 = (TextView) view.findViewById(R.id.result_item2);
                TextView item3 = (TextView) view.findViewById(R.id.result_item3);
                TextView item4 = (TextView) view.findViewById(R.id.result_item4);
                if (i % 2 == 1) {
                    //最后一项margin设为1dp
                    if (i == cycle.size() - 1) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_root_view.getLayoutParams();
                        layoutParams.bottomMargin = UIUtil.dp2Px(1);
                        ll_root_view.setLayoutParams(layoutParams);
                    }
                    ll_root_view.setBackgroundColor(UIUtil.getColor(R.color.mf0f0f0));
                }
                VehicleAllBean.ResultBean.CycleBean cycleBean = cycle.get(i);
                // The project name and the system sort are both taken from the same byxmdm code,
                // through two different ByxmdmUtil regex helpers.
                item1.setText(UIUtil.j2f(ByxmdmUtil.regexProJect(cycleBean.byxmdm)));
                item2.setText(UIUtil.j2f(ByxmdmUtil.regexSystemSort(cycleBean.byxmdm)));
                item3.setText(UIUtil.j2f(cycleBean.bylx));
                item4.setText(UIUtil.j2f(cycleBean.remake));
                cycleItemsLayout.addView(view);
            }
        } else {
            cycle_view.setVisibility(View.GONE);
        }

    }


    /**
     * Builds a bitmap as wide as the ScrollView and as tall as the sum of its children's heights,
     * then draws the ScrollView into it, so off-screen content is captured too. Every child's
     * background is replaced before drawing, and that background stays set afterwards. RGB_565
     * stores no alpha.
     */
    public static Bitmap scrollViewScreenShot(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundResource(R.drawable.tabscan_main_bg_next);
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration and presenter attach done in onCreate, so no events or
        // callbacks reach a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }


    /**
     * Runs on the main thread when RunchusUtils posts a link result. It hides the overlay, opens
     * the main URL in ZoomViewActivity or shows a no-data toast, and then caches every returned
     * link on its matching view tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetImage(RunChusLinkBean linkBean) {
        dissmissDialog();
        if (!TextUtils.isEmpty(linkBean.getUrl())) {
            Intent intent = new Intent(mContext, ZoomViewActivity.class);
            intent.putExtra("linkurl_extra", linkBean.getUrl());
            startActivity(intent);
        }else{
            UIUtil.toast(R.string.no_data_prompt);
        }

        // The map keys are the same 0 to 8 numbers used as the last argument of getGearbox.
        // Storing each URL as a tag lets the next tap on that view skip the network request. Keys
        // outside 0 to 8 are ignored.
        Map<Integer, String> links = linkBean.getLinks();
        if (links != null && links.size() != 0) {
            Set<Integer> keySet = links.keySet();
            for (Integer integer : keySet) {
                String url = links.get(integer);
                switch (integer) {
                    case RunchusUtils.IMG_CIRCULATOR://循环接口
                        img_circulator.setTag(url);
                        break;
                    case RunchusUtils.FILE_ORIGINAL://替换地址
                        file_original.setTag(url);
                        break;
                    case RunchusUtils.FILE_CIRCULATOR://循环文件
                        file_circulator.setTag(url);
                        break;
                    case RunchusUtils.IMG_FRONT_LOCK://前锁油
                        img_front_lock.setTag(url);
                        break;
                    case RunchusUtils.IMG_LAST_LOCK://后锁油
                        img_last_lock.setTag(url);
                        break;
                    case RunchusUtils.IMG_BOX://变速箱
                        img_box.setTag(url);
                        break;
                    case RunchusUtils.FILE_AIRFILTER://空气滤芯
                        file_airfilter.setTag(url);
                        break;
                    case RunchusUtils.FILE_TIMINGBELT://正时皮带
                        file_timingbelt.setTag(url);
                        break;
                    case RunchusUtils.FILE_ATTACHBELT://附件皮带
                        file_attachbelt.setTag(url);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shared handler for the gearbox and transfer-box link views. A cached non-empty tag opens
     * immediately; otherwise the overlay is shown and the link is requested. The first argument
     * groups the request (1 for gearbox, 2 for transfer box), and the second matches the key that
     * onGetImage later stores.
     */
    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (!TextUtils.isEmpty(tag)) {
            Intent intent = new Intent(mContext, ZoomViewActivity.class);
            intent.putExtra("linkurl_extra", tag);
            startActivity(intent);
            return;
        }
        showDialog();
        switch (v.getId()) {
            case R.id.machine_xunhuan_jiekou:
                //循环接口
                RunchusUtils.getGearbox(mLevelId, 1, RunchusUtils.IMG_CIRCULATOR);
                break;
            case R.id.atf_replace_url:
                //ATF更换地址
                RunchusUtils.getGearbox(mLevelId, 1, RunchusUtils.FILE_ORIGINAL);
                break;
            case R.id.xunhj_zd_file:
                //自动循环文件
                RunchusUtils.getGearbox(mLevelId, 1, RunchusUtils.FILE_CIRCULATOR);
                break;
            case R.id.front_lock_oil_img:
                //前锁油
                RunchusUtils.getGearbox(mLevelId, 2, RunchusUtils.IMG_FRONT_LOCK);
                break;
            case R.id.last_lock_oil_img:
                //后锁油
                RunchusUtils.getGearbox(mLevelId, 2, RunchusUtils.IMG_LAST_LOCK);
                break;
            case R.id.box_oil_img:
                //变速箱
                RunchusUtils.getGearbox(mLevelId, 2, RunchusUtils.IMG_BOX);
                break;
        }
    }

    /**
     * Swaps between the collapsed summary and the full configuration table.
     */
    @OnClick({R.id.tv_expand, R.id.tv_shrink})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_expand:
                simpleLl.setVisibility(View.GONE);
                fullLl.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_shrink:
                simpleLl.setVisibility(View.VISIBLE);
                fullLl.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Copies the currently displayed title and vehicle fields into an EditReportBean and opens the
     * editor with request code 1, which onActivityResult handles.
     */
    @OnClick(R.id.detail_report_edit)
    public void onEdit(View view) {
        EditReportBean editReportBean = new EditReportBean();
        editReportBean.setTitle(detailReportTitle.getText().toString());
        editReportBean.setVinCode(editVin.getText().toString());
        editReportBean.setBrand(editBrand.getText().toString());
        editReportBean.setInfo(editInfo.getText().toString());
        editReportBean.setMileage(editMileage.getText().toString());
        editReportBean.setPlate(editPlate.getText().toString());
        editReportBean.setYear(editYear.getText().toString());
        Intent intent = new Intent(this, EditReportActivity.class);
        intent.putExtra("editbean", editReportBean);
        startActivityForResult(intent, EditReportActivity.REQUEST_CODE);
    }


    @OnClick(R.id.detail_report_share)
    public void onShare(View view) {
        savePdf();

    }

    @Override
    public void getLevelOilSucess(VehicleAllBean bean) {
        detailReportMsg7.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        onMoonEvent(bean);
    }

    @Override
    public void getLevelOilError(String errMsg) {
        detailReportMsg7.setVisibility(View.GONE);

    }

    @Override
    public void unLogin() {
        detailReportMsg7.setVisibility(View.GONE);
    }

    public void showDialog() {
        shapeDialogLl.setVisibility(View.VISIBLE);
    }

    public void dissmissDialog() {
        shapeDialogLl.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EditReportActivity.REQUEST_CODE:
                if (resultCode == EditReportActivity.RESULT_OK) {
                    if (data != null) {
                        EditReportBean reportBean = data.getParcelableExtra("editbean");
                        if (reportBean != null) {
                            // The views are updated first, then the same values are written into
                            // the stored report, which ReportUtil.EditReport then persists.
                            detailReportTitle.setText(reportBean.getTitle());

                            editYear.setText(reportBean.getYear());
                            editBrand.setText(reportBean.getBrand());
                            editMileage.setText(reportBean.getMileage());
                            editVin.setText(reportBean.getVinCode());
                            editPlate.setText(reportBean.getPlate());
                            editInfo.setText(reportBean.getInfo());
                            this.reportBean.setVehicle_manufactured_year(reportBean.getYear());
                            this.reportBean.setVehicle_make(reportBean.getBrand());

                            // Rebuilds the odometer as "<first>-<new mileage>". The old first part
                            // is kept only when the old second part was a positive integer, and
                            // otherwise becomes "0". For example old "X-5000" with new mileage
                            // 6000 gives "X-6000", while old "X-0" gives "0-6000".
                            String miles = "0";

                            String oldMileage = this.reportBean.getVehicle_odometer();
                            if (!TextUtils.isEmpty(oldMileage)) {
                                String[] split = oldMileage.split("-");
                                if (split.length == 2 && !"null".equalsIgnoreCase(split[1])) {
                                    if (Integer.valueOf(split[1]) > 0) {
                                        miles = split[0];
                                    }
                                }
                            }
                            this.reportBean.setVehicle_odometer(miles + "-" + reportBean.getMileage());
                            this.reportBean.setVehicle_vin(reportBean.getVinCode());
                            this.reportBean.setPostcode(reportBean.getPlate());
                            this.reportBean.setVehicle_info(reportBean.getInfo());

                            ReportUtil.EditReport(this.reportBean);
                        }
                    }
                }
                break;
        }
    }


    /**
     * Generates the report PDF off the main thread and then offers it to a viewer. The overlay
     * shown here is dismissed in onCompleted, which also runs when the file could not be written.
     */
    private void savePdf() {
        showDialog();
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> emitter) {
                        String path = null;
                        FileOutputStream fileOutputStream = null;
                        try {
                            // Opens an A4 document with a white background and 18 pt margins.
                            // pdfGen.setDoc must run between doc.open() and doc.close(), because
                            // it writes the report content into the open document.
                            CDispReportDetailsPDFGen pdfGen = getPDFGen();
                            path = pdfGen.getPDFPath();
                            fileOutputStream = new FileOutputStream(path);
                            Rectangle rectPageSize = new Rectangle(PageSize.A4); // A4页面尺寸
                            rectPageSize.setBackgroundColor(java.awt.Color.WHITE); // 设置背景颜色
                            Document doc = new Document(rectPageSize);
                            PdfWriter writer = PdfWriter.getInstance(doc, fileOutputStream); // 建立一个书写器于具体的文件
                            doc.setMargins(18, 18, 18, 18);
                            doc.open();
                            pdfGen.setDoc(doc);
                            doc.close();
                            writer.close();
                            // The path is emitted only after both the document and the writer are
                            // closed, so the receiver gets a complete file. An exception skips
                            // onNext, closes the stream and deletes the partial file before
                            // onCompleted.
                            emitter.onNext(path);

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (fileOutputStream != null) {
                                CloseUtils.closeIO(fileOutputStream);
                                new File(path).delete();
                            }
                        }
                        emitter.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String path) {
                        // Opens the PDF through an ACTION_VIEW chooser. The URI comes from
                        // UriUtils.getUri for this path, with MIME type application/pdf.
                        Intent share = new Intent(Intent.ACTION_VIEW);
                        share.addCategory(Intent.CATEGORY_DEFAULT);
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.setDataAndType(UriUtils.getUri(mContext, path), "application/pdf");
                        startActivity(Intent.createChooser(share, mContext.getString(R.string.share)));
                        dissmissDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dissmissDialog();
                    }
                });
    }

    /**
     * Creates a PDF generator bound to the current report, including any edits already applied in
     * onActivityResult.
     */
    private CDispReportDetailsPDFGen getPDFGen() {
        CDispReportDetailsPDFGen pdfGen = new CDispReportDetailsPDFGen(getContext());
        pdfGen.setReportBean(reportBean);
        return pdfGen;
    }
}
