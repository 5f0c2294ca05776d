/*
 * Screen that starts a detection run or opens the detection history. On start, if traversal is on
 * and a brand list is loaded, it picks the brand whose software code equals SW_CODE. Otherwise it
 * loads a brand from the local CAR_DIR folder. Either way the brand is stored in Constant.carBrand
 * and authorization is requested. The result comes back as an AuthorizedEventBean over EventBus,
 * and that handler reads the same Constant.carBrand to launch diagnosis, so the brand must not
 * change in between. EventBean messages refresh the VCI link icon and voltage label, and bus
 * registration spans onCreate to onDestroy.
 */
package com.syvilio.tabscan.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.AuthorizedEventBean;
import com.syvilio.tabscan.model.local.TabScanAPI;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.MainControlerDialogView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObdDetectActivity extends BaseActivity {
    /**
     * Folder name passed to TabScanAPI.getCarBrand when the preloaded brand list is not used.
     */
    private static final String CAR_DIR = "Eobd";
    /**
     * Software code compared with CarBrand.getSwsncode() to pick this screen's brand from the
     * preloaded list.
     */
    private static final String SW_CODE = "TabScanEobd";
    @BindView(R.id.data_title_battery_tv)
    TextView dataTitleBatteryTv;
    @BindView(R.id.data_title_state_iv)
    ImageView dataTitleStateIv;
    /**
     * Created on first use by getMainControlerDialogView and reused for every diagnosis launch
     * from this activity.
     */
    private MainControlerDialogView mMainControlerDialogView;
    /**
     * Shared with the subscriber in loadLocalObdDir: it becomes true once a brand arrives or the
     * stream ends, so the damage toast shows at most once per load.
     */
    private boolean isCompleted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_obddetect);
        ButterKnife.bind(this);
        // Authorization results and VCI status updates both arrive as events, so registration has
        // to be in place before any of them can be posted.
        EventBus.getDefault().register(this);
        initUI();
    }

    private void initUI() {
        // Status 1 shows the connected icon and the cached voltage. Any other value shows
        // disconnected and writes 0 into the shared JNIConstant.voltage, so other readers of it
        // also see 0.
        if (JNIConstant.VciStatus == 1) {
            dataTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            dataTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),
                dataTitleBatteryTv);
    }

    @OnClick(R.id.data_btn_return)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.data_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.data_title_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    @OnClick({R.id.obddetect_start, R.id.obddetect_history})
    public void submit(View v) {
        switch (v.getId()) {
            case R.id.obddetect_start:
                // The preloaded path is used only when traversal is 1 and the list is non-empty; a
                // null or empty list falls back to the local folder load.
                if (Constant.traversal == 1 && Constant.mCarBrandList != null && Constant.mCarBrandList.size() > 0) {
                    boolean isExist = false;
                    // First match wins: because of the break, a later entry with the same software
                    // code is never examined.
                    for (CarBrand car : Constant.mCarBrandList) {
                        if (SW_CODE.equals(car.getSwsncode())) {
                            isExist = true;
                            Constant.carBrand = car;
                            UIUtil.checkAuthorization(
                                    car.getPath(),
                                    car.getSwsncode(),
                                    car.getLink(),
                                    mainMultiplestatusview);
                            break;
                        }
                    }
                    // A list that exists but has no SW_CODE entry only shows the toast; it does
                    // not fall back to the local folder.
                    if (!isExist) {
                        UIUtil.toast(R.string.file_damage);
                    }
                } else {
                    loadLocalObdDir();
                }
                break;
            case R.id.obddetect_history:
                startActivity(DetectRecordActivity.class, false);
                break;
        }
    }

    private void loadLocalObdDir() {
        // Reset before each load so an earlier run's result does not suppress this run's damage
        // toast.
        isCompleted = false;
        // Example: a stream that emits one brand and then completes calls onNext (flag true,
        // authorization starts) and then onCompleted (no toast). An empty stream goes straight to
        // onCompleted and shows the toast.
        TabScanAPI.getCarBrand(CAR_DIR, 1)
                .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .subscribe(new BaseSubscriber<CarBrand>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (!isCompleted)
                            UIUtil.toast(R.string.file_damage);
                        isCompleted = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error after a brand already arrived stays silent, because
                        // authorization has already been requested for that brand.
                        if (!isCompleted)
                            UIUtil.toast(R.string.file_damage);
                        isCompleted = true;
                    }

                    @Override
                    public void onNext(CarBrand carBrand) {
                        isCompleted = true;
                        // Stored globally because AuthorizedEvent reads the brand back from
                        // Constant.carBrand, not from the event.
                        Constant.carBrand = carBrand;
                        UIUtil.checkAuthorization(
                                carBrand.getPath(),
                                carBrand.getSwsncode(),
                                carBrand.getLink(),
                                mainMultiplestatusview);
                    }
                });
    }

    private MainControlerDialogView getMainControlerDialogView() {
        if (mMainControlerDialogView == null) {
            mMainControlerDialogView = new MainControlerDialogView(mContext);
        }
        return mMainControlerDialogView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AuthorizedEvent(AuthorizedEventBean authorizedEvent) {
        // The event is handled only when UIUtil.getTopActivity reports this class, so a result
        // raised for another screen starts nothing here.
        if (UIUtil.getTopActivity(mContext, ObdDetectActivity.class)) {
            // A failed download shows the event's own error message; a successful one goes on to
            // the license check.
            if (authorizedEvent.downloadStatus) {
                if (UIUtil.checkDecrpty(authorizedEvent)) {
                    // Launches with the brand chosen in submit or loadLocalObdDir, so
                    // Constant.carBrand must still hold that brand.
                    UIUtil.startJniClick(this, Constant.carBrand, "VehDiag", getMainControlerDialogView());
                } else {
                    UIUtil.LogD("校验失败,不匹配");
                    // Only an authorizedNum of -2 gets a hint or a retry; any other mismatch is
                    // just logged.
                    if (authorizedEvent.authorizedNum == -2) {
                        if (!NetworkUtils.isConnected()) {
                            UIUtil.toast(R.string.authorization_hint);
                        } else {
                            // Drop the stale license file and request authorization again
                            FileUtils.delete(new File(
                                    authorizedEvent.filePath,
                                    File.separator +
                                            "EuLicense.lic"));
                            // The retry reuses the same global brand. If it fails again with -2,
                            // this branch runs again on the next event.
                            UIUtil.checkAuthorization(
                                    Constant.carBrand.getPath(),
                                    Constant.carBrand.getSwsncode(),
                                    Constant.carBrand.getLink(),
                                    mainMultiplestatusview);
                        }

                    }
                }

            } else {
                UIUtil.toast(authorizedEvent.errorMsg);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean eventBean) {
        // Codes other than the two below still reach the battery icon refresh after the switch.
        switch (eventBean.mWhatFlag) {
            case 1012:
                // A null payload leaves the icon and label unchanged for this code.
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                        dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    } else {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                        dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    }
                }
                break;
            case 1013:
                // Unlike the previous code, a null payload here still resets the voltage to 0 and
                // updates the label.
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        dataTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img),
                dataTitleBatteryTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed activity and would still call
        // its handlers on released views.
        EventBus.getDefault().unregister(this);
    }
}
