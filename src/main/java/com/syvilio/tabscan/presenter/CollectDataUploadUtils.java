/*
 * Builds diagnostic log bundles into zip archives and can send them to a server. saveLog (manual)
 * and autoSaveLog (automatic) each rebuild a temporary folder: they unpack any zip already
 * recorded on the CollectLog, copy in log files and extras, write a labelled text info file, zip
 * the folder into an upload directory and clear the temporary folder. The file work runs on a
 * background scheduler, and results come back on the main thread, where onNext can start
 * uploadByCollectLog. After a file upload succeeds, createAppErrLog registers it with a second API
 * call. In auto mode, a successful registration deletes the local zip record and starts
 * AutoUpLoadFile again through multiThread, so recorded zips are sent one after another.
 */
package com.syvilio.tabscan.presenter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.local.db.CollectLog;
import com.syvilio.tabscan.model.local.db.LocalZipFile;
import com.syvilio.tabscan.model.local.helper.ZipFileHelper;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.base.RestUpload;
import com.syvilio.tabscan.network.bean.questbody.UploadLogBean;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.Cn2Spell;
import com.syvilio.tabscan.util.FileUtils;
import com.syvilio.tabscan.util.SearchCompairUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds the paths and naming state shared by both save paths and both upload paths, so one
 * instance keeps a single timestamp and one set of working folders.
 */
public class CollectDataUploadUtils {
    /**
     * Read once from Constant.DiagnoseType in the constructor; only autoSaveLog uses it, appending
     * it to the vehicle model when naming the archive.
     */
    private int mDiagnoseType;
    private Context mContext;
    /**
     * foderName, foderpath and infoFileName are set inside the background save bodies and hold the
     * values from the most recent save on this instance.
     */
    private String foderName;
    private String foderpath;
    private String infoFileName;
    private String zipTempPath;
    private String zipUploadPath;
    private String autoZipTempPath;
    private String autoZipUploadPath;
    private String autoCrashLogPath;
    private String useControlAllPath;
    /**
     * Fixed at construction, so every folder, info file and archive name built by this instance
     * carries the same timestamp, and each saved CollectLog gets this time.
     */
    private Date createTime;
    /**
     * Produces date, underscore, time to the second, underscore, then milliseconds padded to four
     * digits; the result is used inside file and archive names.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_SSSS", Locale.CHINA);

    /**
     * Reused each time a new thread is started for one pass of AutoUpLoadFile, both from startAuto
     * and after a successful auto registration.
     */
    private Runnable multiThread = new Runnable() {
        @Override
        public void run() {
            AutoUpLoadFile();
        }
    };

    /**
     * Every working directory is built under the external storage root; useControlAllPath and
     * mDiagnoseType are copied here, so later changes to those statics don't reach this instance.
     */
    public CollectDataUploadUtils(Context applicationContext) {
        this.mContext=applicationContext;
        zipTempPath = Environment.getExternalStorageDirectory().getPath() + "/TabScan/CollectData/Temps/";
        zipUploadPath = Environment.getExternalStorageDirectory().getPath() + "/TabScan/CollectData/Zips/";
        autoZipTempPath = Environment.getExternalStorageDirectory().getPath() + "/TabScan/CollectData/AutoTemps/";
        autoZipUploadPath = Environment.getExternalStorageDirectory().getPath() + "/TabScan/CollectData/AutoZips/";
        autoCrashLogPath = Environment.getExternalStorageDirectory().getPath() + "/TabScan/CollectData/AutoCrashLog/";
        createTime=new Date(System.currentTimeMillis());
        useControlAllPath=JNIConstant.UseControlAllPath;
        mDiagnoseType= Constant.DiagnoseType;
    }

