/*
 * Displays a saved OBD inspection report in a fragment and lets the user leave it or request code
 * clearing. A ReportBean arrives as a Serializable argument. onResume consumes it once, stores its
 * inspection results on the shared static CDispOBDReport event and calls refresh. refresh fills
 * the header (initLayout), the MIL, verdict and list sections (initView), and then the vehicle
 * brand and details (initOil). initOil reads a local VIN table and may start an asynchronous
 * vehicle lookup whose callbacks rewrite make and info and redraw the header text through
 * setInfoMsg. Button handlers write a back flag onto the shared event and signal it, and getPDFGen
 * builds a PDF generator from the same report plus static JNIConstant values.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.adapter.OBDReportDtcAdapter;
import com.syvilio.tabscan.jni.diagnostic.CDispOBDReport;
import com.syvilio.tabscan.jni.diagnostic.adapter.EcuinforAdapter;
import com.syvilio.tabscan.jni.diagnostic.adapter.IuprAdapter;
import com.syvilio.tabscan.jni.diagnostic.adapter.LiveDataAdapter;
import com.syvilio.tabscan.jni.diagnostic.adapter.ReadinessAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.FaultsCurrentBean;
import com.syvilio.tabscan.model.bean.FaultsHistoryBean;
import com.syvilio.tabscan.model.bean.Information;
import com.syvilio.tabscan.model.bean.InspectionObdresultsBean;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.model.bean.ReportDtc;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.pdf.CDispOBDReportPDFGen;
import com.syvilio.tabscan.util.pdf.PDFGen;
import com.syvilio.tabscan.widget.MeasureListView;
import com.syvilio.tabscan.widget.ReadinessHelpDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreateView, so every bound field is null until then and
 * refresh can only run once the view exists.
 */
public class CDispOBDReportFragment extends BaseCDispFragment {

