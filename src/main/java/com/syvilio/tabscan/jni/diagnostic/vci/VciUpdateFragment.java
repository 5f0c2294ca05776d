/*
 * Drives a firmware update of the attached VCI device and shows its state in the host
 * VCIActivity's status view. After creation the handler checks JNIConstant.VciStatus; a connected
 * device goes to vciConnected, which either offers a local bin update or asks the server for the
 * newest version. A button press downloads a zip with OkGo and unzips it, and the unzip result
 * comes back over EventBus as an UnZipBeanEvent. The bin file is then renamed into place and sent
 * to the device in 4 KB packets by MyVCITask through Communication. Constant.updateState,
 * JNIConstant.VciStatus, VCIActivity.backFlag, updateLogo and isRequest are shared across these
 * steps and decide which branch each entry point takes.
 */
package com.syvilio.tabscan.jni.diagnostic.vci;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilio.tabscan.util.DebugLog2;
import com.blankj.utilcode.util.FileUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.VCIActivity;
import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.constant.UpdateState;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.jni.diagnostic.utils.VersionCompareUtil;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.UnZipBeanEvent;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.network.util.SoftVersionUtils;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.NetUtils;
import com.syvilio.tabscan.util.OnProgressBarListener;
import com.syvilio.tabscan.util.SDUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.UnZipUtils;
import com.syvilio.tabscan.util.VCIUpdateUtils;
import com.syvilio.tabscan.view.MultipleStatusView;
import com.syvilio.tabscan.widget.NumberProgressBar;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**************************************
 * Describe : VCI升级
 **************************************/
