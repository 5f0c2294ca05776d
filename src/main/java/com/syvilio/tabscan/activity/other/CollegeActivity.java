/*
 * Shows a menu screen. Its title bar reflects the VCI connection state and voltage held in static
 * JNIConstant fields, and each menu button opens a web page or the courseware screen. onCreate
 * binds the views before initUI reads them, and registers with the default EventBus so
 * onGetEventMsg can refresh the title bar for flags 1012 and 1013. onDestroy unregisters.
 * onViewClicked builds one Intent per tap, picking Chinese or English pages from the app language.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.PreferenceUtils;
import com.syvilio.tabscan.util.UIUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollegeActivity extends BaseActivity {


    @BindView(R.id.data_title_state_iv)
    ImageView mStateIv;
    @BindView(R.id.data_title_battery_tv)
    TextView mBatteryTv;
    @BindView(R.id.evpptBTN)
    TextView evpptBTN;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_college);
        // Must come before initUI, which dereferences the bound fields; without it those fields
        // would be null.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
    }

    private void initUI() {

        // VciStatus 1 counts as connected. Any other value shows the disconnected icon and resets
        // the shared voltage to 0.0, so the label reads "0.0V" and later readers of
        // JNIConstant.voltage also see zero.
        if (JNIConstant.VciStatus == 1) {
            mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            mBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            mBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(
                ButterKnife.findById(this, R.id.title_battery_img),
                mBatteryTv);
        String mLanguage = TabScanApplication.getLanguage();
        // The comparison ignores case, so "CN" or "Hk" also show the button. INVISIBLE keeps the
        // button's space in the layout, unlike GONE.
        if (mLanguage.equalsIgnoreCase("cn") ||
                mLanguage.equalsIgnoreCase("hk")) {
            evpptBTN.setVisibility(View.VISIBLE);
        }else {
            evpptBTN.setVisibility(View.INVISIBLE);
        }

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

    /**
     * Runs on the main thread whatever thread posted the event, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean meg) {
        switch (meg.mWhatFlag) {
            // With a non-null payload, redraws the icon and voltage from the static fields. A null
            // payload leaves both untouched, but the battery image below is still refreshed.
            case 1012:
                if (meg.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                        mBatteryTv.setText(JNIConstant.voltage + "V");
                    }else {
                        mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                        mBatteryTv.setText(JNIConstant.voltage + "V");
                    }
                }
                break;
            // A null payload here still zeroes the voltage and rewrites the label, while leaving
            // the state icon unchanged. For example, VciStatus 1 with a null payload shows "0.0V".
            case 1013:
                if (meg.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        mStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    }else {
                        mStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    mBatteryTv.setText(JNIConstant.voltage + "V");
                }else {
                    JNIConstant.voltage = 0.0;
                    mBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        // Runs after every event, including flags other than 1012 and 1013.
        AppUtils.setBatteryState(
                ButterKnife.findById(this, R.id.title_battery_img),
                mBatteryTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.referBTN, R.id.caseBTN, R.id.videoBTN, R.id.planBTN, R.id.evpptBTN})
    public void onViewClicked(View view) {
        // Only "cn" selects the Chinese pages. With language "hk" the evppt button is visible, but
        // the other buttons open the English pages.
        boolean mCNLanguage = TabScanApplication.getLanguage().equalsIgnoreCase("cn") ;
        Intent intent = new Intent(mContext, CollegeWebActivity.class);
        switch (view.getId()) {
            case R.id.referBTN:
                String tabscanNativeSerialcode = PreferenceUtils.getInstance().getTabscanNativeSerialcode();
                String classType;
                // The serial's prefix picks the keyword suffix appended to the refer page. For
                // example, "S74" yields S7C and "S75" yields S7D, while an unrecognised prefix
                // falls back to the same S7 suffix as S70 and S72.
                if (tabscanNativeSerialcode.startsWith("S70") || tabscanNativeSerialcode.startsWith("S72")) {
                    classType = "/Keywords/S7";
                } else if (tabscanNativeSerialcode.startsWith("S74")) {
                    classType = "/Keywords/S7C";
                } else if (tabscanNativeSerialcode.startsWith("S71") || tabscanNativeSerialcode.startsWith("S73")) {
                    classType = "/Keywords/S7W";
                } else if (tabscanNativeSerialcode.startsWith("S75")) {
                    classType = "/Keywords/S7D";
                }else {
                    classType = "/Keywords/S7";
                }
                if (mCNLanguage) {
                    intent.putExtra("type", "http://www.vendor-portal.example/index.php/Ipad/Index/upgrade/SortIDs/9" + classType);
                } else {
                    intent.putExtra("type", "http://www.vendor-portal.example/index.php/Ipad/IndexEnglish/upgrade/SortIDs/6" + classType);
                }
                intent.putExtra("title", UIUtil.getString(R.string.college_refer));
                break;
            case R.id.caseBTN:
                if (mCNLanguage) {
                    intent.putExtra("type", "http://www.vendor-portal.example/index.php/Ipad/Index/news/id/9");
                } else {
                    intent.putExtra("type", "http://www.vendor-portal.example/index.php/Ipad/IndexEnglish/news/id/9");
                }
                intent.putExtra("title", UIUtil.getString(R.string.college_case));
                break;
            case R.id.videoBTN:
                if (mCNLanguage) {
                    intent.putExtra("type", "http://www.vendor-portal.example/index.php/Ipad/Index/video/SortIDs/5");
                } else {
                    intent.putExtra("type", "http://www.vendor-portal.example/index.php/Ipad/IndexEnglish/video/SortIDs/4");
                }
                intent.putExtra("title", UIUtil.getString(R.string.college_video));
                break;
            case R.id.planBTN:
                if (mCNLanguage) {
                    intent.putExtra("type", "http://www.vendor-portal.example/index.php/Ipad/Index/TrainingList");
                } else {
                    intent.putExtra("type", "http://www.vendor-portal.example/index.php/Ipad/IndexEnglish/TrainingList");
                }
                intent.putExtra("title", UIUtil.getString(R.string.college_plan));
                break;
            case R.id.evpptBTN:
                // setClass replaces the target, so the courseware screen opens instead, and it
                // gets no "type" or "title" extras.
                intent.setClass(mContext,CoursewareEvActivity.class);
                break;
        }
        startActivity(intent);
        // Called right after startActivity, so the fade animations replace the default transition.
        overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }
}
