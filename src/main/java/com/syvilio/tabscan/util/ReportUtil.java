/*
 * Keeps diagnostic reports in a local greenDAO table, uploads them to the server one at a time and
 * fetches paged report lists, whose results are published on EventBus. The getReportBean overloads
 * turn native diagnostic events into a ReportBean, taking vehicle, shop and device fields from
 * JNIConstant, shared preferences and the stored car info. addTempBean stores such a bean with
 * needUpload set and starts uploadReport, which posts the oldest pending row through postReport;
 * each successful post calls uploadReport again, so the queue drains one request at a time. Every
 * local row is keyed by the report's diagnostic time in seconds, which is also how EditReport
 * finds the row for a report whose id came from the server.
 */
package com.syvilio.tabscan.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispFrameBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispReportBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTroubleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.jni.diagnostic.utils.VINCountYearUtil;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.ReportCallBack;
import com.syvilio.tabscan.model.bean.CarInformationBean;
import com.syvilio.tabscan.model.bean.FaultsBean;
import com.syvilio.tabscan.model.bean.FaultySystemBean;
import com.syvilio.tabscan.model.bean.HealthySystemBean;
import com.syvilio.tabscan.model.bean.InspectionObdresultsBean;
import com.syvilio.tabscan.model.bean.InspectionResultsBean;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.model.bean.ReportListByType;
import com.syvilio.tabscan.model.bean.ReportListEventBean;
import com.syvilio.tabscan.model.local.db.HaveRepairTroubleBean;
import com.syvilio.tabscan.model.local.db.ReportData;
import com.syvilio.tabscan.model.local.db.ReportDataDao;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 关于报告的处理方法类
 * <p>
 */
public class ReportUtil {
    private static final String TAG = "ReportUtil";
    /**
     * Base key of the shared-preferences entry that once held the report list as a JSON array;
     * only updateList reads it, and only through withUseInfo.
     */
    private static final String REPORT_LIST = "report_list";

    /**
     * Prefixes a key with the native SN code, so each stored preference key is scoped by that
     * code.
     */
    public static String withUseInfo(String foo) {
        return ParamsUtil.getNativeSnCode() + foo;
    }

