/*
 * Acts as a hub screen. The title bar shows VCI connection state and voltage from JNIConstant, and
 * seven buttons open the image gallery, another app by package name, or in-app management
 * activities with a fade transition. It is subscribed to EventBus from onCreate to onDestroy, so
 * EventBean flags 1012 and 1013 refresh the title bar while the screen exists.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataManagerActivity extends BaseActivity {

    @BindView(R.id.data_title_state_iv)
    ImageView dataTitleStateIv;
    @BindView(R.id.data_title_battery_tv)
    TextView dataTitleBatteryTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_data_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        this.initUI();
    }

    private void initUI() {
        // Status 1 shows the connected icon with the current voltage. Any other status shows the
        // disconnected icon and first zeroes the shared static voltage, so "0V" is shown.
        if (JNIConstant.VciStatus == 1) {
            dataTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            dataTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            dataTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        // Runs after the voltage text is set, and receives the battery image found by id together
        // with that text view.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), dataTitleBatteryTv);
    }

    @OnClick(R.id.data_btn_return)
    public void onBackClick() {
        // Closes the screen directly. This screen has no overlay that back would need to dismiss
        // first.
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

    @OnClick({R.id.photoBTN, R.id.pdfBTN, R.id.carTypeBTN,
            R.id.replayBTN, R.id.testedCarBTN, R.id.customerInfoBTN, R.id.repairInfoBTN})
    public void submit(View view) {
        // Dispatches on the clicked view's id. All in-app targets apply the same fade animation
        // pair right after startActivity so it covers that transition.
        switch (view.getId()) {
            case R.id.photoBTN:
                // Sends a view request for the device's external image collection to whichever app
                // handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                break;
            case R.id.pdfBTN:
                startAPP("com.adobe.reader");
                break;
            case R.id.carTypeBTN:
                startActivity(new Intent(this, CarTypeManagerActivity.class));
                overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
                break;
            case R.id.replayBTN:
                startActivity(new Intent(this, DataPlayBackActivity.class));
                overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
                break;
            case R.id.testedCarBTN:
                startActivity(new Intent(mContext, HaveTestCarActivity.class));
                overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
                break;
            case R.id.customerInfoBTN:
                startActivity(new Intent(mContext, RepairCustomerActivity.class));
                overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
                break;
            case R.id.repairInfoBTN:
                startActivity(new Intent(mContext, RepairWxzActivity.class));
                overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
                break;
            default:
                break;
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launch
     * activity. Starting a null intent throws, so that case, like any other launch failure, ends
     * in the open_apk_error toast.
     */
    public void startAPP(String appPackageName) {
        try {
            startActivity(getPackageManager().getLaunchIntentForPackage(appPackageName));
        } catch (Exception e) {
            UIUtil.toast(getString(R.string.open_apk_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean event) {
        switch (event.mWhatFlag) {
            case 1012:
                if (event.mObject != null) {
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
                if (event.mObject != null) {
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
            default:
                break;
        }
        AppUtils.setBatteryState(ButterKnife.findById(DataManagerActivity.this, R.id.title_battery_img), dataTitleBatteryTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so no more events reach the
        // destroyed views.
        EventBus.getDefault().unregister(this);
    }
}
