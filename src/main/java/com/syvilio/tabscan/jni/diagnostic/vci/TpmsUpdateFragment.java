/*
 * Shows the local and server versions of the device firmware and database, and runs their
 * download, unzip and line-by-line transfer to the device. Server lookups post messages to
 * mHandler, which enables an upgrade button when the server version compares newer than the one
 * saved from the device. A click downloads a zip, UnZipUtils answers with an UnZipEvent, and the
 * fragment then puts the device into an update mode; device replies arrive as TpmsEvent types 0 to
 * 4, which start the line transfer or close it. One isTpmsInstalling flag, shared by both paths,
 * lets only one update run at a time, and type records which path a power-on or power-loss event
 * belongs to.
 */
package com.syvilio.tabscan.jni.diagnostic.vci;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.VCIActivity;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.jni.diagnostic.so.Tpms;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.jni.diagnostic.utils.VersionCompareUtil;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.TpmsEvent;
import com.syvilio.tabscan.model.UnZipEvent;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.IniVerUtils;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.NetUtils;
import com.syvilio.tabscan.util.SDUtils;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.TpmsUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.UnZipUtils;
import com.syvilio.tabscan.widget.NumberProgressBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TpmsUpdateFragment extends BaseFragment {
    @BindView(R.id.vci_update_btn)
    Button vciUpdateBtn;
    @BindView(R.id.pb)
    NumberProgressBar pb;
    @BindView(R.id.tvVciInfo)
    TextView tvVciInfo;
    @BindView(R.id.tvVciName)
    TextView tvVciName;
    @BindView(R.id.tvVciVerLocal)
    TextView tvVciVerLocal;
    @BindView(R.id.tvVciVerNew)
    TextView tvVciVerNew;
    @BindView(R.id.tvVciBrief)
    TextView tvVciBrief;
    @BindView(R.id.ivVciInfoDetail)
    ImageView ivVciInfoDetail;
    @BindView(R.id.db_update_btn)
    Button dbUpdateBtn;
    @BindView(R.id.Dbpb)
    NumberProgressBar Dbpb;
    @BindView(R.id.tvDbInfo)
    TextView tvDbInfo;
    @BindView(R.id.tvDbName)
    TextView tvDbName;
    @BindView(R.id.tvDbVerLocal)
    TextView tvDbVerLocal;
    @BindView(R.id.tvDbVerNew)
    TextView tvDbVerNew;
    @BindView(R.id.tvDbBrief)
    TextView tvDbBrief;
    @BindView(R.id.ivDbInfoDetail)
    ImageView ivDbInfoDetail;
    @BindView(R.id.ivVciIcon)
    ImageView ivVciIcon;
    @BindView(R.id.ivDbIcon)
    ImageView ivDbIcon;

    /**
     * Toggled by tapping the firmware header row; true means the summary text is shown and the
     * arrow points down.
     */
    private boolean isShowVciSummary;
    private boolean isShowDbSummary;


    /**
     * Message codes for mHandler; VCI and DB also serve as the unzip type passed to
     * UnZipUtils.upZip and read back from UnZipEvent.getType().
     */
    private static final int VCI = 0;
    private static final int DB = 1;
    /**
     * Asks mHandler to redraw both version rows, posted after a finished install has re-read the
     * device versions.
     */
    private static final int VER = 2;

    /**
     * Latest server records for each package; they stay null until the server lookup succeeds, and
     * both the handler and the download methods check for null.
     */
    private SoftwareProductVersion mVciVer;
    private SoftwareProductVersion mDbVer;

    /**
     * Set when either download starts and cleared on any failure or completion; because both paths
     * share it, a running firmware update blocks a database download and the reverse.
     */
    private boolean isTpmsInstalling = false;
    private VCIActivity mVciAct;

    /**
     * Set when an unzip succeeded while the device was unpowered; the next TpmsEvent of type 0
     * with state 1 clears it and starts the step chosen by type.
     */
    private boolean needEraseFlash;

    /**
     * Which package the current update is for, so device power events can route to the firmware or
     * database path.
     */
    private int type = VCI;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tpms_update, container, false);
        // The cast requires the host activity to be VCIActivity; requestVci and requestDb use it
        // to show the network error view.
        mVciAct = (VCIActivity) getActivity();
        ButterKnife.bind(this, view);
        // Registration lets UnZipEvent and TpmsEvent reach this fragment; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        showUI();
        if (!Constant.isTpmsPower) {
            TpmsUtils.powerOn();
        }
        new StringBuilder("onCreateView: ").append(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Power stays on while a global install flag is set, so leaving the screen does not cut a
        // transfer in progress.
        if (!Constant.isTpmsDbInstalling && !Constant.isTpmsVciInstalling) {
            TpmsUtils.powerOff();
        }
    }

    /**
     * Reads the device versions in the background while both rows start with a disabled button and
     * their server lookups begin.
     */
    private void showUI() {
        readVersion(false);

        showVciUI();
        showDbUI();
    }

    /**
     * Reads firmware and database versions from the device on an io thread and saves them, then
     * shows them on the main thread. It skips the read while an update is running, still emitting
     * once so the labels refresh from stored values. With needSleep, used after an install, it
     * waits 2 seconds first and then posts VER so both buttons are re-checked against the new
     * local versions.
     */
    private void readVersion(boolean needSleep) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> Subscriber) {
                if (TpmsUtils.isTpmsUpdate() || isTpmsInstalling) {
                    Subscriber.onNext("");
                    Subscriber.onCompleted();
                    return;
                }
                if (needSleep) {
                    SystemClock.sleep(2000);
                }
                // Blocks this io thread in 100 ms steps until Constant.isTpmsPower turns true; the
                // loop has no time limit.
                if (!Constant.isTpmsPower) {
                    Tpms.PowerOn();
                    while (!Constant.isTpmsPower) {
                        SystemClock.sleep(100);
                    }
                }
                String LoadVersion = Tpms.FirmwareVersion().trim();
                // Each value is stored before the UI reads it back through SPUtils.getTpmsFirmNo
                // and getTpmsDbNo in onNext.
                SPUtils.saveTpmsFirmVer(LoadVersion);
                String DBVersion = Tpms.DbVersion().trim();
                SPUtils.saveTpmsDbVer(DBVersion);
                SPUtils.setTpmsLoadVer(true);
                Subscriber.onNext("");
                Subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onNext(String s) {
                tvVciVerLocal.setText(UIUtil.getString(R.string.current_version) + " V" + SPUtils.getTpmsFirmNo());
                tvDbVerLocal.setText(UIUtil.getString(R.string.current_version) + " V" + SPUtils.getTpmsDbNo());
                if (needSleep) {
                    mHandler.sendEmptyMessage(VER);
                }
            }
        });
    }

    /**
     * Looks up the latest firmware package on the server, using the upper-cased app language and
     * the device serial. On success it stores the record and hands it to mHandler as a VCI
     * message; on error the button stays disabled with the up-to-date text.
     */
    private void requestVci() {
        // With an activity attached and no network, only the error view is shown and no request is
        // made.
        if ((getActivity() != null) && !NetUtils.isAvailable()) {
            LoadingUtils.showNetWorkErrorView(mVciAct.getMainMultiplestatusview());
        } else {
            tvVciName.setText(R.string.tpms_vci);
            Rest.getRestApi().getVciaUpdateSoftware(TabScanApplication.getLanguage().toUpperCase(),
                    "S7M21TSFirmWare", ParamsUtil.getNativeSnCode())
                    .enqueue(new BaseBack<SoftwareProductVersion>() {
                        @Override
                        protected void onSuccess(SoftwareProductVersion softwareProductVersionBack) {
                            mVciVer = softwareProductVersionBack;
                            Message msg = mHandler.obtainMessage();
                            msg.what = VCI;
                            msg.obj = softwareProductVersionBack;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        protected void onError(int responseCode, String msg) {
                            vciUpdateBtn.setText(UIUtil.getString(R.string.vci_current_version_new));
                            vciUpdateBtn.setEnabled(false);
                        }
                    });
        }
    }

    /**
     * Same lookup as requestVci for the database package; a result becomes a DB message for
     * mHandler.
     */
    private void requestDb() {
        if ((getActivity() != null) && !NetUtils.isAvailable()) {
            LoadingUtils.showNetWorkErrorView(mVciAct.getMainMultiplestatusview());
        } else {
            tvDbName.setText(R.string.tpms_database);
            Rest.getRestApi().getVciaUpdateSoftware(TabScanApplication.getLanguage().toUpperCase(),
                    "S7M21TSDatabase", ParamsUtil.getNativeSnCode())
                    .enqueue(new BaseBack<SoftwareProductVersion>() {
                        @Override
                        protected void onSuccess(SoftwareProductVersion softwareProductVersionBack) {
                            mDbVer = softwareProductVersionBack;
                            Message msg = mHandler.obtainMessage();
                            msg.what = DB;
                            msg.obj = softwareProductVersionBack;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        protected void onError(int responseCode, String msg) {
                            dbUpdateBtn.setText(UIUtil.getString(R.string.vci_current_version_new));
                            dbUpdateBtn.setEnabled(false);
                        }
                    });
        }
    }

    /**
     * The button starts disabled and is enabled only if mHandler later finds a newer server
     * version.
     */
    private void showDbUI() {
        dbUpdateBtn.setText(UIUtil.getString(R.string.vci_current_version_new));
        dbUpdateBtn.setEnabled(false);
        requestDb();
    }

    /**
     * Runs on the thread that created the fragment and updates the version rows. For each package
     * it shows the server version and summary when known, and enables the upgrade button only when
     * VersionCompareUtil.compareTo(server, local) returns true; with no server record the button
     * stays disabled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 0 is the VCI message sent by requestVci.
                case 0:
                    if (mVciVer != null) {
                        tvVciVerNew.setText(UIUtil.getString(R.string.vci_new_version) + " V" + mVciVer.getVersionNo());
                        tvVciBrief.setText(UIUtil.checkSummary(mVciVer.getSummary()));
                    }
                    if ((mVciVer != null) && VersionCompareUtil.compareTo(mVciVer.getVersionNo(), SPUtils.getTpmsFirmNo())) {
                        vciUpdateBtn.setText(UIUtil.getString(R.string.vci_sj));
                        vciUpdateBtn.setEnabled(true);
                    } else {
                        vciUpdateBtn.setText(UIUtil.getString(R.string.vci_current_version_new));
                        vciUpdateBtn.setEnabled(false);
                    }
                    break;
                case DB:
                    if (mDbVer != null) {
                        tvDbVerNew.setText(UIUtil.getString(R.string.vci_new_version) + " V" + mDbVer.getVersionNo());
                        tvDbBrief.setText(UIUtil.checkSummary(mDbVer.getSummary()));
                    }
                    if ((mDbVer != null) && VersionCompareUtil.compareTo(mDbVer.getVersionNo(), SPUtils.getTpmsDbNo())) {
                        dbUpdateBtn.setText(UIUtil.getString(R.string.vci_sj));
                        dbUpdateBtn.setEnabled(true);
                    } else {
                        dbUpdateBtn.setText(UIUtil.getString(R.string.vci_current_version_new));
                        dbUpdateBtn.setEnabled(false);
                    }
                    break;
                // VER repeats both checks against the versions just re-read from the device, but
                // leaves the summaries as they were.
                case VER:
                    if (mDbVer != null) {
                        tvDbVerNew.setText(UIUtil.getString(R.string.vci_new_version) + " V" + mDbVer.getVersionNo());
                    }
                    if ((mDbVer != null) && VersionCompareUtil.compareTo(mDbVer.getVersionNo(), SPUtils.getTpmsDbNo())) {
                        dbUpdateBtn.setText(UIUtil.getString(R.string.vci_sj));
                        dbUpdateBtn.setEnabled(true);
                    } else {
                        dbUpdateBtn.setText(UIUtil.getString(R.string.vci_current_version_new));
                        dbUpdateBtn.setEnabled(false);
                    }
                    if (mVciVer != null) {
                        tvVciVerNew.setText(UIUtil.getString(R.string.vci_new_version) + " V" + mVciVer.getVersionNo());
                    }
                    if ((mVciVer != null) && VersionCompareUtil.compareTo(mVciVer.getVersionNo(), SPUtils.getTpmsFirmNo())) {
                        vciUpdateBtn.setText(UIUtil.getString(R.string.vci_sj));
                        vciUpdateBtn.setEnabled(true);
                    } else {
                        vciUpdateBtn.setText(UIUtil.getString(R.string.vci_current_version_new));
                        vciUpdateBtn.setEnabled(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Disables the firmware button before the lookup so it cannot start a download without a
     * server record.
     */
    private void showVciUI() {
        vciUpdateBtn.setText(UIUtil.getString(R.string.vci_current_version_new));
        vciUpdateBtn.setEnabled(false);

        requestVci();
    }

    /**
     * Header rows toggle their summary text and arrow; the two buttons start a download, which
     * does nothing while another update runs.
     */
    @OnClick({R.id.reVciInfo, R.id.vci_update_btn, R.id.reDbInfo, R.id.db_update_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reVciInfo:
                isShowVciSummary = !isShowVciSummary;
                if (isShowVciSummary) {
                    tvVciBrief.setVisibility(View.VISIBLE);
                    ivVciInfoDetail.setImageResource(R.drawable.tabscan_arrow_down);
                } else {
                    tvVciBrief.setVisibility(View.GONE);
                    ivVciInfoDetail.setImageResource(R.drawable.tabscan_arrow_right);
                }
                break;
            case R.id.vci_update_btn:
                downloadVciFile();
                break;
            case R.id.reDbInfo:
                isShowDbSummary = !isShowDbSummary;
                if (isShowDbSummary) {
                    tvDbBrief.setVisibility(View.VISIBLE);
                    ivDbInfoDetail.setImageResource(R.drawable.tabscan_arrow_down);
                } else {
                    tvDbBrief.setVisibility(View.GONE);
                    ivDbInfoDetail.setImageResource(R.drawable.tabscan_arrow_right);
                }
                break;
            case R.id.db_update_btn:
                downloadDbFile();
                break;
        }
    }


    /**
     * Downloads the firmware zip and hands it to the unzipper. It returns early when there is no
     * server record or URL, when an update is already running, or when TpmsUtils reports a device
     * update in progress, which also shows a toast. Setting type and the busy flag before the
     * request routes later device events to the firmware path.
     */
    private void downloadVciFile() {
        if ((mVciVer == null) || TextUtils.isEmpty(mVciVer.getUrl())) {
            return;
        }
        if (isTpmsInstalling) {
            return;
        }
        if (TpmsUtils.isTpmsUpdate()) {
            UIUtil.toast(R.string.installationing);
            return;
        }
        type = VCI;
        isTpmsInstalling = true;
        vciUpdateBtn.setEnabled(false);

        String url = mVciVer.getUrl();
        // The name keeps its leading slash: a URL ending in "pkg/fw.zip" gives name "/fw.zip". The
        // callback treats downPath as the folder and name as the file, so the archive lands at
        // downPath + name, which is the path given to the unzipper.
        final String name = url.substring(url.lastIndexOf("/"));
        final String downPath = SDUtils.getLocalPath() + "/TabScan/Download/" + name;
        com.lzy.okgo.OkGo.get(url).tag(this)
                .execute(new com.lzy.okgo.callback.FileCallback(downPath, name) {
                    @Override
                    public void onSuccess(File t, Call call, Response response) {
                        vciUpdateBtn.setText(UIUtil.getString(R.string.update_manager_wait_install));
                        vciUpdateBtn.setEnabled(false);
                        pb.setVisibility(View.GONE);
                        // Unzipping reports back through an UnZipEvent of type VCI, handled in
                        // UnZipEvent.
                        UnZipUtils.upZip(VCI, downPath + name, SDUtils.getLocalPath() + "/TabScan/UpdatePack/TpmsVCI/");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        pb.setVisibility(View.VISIBLE);
                        // Progress is a 0 to 1 fraction scaled to a percentage, so 0.42 shows 42.
                        pb.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed download frees the busy flag and offers a re-download from the
                        // same button.
                        isTpmsInstalling = false;
                        vciUpdateBtn.setText(UIUtil.getString(R.string.re_download));
                        vciUpdateBtn.setEnabled(true);
                    }
                });
    }

    /**
     * Database counterpart of downloadVciFile, with the same guards; the zip is unpacked into the
     * TpmsDB update folder and reported as an UnZipEvent of type DB.
     */
    private void downloadDbFile() {
        if ((mDbVer == null) || TextUtils.isEmpty(mDbVer.getUrl())) {
            return;
        }
        if (isTpmsInstalling) {
            return;
        }
        if (TpmsUtils.isTpmsUpdate()) {
            UIUtil.toast(R.string.installationing);
            return;
        }
        type = DB;
        isTpmsInstalling = true;
        dbUpdateBtn.setEnabled(false);

        String url = mDbVer.getUrl();
        // As for firmware, name keeps its leading slash and the file ends up at downPath + name.
        final String name = url.substring(url.lastIndexOf("/"));
        final String downPath = SDUtils.getLocalPath() + "/TabScan/Download/" + name;
        com.lzy.okgo.OkGo.get(url).tag(this)
                .execute(new com.lzy.okgo.callback.FileCallback(downPath, name) {
                    @Override
                    public void onSuccess(File t, Call call, Response response) {
                        dbUpdateBtn.setText(UIUtil.getString(R.string.update_manager_wait_install));
                        dbUpdateBtn.setEnabled(false);
                        Dbpb.setVisibility(View.GONE);
                        UnZipUtils.upZip(DB, downPath + name, SDUtils.getLocalPath() + "/TabScan/UpdatePack/TpmsDB/");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        Dbpb.setVisibility(View.VISIBLE);
                        Dbpb.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isTpmsInstalling = false;
                        dbUpdateBtn.setText(UIUtil.getString(R.string.re_download));
                        dbUpdateBtn.setEnabled(true);
                    }
                });
    }

    /**
     * Runs on the main thread after an unzip finishes. It reads the package version from Ver.ini
     * in the unpacked folder and compares it with the saved device version. If the package is
     * newer, the device is put into update mode now when powered, or powered on with
     * needEraseFlash set so TpmsEvent resumes. If not newer, the flow ends with the button
     * disabled; a failed unzip offers a re-download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UnZipEvent(UnZipEvent event) {
        switch (event.getType()) {
            case DB:
                if (event.isSuccess()) {
                    String verByIni = IniVerUtils.getVerByIni(SDUtils.getLocalPath() + "/TabScan/UpdatePack/TpmsDB/" + "Ver.ini");
                    boolean isUpdate = UIUtil.compareVersion(verByIni, SPUtils.getTpmsDbNo());
                    if (isUpdate) {
                        // The database path goes straight to eraseTpmsDB, while the firmware path
                        // starts with setTpmsVciMode, which erases flash on success.
                        if (Constant.isTpmsPower) {
                            eraseTpmsDB();
                        } else {
                            needEraseFlash = true;
                            TpmsUtils.powerOn();
                        }
                    } else {
                        dbUpdateBtn.setText(UIUtil.getString(R.string.vci_current_version_new));
                        dbUpdateBtn.setEnabled(false);
                        tvDbVerNew.setText(UIUtil.getString(R.string.vci_new_version) + verByIni);
                        isTpmsInstalling = false;
                    }
                } else {
                    isTpmsInstalling = false;
                    dbUpdateBtn.setText(UIUtil.getString(R.string.re_download));
                    dbUpdateBtn.setEnabled(true);
                }
                break;
            case VCI:
                if (event.isSuccess()) {
                    String verByIni = IniVerUtils.getVerByIni(SDUtils.getLocalPath() + "/TabScan/UpdatePack/TpmsVCI/" + "Ver.ini");
                    boolean isUpdate = UIUtil.compareVersion(verByIni, SPUtils.getTpmsFirmNo());
                    if (isUpdate) {
                        if (Constant.isTpmsPower) {
                            setTpmsVciMode();
                        } else {
                            needEraseFlash = true;
                            TpmsUtils.powerOn();
                        }
                    } else {
                        vciUpdateBtn.setText(UIUtil.getString(R.string.vci_current_version_new));
                        vciUpdateBtn.setEnabled(false);
                        tvVciVerNew.setText(UIUtil.getString(R.string.vci_new_version) + verByIni);
                        isTpmsInstalling = false;
                    }
                } else {
                    isTpmsInstalling = false;
                    vciUpdateBtn.setText(UIUtil.getString(R.string.re_download));
                    vciUpdateBtn.setEnabled(true);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TpmsEvent(TpmsEvent event) {
        switch (event.getType()) {
            case 0:
                if (event.isState() == 1 && needEraseFlash) {
                    // Device came up after the unzip; start the pending update
                    if (type == VCI) {
                        needEraseFlash = false;
                        setTpmsVciMode();
                    } else if (type == DB) {
                        needEraseFlash = false;
                        eraseTpmsDB();
                    }
                } else if (event.isState() == 0 && isTpmsInstalling) {
                    // A firmware install fails on power loss only after Flash_Status has been set,
                    // which eraseTpmsVci clears before erasing; a database install fails on any
                    // power loss.
                    if (type == VCI && Constant.Flash_Status) {
                        vciFail();
                    } else if (type == DB) {
                        dbFail();
                    }
                }
                break;
            case 1:
                if (event.isState() == 1) {
                    updateTpmsVCI();
                } else {
                    vciFail();
                }
                break;
            case 2:
                // The busy flag is cleared before the result is shown, and a success re-reads the
                // device versions so the labels show the installed version.
                isTpmsInstalling = false;
                pb.setVisibility(View.INVISIBLE);
                if (event.isState() == 1) {
                    vciComplete();
                    readVersion(true);
                } else {
                    vciFail();
                }
                break;
            case 3:
                if (event.isState() == 1) {
                    updateTpmsDB();
                } else {
                    dbFail();
                }
                break;
            case 4:
                isTpmsInstalling = false;
                Dbpb.setVisibility(View.INVISIBLE);
                if (event.isState() == 1) {
                    dbComplete();
                    readVersion(true);
                } else {
                    dbFail();
                }
                break;
        }
    }

    /**
     * The button is left disabled because the installed version is now current until the versions
     * are re-read.
     */
    private void vciComplete() {
        isTpmsInstalling = false;
        pb.setVisibility(View.GONE);
        vciUpdateBtn.setText(UIUtil.getString(R.string.vci_install_complete));
        vciUpdateBtn.setEnabled(false);
    }

    /**
     * Clears the busy flag and re-enables the button with retry text, so the whole download can
     * start again.
     */
    private void vciFail() {
        isTpmsInstalling = false;
        pb.setVisibility(View.GONE);
        vciUpdateBtn.setText(UIUtil.getString(R.string.vci_update_net_retry));
        vciUpdateBtn.setEnabled(true);
    }

    private void dbComplete() {
        isTpmsInstalling = false;
        Dbpb.setVisibility(View.GONE);
        dbUpdateBtn.setText(UIUtil.getString(R.string.vci_install_complete));
        dbUpdateBtn.setEnabled(false);
    }

    private void dbFail() {
        isTpmsInstalling = false;
        Dbpb.setVisibility(View.GONE);
        dbUpdateBtn.setText(UIUtil.getString(R.string.vci_update_net_retry));
        dbUpdateBtn.setEnabled(true);
    }

    /**
     * Asks the device for database update mode on an io thread, then waits 50 ms. A false result
     * frees the busy flag; on success the transfer waits for a TpmsEvent of type 3 with state 1,
     * which calls updateTpmsDB.
     */
    private void eraseTpmsDB() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> Subscriber) {
                boolean SetDatabase = Tpms.SetDatabaseUpdateMode();
                SystemClock.sleep(50);
                Subscriber.onNext(SetDatabase);
                Subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean SetDatabase) {
                        if (!SetDatabase) {
                            isTpmsInstalling = false;
                        }
                    }
                });
    }

    /**
     * Sends the unpacked database file to the device one line at a time on an io thread. Each line
     * is a hex string turned into bytes and sent with its 0-based index and the last index, so a
     * 3-line file sends (0,2), (1,2) and (2,2). Progress runs from 0 to len - 1 against a maximum
     * of len.
     */
    private void updateTpmsDB() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> Subscriber) {
                String path = SDUtils.getLocalPath() + "/TabScan/UpdatePack/TpmsDB/S7M21TSDatabase.txt";
                List<String> data = FileIOUtils.readFile2List(path);
                // The shared static counter is reset here and advanced only after a line is
                // accepted, so it always names the line being sent.
                Constant.databaseLines = 0;
                if ((data == null) || (data.size() == 0)) {
                    // An empty or unreadable file powers the device off and completes without
                    // sending anything.
                    Tpms.PowerOff();
                    Subscriber.onCompleted();
                    return;
                }
                int len = data.size();
                Dbpb.setMax(len);
                while (len > Constant.databaseLines) {
                    byte[] bytes = CommonUtils.hexTobytes(data.get(Constant.databaseLines));
                    // Progress is emitted before the send, so the bar shows the line being
                    // attempted.
                    Subscriber.onNext(Constant.databaseLines);
                    // A return value of 1 stops the transfer, as does losing power; both clear the
                    // busy flag without further UI change here.
                    if (Tpms.DatabaseDownload(Constant.databaseLines, (len - 1), bytes) == 1) {
                        isTpmsInstalling = false;
                        break;
                    }
                    if (!Constant.isTpmsPower) {
                        isTpmsInstalling = false;
                        break;
                    }
                    Constant.databaseLines++;
                    // 50 ms between lines paces the transfer to the device.
                    SystemClock.sleep(50);
                }
                Subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        new StringBuilder("Update onNext: ").append(integer);
                        dbUpdateBtn.setText(UIUtil.getString(R.string.update_unzip));
                        dbUpdateBtn.setEnabled(false);
                        Dbpb.setVisibility(View.VISIBLE);
                        Dbpb.setProgress(integer);
                    }
                });
    }

    /**
     * Asks the device for firmware update mode on an io thread and waits 50 ms; on success it goes
     * on to erase flash, on failure it frees the busy flag.
     */
    private void setTpmsVciMode() {
        new StringBuilder("setTpmsVciMode: ").append(this);
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> Subscriber) {
                boolean SetDatabase = Tpms.SetUpdateMode();
                SystemClock.sleep(50);
                Subscriber.onNext(SetDatabase);
                Subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean SetDatabase) {
                        if (SetDatabase) {
                            eraseTpmsVci();
                        } else {
                            isTpmsInstalling = false;
                        }
                    }
                });
    }

    /**
     * Erases device flash and polls Constant.Flash_Status once per second for up to 20 seconds.
     * When the 20 polls pass without the flag being set, the value 20 reaches the observer, which
     * frees the busy flag. The firmware lines are sent only after a TpmsEvent of type 1 with state
     * 1 calls updateTpmsVCI.
     */
    private void eraseTpmsVci() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> Subscriber) {
                // Cleared before the erase so that only a status set after this call counts as
                // completion.
                Constant.Flash_Status = false;
                Tpms.EraseFlash();
                // Wait up to 20 seconds for the device to report the erase
                for (int i = 0; i < 20; i++) {
                    if (Constant.Flash_Status) {
                        Subscriber.onCompleted();
                        break;
                    }
                    Subscriber.onNext(i);
                    SystemClock.sleep(1000);
                }
                Subscriber.onNext(20);
                Subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer i) {
                        if (i == 20) {
                            isTpmsInstalling = false;
                        }
                    }
                });
    }

    /**
     * Firmware counterpart of updateTpmsDB: lines from the unpacked firmware file go to the device
     * one at a time. Here the index is 1-based and the total is the line count, so a 3-line file
     * sends (1,3), (2,3) and (3,3). Progress still uses the 0-based counter, out of len.
     */
    private void updateTpmsVCI() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> Subscriber) {
                String path = SDUtils.getLocalPath() + "/TabScan/UpdatePack/TpmsVCI/S7M21TSFirmWare.txt";
                List<String> data = FileIOUtils.readFile2List(path);
                Constant.lines = 0;
                if ((data == null) || (data.size() == 0)) {
                    // With no lines to send, the device is powered off and the transfer ends at
                    // once.
                    Tpms.PowerOff();
                    Subscriber.onCompleted();
                    return;
                }
                int len = data.size();
                pb.setMax(len);
                while (len > Constant.lines) {
                    byte[] bytes = CommonUtils.hexTobytes(data.get(Constant.lines));
                    Subscriber.onNext(Constant.lines);
                    // A result of 1 from the device, or a power loss, ends the loop and frees the
                    // busy flag.
                    if (Tpms.Download((Constant.lines + 1), len, bytes) == 1) {
                        isTpmsInstalling = false;
                        break;
                    }
                    if (!Constant.isTpmsPower) {
                        isTpmsInstalling = false;
                        break;
                    }
                    Constant.lines++;
                    SystemClock.sleep(50);
                }
                Subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        new StringBuilder("Update onNext: ").append(integer);
                        vciUpdateBtn.setText(UIUtil.getString(R.string.update_unzip));
                        vciUpdateBtn.setEnabled(false);
                        pb.setVisibility(View.VISIBLE);
                        pb.setProgress(integer);
                    }
                });
    }
}