    /**
     * 一次性Db缓存，将SP中的list列表旧数据复制到Db中，之后清空SP
     */
    public static void updateList() {
        // The default of "" together with the empty check below means a missing entry and an
        // already migrated one both end the method before any background work starts.
        String sp = (String) SPUtils.getSp(TabScanApplication.mContext, withUseInfo(REPORT_LIST), "");
        // 从SP中读取旧的报告列表
        final List<ReportBean> list = new ArrayList<>();
        if (!StringUtils.isEmpty(sp)) {
            list.addAll(JSON.parseArray(sp, ReportBean.class));
        }
        if (list.size() == 0) return;
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public final void call(Subscriber<? super String> subscriber) {
                final ReportDataDao reportDataDao = getListByDb();
                ReportData data;
                List<ReportData> list2;
                for (ReportBean bean : list) {
                    data = new ReportData();
                    // Migrated reports are marked as not needing upload, so uploadReport never
                    // posts them again.
                    bean.setNeedUpload(false);
                    data.setCreateTime(bean.getDiagnostic_time());
                    data.setReportBean(JSON.toJSONString(bean));
                    // A row already stored under the same diagnostic time lends its id, so
                    // insertOrReplace overwrites it instead of adding a duplicate when the
                    // migration runs a second time.
                    list2 = reportDataDao.queryBuilder().where(ReportDataDao.Properties.CreateTime.eq(bean.getDiagnostic_time())).list();
                    if (list2 != null && list2.size() > 0) {
                        data.setId(list2.get(0).getId());
                    }
                    DebugLog2.d(TAG, "insertOrReplace " + " : " + bean.getVehicle_model()
                            + " & time:" + getSecondTimestamp(bean.getDiagnostic_time())
                            + "   &&     isUploading : " + bean.isUploading()
                            + " &&    isNeedUpload : " + bean.isNeedUpload());
                    reportDataDao.insertOrReplace(data);
                }

                // The entry is cleared only after every bean has been written, so the one-time
                // copy runs again on a later call if the loop throws partway through.
                SPUtils.setSP(TabScanApplication.mContext, withUseInfo(REPORT_LIST), "");

                subscriber.onCompleted();
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Reads the table on the calling thread, newest diagnostic time first; rows with null content
     * are skipped, and each bean's id is set to its local row id, which postReport and
     * updateReportBean expect.
     */
    public static List<ReportBean> getList() {
        List<ReportBean> list = new ArrayList<>();
        final ReportDataDao reportDataDao = getListByDb();
        List<ReportData> list2 =
                reportDataDao.queryBuilder().orderDesc(ReportDataDao.Properties.CreateTime).list();
        if (list2 != null) {
            ReportData reportData;
            for (int i = 0, size = list2.size(); i < size; i++) {
                reportData = list2.get(i);
                if (reportData.getReportBean() != null) {
                    ReportBean bean = JSON.parseObject(reportData.getReportBean(), ReportBean.class);
                    bean.setId(reportData.getId());
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * Looks up the report DAO from the application's DAO session on each call; every database
     * access in this class goes through it.
     */
    private static ReportDataDao getListByDb() {
        final ReportDataDao reportDataDao = TabScanApplication.getInstance().getDaoSession().getReportDataDao();
        return reportDataDao;
    }

    /**
     * 新生成的ReportBean转化成String插入到本地Db中。
     * 如果Db中超过20条记录，则剔除最新20条以外且isNeedUpload为false的报告。
     *
     * @param newReport 需要新添加进Db的报告
     */
    public static void addTempBean(ReportBean newReport) {
        if (newReport == null) {
            return;
        }
        // Only beans built by the InspectionObdresultsBean overload carry "obd_flag", so that is
        // the only kind stored while the current vehicle model is EObd; every other report is
        // dropped in that mode.
        boolean isObdReport = !TextUtils.isEmpty(newReport.getJob_nb())
                && "obd_flag".equalsIgnoreCase(newReport.getJob_nb());
        if (!isObdReport && "EObd".equalsIgnoreCase(JNIConstant.VehicleModel)) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public final void call(Subscriber<? super String> subscriber) {
                final ReportDataDao dao = getListByDb();
                List<ReportData> list2 = dao.queryBuilder().orderDesc(ReportDataDao.Properties.CreateTime).list();
                // Pruning runs before the insert and keeps the 20 newest rows plus any older row
                // that still needs upload. With 25 rows, of which 3 among positions 20 to 24 still
                // need upload, 2 are deleted and the table holds 24 rows after the insert.
                if (list2 != null && list2.size() > 20) {
                    ReportData data;
                    ReportBean bean;
                    for (int i = 20; i < list2.size(); i++) {
                        data = list2.get(i);
                        bean = FastJsonUtils.parseObject(data.getReportBean(), ReportBean.class);
                        // Rows whose content parses to null, or that still wait for upload, are
                        // left in place.
                        if (bean != null && !bean.isNeedUpload()) {
                            DebugLog2.d(TAG, "delete Bean " + " : " + bean.getVehicle_model()
                                    + " & time:" + getSecondTimestamp(bean.getDiagnostic_time())
                                    + "   &&     isUploading : " + bean.isUploading()
                                    + " &&    isNeedUpload : " + bean.isNeedUpload());
                            dao.delete(data);
                        }
                    }
                }

                ReportData data = new ReportData();
                data.setCreateTime(newReport.getDiagnostic_time());
                // The flag is set before serializing, so the stored JSON already marks the report
                // as pending for uploadReport.
                newReport.setNeedUpload(true);
                data.setReportBean(JSON.toJSONString(newReport));
                // Diagnostic time has one-second resolution, so a second report created in the
                // same second as a stored one is not inserted and is not uploaded.
                List<ReportData> list = dao.queryBuilder().where(ReportDataDao.Properties.CreateTime.eq(newReport.getDiagnostic_time())).list();
                if (list != null && list.size() > 0) {
                    subscriber.onCompleted();
                    return;
                }

                DebugLog2.d(TAG, "insert " + " : " + newReport.getVehicle_model()
                        + " & time:" + getSecondTimestamp(newReport.getDiagnostic_time()));
                dao.insert(data);

                // Starts the upload chain from the background thread right after the row exists,
                // so the new report is picked up once no older pending report is ahead of it.
                uploadReport();

                subscriber.onCompleted();
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 上传报告
     *
     * @param id   报告在Db中的id
     * @param bean 需要上传的报告
     */
    public static void postReport(final long id, final ReportBean bean) {
        // Expects id to be the local row id: every later write goes to that row through
        // updateReportBean.
        DebugLog2.d(TAG, "postReport " + " : " + bean.getVehicle_model()
                + " & time:" + getSecondTimestamp(bean.getDiagnostic_time()));
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public final void call(Subscriber<? super Object> subscriber) {
                // Stores the uploading flag before the request, so an uploadReport pass that runs
                // while the request is in flight skips this row rather than posting it twice.
                bean.setUploading(true);
                updateReportBean(id, bean);

                // Diagnostic time holds seconds; it is multiplied by 1000 for Date and then sent
                // as an ISO 8601 string in createdDate.
                Calendar instance = Calendar.getInstance(TimeZone.getDefault());
                // 上传报告的日期取值 diagnosticTime
                instance.setTime(new Date(Long.valueOf(bean.getDiagnostic_time()) * 1000));

                // Create a body for requesting update
                JSONObject contentJson = new JSONObject();
                // swSnCode is sent with the vehicle model, and content holds the whole bean
                // serialized as JSON, including its local flags.
                contentJson.put("swSnCode", bean.getVehicle_model());
                contentJson.put("snCode", ParamsUtil.getNativeSnCode());
                contentJson.put("content", JSON.toJSONString(bean));
                contentJson.put("createdDate", com.google.gson.internal.bind.util.ISO8601Utils.format(instance.getTime()));

                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json;charset=UTF-8"),
                        contentJson.toJSONString());

                // The request is enqueued asynchronously; the results arrive in the BaseBack
                // callbacks after this subscriber has already completed.
                Rest.getRestApi().uploadDiagReports(body).enqueue(new BaseBack<ReportCallBack>() {
                    @Override
                    protected void onSuccess(ReportCallBack callBack) {
                        ReportBean reportBean = FastJsonUtils.parseObject(callBack.getContent(), ReportBean.class);
                        if (reportBean != null) {
                            reportBean.setUploading(false);
                            reportBean.setNeedUpload(false);
                            // The local row is updated; the stored content is replaced with the
                            // server's copy of the report.
                            updateReportBean(id, reportBean);
                        }
                        // Runs after each success, whether or not the reply parsed, and posts the
                        // next pending row; this repeated call is what walks the queue.
                        uploadReport();
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // needUpload stays true, so a failed report is retried on the next
                        // uploadReport call, which follows a new addTempBean or another successful
                        // post; the failure itself starts no retry.
                        bean.setUploading(false);
                        updateReportBean(id, bean);
                    }
                });

                subscriber.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Overwrites the row with the given id with a fresh entity built from the bean, so both the
     * content and the create time come from that bean; update writes to an existing row and
     * creates none.
     */
    private static void updateReportBean(long id, ReportBean bean) {
        DebugLog2.d(TAG, "updateReportBean " + " : " + bean.getVehicle_model()
                + " & time:" + getSecondTimestamp(bean.getDiagnostic_time())
                + "   &&     isUploading : " + bean.isUploading()
                + " &&    isNeedUpload : " + bean.isNeedUpload());
        ReportData data = new ReportData();
        data.setCreateTime(bean.getDiagnostic_time());
        data.setReportBean(JSON.toJSONString(bean));
        data.setId(id);
        final ReportDataDao reportDataDao = getListByDb();
        reportDataDao.update(data);
    }

    /**
     * The local row of a report, found by the create time every row is stored under (lists from
     * the server carry the server's id); null when there is none.
     */
    private static Long getLocalId(ReportBean bean) {
        List<ReportData> list = getListByDb().queryBuilder()
                .where(ReportDataDao.Properties.CreateTime.eq(bean.getDiagnostic_time())).list();
        // Only the first row with a matching diagnostic time is returned.
        return list != null && list.size() > 0 ? list.get(0).getId() : null;
    }

    /**
     * 上传 未上传成功报告
     */
    public static void uploadReport() {
        // Rows are read oldest first on the io scheduler, and the list is handed to the main
        // thread only when it is non-empty.
        Observable.create(new Observable.OnSubscribe<List<ReportData>>() {
            @Override
            public final void call(Subscriber<? super List<ReportData>> subscriber) {
                final ReportDataDao reportDataDao = getListByDb();
                List<ReportData> dataList =
                        reportDataDao.queryBuilder().orderAsc(ReportDataDao.Properties.CreateTime).list();
                if (dataList != null && dataList.size() > 0) {
                    subscriber.onNext(dataList);
                }
                subscriber.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new BaseSubscriber<List<ReportData>>() {
                    @Override
                    public final void onNext(List<ReportData> dataList) {
                        for (ReportData data : dataList) {
                            ReportBean bean = JSON.parseObject(data.getReportBean(), ReportBean.class);
                            // Only the first row that needs upload and is not already uploading is
                            // posted, and the loop stops there. With rows A (done), B (uploading)
                            // and C (pending), only C is posted.
                            if (bean.isNeedUpload() && !bean.isUploading()) {
                                postReport(data.getId(), bean);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 获取报告列表
     */
    public static void getReportList2EventBus(long startTime, long endTime, final int mPage) {
        // The page size is fixed at 10 and the start and end times, in milliseconds, are sent as
        // local yyyy-MM-dd dates through formatTime.
        Rest.getRestApi()
                .getDiagReports(ParamsUtil.getNativeSnCode(),
                        formatTime(startTime), formatTime(endTime), mPage, 10)
                .enqueue(new BaseBack<List<ReportCallBack>>() {
                    @Override
                    protected final void onSuccess(List<ReportCallBack> callBacks) {
                        List<ReportBean> list = new ArrayList<>();
                        for (ReportCallBack reportCallBack : callBacks) {
                            // Each bean's id is replaced by the server's id, not a local row id,
                            // which is why EditReport searches for the local row by diagnostic
                            // time.
                            ReportBean reportBean = FastJsonUtils.parseObject(reportCallBack.getContent(), ReportBean.class);
                            reportBean.setId(reportCallBack.getId());
                            list.add(reportBean);
                        }
                        // An empty first page is the only case that posts false; an empty later
                        // page still posts true with an empty list.
                        if (list.size() == 0 && mPage == 0) {
                            EventBus.getDefault().post(new ReportListEventBean(false, null, list, mPage));
                        } else {
                            EventBus.getDefault().post(new ReportListEventBean(true, null, list, mPage));
                        }
                    }

                    @Override
                    protected final void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // On failure the event carries true and no list, so subscribers receive an
                        // event on both outcomes.
                        EventBus.getDefault().post(new ReportListEventBean(true, null));
                    }
                });
    }

    /**
     * 获取按类型分类的列表
     */
    public static void getReportListBySwCode(long startTime, long endTime, final int mPage, final String swCode) {
        // Same flow as getReportList2EventBus, but the server filters by swCode and every posted
        // event carries that swCode.
        Rest.getRestApi()
                .getDiagReportsBySwCode(swCode, ParamsUtil.getNativeSnCode(),
                        formatTime(startTime), formatTime(endTime), mPage, 10)
                .enqueue(new BaseBack<List<ReportCallBack>>() {
                    @Override
                    protected final void onSuccess(List<ReportCallBack> callBacks) {
                        List<ReportBean> list = new ArrayList<>();
                        for (ReportCallBack reportCallBack : callBacks) {
                            ReportBean reportBean = FastJsonUtils.parseObject(reportCallBack.getContent(), ReportBean.class);
                            reportBean.setId(reportCallBack.getId());
                            list.add(reportBean);
                        }
                        // As in getReportList2EventBus, false is posted only for an empty page 0.
                        if (list.size() == 0 && mPage == 0) {
                            EventBus.getDefault().post(new ReportListByType(swCode, false, null, list, mPage));
                        } else {
                            EventBus.getDefault().post(new ReportListByType(swCode, true, null, list, mPage));
                        }
                    }

                    @Override
                    protected final void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // Failures post true with no list, tagged with the same swCode.
                        EventBus.getDefault().post(new ReportListByType(swCode, true, null));
                    }
                });
    }

    /**
     * Reads the millisecond timestamp in the default time zone and builds year-month-day; Calendar
     * months start at 0, hence the +1, so month index 2 and day 5 give "-03-05" after the year.
     */
    private static String formatTime(long timestamp) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp);
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int date = instance.get(Calendar.DATE);
        return year + "-" + checkText(month + 1) + "-" + checkText(date);
    }

    /**
     * Values below 10 gain a leading zero, so 7 becomes "07" while 12 stays "12".
     */
    private static String checkText(int text) {
        if (text < 10) {
            return "0" + text;
        } else {
            return String.valueOf(text);
        }
    }

    /**
     * DISP_FRAME_BEAN
     */
    public static ReportBean getReportBean(CDispFrameBeanEvent cDispFrameBeanEvent) {
        // The car info must be non-null here: its licence plate and mileages are read later
        // without a check.
        CarInformationBean carInfoBean = StringUtils.getCarInfo();

        ReportBean reportBean = new ReportBean();
        InspectionResultsBean inspectionResultsBean = new InspectionResultsBean();
        List<HealthySystemBean> healthySystemBeanList = new ArrayList<>();
        List<FaultySystemBean> faultySystemBeans = new ArrayList<>();
        int comment = 0;
        int count = 0;
        // 遍历所有系统下的sub项，状态大于0且不为2的计入报告
        for (int i = 0; i < cDispFrameBeanEvent.getSysItems().size(); i++) {
            CDispFrameBeanEvent.SysItem sysItem = cDispFrameBeanEvent.getSysItems().get(i);
            for (CDispFrameBeanEvent.SysSubItem sysSubItem : sysItem.getSysSubItems()) {
                // Sub-items with state 0 or 2 leave the report, and a report without any other
                // state yields null.
                if (sysSubItem.getState() > 0 && sysSubItem.getState() != 2) {
                    count++;

                    //sub项若有故障，则算到Faulty字段下，没有故障，则算在健康项下
                    if (sysSubItem.getCodeCount() > 0 && sysSubItem.getHaveRepairTroubleBeans() != null) {
                        // A sub-item counts as faulty only when it reports codes and carries a
                        // trouble list; any other sub-item is listed as healthy.
                        List<FaultsBean> faultsBeanList = new ArrayList<>();
                        for (HaveRepairTroubleBean haveRepairTroubleBean : sysSubItem.getHaveRepairTroubleBeans()) {
                            FaultsBean faultsBean = new FaultsBean();
                            faultsBean.setFault_code(haveRepairTroubleBean.getTroubleCode());
                            faultsBean.setFault_status(haveRepairTroubleBean.getTroubleStatus());
                            faultsBean.setFault_description(haveRepairTroubleBean.getTroubleDesc());
                            faultsBeanList.add(faultsBean);
                        }
                        FaultySystemBean faultySystemBean = new FaultySystemBean();
                        faultySystemBean.setFaults(faultsBeanList);
                        faultySystemBean.setSystem_description(sysSubItem.getSubName());
                        // comment sums the reported code counts, not the list sizes. Sub-items
                        // with state 1 and 3 codes, state 2, state 0, and state 1 with 0 codes
                        // give count 2, one faulty and one healthy system, and comment "3".
                        comment += sysSubItem.getCodeCount();
                        faultySystemBeans.add(faultySystemBean);
                    } else {
                        HealthySystemBean healthySystemBean = new HealthySystemBean();
                        healthySystemBean.setSystem_description(sysSubItem.getSubName());
                        healthySystemBeanList.add(healthySystemBean);
                    }
                }
            }
        }
        // Callers must handle null, which means no sub-item had a reportable state.
        if (count == 0) {
            reportBean = null;
        } else {
            if (JNIConstant.mHaveRepairCarInfoBean != null) {
                reportBean.setVehicle_registration(JNIConstant.mHaveRepairCarInfoBean.carLogoUri);
            } else {
                reportBean.setVehicle_registration("");
            }
            inspectionResultsBean.setHealthy_system(healthySystemBeanList);
            inspectionResultsBean.setFaulty_system(faultySystemBeans);

            reportBean.setInspection_results(inspectionResultsBean);
            reportBean.setSN(ParamsUtil.getNativeSnCode());
            reportBean.setVehicle_info(cDispFrameBeanEvent.getStrInfor());
            // A null car info leaves the make and software version empty, as with the
            // registration above.
            reportBean.setVehicle_make(JNIConstant.mHaveRepairCarInfoBean != null ? JNIConstant.mHaveRepairCarInfoBean.carLanguageName : "");
            reportBean.setVehicle_manufactured_year(VINCountYearUtil.getCarYear(JNIConstant.VIN_CODE));
            reportBean.setVehicle_vin(JNIConstant.VIN_CODE);
            // The current time in seconds becomes the diagnostic time, which later serves as the
            // local row key for storing and deduplication.
            reportBean.setDiagnostic_time(getSecondTimestamp());
            reportBean.setVehicle_software_version(JNIConstant.mHaveRepairCarInfoBean != null ? "V" + JNIConstant.mHaveRepairCarInfoBean.carVehiver : "");
            reportBean.setDiagnostic_path(JNIConstant.VehiclePath);
            reportBean.setTechnician_name(JNIConstant.ProductName);
            reportBean.setDiagnostic_application_version(com.blankj.utilcode.util.AppUtils.getAppVersionName());
            // Email, phone number and shop name are all filled from the same "java_username"
            // preference.
            reportBean.setRepair_shop_email((String) TabScanApplication.getSP("java_username", ""));
            reportBean.setRepair_shop_phone_number((String) TabScanApplication.getSP("java_username", ""));
            reportBean.setRepair_shop_name((String) TabScanApplication.getSP("java_username", ""));
            // An empty job number marks a non-OBD report for addTempBean.
            reportBean.setJob_nb("");
            reportBean.setComment(String.valueOf(comment));
            // Constant.carBrand must be set before this call, because its swsncode is read without
            // a null check.
            reportBean.setNotes(Constant.carBrand.getSwsncode());
            reportBean.setPostcode(carInfoBean.getLicensePlate());
            reportBean.setRepair_type(JNIConstant.RecordList);
            reportBean.setRepair_shop_address("");
            // The odometer holds the last and the current mileage joined by "-", so 1200 and 1350
            // become "1200-1350".
            reportBean.setVehicle_odometer(carInfoBean.getLastMileage() + "-" + carInfoBean.getNowMileage());
            reportBean.setVehicle_engine_size("");
            reportBean.setVehicle_model(JNIConstant.VehicleModel);
        }
        return reportBean;
    }

    /**
     * TROUBLE_BEAN
     *
     * @param cDispTroubleBeanEvent
     * @return
     */
    public static ReportBean getReportBean(CDispTroubleBeanEvent cDispTroubleBeanEvent) {
        // Unlike the frame overload this one never returns null: a null event or a null trouble
        // list still gives a report with one faulty system and no faults.
        CarInformationBean carInfoBean = StringUtils.getCarInfo();

        ReportBean reportBean = new ReportBean();
        InspectionResultsBean inspectionResultsBean = new InspectionResultsBean();
        ArrayList<HealthySystemBean> healthySystemBeanList = new ArrayList<>();
        List<FaultySystemBean> faultySystemBeans = new ArrayList<>();
        List<FaultsBean> faultsBeans = new ArrayList<>();
        int comment = 0;
        if (cDispTroubleBeanEvent != null) {
            if (cDispTroubleBeanEvent.getTroubleItems() != null) {
                for (CDispTroubleBeanEvent.TroubleItem troubleItem : cDispTroubleBeanEvent.getTroubleItems()) {
                    FaultsBean faultsBean = new FaultsBean();
                    faultsBean.setFault_code(troubleItem.code_text);
                    faultsBean.setFault_status(troubleItem.states_text);
                    faultsBean.setFault_description(troubleItem.desc_text);
                    faultsBeans.add(faultsBean);
                }
            }
        }
        // comment is simply the number of fault entries, for example "4" for four trouble items.
        comment += faultsBeans.size();
        // 所有故障归到当前系统名下
        FaultySystemBean faultySystemBean = new FaultySystemBean();
        faultySystemBean.setFaults(faultsBeans);
        // Every fault is filed under the single system named in JNIConstant.SystemName; the
        // healthy list always stays empty.
        faultySystemBean.setSystem_description(JNIConstant.SystemName);
        faultySystemBeans.add(faultySystemBean);
        if (JNIConstant.mHaveRepairCarInfoBean != null) {
            reportBean.setVehicle_registration(JNIConstant.mHaveRepairCarInfoBean.carLogoUri);
        } else {
            reportBean.setVehicle_registration("");
        }

        inspectionResultsBean.setHealthy_system(healthySystemBeanList);
        inspectionResultsBean.setFaulty_system(faultySystemBeans);
        reportBean.setInspection_results(inspectionResultsBean);
        reportBean.setSN(ParamsUtil.getNativeSnCode());
        reportBean.setVehicle_info(JNIConstant.StrVehicleInfo);
        reportBean.setVehicle_make(JNIConstant.mHaveRepairCarInfoBean != null ? JNIConstant.mHaveRepairCarInfoBean.carLanguageName : "");
        reportBean.setVehicle_manufactured_year(VINCountYearUtil.getCarYear(JNIConstant.VIN_CODE));

        reportBean.setVehicle_vin(JNIConstant.VIN_CODE);
        reportBean.setDiagnostic_time(getSecondTimestamp());
        reportBean.setVehicle_software_version(JNIConstant.mHaveRepairCarInfoBean != null ? "V" + JNIConstant.mHaveRepairCarInfoBean.carVehiver : "");
        reportBean.setDiagnostic_path(JNIConstant.VehiclePath);
        reportBean.setTechnician_name(JNIConstant.ProductName);
        reportBean.setDiagnostic_application_version(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        reportBean.setRepair_shop_email((String) TabScanApplication.getSP("java_username", ""));
        reportBean.setRepair_shop_phone_number((String) TabScanApplication.getSP("java_username", ""));
        reportBean.setRepair_shop_name((String) TabScanApplication.getSP("java_username", ""));
        reportBean.setJob_nb("");
        reportBean.setComment(String.valueOf(comment));
        reportBean.setNotes(Constant.carBrand.getSwsncode());
        reportBean.setPostcode(carInfoBean.getLicensePlate());
        reportBean.setRepair_type(JNIConstant.RecordList);
        reportBean.setRepair_shop_address("");
        reportBean.setVehicle_odometer(carInfoBean.getLastMileage() + "-" + carInfoBean.getNowMileage());
        reportBean.setVehicle_engine_size("");
        reportBean.setVehicle_model(JNIConstant.VehicleModel);
        return reportBean;
    }

    /**
     * REPORT_BEAN
     *
     * @param cDispReportBeanEvent
     * @return
     */
    public static ReportBean getReportBean(CDispReportBeanEvent cDispReportBeanEvent) {
        CarInformationBean carInfoBean = StringUtils.getCarInfo();

        ReportBean reportBean = new ReportBean();
        InspectionResultsBean inspectionResultsBean = new InspectionResultsBean();
        ArrayList<HealthySystemBean> healthySystemBeanList = new ArrayList<>();
        List<FaultySystemBean> faultySystemBeans = new ArrayList<>();
        // 按系统名归类故障
        Map<String, List<FaultsBean>> systemBeanMap = new HashMap<>();
        int comment = 0;
        // Each item adds one to comment, so comment equals the number of items whatever their
        // grouping.
        for (CDispReportBeanEvent.Item item : cDispReportBeanEvent.getContentList()) {
            comment++;
            List<String> systemBeansContent = item.getContent();
            List<FaultsBean> faultsBeans;
            FaultsBean faultsBean = new FaultsBean();
            // Content positions are 0 for the system name, 2 for the code, 3 for the status and 4
            // for the description, and position 1 is not read; a missing position becomes " - ".
            // An item [A, x, P1] yields code P1 with status and description " - ".
            faultsBean.setFault_code(systemBeansContent.size() > 2 ? systemBeansContent.get(2) : " - ");
            faultsBean.setFault_status(systemBeansContent.size() > 3 ? systemBeansContent.get(3) : " - ");
            faultsBean.setFault_description(systemBeansContent.size() > 4 ? systemBeansContent.get(4) : " - ");
            // Each item's content needs at least one element, because the system name at position
            // 0 is read unconditionally.
            String system_name = systemBeansContent.get(0);
            // Items with the same system name are collected into one list, so [A…], [A…], [B…]
            // give system A with 2 faults and system B with 1.
            if (systemBeanMap.keySet().contains(system_name)) {
                faultsBeans = systemBeanMap.get(system_name);
            } else {
                faultsBeans = new ArrayList<>();
            }
            faultsBeans.add(faultsBean);
            systemBeanMap.put(system_name, faultsBeans);
        }

        // Systems come out in HashMap iteration order, which need not match the order of the
        // items.
        for (String s : systemBeanMap.keySet()) {
            FaultySystemBean faultySystemBean = new FaultySystemBean();
            faultySystemBean.setSystem_description(s);
            faultySystemBean.setFaults(systemBeanMap.get(s));
            faultySystemBeans.add(faultySystemBean);
        }

        if (JNIConstant.mHaveRepairCarInfoBean != null) {
            reportBean.setVehicle_registration(JNIConstant.mHaveRepairCarInfoBean.carLogoUri);
        } else {
            reportBean.setVehicle_registration("");
        }

        inspectionResultsBean.setHealthy_system(healthySystemBeanList);
        inspectionResultsBean.setFaulty_system(faultySystemBeans);
        reportBean.setInspection_results(inspectionResultsBean);
        reportBean.setSN(ParamsUtil.getNativeSnCode());
        reportBean.setVehicle_info(JNIConstant.StrVehicleInfo);
        reportBean.setVehicle_make(JNIConstant.mHaveRepairCarInfoBean != null ? JNIConstant.mHaveRepairCarInfoBean.carLanguageName : "");
        reportBean.setVehicle_manufactured_year(VINCountYearUtil.getCarYear(JNIConstant.VIN_CODE));

        reportBean.setVehicle_vin(JNIConstant.VIN_CODE);
        reportBean.setDiagnostic_time(getSecondTimestamp());
        reportBean.setVehicle_software_version(JNIConstant.mHaveRepairCarInfoBean != null ? "V" + JNIConstant.mHaveRepairCarInfoBean.carVehiver : "");
        reportBean.setDiagnostic_path(JNIConstant.VehiclePath);
        reportBean.setTechnician_name(JNIConstant.ProductName);
        reportBean.setDiagnostic_application_version(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        reportBean.setRepair_shop_email((String) TabScanApplication.getSP("java_username", ""));
        reportBean.setRepair_shop_phone_number((String) TabScanApplication.getSP("java_username", ""));
        reportBean.setRepair_shop_name((String) TabScanApplication.getSP("java_username", ""));
        reportBean.setJob_nb("");
        reportBean.setComment(String.valueOf(comment));
        reportBean.setNotes(Constant.carBrand.getSwsncode());
        reportBean.setPostcode(carInfoBean.getLicensePlate());
        reportBean.setRepair_type(JNIConstant.RecordList);
        reportBean.setRepair_shop_address("");
        reportBean.setVehicle_odometer(carInfoBean.getLastMileage() + "-" + carInfoBean.getNowMileage());
        reportBean.setVehicle_engine_size("");
        reportBean.setVehicle_model(JNIConstant.VehicleModel);
        return reportBean;
    }

    /**
     * Builds an OBD report that has OBD results and no inspection_results; the argument must be
     * non-null since its fault total is read directly.
     */
    public static ReportBean getReportBean(InspectionObdresultsBean inspection_obdresults) {
        CarInformationBean carInfoBean = StringUtils.getCarInfo();

        ReportBean reportBean = new ReportBean();
        reportBean.setInspection_obdresults(inspection_obdresults);
        reportBean.setSN(ParamsUtil.getNativeSnCode());
        reportBean.setVehicle_info(JNIConstant.StrVehicleInfo);
        reportBean.setVehicle_make(JNIConstant.mHaveRepairCarInfoBean != null ? JNIConstant.mHaveRepairCarInfoBean.carLanguageName : "");
        reportBean.setVehicle_manufactured_year(VINCountYearUtil.getCarYear(JNIConstant.VIN_CODE));

        reportBean.setVehicle_vin(JNIConstant.VIN_CODE);
        reportBean.setDiagnostic_time(getSecondTimestamp());
        reportBean.setVehicle_software_version(JNIConstant.mHaveRepairCarInfoBean != null ? "V" + JNIConstant.mHaveRepairCarInfoBean.carVehiver : "");
        reportBean.setDiagnostic_path(JNIConstant.VehiclePath);
        reportBean.setTechnician_name(JNIConstant.ProductName);
        reportBean.setDiagnostic_application_version(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        reportBean.setRepair_shop_email((String) TabScanApplication.getSP("java_username", ""));
        reportBean.setRepair_shop_phone_number((String) TabScanApplication.getSP("java_username", ""));
        reportBean.setRepair_shop_name((String) TabScanApplication.getSP("java_username", ""));
        // This marker lets addTempBean store the report even while the vehicle model is EObd.
        reportBean.setJob_nb("obd_flag");
        // comment carries the total fault count reported by the OBD results.
        reportBean.setComment(inspection_obdresults.getFaults_total() + "");
        reportBean.setNotes(Constant.carBrand.getSwsncode());
        reportBean.setPostcode(carInfoBean.getLicensePlate());
        reportBean.setRepair_type(JNIConstant.RecordList);
        reportBean.setRepair_shop_address("");
        reportBean.setVehicle_odometer(carInfoBean.getLastMileage() + "-" + carInfoBean.getNowMileage());
        reportBean.setVehicle_engine_size("");
        reportBean.setVehicle_model(JNIConstant.VehicleModel);
        if (JNIConstant.mHaveRepairCarInfoBean != null) {
            reportBean.setVehicle_registration(JNIConstant.mHaveRepairCarInfoBean.carLogoUri);
        } else {
            reportBean.setVehicle_registration("");
        }
        return reportBean;
    }

    /**
     * Drops the last three digits of the millisecond clock, which is integer division by 1000:
     * 12345 ms gives "12", and a value of three digits or fewer gives "0".
     */
    public static String getSecondTimestamp() {
        long time = new Date().getTime();
        String timeStap = String.valueOf(time);
        int length = timeStap.length();
        if (length > 3) {
            return timeStap.substring(0, length - 3);
        } else {
            return "0";
        }
    }

    /**
     * Turns a seconds string into a date and a time in the default locale, medium date and short
     * time, joined by a newline; Long.valueOf throws NumberFormatException on a non-numeric or
     * null string.
     */
    public static String getSecondTimestamp(String timestamp) {
        long s_time = Long.valueOf(timestamp);
        Date date = new Date(s_time * 1000);
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + "\n" + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    /**
     * Looks for a case-insensitive swsncode match in the test list, then the maintenance list,
     * then the coding list, and returns the first hit; empty input or no match gives null.
     */
    public static CarBrand getCarbrandByReport(String reportSwsn) {
        if (TextUtils.isEmpty(reportSwsn)) {
            return null;
        }
        CarBrand carBrand = null;
        //先从测试池中查询对应的信息
        for (CarBrand b : Constant.mCarBrandList) {
            if (b.getSwsncode().equalsIgnoreCase(reportSwsn)) {
                carBrand = b;
                break;
            }
        }
        // The maintenance list is searched only when the test list had no match, so a code found
        // in both resolves to the test entry.
        if (carBrand == null) {
            //没找到就找寻保养sn
            for (CarBrand b : Constant.mMaintenanceList) {
                if (b.getSwsncode().equalsIgnoreCase(reportSwsn)) {
                    carBrand = b;
                    break;
                }
            }
        }
        // The coding list is the last fallback.
        if (carBrand == null) {
            for (CarBrand b : Constant.mCodingList) {
                if (b.getSwsncode().equalsIgnoreCase(reportSwsn)) {
                    carBrand = b;
                    break;
                }
            }
        }

        return carBrand;
    }

    /**
     * Expects a report from a server list, whose id is the server's; the local row is found by
     * diagnostic time instead.
     */
    public static void EditReport(final ReportBean reportBean) {
        DebugLog2.d(ReportUtil.class, "EditReport " + " : " + reportBean.getVehicle_model()
                + " & time:" + getSecondTimestamp(reportBean.getDiagnostic_time()));

        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public final void call(Subscriber<? super Object> subscriber) {

                // The local row is saved and posted before the upload, so the edit shows even if
                // the request fails. The report's id is the server's; the local row is found by
                // its create time.
                final Long localId = getLocalId(reportBean);
                // Reports without a local row are still posted and sent to the server; only the
                // local writes are skipped.
                if (localId != null) {
                    updateReportBean(localId, reportBean);
                }
                // The bean is posted on EventBus from the io thread, so subscribers that touch
                // views have to switch threads themselves.
                EventBus.getDefault().post(reportBean);

                // Set after the local save, so the stored row never carries the uploading flag
                // from an edit.
                reportBean.setUploading(true);
                Calendar instance = Calendar.getInstance(TimeZone.getDefault());
                // 上传报告的日期取值 diagnosticTime
                instance.setTime(new Date(Long.valueOf(reportBean.getDiagnostic_time()) * 1000));

                // Create a body for requesting update
                JSONObject contentJson = new JSONObject();
                // The server id tells the edit endpoint which report to change; the other fields
                // match postReport's body.
                contentJson.put("id", reportBean.getId());
                contentJson.put("swSnCode", reportBean.getVehicle_model());
                contentJson.put("snCode", ParamsUtil.getNativeSnCode());
                contentJson.put("content", JSON.toJSONString(reportBean));
                contentJson.put("createdDate", com.google.gson.internal.bind.util.ISO8601Utils.format(instance.getTime()));

                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json;charset=UTF-8"),
                        contentJson.toJSONString());

                Rest.getRestApi().editReports(body).enqueue(new BaseBack<ReportCallBack>() {
                    @Override
                    protected void onSuccess(ReportCallBack callBack) {
                        ReportBean reportBean = FastJsonUtils.parseObject(callBack.getContent(), ReportBean.class);
                        if (reportBean != null) {
                            reportBean.setUploading(false);
                            reportBean.setNeedUpload(false);
                            // The local row takes the server's copy only when the local row was
                            // found; uploadReport is not called after an edit.
                            if (localId != null) {
                                updateReportBean(localId, reportBean);
                            }
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // Only the in-memory bean is reset on failure; the local row keeps the
                        // edited content, and nothing queues the edit for a retry.
                        reportBean.setUploading(false);
                    }
                });

                // Completes right after enqueueing, without waiting for the server's reply.
                subscriber.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe();
    }

}
