/*
 * Packages a vehicle diagnostic log into a zip and, when asked, uploads it and reports it to the
 * server. attachView reads the vehicle identity from the static JNIConstant fields and fixes the
 * creation time. saveLog runs on a background scheduler: it rebuilds a temp folder from the
 * record's old zip, source log and appendices, writes a text summary, zips the folder into the
 * Zips directory, saves the CollectLog and sends the zip path to the main thread. For uploads,
 * UpLoadFile sends the zip and createAppErrLog reports the returned URL with identifiers parsed
 * from the zip name; outcomes reach the view through mvpView callbacks or an UploadCollectFail
 * EventBus event.
 */
package com.syvilio.tabscan.presenter;

import android.os.Environment;
import android.support.annotation.Nullable;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.CollectDataActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.local.db.CollectLog;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.base.RestUpload;
import com.syvilio.tabscan.network.bean.questbody.UploadLogBean;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.Cn2Spell;
import com.syvilio.tabscan.util.FileUtils;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.SearchCompairUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.CollectDataActivityMvpView;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CollectDataActivityPresenter implements Presenter<CollectDataActivityMvpView> {

    /**
     * Set by attachView and cleared by detachView; callbacks check it for null so a closed screen
     * gets no updates.
     */
    private CollectDataActivityMvpView mvpView;
    private String vehicleBrand, vehicleCode, vehicleInfo;
    private String vehicleModel;
    private Date createTime;
    /**
     * Folders under external storage, set in attachView; the Temps folder is wiped and rebuilt on
     * every save, and finished zips collect in Zips.
     */
    private String zipTempPath, zipUploadPath, proSystem, proFunction;
    /**
     * Stamps folder, summary and zip names with milliseconds padded to four digits; it uses
     * underscores and no hyphens, which keeps the hyphen split in createAppErrLog aligned.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_SSSS", Locale.CHINA);
    /**
     * Display format for getCreateTime, using the default locale.
     */
    public SimpleDateFormat createSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Per-save names, rewritten each time saveLog runs.
     */
    private String foderpath, infoFileName, foderName;
    CollectDataActivity collectDataActivity;

    @Override
    public void attachView(CollectDataActivityMvpView view) {
        mvpView = view;
        zipTempPath = Environment.getExternalStorageDirectory().getPath() + "/TabScan/CollectData/Temps/";
        zipUploadPath = Environment.getExternalStorageDirectory().getPath() + "/TabScan/CollectData/Zips/";
        // One timestamp per attach: every save from this screen reuses it unless setCreateTime
        // replaces it.
        createTime = new Date(System.currentTimeMillis());

        // With no repair car info bean, brand and model both take JNIConstant.VehicleModel.
        if (JNIConstant.mHaveRepairCarInfoBean != null) {
            vehicleBrand = JNIConstant.mHaveRepairCarInfoBean.carLanguageName;
            vehicleModel = JNIConstant.mHaveRepairCarInfoBean.carName;
        } else {
            vehicleBrand = JNIConstant.VehicleModel;
            vehicleModel = JNIConstant.VehicleModel;
        }
        vehicleCode = JNIConstant.VIN_CODE;
        vehicleInfo = JNIConstant.StrVehicleInfo;
        // Computed again inside saveLog, so a later setVehicleModel or setCreateTime still reaches
        // the file name.
        infoFileName = String.format("%s_%s.txt", Cn2Spell.getPinYin(SearchCompairUtil.f2j(vehicleModel)), sdf.format(createTime));
    }

    @Override
    public void detachView() {
        mvpView = null;
        // Clears the shared path that saveLog writes into the summary under the pdf_diag_path
        // label.
        JNIConstant.UseControlAllPath = "";
    }

    /**
     * upload true makes onNext start UpLoadFile instead of finishing locally; the two nullable
     * arguments are stored only in that case.
     */
    public void saveLog(final CollectLog collectLog, final boolean upload, @Nullable String proSystem, @Nullable String proFunction) {
        if (upload) {
            this.proSystem = proSystem;
            this.proFunction = proFunction;
        }
        // Requires the view's context to be a CollectDataActivity, otherwise the cast throws
        // before any work starts.
        collectDataActivity = (CollectDataActivity) mvpView.getContext();
        // Captures the view as of this call so the background block still has a context if
        // detachView nulls the field midway.
        final CollectDataActivityMvpView view = mvpView;
        LoadingUtils.showLoadingView(collectDataActivity.getMainMultiplestatusview(), mvpView.getContext().getString(R.string.dialog_save_title));
        // The block runs on the application's default subscribe scheduler and its results are
        // delivered on the Android main thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                CollectDataActivityMvpView mvpView = view;
                try {
                    // Names are built from the current vehicleModel and createTime, so setters
                    // called after attachView take effect here.
                    infoFileName = String.format("%s_%s.txt", Cn2Spell.getPinYin(SearchCompairUtil.f2j(vehicleModel)), sdf.format(createTime));
                    foderName = String.format("%s_%s", Cn2Spell.getPinYin(SearchCompairUtil.f2j(vehicleModel)), sdf.format(createTime));
//                    创建文件夹
                    File temp = new File(zipTempPath);
                    // Deletes and recreates an existing temp folder so files left by an earlier
                    // save are not zipped again.
                    if (!FileUtils.isFileExist(zipTempPath)) {
                        FileUtils.createFolder(zipTempPath);
                    } else {
                        FileUtils.deleteFileByDirectory(temp);
                        FileUtils.createFolder(zipTempPath);
                    }

                    foderpath = FileUtils.createInFolder(zipTempPath, foderName);
                    DebugLog2.i("foderpath:" + foderpath);
                    if (!FileUtils.isFileExist(zipUploadPath)) {
                        FileUtils.createFolder(zipUploadPath);
                    }
                    // Re-saving a record that already has a zip unpacks the old bundle first, so
                    // its earlier contents carry into the new one.
                    if (!StringUtils.isEmpty(collectLog.getZipPath()) && FileUtils.isFileExist(collectLog.getZipPath())) {
                        FileUtils.upZipFile(new File(collectLog.getZipPath()), foderpath);
                    }

                    // The source log is moved (copied, then deleted), while appendices below are
                    // only copied and their originals stay.
                    if (collectLog.getSourceLogPath() != null) {
                        FileUtils.copy(collectLog.getSourceLogPath(), foderpath);
                        FileUtils.deleteFile(collectLog.getSourceLogPath());
                    }
                    List<String> appendixs = collectLog.getAppendixs();
                    if (appendixs != null && appendixs.size() > 0) {
                        for (String appendix : appendixs) {
                            FileUtils.copy(appendix, foderpath);
                        }
                    }

                    String title = String.format("%s%s\n", mvpView.getContext().getString(R.string.collect_data_title_title_text), collectLog.getTitle());
                    String reason = String.format("%s%s\n", mvpView.getContext().getString(R.string.collect_data_reason_title_text), collectLog.getReason());
                    String vin = String.format("%s%s\n", mvpView.getContext().getString(R.string.collect_data_vin_title_text), collectLog.getVin());
                    String vihicle = String.format("%s%s\n", mvpView.getContext().getString(R.string.collect_brand), collectLog.getVehicleBrand());
                    String carInfo = String.format("%s%s\n", mvpView.getContext().getString(R.string.collect_data_car_info_title_text), collectLog.getCarInfo());
                    String contact = String.format("%s%s\n", mvpView.getContext().getString(R.string.collect_data_contact_title_text), collectLog.getContact());
                    String sw = String.format("%s%s\n", mvpView.getContext().getString(R.string.collect_data_software_version_title_text), collectLog.getSoftwareVersion());
                    String phone = String.format("%s%s\n", mvpView.getContext().getString(R.string.collect_data_phone_title_text), collectLog.getPhone());
                    String email = String.format("%s%s\n", mvpView.getContext().getString(R.string.collect_data_email_title_text), collectLog.getEmail());

                    // Problem system and function text come from the CollectLog, passed through
                    // UIUtil.collectionPro.
                    String proSystemStr = String.format("%s%s\n", UIUtil.getString(R.string.problems_system1), UIUtil.collectionPro(collectLog.getProSystem()));
                    String proFunctionStr = String.format("%s%s\n", UIUtil.getString(R.string.problems_function1), UIUtil.collectionPro(collectLog.getProFunction()));

                    // The remaining lines pair a label with native check code, app version,
                    // firmware, communication and dynamic library versions.
                    String path = String.format("%s: %s\n", mvpView.getContext().getString(R.string.pdf_diag_path), JNIConstant.UseControlAllPath);
                    String appcode = String.format("%s: %s\n", mvpView.getContext().getString(R.string.report_serial), ParamsUtil.getNativeCheckCode());
                    String androidVersion = String.format("%s: %s\n", mvpView.getContext().getString(R.string.setting_version), com.blankj.utilcode.util.AppUtils.getAppVersionName());
                    String fm = String.format("%s: %s\n", mvpView.getContext().getString(R.string.setting_firmware_name), ParamsUtil.getNativeFirmware());
                    String appManger = String.format("%s: %s\n", mvpView.getContext().getString(R.string.setting_app_version), ParamsUtil.getNativeCommunication());
                    String so = String.format("%s: %s\n", mvpView.getContext().getString(R.string.setting_dynamic_so), ParamsUtil.getNativeVersion());
                    File file = new File(foderpath);
                    File infoDa = new File(file, infoFileName);
                    // All lines are joined and written as one file using the platform's default
                    // charset.
                    InputStream in_s = new ByteArrayInputStream((title + reason + vin + vihicle + carInfo + contact + sw + phone + email
                            + proSystemStr + proFunctionStr + path + appcode + androidVersion + fm + appManger + so).getBytes());
                    FileUtils.Stream2File(in_s, infoDa);

                    UIUtil.LogD(Cn2Spell.getPinYin(SearchCompairUtil.f2j(vehicleModel)));
                    // 压缩ZIP
                    String fileName = String.format("%s-%s-%s-%s.zip", Cn2Spell.getPinYin(SearchCompairUtil.f2j(vehicleModel)), sdf.format(createTime), collectLog.getVin(), UIUtil.replaceVihicle(collectLog.getCarInfo()));
                    File zipFile = new File(zipUploadPath, fileName);
                    FileUtils.zipFile(new File(foderpath), zipFile);
                    String zipPath = zipFile.getAbsolutePath();
//                    删除文件夹
                    FileUtils.delAllFile(zipTempPath);
                    collectLog.setCreateTime(createTime);
                    collectLog.setVehicleModel(vehicleModel);
                    collectLog.setZipPath(zipPath);
                    // save inserts the record or updates it if it already has a key, now pointing
                    // at the new zip.
                    TabScanApplication.getInstance().getDaoSession().getCollectLogDao().save(collectLog);
                    subscriber.onNext(zipPath);
                } catch (Exception e) {
                    DebugLog2.log(e, e.getMessage());
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Prompt defaults to zip_log_failed; only an IOException whose message
                    // contains ENOSPC, the no-space-left error code, switches it to
                    // enospc_error_prompt.
                    @Override
                    public void onError(Throwable e) {
                        UIUtil.LogD("日志压缩失败   " + e);
                        // No toast if the screen was detached while the work ran.
                        if (mvpView == null) {
                            return;
                        }
                        String prompt = mvpView.getContext().getString(R.string.zip_log_failed);
                        if (e instanceof IOException) {
                            String message = e.getMessage();
                            if (message != null && message.contains("ENOSPC")) {
                                prompt = mvpView.getContext().getString(R.string.enospc_error_prompt);
                            }
                        } else {
                            prompt = mvpView.getContext().getString(R.string.zip_log_failed);
                        }
                        if (mvpView != null) {
                            UIUtil.toast(prompt);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // On the upload path saveLogFinish is not called; the view hears back
                        // later through feedbackLogFinish or the failure event.
                        if (upload) {
                            UpLoadFile(s);
                        } else {
                            if (mvpView != null) {
                                UIUtil.toast(mvpView.getContext().getString(R.string.zip_log_finish));
                                mvpView.saveLogFinish();
                            }
                        }
                    }
                });
    }

    /**
     * 上传文件
     */
    private void UpLoadFile(String zipPath) {
        // If the zip no longer exists, nothing is sent and neither the view nor EventBus is told.
        final File uploadFile = new File(zipPath);
        Map map = new HashMap<>();
        if (uploadFile.exists()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
            // The key carries quote marks so that, placed inside a quoted form-data name, it
            // produces name="file"; filename="<zip name>" and the part goes out as a named file.
            map.put("file\"; filename=\"" + uploadFile.getName(), requestBody);
            RestUpload.getRestConnect().uploadFiles(map).enqueue(new BaseBack<String[]>() {
                @Override
                protected void onSuccess(String[] data) {
                    // The first element of the server's response is taken as the stored file's
                    // URL.
                    createAppErrLog(uploadFile, data[0]);
                }

                @Override
                protected void onError(int code, String msg) {
                    EventBus.getDefault().post(new EventBean.UploadCollectFail());
                }
            });
        }
    }

    private void createAppErrLog(File uploadFile, String url) {
        // The local zip is deleted as soon as the upload succeeds, before the report request is
        // sent.
        FileUtils.deleteFile(uploadFile);
        String fileName = uploadFile.getName();
        // For a name like spelling-stamp-VIN-car.zip, split gives four parts: [0] becomes
        // SwSnCode, [2] the VIN, and [3] the car info still ending in .zip.
        String[] split = fileName.split("-");
        UploadLogBean uploadLogBean = new UploadLogBean();
        uploadLogBean.setSncode(ParamsUtil.getNativeSnCode());
        uploadLogBean.setSwSnCode(split[0]);
        uploadLogBean.setFileName(fileName);
        uploadLogBean.setLogFile(url);
        uploadLogBean.setType(1);
        // Any extra hyphen, for example inside the VIN or car info, changes the count, and then
        // the VIN and vehicle fields stay unset.
        if (split.length == 4){
            uploadLogBean.setVin(split[2]);
            uploadLogBean.setVihicle(split[3]);
        }
        uploadLogBean.setSwVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        // The report goes through the regular Rest client, while the file went through RestUpload.
        Rest.getRestApi().uploadLog(uploadLogBean).enqueue(new BaseBack<Void>() {
            @Override
            protected void onSuccess(Void data) {
                if (mvpView != null) {
                    mvpView.feedbackLogFinish();
                }
            }

            @Override
            protected void onError(int code, String msg) {
                EventBus.getDefault().post(new EventBean.UploadCollectFail());
            }
        });
    }

    /**
     * Removes the record and its zip off the main thread, then calls deleteDataForDBFinish on the
     * main thread if the view is still attached.
     */
    public void deleteDataForDB(final CollectLog collectLog) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // The path is read before the delete call, so the file can still be found
                // afterwards.
                String zipPath = collectLog.getZipPath();
                TabScanApplication.getInstance().getDaoSession().getCollectLogDao().delete(collectLog);
                FileUtils.deleteFile(zipPath);
                // Void has no instance, so null is emitted just to trigger onNext.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler()).subscribe(new BaseSubscriber<Void>() {
            @Override
            public void onCompleted() {
                DebugLog2.d("");
            }

            @Override
            public void onError(Throwable e) {
                DebugLog2.log(e, "删除记录失败！");
            }

            @Override
            public void onNext(Void aVoid) {
                DebugLog2.d("删除记录成功！");
                if (mvpView != null) {
                    mvpView.deleteDataForDBFinish();
                }
            }
        });
    }

    /**
     * With repair car info, returns its carVehiver prefixed by V; otherwise returns the installed
     * app's version name, which needs an attached view.
     */
    public String getAppVer() {
        if (JNIConstant.mHaveRepairCarInfoBean == null) {
            return AppUtils.getAppVersionName(mvpView.getContext(), mvpView.getContext().getPackageName());
        } else
            return "V" + JNIConstant.mHaveRepairCarInfoBean.carVehiver;
    }

    /**
     * Returns the shared creation time as yyyy-MM-dd HH:mm:ss.
     */
    public String getCreateTime() {
        return createSDF.format(createTime);
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    /**
     * Setters return this so calls can be chained, and they change the names and summary built by
     * the next saveLog.
     */
    public CollectDataActivityPresenter setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
        return this;

    }

    public CollectDataActivityPresenter setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
        return this;

    }

    public CollectDataActivityPresenter setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
        return this;

    }

    public CollectDataActivityPresenter setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
        return this;

    }

    public CollectDataActivityPresenter setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }
}