public class VciUpdateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message codes for vciHandler: GETDEVICECONFIG picks the connected or disconnected view,
     * DELAY_LOAD is the first check after creation and falls back to a connect attempt, and
     * INSTALL puts the UI into the installing state.
     */
    public static final int WHAT_GETDEVICECONFIG = 1001;
    public static final int WHAT_DELAY_LOAD = 1002;
    public static final int WHAT_INSTALL = 1004;
    // vci当前版本
    public String localVciVersion;
    @BindView(R.id.layDialog)
    RelativeLayout layDialog;
    @BindView(R.id.tvDialogMsg)
    TextView tvDialogMsg;
    @BindView(R.id.rlTipImgInfor)
    RelativeLayout rlTipImgInfor;
    @BindView(R.id.ivTipImg)
    ImageView ivTipImg;
    @BindView(R.id.tvTipTextInfor)
    TextView tvTipTextInfor;
    @BindView(R.id.layUpdate)
    ScrollView layUpdate;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivVciIcon)
    ImageView ivVciIcon;
    @BindView(R.id.tvVciName)
    TextView tvVciName;
    @BindView(R.id.tvVciInfo)
    TextView tvVciInfo;
    @BindView(R.id.ivVciInfoDetail)
    ImageView ivVciInfoDetail;
    @BindView(R.id.tvVciVerLocal)
    TextView tvVciVerLocal;
    @BindView(R.id.tvVciVerNew)
    TextView tvVciVerNew;
    @BindView(R.id.tvVciBrief)
    TextView tvVciBrief;
    @BindView(R.id.vci_update_btn)
    Button vciUpdateBtn;
    /**
     * Shows download percent first, then flash percent after WHAT_INSTALL resets it to 0.
     */
    @BindView(R.id.pb)
    NumberProgressBar pb;
    // 是否正在升级
    private boolean updateLogo;
    //vci下载地址
    private String vciDownUrl;
    // 是否正在请求数据中
    private boolean isRequest;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment, so
     * MyVCITask.doInBackground can post WHAT_INSTALL from its worker thread and the view changes
     * still run on that looper.
     */
    @SuppressLint("HandlerLeak")
    Handler vciHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_GETDEVICECONFIG:
                    // A VciStatus of 1 is treated as connected everywhere in this class.
                    if (JNIConstant.VciStatus == 1) {
                        vciConnected();
                    } else {
                        vciDisconnect();
                    }
                    break;
                // Unlike WHAT_GETDEVICECONFIG, a disconnected device here leads to vciNeedconnect.
                // That method ends by posting WHAT_GETDEVICECONFIG, so a second miss shows the tip
                // image instead of looping.
                case WHAT_DELAY_LOAD:
                    if (JNIConstant.VciStatus == 1) {
                        vciConnected();
                    } else {
                        vciNeedconnect();
                    }
                    break;
                case WHAT_INSTALL:
                    // updateLogo and VCIActivity.backFlag stay true until MyVCITask.onPostExecute
                    // clears them. The bar goes back to 0 so flashing does not start from the
                    // download's 100.
                    updateLogo = true;
                    VCIActivity.backFlag = true;
                    vciUpdateBtn.setText(UIUtil.getString(R.string.update_unzip));
                    vciUpdateBtn.setEnabled(false);
                    pb.setProgress(0);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Countdown in seconds for MyVCITastLoad, reset to 30 in its onPreExecute and decremented once
     * per timer tick.
     */
    public int vci_wait_time = 30;

    /**
     * Starts null and is resolved through VCIUpdateUtils.getBinFile in startVciUpdate.
     * changeT3Firmware passes its current value, which is still null before the first flash.
     */
    private File binFile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vci_update, container, false);

        // Each new view starts from VCI_INIT. vciNeedconnect and the request's onError move the
        // state on, and onGetEventMsg and onClick read it.
        Constant.updateState = UpdateState.VCI_INIT;
        ButterKnife.bind(this, view);
        // Registration has to be live before an unzip finishes, because onGetMsg is what starts
        // the flash.
        EventBus.getDefault().register(this);
        vciUpdateBtn.setOnClickListener(this);
        LoadingUtils.showLoadingView(getMultiplestatusview(), getLocalStr(R.string.update_manager_pending));
        // The first status check goes through the handler 100 ms later rather than running inline,
        // so it happens after onCreateView has returned the view.
        vciHandler.sendEmptyMessageDelayed(WHAT_DELAY_LOAD, 100);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume; a retry tap on the status view reruns requestVci.
        LoadingUtils.setOnRetryClickListener(getMultiplestatusview(), onRetryClickListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Each time the fragment is shown again, the connection is checked once more; a
            // disconnected device now gets the tip image, not a new connect attempt.
            vciHandler.sendEmptyMessage(WHAT_GETDEVICECONFIG);
        }
    }

    /**
     * Switches between a loading view carrying msg and the update content. It posts through
     * runOnUiThread because MyVCITastLoad calls it from its Timer thread, and it returns silently
     * once detached.
     */
    private void showDialog(final String msg, final boolean isWillLoad) {
        if (getActivity() == null) {
            return;
        }
        if (isWillLoad) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layUpdate.setVisibility(View.GONE);
                    LoadingUtils.showLoadingView(getMultiplestatusview(), msg);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layUpdate.setVisibility(View.VISIBLE);
                    LoadingUtils.showContentView(getMultiplestatusview());
                }
            });
        }
    }

    // vci未连接
    private void vciDisconnect() {
        // Only product models 0 and 4, or 1 and 5, get a tip image and text; any other model
        // leaves the tip area as it was.
        LoadingUtils.showContentView(getMultiplestatusview());
        layUpdate.setVisibility(View.GONE);
        layDialog.setVisibility(View.GONE);
        rlTipImgInfor.setVisibility(View.VISIBLE);
        switch (Communication.GetProductModel()) {
            case 0:
            case 4:
                ivTipImg.setBackgroundResource(R.drawable.vci_not_connect_s7);
                tvTipTextInfor.setText(getLocalStr(R.string.con_tip));
                break;
            case 1:
            case 5:
                ivTipImg.setBackgroundResource(R.drawable.vci_not_connect_s7w);
                tvTipTextInfor.setText(getLocalStr(R.string.vci_blue_open_tip));
                break;
            default:
                break;
        }
    }


    // 需要连接[提示]
    private void vciNeedconnect() {
        // VCI_WAIT_CONNECT makes a later 1012 connect event in onGetEventMsg fetch update info.
        Constant.updateState = UpdateState.VCI_WAIT_CONNECT;
        LoadingUtils.showLoadingView(getMultiplestatusview(), getLocalStr(R.string.vci_attempt_conn_xwj));
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> m) {
                        // Device config and version are read on an io thread. The label update and
                        // the status re-check run on the main thread.
                        Communication.GetDeviceConfig(0);
                        m.onNext(VCIUpdateUtils.getLocalVciVersion());
                        m.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        localVciVersion = s;
                        tvVciVerLocal.setText(getLocalStr(R.string.current_version)
                                + " V"
                                + localVciVersion);
                        vciHandler.sendEmptyMessage(WHAT_GETDEVICECONFIG);
                    }
                });
    }

    ///vci初始化成功
    private void vciConnected() {
        // The update layout is revealed only while updateLogo is set; otherwise earlier steps
        // decide visibility.
        if (updateLogo) {
            layUpdate.setVisibility(View.VISIBLE);
            layDialog.setVisibility(View.GONE);
            rlTipImgInfor.setVisibility(View.GONE);
        }
        localVciVersion = VCIUpdateUtils.getLocalVciVersion();

        tvVciVerLocal.setText(getLocalStr(R.string.current_version) + " V" + localVciVersion);
        // Local update skips the server entirely, and the button is enabled only when the bin file
        // exists.
        if (VCIUpdateUtils.isVCILocalUpdate()) {
            if (VCIUpdateUtils.isVCIBinFileExist()) {
                vciUpdateBtn.setText(getLocalStr(R.string.vci_sj));
                vciUpdateBtn.setEnabled(true);
            } else {
                UIUtil.toast(getLocalStr(R.string.vci_bin_no_exist));
                vciUpdateBtn.setEnabled(false);
            }
            LoadingUtils.showContentView(getMultiplestatusview());
        } else {
            // Model 1 gets a toast only; the server request still follows.
            if (Communication.GetProductModel() == 1) {
                UIUtil.toast(R.string.vci_update_by_usb);
            }
            requestVci();
        }
    }

    // 请求VCI升级信息
    private void requestVci() {
        // Retry taps, connect events and the button can all call this. isRequest drops overlapping
        // calls and is cleared in both callbacks and in the offline branch.
        if (isRequest) {
            return;
        }
        isRequest = true;
        // With no activity the network check is short-circuited and the request still goes out.
        if (getActivity() != null && !NetUtils.isAvailable()) {
            isRequest = false;
            LoadingUtils.showNetWorkErrorView(getMultiplestatusview());
        } else {
            // The loading view is shown only while the fragment is resumed.
            if (isResumed()) {
                LoadingUtils.showLoadingView(getMultiplestatusview(), getLocalStr(R.string.vci_post_xwj_info));
            }
            String productType = VCIUpdateUtils.GetVciProductType();
            tvVciName.setText(getLocalStr(R.string.vci) + " " + productType);
            // swSnCode is both the query key and the key the response is cached under in
            // onSuccess.
            final String swSnCode = VCIUpdateUtils.huntVciFirmWare(productType);
            Rest.getRestApi().getVciaUpdateSoftware(
                    TabScanApplication.getLanguage().toUpperCase(),
                    swSnCode,
                    ParamsUtil.getNativeSnCode())
                    .enqueue(new BaseBack<SoftwareProductVersion>() {
                        @Override
                        protected void onSuccess(final SoftwareProductVersion bean) {
                            // Cleared before the activity check, so a detached fragment does not
                            // block later requests.
                            isRequest = false;
                            SoftVersionUtils.saveSoftVerByType(swSnCode, bean);
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    try {
                                        String versionNo = bean.getVersionNo();
                                        tvVciVerNew.setText(getLocalStr(R.string.vci_new_version) + " V" + versionNo);
                                        String summary = bean.getSummary();
                                        tvVciBrief.setText(TextUtils.isEmpty(summary) ? getLocalStr(R.string.no_data_prompt) : summary);
                                        String oldVer;
                                        // When VCIUpdateUtils.isVCI888Exist holds, the comparison
                                        // runs against "0.00" instead of the installed version.
                                        // Otherwise the cached version is used and read lazily if
                                        // still null.
                                        boolean hasVci888 = VCIUpdateUtils.isVCI888Exist();
                                        if (!hasVci888) {
                                            oldVer = localVciVersion == null ? (localVciVersion = VCIUpdateUtils.getLocalVciVersion()) : localVciVersion;
                                            tvVciVerLocal.setText(getLocalStr(R.string.current_version) + " V" + localVciVersion);
                                        } else {
                                            oldVer = "0.00";
                                        }
                                        // A true result enables the button and stores the download
                                        // URL, and this is the only place vciDownUrl is set.
                                        // Otherwise the button shows the up-to-date text and stays
                                        // disabled.
                                        if (VersionCompareUtil.compareTo(versionNo, oldVer)) {
                                            // 需要更新
                                            vciUpdateBtn.setText(getLocalStr(R.string.vci_sj));
                                            vciUpdateBtn.setEnabled(true);
                                            vciDownUrl = bean.getUrl();
                                        } else {
                                            vciUpdateBtn.setText(getLocalStr(R.string.vci_current_version_new));
                                            vciUpdateBtn.setEnabled(false);
                                        }
                                    } catch (Exception e) {
                                        // Any failure while filling the views is only printed; the
                                        // content view below is still shown.
                                        e.printStackTrace();
                                    }
                                    LoadingUtils.showContentView(getMultiplestatusview());
                                }
                            });
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            isRequest = false;
                            // VCI_GET_UPDATE_FAIL makes the retry label in onClick call requestVci
                            // again rather than initVciUpdate.
                            Constant.updateState = UpdateState.VCI_GET_UPDATE_FAIL;
                            UIUtil.toast(getLocalStr(R.string.vci_post_xwj_fail));
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingUtils.showFailView(getMultiplestatusview());
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Only flag 1012 with a non-null object is handled. A connect fetches update info only when
     * vciNeedconnect left the state at VCI_WAIT_CONNECT; a disconnect is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean bean) {
        DebugLog2.d("jdoe --- onGetEventMsg 下位机状态通知" + bean.mWhatFlag);
        switch (bean.mWhatFlag) {
            case 1012:
                if (bean.mObject == null) {
                    break;
                }
                if (JNIConstant.VciStatus == 1) {
                    DebugLog2.d("jdoe --- onGetEventMsg 下位机连接通知");
                    if (Constant.updateState == UpdateState.VCI_WAIT_CONNECT) {
                        requestVci();
                        layUpdate.setVisibility(View.VISIBLE);
                        layDialog.setVisibility(View.GONE);
                        rlTipImgInfor.setVisibility(View.GONE);
                    }
                } else {
                    DebugLog2.d("jdoe --- onGetEventMsg 下位机断开通知");
                }
                break;

            default:
                break;
        }
    }

    //接受解压完成的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMsg(UnZipBeanEvent vciEvent) {
        // msg_what 19 marks a finished VCI unzip. The bin is moved into place first, then the
        // flash starts.
        switch (vciEvent.msg_what) {
            case 19:
                //vci解压完成
                DebugLog2.d("jdoe --- onGetMsg>>>VCI解压完成");
                changeT3Firmware();
                initVciUpdate();
                break;

            default:
                break;
        }
    }

    /**
     * Moves the unzipped T3 firmware bin to the path from getBinFile and ignores the rename
     * result. With no such file nothing changes.
     */
    private void changeT3Firmware() {
        String oldName = SDUtils.getLocalPath() + "/TabScan/UpdatePack/wiScanT3FirmWare.bin";
        File f = new File(oldName);
        if (f.exists()) {
            f.renameTo(VCIUpdateUtils.getBinFile(binFile));
        }
    }

    ///开始升级
    private void initVciUpdate() {
        DebugLog2.d("jdoe --- initVciUpdate");
        // When the device is not connected, MyVCITastLoad forces update mode and waits up to about
        // 30 s before flashing; otherwise flashing starts at once.
        if (JNIConstant.VciStatus == 0) {
            MyVCITastLoad vciInitTask = new MyVCITastLoad();
            vciInitTask.execute();
        } else {
            startVciUpdate();
        }
    }

    ///开始升级
    private void startVciUpdate() {
        DebugLog2.d("jdoe --- startVciUpdate");
        // Posted to the UI thread because the MyVCITastLoad timer calls this from a Timer thread,
        // and AsyncTask.execute must be called from the main thread. binFile is resolved first
        // because doInBackground reads it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binFile = VCIUpdateUtils.getBinFile(binFile);
                pb.setVisibility(View.VISIBLE);
                MyVCITask myVCITask = new MyVCITask();
                myVCITask.execute();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Local update ignores the button label and does nothing if the bin is missing. The
        // network path branches on the label text, so changing any of these label strings changes
        // which action a click takes.
        switch (v.getId()) {
            case R.id.vci_update_btn: {
                DebugLog2.d("jdoe --- 点击了升级按钮!");
                if (VCIUpdateUtils.isVCILocalUpdate()) {
                    if (VCIUpdateUtils.isVCIBinFileExist()) {
                        UIUtil.toast("开始本地升级");
                        startVciUpdate();
                    }
                    break;
                }
                if (vciUpdateBtn.getText().toString().equalsIgnoreCase(
                        getLocalStr(R.string.vci_sj))
                        || vciUpdateBtn.getText().toString().equalsIgnoreCase(
                        getString(R.string.re_download))
                        || vciUpdateBtn.getText().toString().equalsIgnoreCase(
                        getLocalStr(R.string.update_with_blank))) {
                    DebugLog2.d("jdoe --- 开始升级!");
                    // Disabled right away so a second click cannot start another download.
                    vciUpdateBtn.setEnabled(false);
                    downloadVciFile();
                } else if (vciUpdateBtn.getText().toString().equalsIgnoreCase(
                        getLocalStr(R.string.vci_update_net_retry))) {
                    DebugLog2.d("jdoe --- 重试下位机升级");
                    // The retry label appears after a failed flash or a failed request.
                    // updateState tells which of the two to repeat.
                    if (Constant.updateState == UpdateState.VCI_GET_UPDATE_FAIL) {
                        requestVci();
                    } else {
                        initVciUpdate();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * An empty URL does nothing. The file is saved as Marstool.zip in the VCI folder, and the
     * request is tagged with this fragment.
     */
    private void downloadVciFile() {
        DebugLog2.d("jdoe --- 下载地址:" + vciDownUrl);
        if (!TextUtils.isEmpty(vciDownUrl)) {
            com.lzy.okgo.OkGo.get(vciDownUrl)
                    .tag(this)
                    .execute(new com.lzy.okgo.callback.FileCallback(VCIUpdateUtils.getVciFolderPath(), "Marstool.zip") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            vciUpdateBtn.setText(getLocalStr(R.string.update_manager_wait_install));
                            vciUpdateBtn.setEnabled(false);
                            DebugLog2.d("jdoe --- 下载成功,隐藏进度条");
                            pb.setVisibility(View.GONE);
                            // The unzip result arrives later as UnZipBeanEvent 19 in onGetMsg.
                            UnZipUtils.unZipVci(VCIUpdateUtils.getVciSavePath(), VCIUpdateUtils.getVciUnzipPath());
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            // progress runs from 0 to 1 and is scaled to a percent, so 0.42 shows
                            // as 42.
                            DebugLog2.d("jdoe --- 下载进度:" + (int) (progress * 100));
                            pb.setVisibility(View.VISIBLE);
                            pb.setProgress((int) (progress * 100));
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // The re_download label is one onClick accepts, so the next click
                            // downloads again.
                            vciUpdateBtn.setText(getLocalStr(R.string.re_download));
                            vciUpdateBtn.setEnabled(true);
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        // Registered in onCreateView, so released with the views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the shared update state at VCI_INIT for whatever opens next.
        Constant.updateState = UpdateState.VCI_INIT;
    }

    // vci升级
    public class MyVCITask extends AsyncTask<String, Integer, Integer> implements OnProgressBarListener {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DebugLog2.d("jdoe --- VCI开始升级前");
            vciHandler.sendEmptyMessage(WHAT_INSTALL);
        }

        @Override
        protected Integer doInBackground(String... params) {
            InputStream is = null;
            try {
                try {
                    // After a 2 s pause WHAT_INSTALL is sent again, so the installing state is set
                    // once more before transfer starts.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                vciHandler.sendEmptyMessage(WHAT_INSTALL);
                DebugLog2.d("jdoe --- VCI正式开始升级");
                is = new FileInputStream(binFile);
                // The first 64 bytes are a header and are not sent as data. Bytes 32 to 35 and 36
                // to 39 are reversed before javaByte2Int to give the image length and checksum.
                // The reversed length bytes also go into every packet.
                byte[] bytes = new byte[64];
                int read = is.read(bytes);
                byte[] addr = {bytes[35], bytes[34], bytes[33], bytes[32]};
                byte[] checkCode = {bytes[39], bytes[38], bytes[37], bytes[36]};
                int codeCodeLong = VCIUpdateUtils.javaByte2Int(checkCode, 0);
                int bin_len = VCIUpdateUtils.javaByte2Int(addr, 0);
                int tempUp = 0;
                // The device is put into boot mode unless it is already there. It is then polled
                // once a second, up to 30 times, for connection plus boot mode. After 30 s the
                // transfer proceeds either way.
                if (!Communication.IsVciInBootMode()) {
                    Communication.SetUpdataMode(0);
                }
                for (int i = 0; i < 30; i++) {
                    DebugLog2.d("jdoe --- 等待下位机复位s:" + i);
                    Thread.sleep(1000);
                    if (JNIConstant.VciStatus == 1 && Communication.IsVciInBootMode()) {
                        break;
                    }
                }
                // Each packet is a 20-byte header of five 4-byte fields, then 4096 data bytes. The
                // fields are declared size 4116, type 0, the length bytes, the bytes actually read
                // and the packet index. A 10000-byte body reads as 4096, 4096 and 1808 with
                // indexes 0, 1 and 2.
                byte[] buff_2k = new byte[4 * 1024];
                byte[] len = VCIUpdateUtils.javaInt2Byte(4096 + 20);
                byte[] com_type = VCIUpdateUtils.javaInt2Byte(0);

                int index = 0;
                while ((read = is.read(buff_2k)) != -1) {
                    tempUp += read;
                    byte[] buff = new byte[buff_2k.length + 20];

                    byte[] buf_copy_len = VCIUpdateUtils.javaInt2Byte(read);
                    byte[] indexByte = VCIUpdateUtils.javaInt2Byte(index);
                    byte[] temp = new byte[4];
                    System.arraycopy(len, 0, buff, 0, temp.length);
                    System.arraycopy(com_type, 0, buff, temp.length, temp.length);
                    System.arraycopy(addr, 0, buff, (2 * temp.length), temp.length);
                    System.arraycopy(buf_copy_len, 0, buff, (3 * temp.length), temp.length);
                    System.arraycopy(indexByte, 0, buff, (4 * temp.length), temp.length);
                    // All 4096 bytes are copied even on a short final read; the read-count field
                    // is what tells how many are new.
                    System.arraycopy(buff_2k, 0, buff, (5 * temp.length), buff_2k.length);

                    // 每包最多尝试传递3次
                    for (int i = 0; i < 3; i++) {
                        int down_status = Communication.Download(buff);
                        if (down_status == 0) {
                            // Integer percent of the body sent so far: after 4096 of 10000 bytes
                            // this is 40. A zero length throws here and the catch returns 0.
                            publishProgress(tempUp * 100 / bin_len);
                            break;
                        } else {
                            DebugLog2.d("jdoe --- VCI升级包数：" + index + " -- 尝试传递次数：" + i);
                            // The third failed try of one packet closes the stream and ends the
                            // whole flash with 0.
                            if (i == 2) {
                                is.close();
                                return 0;
                            }
                        }
                    }
                    index++;
                }

                // The checksum and length from the header are checked by the device after the last
                // packet. Only a zero result leads to SetUpdataMode(1) here.
                int iErr = Communication.SetUpdateCheckSum(
                        codeCodeLong,
                        bin_len
                );
                is.close();
                if (iErr != 0) {
                    DebugLog2.d("jdoe --- VCI升级包校验异常");
                    return 0;
                } else {
                    Communication.SetUpdataMode(1);
                }

            } catch (Exception e) {
                // Any exception, including the divide above, closes the stream and yields 0.
                e.printStackTrace();
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
                return 0;
            }
            return 1;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            pb.setProgress(values[0]);
            vciUpdateBtn.setText(getLocalStr(R.string.update_unzip));
            vciUpdateBtn.setEnabled(false);
            DebugLog2.d("jdoe --- VCI升级进度刷新");
        }

        //完成以后的操作
        @Override
        protected void onPostExecute(Integer result) {
            // Both outcomes clear the in-progress flags and reset the cached local version. A
            // failure shows the retry label that onClick maps to requestVci or initVciUpdate, and
            // it also calls SetUpdataMode(1).
            updateLogo = false;
            VCIUpdateUtils.resetLocalVer();
            VCIActivity.backFlag = false;
            pb.setVisibility(View.INVISIBLE);
            if (result == 0) {
                vciUpdateBtn.setText(getLocalStr(R.string.vci_update_net_retry));
                vciUpdateBtn.setEnabled(true);
                Communication.SetUpdataMode(1);
            } else {
                vciUpdateBtn.setText(getLocalStr(R.string.vci_install_complete));
                vciUpdateBtn.setEnabled(false);
                pb.setProgress(0);
                // On success the new-version text is copied into the local label, then the
                // unpacked Marstool.bin and the local folder under UpdatePack are deleted.
                tvVciVerLocal.setText(tvVciVerNew.getText().toString());
                DebugLog2.d("jdoe --- VCI升级完成");
                String markTool = android.os.Environment.getExternalStorageDirectory() + "/TabScan/UpdatePack/Marstool.bin";
                String markToolFold = android.os.Environment.getExternalStorageDirectory() + "/TabScan/UpdatePack/local/";
                FileUtils.delete(markTool);
                FileUtils.delete(markToolFold);
            }
        }

        @Override
        public void onProgressChange(int cur, int total) {

        }
    }

    ///vci下位机启动
    public class MyVCITastLoad extends AsyncTask<String, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            vci_wait_time = 30;
            LoadingUtils.showLoadingView(getMultiplestatusview(), vci_wait_time + " s");
            final Timer m_timer = new Timer();
            // Ticks every second after a 1 s delay and stops when the activity is gone. While
            // VciStatus is 0 it shows the countdown; otherwise it starts the flash, cancels itself
            // and shows the content.
            m_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        m_timer.cancel();
                        return;
                    }
                    DebugLog2.d("jdoe --- VCI断线,要求用户连接");
                    if (JNIConstant.VciStatus == 0) {
                        DebugLog2.d("jdoe --- 显示VCI倒计时:" + vci_wait_time);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                LoadingUtils.showLoadingView(getMultiplestatusview(), vci_wait_time + " s");
                            }
                        });

                    } else {
                        startVciUpdate();
                        m_timer.cancel();
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                layUpdate.setVisibility(View.VISIBLE);
                                LoadingUtils.showContentView(getMultiplestatusview());
                            }
                        });
                    }

                    // The countdown shows 30, 29 and so on; the tick that sees 0, about 31 s in,
                    // shows the content and stops. Each tick still decrements after a cancel.
                    if (vci_wait_time <= 0) {
                        showDialog("", false);
                        m_timer.cancel();
                    }
                    vci_wait_time--;
                }
            }, 1000, 1000);
        }

        @Override
        protected Integer doInBackground(String... params) {
            DebugLog2.d("jdoe --- VCI后台强制启动升级模式");
            Communication.ForceUpdataMode();
            return 0;
        }
    }

    /**
     * Set as the status view's retry action in onResume.
     */
    protected View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            requestVci();
        }
    };

    /**
     * Returns null when detached or finishing, and that null is passed straight to LoadingUtils.
     * The cast requires the host to be a VCIActivity.
     */
    public MultipleStatusView getMultiplestatusview() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return ((VCIActivity) activity).getMainMultiplestatusview();
    }

    /**
     * Strings are resolved through UIUtil.getString, not the fragment's own getString.
     */
    private String getLocalStr(int resId) {
        return UIUtil.getString(resId);
    }
}