    /**
     * Argument key under which callers put the ReportBean; onResume reads it and then writes null
     * back under the same key, so each argument is drawn once.
     */
    public static final String OBD_BEAN_EVENT_FLAG = "OBD_BEAN_EVENT_FLAG";
    @BindView(R.id.detail_report_no)
    TextView detailReportNo;
    @BindView(R.id.report_result_lay)
    LinearLayout reportResultLay;
    @BindView(R.id.rd_02)
    RadioButton rd2;
    @BindView(R.id.rd_01)
    RadioButton rd1;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.view_more)
    TextView viewMore;
    @BindView(R.id.readiness_list)
    MeasureListView readinessList;
    @BindView(R.id.report_readiness_lay)
    LinearLayout reportReadinessLay;
    @BindView(R.id.iupr_list)
    MeasureListView iuprList;
    @BindView(R.id.report_iupr_lay)
    LinearLayout reportIuprLay;
    @BindView(R.id.livedata_list)
    MeasureListView livedataList;
    @BindView(R.id.report_livedata_lay)
    LinearLayout reportLivedataLay;
    @BindView(R.id.clearCodeBTN)
    Button eraseCodeBTN;
    @BindView(R.id.detail_report_scroll)
    ScrollView detailReportScroll;
    @BindView(R.id.his_list)
    MeasureListView historyList;
    @BindView(R.id.report_his_lay)
    LinearLayout reportHisLay;
    @BindView(R.id.now_list)
    MeasureListView currentList;
    @BindView(R.id.report_curr_lay)
    LinearLayout reportCurrLay;
    @BindView(R.id.ecuinfor_list)
    MeasureListView ecuinforList;
    @BindView(R.id.report_ecuinfor_lay)
    LinearLayout reportEcuinforLay;
    @BindView(R.id.report0)
    TextView report0;
    @BindView(R.id.report00)
    TextView report00;
    @BindView(R.id.report3)
    TextView report3;
    @BindView(R.id.report33)
    TextView report33;
    @BindView(R.id.tvReportCount)
    TextView tvReportCount;
    @BindView(R.id.report_obd)
    LinearLayout reportObd;
    @BindView(R.id.readiness_help)
    ImageView readinessHelp;
    @BindView(R.id.report_mark)
    ImageView reportMark;
    @BindView(R.id.tvVehInfo)
    TextView tvVehInfo;
    /**
     * Inspection results of the current report; set in onResume and read by getPDFGen, which
     * therefore needs onResume to have run with a report.
     */
    private InspectionObdresultsBean mInspectionObdresultsBean;
    /**
     * Built on the first successful help click and reused on later clicks.
     */
    private ReadinessHelpDialog helpDialog;

    /**
     * Brand found by initOil; it is a field that is never reset, and the network callbacks read it
     * again after the query.
     */
    String strBrand;

    /**
     * Report being shown; every fill method dereferences it, so refresh needs onResume to have set
     * it first.
     */
    ReportBean reportBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_obdreport, container, false);
        // Fills every @BindView field and wires the @OnClick handlers; the fields stay null before
        // this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Serializable flag = getArguments().getSerializable(OBD_BEAN_EVENT_FLAG);
        // Null after the first consumption, so later resumes keep the drawn report instead of
        // redrawing it.
        if (flag != null) {
            reportBean = ((ReportBean) flag);
            mInspectionObdresultsBean = reportBean.getInspection_obdresults();
            // The shared static event gets the results before refresh, so the event returned by
            // getBaseBeanEvent carries the same bean.
            CDispOBDReport.sCDispOBDReportBeanEvent.setInspectionObdresultsBean(mInspectionObdresultsBean);
            refresh(CDispOBDReport.sCDispOBDReportBeanEvent);
            getArguments().putSerializable(OBD_BEAN_EVENT_FLAG, null);
        }
    }

    @Override
    public BaseBeanEvent getBaseBeanEvent() {
        return CDispOBDReport.sCDispOBDReportBeanEvent;
    }

    @Override
    public void refresh(BaseBeanEvent baseBeanEvent) {
        // Order matters: initLayout draws the header with the make as stored, initView fills the
        // sections, and initOil runs last because it may overwrite make and info and call
        // setInfoMsg again. The argument itself is not read; everything comes from reportBean.
        initLayout();
        initView();
        initOil();

        // The clear-code button is shown only when Constant.DiagnoseType equals 5; any other value
        // hides it.
        if (Constant.DiagnoseType == 5) {
            eraseCodeBTN.setVisibility(View.VISIBLE);
        } else {
            eraseCodeBTN.setVisibility(View.GONE);
        }
    }

    /**
     * 把布局初始化好
     */
    private void initLayout() {
        // The report number joins the native serial code and the raw diagnostic time string with
        // no separator.
        detailReportNo.setText("No." + ParamsUtil.getNativeSnCode() + reportBean.getDiagnostic_time());
        // Drawn now with the stored make; initOil may redraw this text later.
        setInfoMsg();

        // The watermark follows getActualLanguage: cn or hk choose the first image, every other
        // language the other one.
        if (TabScanApplication.getActualLanguage().equalsIgnoreCase("cn") ||
                TabScanApplication.getActualLanguage().equalsIgnoreCase("hk")) {
            reportMark.setImageResource(R.drawable.ic_watermark1);
        } else {
            reportMark.setImageResource(R.drawable.ic_watermark3);
        }
        report3.setText(getString(R.string.report_serial) + "：" + reportBean.getSN() + "\n"
                + getString(R.string.collect_data_software_version_title_text) + "：" + reportBean.getVehicle_software_version());
        // getSecondTimestamp parses the diagnostic time as seconds, so that value must be a
        // numeric string here.
        report33.setText(getString(R.string.report_user) + "：" + reportBean.getRepair_shop_name() + "\n"
                + getString(R.string.report_time) + "：" + getSecondTimestamp(reportBean.getDiagnostic_time()));
        // Scrolls back to the top so a newly loaded report starts at its header.
        detailReportScroll.smoothScrollTo(0, 0);
    }

    private void initOil() {
        String actualLanguage = TabScanApplication.getActualLanguage();
        // The remote lookup is only attempted for cn or hk with a logged-in user; otherwise the
        // local brand is used directly.
        boolean isNetBridge = actualLanguage.equalsIgnoreCase("cn") || actualLanguage.equalsIgnoreCase("hk");

        // Without a report or a VIN the method returns early, leaving the make and info that
        // initLayout already drew.
        if (reportBean == null) return;
        String strVIN = reportBean.getVehicle_vin();
        if (TextUtils.isEmpty(reportBean.getVehicle_vin()))
            return;

        // Opens the app-private database on each call and closes it, along with the cursor, before
        // any network work starts.
        SQLiteDatabase db = TabScanApplication.mContext.openOrCreateDatabase("marstool.db", Context.MODE_PRIVATE, null);
        // Matches the full VIN or its first 6, 4 or 3 characters, so a brand can come from a
        // prefix row; a shorter VIN uses as many characters as it has.
        Cursor cursor = db.rawQuery("SELECT* FROM VinCodeLibrary WHERE vin = ? or vin = ? or vin = ? or vin = ?",
                new String[]{strVIN, strVIN.substring(0, Math.min(6, strVIN.length())),
                        strVIN.substring(0, Math.min(4, strVIN.length())), strVIN.substring(0, Math.min(3, strVIN.length()))});
        // Only the first row returned is used; the query has no ORDER BY, so when several rows
        // match, the choice among them is left to SQLite.
        if (cursor.moveToNext()) {
            strBrand = cursor.getString(cursor.getColumnIndex("brand"));
        }
        cursor.close();
        db.close();
        // Falls back to the make already in the report when no brand was found; strBrand is not
        // cleared before the query, so a value left by an earlier call also skips this fallback.
        if (TextUtils.isEmpty(strBrand)) {
            strBrand = reportBean.getVehicle_make();
        }

        // Offline path: writes the local brand into the report and redraws the header text.
        if (!isNetBridge || !Constant.isLogin) {
            reportBean.setVehicle_make(strBrand);
            setInfoMsg();
            return;
        }

        // Asynchronous: the callbacks run later and may arrive after the fragment is gone, which
        // setInfoMsg checks for.
        Rest.getRestApi().getVehicleAll(UIUtil.getUserToken(), reportBean.getVehicle_vin())
                .enqueue(new BaseBack<VehicleAllBean>() {
                    @Override
                    protected void onSuccess(VehicleAllBean vehicleAllBean) {
                        if (vehicleAllBean != null
                                && vehicleAllBean.Result != null) {
                            VehicleAllBean.ResultBean resultBean = vehicleAllBean.Result;
                            String strFlag = "";
                            // Two fixed Induction values map to the suffixes T and L, and any
                            // other value leaves the suffix empty, so a Displacement of 1.5
                            // becomes 1.5T, 1.5L or 1.5.
                            if (resultBean.Induction.equalsIgnoreCase("涡轮增压")) {
                                strFlag = "T";
                            } else if (resultBean.Induction.equalsIgnoreCase("自然吸气")) {
                                strFlag = "L";
                            }

                            // Builds Models - Brand - Year - Displacement plus suffix -
                            // TransmissionType; StringBuilder.append writes any null part as the
                            // text null.
                            StringBuilder strVehicleInfo = new StringBuilder();
                            strVehicleInfo.append(resultBean.Models)
                                    .append(" - ")
                                    .append(resultBean.Brand)
                                    .append(" - ")
                                    .append(resultBean.Year)
                                    .append(" - ")
                                    .append(resultBean.Displacement + strFlag)
                                    .append(" - ")
                                    .append(resultBean.TransmissionType);
                            // Info and make both pass through UIUtil.j2f before being stored, and
                            // the network brand replaces the local one.
                            reportBean.setVehicle_info(UIUtil.j2f(strVehicleInfo.toString()));
                            reportBean.setVehicle_make(UIUtil.j2f(resultBean.Brand));
                            setInfoMsg();
                        } else {
                            // When the lookup fails or returns no result, the local brand is
                            // written to the make field, as in the offline branch.
                            reportBean.setVehicle_make(strBrand);
                            setInfoMsg();
                        }
                    }

                    // A failed request falls back to the local brand, the same as the offline
                    // branch.
                    @Override
                    protected void onError(int code, String message) {
                        reportBean.setVehicle_make(strBrand);
                        setInfoMsg();
                    }

                    // An expired login is handled like an error: the local brand is written and
                    // the header redrawn.
                    @Override
                    protected void onUnLogin() {
                        reportBean.setVehicle_make(strBrand);
                        setInfoMsg();
                    }
                });
    }

    private void setInfoMsg() {
        // Also called from network callbacks; Fragment.getString needs an attached fragment, so a
        // detached or not-yet-added fragment returns without touching the views.
        if (isDetached() || !isAdded()) {
            return;
        }
        InspectionObdresultsBean inspectionObdresultsBean = reportBean.getInspection_obdresults();
        String begionMile = "";
        String vehicle_odometer = reportBean.getVehicle_odometer();
        // The mileage label is always added. The number follows only when the odometer splits on
        // '-' into two parts whose second part is not null and is above zero. For example,
        // 100-2500 adds 2500 plus the kilometer unit, while 100-0 adds nothing.
        begionMile += "\n" + getString(R.string.now_maintenance_mileage);
        if (!TextUtils.isEmpty(vehicle_odometer)) {
            String[] split = vehicle_odometer.split("-");
            if (split.length == 2) {
                if (!"null".equalsIgnoreCase(split[1])
                        && Integer.valueOf(split[1]) > 0) {
                    begionMile += " " + split[1] + getString(R.string.kilometer);
                }
            }
        }
        // The OBD line reads YES when a protocol string is present and NO when it is empty or
        // null.
        String protocol = TextUtils.isEmpty(inspectionObdresultsBean.getProtocol()) ?
                getString(R.string.NO)
                : getString(R.string.YES);
        report0.setText(getString(R.string.have_repair_vin) + " " + reportBean.getVehicle_vin() + "\n" +
                getString(R.string.collect_year) + " " + reportBean.getVehicle_manufactured_year() + "\n" +
                getString(R.string.report_plate) + " " + reportBean.getPostcode() + "\n" +
                getString(R.string.isobd) + " " + protocol);
        report00.setText(getString(R.string.collect_brand) + " " + reportBean.getVehicle_make() + "\n" +
                getString(R.string.collect_data_car_info_title_text) + " " + reportBean.getVehicle_info() + begionMile + "\n" +
                getString(R.string.report_protocol) + " " + inspectionObdresultsBean.getProtocol());
        tvVehInfo.setText(getString(R.string.customer_info_carinfo_text) + reportBean.getVehicle_info());
    }

    private void initView() {
        InspectionObdresultsBean inspectionObdresultsBean = reportBean.getInspection_obdresults();
        // Key-on status: 1 shows the on text in black, and any other value shows the off text in
        // red.
        if (inspectionObdresultsBean.getMil_status_key_on_int() == 1) {
            tv11.setTextColor(Color.BLACK);
            tv11.setText(R.string.mil_status_on);
        } else {
            tv11.setTextColor(Color.RED);
            tv11.setText(R.string.mil_status_off);
        }
        // Engine-start status: 0 shows the off text in black, and any other value shows the on
        // text in red.
        if (inspectionObdresultsBean.getMil_status_engine_start_int() == 0) {
            tv12.setTextColor(Color.BLACK);
            tv12.setText(R.string.mil_status_off);
        } else {
            tv12.setTextColor(Color.RED);
            tv12.setText(R.string.mil_status_on);
        }

        // The text prefers the status string, but the colour always comes from the int, so a
        // non-empty string can appear in either colour.
        if (!TextUtils.isEmpty(inspectionObdresultsBean.getMil_status())) {
            tv8.setText(inspectionObdresultsBean.getMil_status());
        } else {
            if (inspectionObdresultsBean.getMil_status_int() == 0) {
                tv8.setText(R.string.mil_status_off);
            } else {
                tv8.setText(R.string.mil_status_on);
            }
        }
        if (inspectionObdresultsBean.getMil_status_int() == 0) {
            tv8.setTextColor(Color.BLACK);
        } else {
            tv8.setTextColor(Color.RED);
        }
        tv9.setText(inspectionObdresultsBean.getMil_on_mileage());
        // Appending an empty string turns the int count into text; a positive count is drawn in
        // red.
        tv10.setText(inspectionObdresultsBean.getFaults_total() + "");
        if (inspectionObdresultsBean.getFaults_total() > 0) {
            tv10.setTextColor(Color.RED);
        } else {
            tv10.setTextColor(Color.BLACK);
        }

        // Qualify 1 selects the ic_report_result_no background and rd1; every other value selects
        // the ok background and rd2, so exactly one of the two buttons is checked.
        if (inspectionObdresultsBean.getQualify() == 1) {
            reportResultLay.setBackgroundResource(R.drawable.ic_report_result_no);
            rd1.setChecked(true);
            rd2.setChecked(false);
        } else {
            reportResultLay.setBackgroundResource(R.drawable.ic_report_result_ok);
            rd1.setChecked(false);
            rd2.setChecked(true);
        }

        // Each list section is shown only for a non-null, non-empty list and gets a new adapter on
        // every refresh.
        if (inspectionObdresultsBean.getReadiness() != null && inspectionObdresultsBean
                .getReadiness().size() != 0) {
            reportReadinessLay.setVisibility(View.VISIBLE);
            ReadinessAdapter readinessAdapter = new
                    ReadinessAdapter(inspectionObdresultsBean.getReadiness());
            readinessList.setAdapter(readinessAdapter);

            // The help icon uses getLanguage, not getActualLanguage as the watermark does, so the
            // two choices can differ.
            if (TabScanApplication.getLanguage().equalsIgnoreCase("cn") ||
                    TabScanApplication.getLanguage().equalsIgnoreCase("hk")) {
                readinessHelp.setImageResource(R.drawable.help_cn);
            } else {
                readinessHelp.setImageResource(R.drawable.help_en);
            }
        } else {
            reportReadinessLay.setVisibility(View.GONE);
        }

        if (inspectionObdresultsBean.getIupr() != null && inspectionObdresultsBean
                .getIupr().size() != 0) {
            reportIuprLay.setVisibility(View.VISIBLE);
            IuprAdapter iuprAdapter = new
                    IuprAdapter(inspectionObdresultsBean.getIupr());
            iuprList.setAdapter(iuprAdapter);
        } else {
            reportIuprLay.setVisibility(View.GONE);
        }

        if (inspectionObdresultsBean.getLivedata() != null
                && inspectionObdresultsBean.getLivedata().size() != 0) {
            reportLivedataLay.setVisibility(View.VISIBLE);
            LiveDataAdapter mIuprAdapter = new
                    LiveDataAdapter(inspectionObdresultsBean.getLivedata());
            livedataList.setAdapter(mIuprAdapter);
        } else {
            reportLivedataLay.setVisibility(View.GONE);
        }

        // Each system is flattened into three lists of ReportDtc rows, all tagged with the system
        // description: current faults, history faults and information entries.
        if (inspectionObdresultsBean.getSystem() != null && inspectionObdresultsBean
                .getSystem().size() != 0) {
            List<ReportDtc> currentDtcs = new ArrayList<>();
            List<ReportDtc> historyDtcs = new ArrayList<>();
            List<ReportDtc> ecuinforDtcs = new ArrayList<>();
            for (com.syvilio.tabscan.model.bean.System system : inspectionObdresultsBean.getSystem()) {
                if (system.getFaults_current() != null && system.getFaults_current().size() > 0) {
                    for (FaultsCurrentBean current : system.getFaults_current()) {
                        ReportDtc reportDtc = new ReportDtc();
                        reportDtc.setCode(current.getFault_code());
                        reportDtc.setDescription(current.getFault_description());
                        reportDtc.setSysName(system.getSystem_description());
                        currentDtcs.add(reportDtc);
                    }
                }
                if (system.getFaults_historyBean() != null && system.getFaults_historyBean().size() > 0) {
                    for (FaultsHistoryBean his : system.getFaults_historyBean()) {
                        ReportDtc reportDtc = new ReportDtc();
                        reportDtc.setCode(his.getFault_code());
                        reportDtc.setDescription(his.getFault_description());
                        reportDtc.setSysName(system.getSystem_description());
                        historyDtcs.add(reportDtc);
                    }
                }
                if (system.getInformation() != null && system.getInformation().size() > 0) {
                    for (Information ecuinfor : system.getInformation()) {
                        ReportDtc reportDtc = new ReportDtc();
                        // Information rows store the entry's name and value in the code and
                        // description slots of the same row type.
                        reportDtc.setCode(ecuinfor.getInformation_name());
                        reportDtc.setDescription(ecuinfor.getInformation_value());
                        reportDtc.setSysName(system.getSystem_description());
                        ecuinforDtcs.add(reportDtc);
                    }
                }
            }

            // Each of the three sections is hidden on its own when its list is empty; systems with
            // only history faults, for example, show just the history section.
            if (historyDtcs.size() == 0) {
                reportHisLay.setVisibility(View.GONE);
            } else {
                reportHisLay.setVisibility(View.VISIBLE);
                OBDReportDtcAdapter historyAdapter = new OBDReportDtcAdapter(historyDtcs);
                historyList.setAdapter(historyAdapter);
            }

            if (currentDtcs.size() == 0) {
                reportCurrLay.setVisibility(View.GONE);
            } else {
                reportCurrLay.setVisibility(View.VISIBLE);
                OBDReportDtcAdapter currentAdapter = new OBDReportDtcAdapter(currentDtcs);
                currentList.setAdapter(currentAdapter);
            }

            if (ecuinforDtcs.size() == 0) {
                reportEcuinforLay.setVisibility(View.GONE);
            } else {
                reportEcuinforLay.setVisibility(View.VISIBLE);
                EcuinforAdapter ecuinforAdapter = new EcuinforAdapter(ecuinforDtcs);
                ecuinforList.setAdapter(ecuinforAdapter);
            }

            // The count text comes from the report comment, not from the sizes of the lists built
            // above, and it is only set when systems exist.
            tvReportCount.setText(getString(R.string.dtc_all_num) + reportBean.getComment());
        } else {
            // With no systems, all three DTC sections are hidden and tvReportCount keeps whatever
            // text it had before.
            reportHisLay.setVisibility(View.GONE);
            reportCurrLay.setVisibility(View.GONE);
            reportEcuinforLay.setVisibility(View.GONE);
        }
    }

    /**
     * 10位秒级时间戳 -> 本地格式的日期时间字符串
     *
     * @param ts long(10)
     * @return 格式化后的日期时间
     */
    public static String getSecondTimestamp(String ts) {
        // Treats ts as seconds since the epoch, so "90" becomes 90000 ms; the result uses the
        // default locale's date-time format.
        long timeStamp = Long.valueOf(ts);
        Date date = new Date(timeStamp * 1000); //秒转毫秒
        String mdate = DateFormat.getDateTimeInstance().format(date);
        return mdate;
    }

    @OnClick(R.id.view_more)
    public void onViewMore() {
        // Toggles the extra OBD block and swaps the label between the view-more and close texts.
        if (reportObd.getVisibility() == View.VISIBLE) {
            viewMore.setText(UIUtil.getString(R.string.view_more));
            reportObd.setVisibility(View.GONE);
        } else {
            viewMore.setText(UIUtil.getString(R.string.click_to_close));
            reportObd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.backBTN, R.id.clearCodeBTN})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBTN:
                // Back writes its flag to the shared event before signalling it through
                // lockAndSignalAll, then removes the recorded path for this display type.
                CDispOBDReport.sCDispOBDReportBeanEvent.setBackFlag(50331903);
                CDispOBDReport.sCDispOBDReportBeanEvent.lockAndSignalAll();
                JNIConstant.removePath(CDispOBDReport.sCDispOBDReportBeanEvent.getnDispType());
                break;
            case R.id.clearCodeBTN:
                // Clear-code sets a different flag and signals the same event, but keeps the
                // display path.
                CDispOBDReport.sCDispOBDReportBeanEvent.setBackFlag(50331653);
                CDispOBDReport.sCDispOBDReportBeanEvent.lockAndSignalAll();
                break;
        }

    }

    @OnClick(R.id.readiness_help)
    public void helpClick() {
        try {
            if (helpDialog == null) {
                // The asset name comes from a localized string, so which file is read depends on
                // the current language resources.
                InputStream open = getResources().getAssets().open
                        (UIUtil.getString(R.string.readiness_help));
                BufferedReader box = new BufferedReader(new InputStreamReader(open));
                String line;
                StringBuilder strHtml = new StringBuilder();
                try {
                    // readLine drops line breaks and the lines are joined directly, so a word
                    // ending one line runs into the first word of the next.
                    while ((line = box.readLine()) != null) {
                        strHtml.append(line);
                    }
                } finally {
                    box.close();
                }
                // The reader is closed after reading. On an IOException helpDialog stays null, so the next
                // click tries to load the file again.
                helpDialog = new ReadinessHelpDialog(mContext, Html.fromHtml(strHtml.toString()));
            }
            helpDialog.show();
        } catch (IOException e) {
            // 帮助文件读取失败时不显示对话框
        }
    }

    @Override
    public PDFGen getPDFGen() {
        // Title, system name, VIN, vehicle info and path come from JNIConstant statics rather than
        // from reportBean, and each string passes through StringUtils.toNoNull before reaching the
        // builder.
        String title = getString(R.string.obdreport_title);
        String systemname = JNIConstant.SystemName;
        String vincode = JNIConstant.VIN_CODE;
        String vehicleinfo = JNIConstant.StrVehicleInfo;
        String vehiclePath = JNIConstant.iteratorRecordPath();
        // Reads mInspectionObdresultsBean, so this needs onResume to have consumed a report first.
        String pageTitle = mInspectionObdresultsBean.getStrCaption();
        int FaultCount = mInspectionObdresultsBean.getFaults_total();
        // The creation time is taken now, not from the diagnostic time, and the whole reportBean
        // is added last.
        return new CDispOBDReportPDFGen(getContext())
                .setTitle(StringUtils.toNoNull(title))
                .setCreateDateTime(new Date(System.currentTimeMillis()))
                .setSystemName(StringUtils.toNoNull(systemname))
                .setVehicleCode(StringUtils.toNoNull(vincode))
                .setVehicleInfo(StringUtils.toNoNull(vehicleinfo))
                .setVehiclePath(StringUtils.toNoNull(vehiclePath))
                .setPageTitle(StringUtils.toNoNull(pageTitle))
                .setFaultCount(FaultCount)
                .addReportBean(reportBean);
    }
}