    /**
     * Returns with no callback when path is empty or data is null; otherwise bundles path, the
     * appendices and any earlier zip of data into one new archive.
     */
    public void saveLog(final CollectLog data, final String path, final boolean needUpload) {
        if (TextUtils.isEmpty(path) || data == null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<CollectLog>() {

            @Override
            public void call(Subscriber<? super CollectLog> subscriber) {
                try {
                    // The info file and the bundle folder share one stem: the vehicle model passed
                    // through SearchCompairUtil.f2j and Cn2Spell.getPinYin, then the timestamp.
                    infoFileName = String.format("%s_%s.txt", Cn2Spell.getPinYin(SearchCompairUtil.f2j(data.getVehicleModel())), sdf.format(createTime));
                 foderName = String.format("%s_%s", Cn2Spell.getPinYin(SearchCompairUtil.f2j(data.getVehicleModel())), sdf.format(createTime));

                    // The temporary root is wiped and recreated on every run, so files left by an
                    // earlier run can't end up in this bundle.
                    File file = new File(zipTempPath);
                    if (!FileUtils.isFileExist(zipTempPath)) {
                        FileUtils.createFolder(zipTempPath);
                    } else {
                        FileUtils.deleteFileByDirectory(file);
                        FileUtils.createFolder(zipTempPath);
                    }
                    // All files for this bundle are copied into this subfolder, and only this
                    // subfolder is zipped.
                    foderpath = FileUtils.createInFolder(zipTempPath, foderName);
                    DebugLog2.i("foderpath:"+foderpath);
                    if (!FileUtils.isFileExist(zipUploadPath)) {
                        FileUtils.createFolder(zipUploadPath);
                    }
                    // When data already points to an existing zip from an earlier save, its
                    // contents are unpacked first, so saving the same CollectLog again merges old
                    // and new files into one archive.
                    if (!StringUtils.isEmpty(data.getZipPath()) && FileUtils.isFileExist(data.getZipPath())) {
                        FileUtils.upZipFile(new File(data.getZipPath()), foderpath);
                    }

                    // The main log is copied in, renamed with an "M" prefix (for example "run.log"
                    // becomes "Mrun.log"), and the source file is deleted, so the bundle takes
                    // over that file.
                    File oldFile = new File(path);
                    FileUtils.copy(path, foderpath);
                    com.blankj.utilcode.util.FileUtils.rename(new File(foderpath, oldFile.getName()), "M" + oldFile.getName());
                    FileUtils.deleteFile(path);
                    // Appendix files are copied but, unlike the main log, their originals stay in
                    // place.
                    List<String> appendixs = data.getAppendixs();
                    if (appendixs != null && appendixs.size() > 0) {
                        for (String appendixPath : appendixs) {
                            FileUtils.copy(appendixPath, foderpath);
                        }
                    }
                    // Each info line is a localized label followed by its value and a newline;
                    // this first group joins label and value directly, while the later group adds
                    // ": " between them.
                    String title = String.format("%s%s\n", mContext.getString(R.string.collect_data_title_title_text), data.getTitle());
                    String reason = String.format("%s%s\n", mContext.getString(R.string.collect_data_reason_title_text), data.getReason());
                    String vin = String.format("%s%s\n", mContext.getString(R.string.collect_data_vin_title_text), data.getVin());
                    String vehicleBrand = String.format("%s%s\n", mContext.getString(R.string.collect_brand), data.getVehicleBrand());
                    String carinfo = String.format("%s%s\n", mContext.getString(R.string.collect_data_car_info_title_text), data.getCarInfo());
                    String contact = String.format("%s%s\n", mContext.getString(R.string.collect_data_contact_title_text), data.getContact());

                    String SoftwareVersion = String.format("%s%s\n", mContext.getString(R.string.collect_data_software_version_title_text), data.getSoftwareVersion());
                    String phone = String.format("%s%s\n", mContext.getString(R.string.collect_data_phone_title_text), data.getPhone());
                    String email = String.format("%s%s\n", mContext.getString(R.string.collect_data_email_title_text), data.getEmail());
                    String problemsSystem = String.format("%s%s\n", UIUtil.getString(R.string.problems_system1), UIUtil.collectionPro(data.getProSystem()));
                    String func = String.format("%s%s\n", UIUtil.getString(R.string.problems_function1), UIUtil.collectionPro(data.getProFunction()));
                    String diagPath = String.format("%s: %s\n", mContext.getString(R.string.pdf_diag_path), useControlAllPath);
                    String serial = String.format("%s: %s\n", mContext.getString(R.string.report_serial), ParamsUtil.getNativeSnCode());
                    String version = String.format("%s: %s\n", mContext.getString(R.string.setting_version), com.blankj.utilcode.util.AppUtils.getAppVersionName());
                    String firmware_name = String.format("%s: %s\n", mContext.getString(R.string.setting_firmware_name), ParamsUtil.getNativeFirmware());
                    String app_version = String.format("%s: %s\n", mContext.getString(R.string.setting_app_version), ParamsUtil.getNativeCommunication());
                    String so = String.format("%s: %s\n", mContext.getString(R.string.setting_dynamic_so), ParamsUtil.getNativeVersion());
                    File foder = new File(foderpath);
                    File file2 = new File(foder, infoFileName);
                    // The joined lines are encoded with the platform default charset and written
                    // as the info file.
                    FileUtils.Stream2File(new ByteArrayInputStream((title + reason + vin + vehicleBrand + carinfo + contact + SoftwareVersion + phone + email + problemsSystem + func + diagPath + serial + version + firmware_name + app_version + so).getBytes()), file2);
                    UIUtil.LogD(Cn2Spell.getPinYin(SearchCompairUtil.f2j(data.getVehicleModel())));
                    // The archive name has four dash-separated parts, stem-timestamp-VIN-carInfo;
                    // createAppErrLog splits the name on "-" and reads VIN and vehicle only when
                    // there are exactly four parts, so a dash inside any part changes that result.
                    String name = String.format("%s-%s-%s-%s.zip", Cn2Spell.getPinYin(SearchCompairUtil.f2j(data.getVehicleModel())), sdf.format(createTime), data.getVin(), UIUtil.replaceVihicle(data.getCarInfo()));
                    File file3 = new File(zipUploadPath, name);
                    FileUtils.zipFile(new File(foderpath), file3);
                    String newpath = file3.getAbsolutePath();
                    // Only the temporary area is cleared; the finished zip stays in zipUploadPath.
                    FileUtils.delAllFile(zipTempPath);
                    // The CollectLog is updated in place, so a later save of the same object
                    // unpacks this archive at the step above.
                    data.setCreateTime(createTime);
                    data.setZipPath(newpath);
                    subscriber.onNext(data);
                } catch (IOException e) {
                    DebugLog2.log(e, e.getMessage());
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .subscribe(new BaseSubscriber<CollectLog>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // ENOSPC is the POSIX code for a full device; an IOException without it
                        // leaves text null, and any other error gets the zip-failed message before
                        // logging.
                        String text = null;
                        if (e instanceof IOException) {
                            if (e.getMessage().contains("ENOSPC")) {
                                text = UIUtil.getString(R.string.enospc_error_prompt);
                            }
                        } else {
                            text = UIUtil.getString(R.string.zip_log_failed);
                        }
                        UIUtil.LogD(text+e);
                    }

                    @Override
                    public void onNext(CollectLog collectLog) {
                        // A manual save uploads with isAuto false, so after upload the record
                        // store is left untouched and registration goes to uploadLog.
                        if (needUpload) {
                            uploadByCollectLog(collectLog,false);
                        }
                    }
                });

    }
    /**
     * Even with nothing to save, the auto upload loop is still started so earlier recorded zips
     * get processed.
     */
    public void autoSaveLog(final CollectLog data, final String path, final boolean needUpload) {
        if (TextUtils.isEmpty(path) || data == null) {
            startAuto();
            return;
        }
        // The source path can hold several log paths joined by "+"; it is split apart in the
        // background step.
        data.setSourceLogPath(path);
        Observable.create(new Observable.OnSubscribe<CollectLog>() {

            @Override
            public void call(Subscriber<? super CollectLog> subscriber) {
                try {
                    infoFileName = String.format("%s_%s.txt", Cn2Spell.getPinYin(SearchCompairUtil.f2j(data.getVehicleModel())), sdf.format(createTime));
                    foderName = String.format("%s_%s", Cn2Spell.getPinYin(SearchCompairUtil.f2j(data.getVehicleModel())), sdf.format(createTime));

                    File file = new File(autoZipTempPath);
                    if (!FileUtils.isFileExist(autoZipTempPath)) {
                        FileUtils.createFolder(autoZipTempPath);
                    } else {
                        FileUtils.deleteFileByDirectory(file);
                        FileUtils.createFolder(autoZipTempPath);
                    }
                    foderpath = FileUtils.createInFolder(autoZipTempPath, foderName);
                    if (!FileUtils.isFileExist(autoZipUploadPath)) {
                        FileUtils.createFolder(autoZipUploadPath);
                    }
                    // The crash log folder is created first so that copying it into the bundle and
                    // emptying it afterwards have a directory to work on.
                    if (!FileUtils.isFileExist(autoCrashLogPath)) {
                        FileUtils.createFolder(autoCrashLogPath);
                    }
                    if (!StringUtils.isEmpty(data.getZipPath()) && FileUtils.isFileExist(data.getZipPath())) {
                        FileUtils.upZipFile(new File(data.getZipPath()), foderpath);
                    }
                    if (data.getSourceLogPath() != null) {
                        // The split uses a literal plus sign; for example "a.log+b.log" yields two
                        // files, each copied into the bundle and then deleted.
                        String[] strings = data.getSourceLogPath().split("\\+");
                        for (int i = 0; i < strings.length; i++) {
                            FileUtils.copy(strings[i], foderpath);
                            FileUtils.deleteFile(strings[i]);
                        }
                    }
                    // Crash logs are moved into this bundle and their folder is emptied, so each
                    // crash log goes into only one archive.
                    FileUtils.copyFolder(autoCrashLogPath, foderpath);
                    FileUtils.deleteFileByDirectory(new File(autoCrashLogPath));
                    String title = String.format("%s%s\n", mContext.getString(R.string.collect_data_title_title_text), data.getTitle());
                    String reason = String.format("%s%s\n", mContext.getString(R.string.collect_data_reason_title_text), data.getReason());
                    String vin = String.format("%s%s\n", mContext.getString(R.string.collect_data_vin_title_text), data.getVin());
                    String vehicleBrand = String.format("%s%s\n", mContext.getString(R.string.collect_brand), data.getVehicleBrand());
                    String carinfo = String.format("%s%s\n", mContext.getString(R.string.collect_data_car_info_title_text), data.getCarInfo());
                    String contact = String.format("%s%s\n", mContext.getString(R.string.collect_data_contact_title_text), data.getContact());

                    String SoftwareVersion = String.format("%s%s\n", mContext.getString(R.string.collect_data_software_version_title_text), data.getSoftwareVersion());
                    String phone = String.format("%s%s\n", mContext.getString(R.string.collect_data_phone_title_text), data.getPhone());
                    String email = String.format("%s%s\n", mContext.getString(R.string.collect_data_email_title_text), data.getEmail());
                    String problemsSystem = String.format("%s%s\n", UIUtil.getString(R.string.problems_system1), UIUtil.collectionPro(data.getProSystem()));
                    String func = String.format("%s%s\n", UIUtil.getString(R.string.problems_function1), UIUtil.collectionPro(data.getProFunction()));
                    String diagPath = String.format("%s: %s\n", mContext.getString(R.string.pdf_diag_path), useControlAllPath);
                    String serial = String.format("%s: %s\n", mContext.getString(R.string.report_serial), ParamsUtil.getNativeSnCode());
                    String version = String.format("%s: %s\n", mContext.getString(R.string.setting_version), com.blankj.utilcode.util.AppUtils.getAppVersionName());
                    String firmware_name = String.format("%s: %s\n", mContext.getString(R.string.setting_firmware_name), ParamsUtil.getNativeFirmware());
                    String app_version = String.format("%s: %s\n", mContext.getString(R.string.setting_app_version), ParamsUtil.getNativeCommunication());
                    String so = String.format("%s: %s\n", mContext.getString(R.string.setting_dynamic_so), ParamsUtil.getNativeVersion());
                    File foder = new File(foderpath);
                    File file2 = new File(foder, infoFileName);
                    FileUtils.Stream2File(new ByteArrayInputStream((title + reason + vin + vehicleBrand + carinfo + contact + SoftwareVersion + phone + email + problemsSystem + func + diagPath + serial + version + firmware_name + app_version + so).getBytes()), file2);
                    // Unlike the folder and info file names, the archive stem appends
                    // mDiagnoseType to the model before conversion; for example model "X" with
                    // type 2 converts "X2".
                    String name = String.format("%s-%s-%s-%s.zip", Cn2Spell.getPinYin(SearchCompairUtil.f2j(data.getVehicleModel()+mDiagnoseType)), sdf.format(createTime), data.getVin(), UIUtil.replaceVihicle(data.getCarInfo()));
                    File file3 = new File(autoZipUploadPath, name);
                    File resFile = new File(foderpath);
                    DebugLog2.i("resFile" + resFile);
                    FileUtils.zipFile(resFile, file3);
                    String newpath = file3.getAbsolutePath();
                    FileUtils.delAllFile(autoZipTempPath);
                    data.setCreateTime(createTime);
                    data.setZipPath(newpath);
                    // The archive is recorded in the local zip store as not yet uploaded, with an
                    // empty server path; AutoUpLoadFile later reads these records.
                    ZipFileHelper.updateZip(newpath, false, "");
                    subscriber.onNext(data);
                } catch (IOException e) {
                    DebugLog2.log(e, e.getMessage());
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new BaseSubscriber<CollectLog>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String moudle = "日志压缩错误！";
                        DebugLog2.log(e, moudle + null);

                    }

                    @Override
                    public void onNext(final CollectLog collectLog) {
                        new StringBuilder("uploadFile----onNext:压缩成功").append(collectLog);
                        if (needUpload) {
                                // The upload starts on its own thread with isAuto true, so success
                                // also updates the zip record and uses the auto registration call.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadByCollectLog(collectLog,true);
                                    }
                                }).start();

                        }
                    }
                });

    }
    /**
     * Does nothing when the zip at data's path no longer exists; otherwise sends it as one
     * multipart part and passes the first returned server path on to registration.
     */
    private void uploadByCollectLog(CollectLog data,final boolean isAuto) {
        String path = data.getZipPath();
        File uploadFile = new File(path);
        Map<String, RequestBody> formDataMap = new HashMap<>();
        if (uploadFile.exists()) {
            // 创建RequestBody，用于封装构建RequestBody
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
            // 表单字段名使用file
            formDataMap.put("file\"; filename=\"" + uploadFile.getName(), requestFile);
           RestUpload.getRestConnect().uploadFiles(formDataMap).enqueue(new BaseBack<String[]>() {
                @Override
                protected void onSuccess(String[] resBean) {
                    if (isAuto) {
                        // In auto mode the record is marked uploaded with the server path before
                        // registration, so if registration then fails, a later AutoUpLoadFile pass
                        // only registers the file again and does not upload it a second time.
                        ZipFileHelper.updateZip(uploadFile.getPath(),true, resBean[0]);
                    }
                    createAppErrLog(isAuto, uploadFile, resBean[0]);
                }

                // On failure the zip and its record stay as they were, so an auto record can be
                // picked up again by a later pass.
                @Override
                protected void onError(int code, String reason) {
                }
            });
        }
    }
    /**
     * Runs only while UIUtil.SaveLogLocal() is false, and each pass handles at most one record;
     * the next record is reached only after createAppErrLog's auto success starts a new pass.
     */
    private void AutoUpLoadFile() {
            //开始检测是否有压缩文件，如果有文件，然后判断是否上传
            while (!UIUtil.SaveLogLocal()) {
            LocalZipFile localZipFile = ZipFileHelper.getZipFile();
            if (localZipFile == null) {
                break;
            }
                final File file = new File(localZipFile.getPath());
                // A record already uploaded with a server path skips the file upload and goes
                // straight to registration.
                if (localZipFile.getIsUpload() && !TextUtils.isEmpty(localZipFile.getServicePath())) {
                    createAppErrLog(true, file, localZipFile.getServicePath());
                } else {
                    // The limit is 20 × 1024 × 1024 = 20,971,520 bytes; a larger zip has its
                    // record deleted, and continue moves to the next record in the same pass.
                    if (file.length() > 20 * 1024 * 1024) {
                        //文件大于20兆，删除后检查下一个文件
                        ZipFileHelper.delZipFile(localZipFile.getPath());
                        continue;
                    } else {
                        Map<String, RequestBody> formDataMap = new HashMap<>();
                        // 创建RequestBody，用于封装构建RequestBody
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // 表单字段名使用file
                        formDataMap.put("file\"; filename=\"" + file.getName(), requestFile);
                        RestUpload.getRestConnect().uploadFiles(formDataMap).enqueue(new BaseBack<String[]>() {
                            @Override
                            protected void onSuccess(String[] resBean) {
                                ZipFileHelper.updateZip(file.getPath(), true, resBean[0]);
                                createAppErrLog(true, file, resBean[0]);
                            }

                            @Override
                            protected void onError(int code, String reason) {
                            }
                        });

                    }
                }
                // Leaving here after one record means this loop never has more than one upload in
                // flight.
                break;
            }
    }
    ///上传日志信息，auto为自动上传
    private void createAppErrLog(final boolean auto, final File file, String servicePath) {
        String name = file.getName();
        String[] splits = name.split("-");
        UploadLogBean uploadLogBean = new UploadLogBean();
        uploadLogBean.setSncode(ParamsUtil.getNativeSnCode());
        uploadLogBean.setSwSnCode(splits[0]);
        uploadLogBean.setFileName(name);
        uploadLogBean.setLogFile(servicePath);
        uploadLogBean.setType(1);
        // Names that don't split into exactly four parts are registered without VIN or vehicle.
        if (splits.length == 4) {
            uploadLogBean.setVin(splits[2]);
            uploadLogBean.setVihicle(splits[3]);
        }
        uploadLogBean.setSwVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        // Manual registration deletes the local zip on success; auto registration deletes the
        // stored record and starts the next pass.
        if (!auto) {
            Rest.getRestApi().uploadLog(uploadLogBean).enqueue(new BaseBack<Void>() {
                @Override
                protected void onSuccess(Void resBean) {
                    FileUtils.deleteFile(file);
                }

                @Override
                protected void onError(int code, String reason) {
                }
            });
        } else {
            Rest.getRestApi().autoUploadLog(uploadLogBean).enqueue(new BaseBack<Void>() {
                @Override
                protected void onSuccess(Void resBean) {
                    //删除本地保存的压缩文件记录，继续上传下一个
                    ZipFileHelper.delZipFile(file.getPath());
                    new Thread(multiThread).start();
                }

                @Override
                protected void onError(int code, String reason) {
                }
            });
        }
    }

    /**
     * Each call starts a new thread running one pass of AutoUpLoadFile.
     */
    public void startAuto() {
        new Thread(multiThread).start();
    }
    /**
     * When UIUtil.SaveLogLocal() is true the upload is turned off; infoFileName set here is
     * computed again by autoSaveLog's background step before the file is written.
     */
    public void logUpload(CollectLog collectDataBean, String log, String time, boolean showUpload) {
        boolean auto = UIUtil.SaveLogLocal();
        if (auto) {
            showUpload = false;
        }
        infoFileName = String.format("%s_%s.txt", Cn2Spell.getPinYin(SearchCompairUtil.f2j(collectDataBean.getVehicleModel())), sdf.format(createTime));
        autoSaveLog(collectDataBean, log, showUpload);
    }

}
