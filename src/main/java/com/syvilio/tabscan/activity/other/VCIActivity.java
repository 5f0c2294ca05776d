/*
 * Runs the screen for managing the diagnostic interface unit, with three pages: Bluetooth pairing
 * (position 0), update (position 1) and TPMS tool update (position 2), each tied to a left-hand row. onCreate binds views,
 * registers for EventBus events and runs initUI; a message posted once the icons load picks the starting page from
 * JNIConstant.ProductName and the stored "vci_push_extra" flag. initUI fills the title with
 * connection state and voltage, and loads row icon ids on a background thread. switchFragment
 * restyles the two rows and shows one page fragment while hiding the other. EventBus events 1012
 * and 1013 later refresh the title.
 */
package com.syvilio.tabscan.activity.other;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.util.DebugLog2;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.vci.TpmsUpdateFragment;
import com.syvilio.tabscan.jni.diagnostic.vci.VciBluetoothPairListFragment;
import com.syvilio.tabscan.jni.diagnostic.vci.VciUpdateFragment;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VCIActivity extends BaseActivity {

    @BindView(R.id.vci_title_state_iv)
    ImageView vciTitleStateIv;
    @BindView(R.id.vci_title_battery_tv)
    TextView vciTitleBatteryTv;
    @BindView(R.id.vci_blue_tv)
    TextView vciBlueTv;
    @BindView(R.id.vci_blue_ll)
    RelativeLayout vciBlueLl;
    @BindView(R.id.vci_update_tv)
    TextView vciUpdateTv;
    @BindView(R.id.vci_update_ll)
    RelativeLayout vciUpdateLl;
    @BindView(R.id.vci_fragment_ll)
    LinearLayout vciFragmentLl;
    @BindView(R.id.apply_blue_img)
    ImageView applyBlueImg;
    @BindView(R.id.apply_update_img)
    ImageView applyUpdateImg;
    @BindView(R.id.vci_tpms_tv)
    TextView vciTpmsTv;
    @BindView(R.id.vci_tpms_ll)
    RelativeLayout vciTpmsLl;
    @BindView(R.id.apply_tpms_img)
    ImageView applyTpmsImg;
    private VciBluetoothPairListFragment mVciBluetoothPairListFragment;
    private VciUpdateFragment mVciUpdateFragment;
    private TpmsUpdateFragment mTpmsUpdateFragment;
    FragmentManager manager;
    FragmentTransaction transaction;
    private Resources res;
    private boolean btViewTag;
    private boolean mMipush;
    /**
     * Static, so it is shared by every instance; while true, onBackPressed ignores back presses.
     * Only switching to page 0 resets it here.
     */
    public static boolean backFlag = false;
    /**
     * Built with the no-argument constructor on the main thread, so messages are handled on the
     * main looper after onCreate has returned and initUI has run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Two product names start on the pairing page; the rest, including unknown names,
            // start on the update page. This matches initUI, which hides the pairing row for every
            // name but those two.
            switch (JNIConstant.ProductName) {
                case "TabScan S7D":
                case "TabScan S7W":
                    switchFragment(0);
                    break;
                case "TabScan S7C":
                case "TabScan S7":
                    switchFragment(1);
                    break;
                default:
                    switchFragment(1);
                    break;
            }
            // A stored push flag overrides the product choice. The flag is cleared first so it
            // applies to one launch only, and the update page is shown even if page 0 was just
            // selected.
            if (mMipush) {
                SharedPrefsUtil.putValue(mContext, "vci_push_extra", false);
                switchFragment(1);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vci_manager);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mMipush = SharedPrefsUtil.getValue(this, "vci_push_extra", false);
        manager = getSupportFragmentManager();
        initUI();
    }

    private void initUI() {
        // A status of 1 means connected. Any other value resets the shared JNIConstant.voltage to
        // 0.0, so the title reads "0.0V"; when connected, a voltage of 12.5 reads "12.5V".
        if (JNIConstant.VciStatus == 1) {
            vciTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            vciTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            vciTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
            vciTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), vciTitleBatteryTv);
        // Only the two product names listed below keep the Bluetooth pairing row visible.
        switch (JNIConstant.ProductName) {
            case "TabScan S7C":
            case "TabScan S7":
                vciBlueLl.setVisibility(View.GONE);
                break;
            case "TabScan S7W":
            case "TabScan S7D":
                break;
            default:
                vciBlueLl.setVisibility(View.GONE);
                break;
        }

        // Reads the icon arrays off the main thread. Index 0 holds the pairing row icons and index
        // 1 the update row icons, the positions passed to the style methods. res is also set here,
        // and both style methods read it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取资源
                res = getResources();
                TypedArray tyArrIcon = getResources().obtainTypedArray(R.array.tabscan_vci_imgs);
                TypedArray tyArrIconSelected = getResources().obtainTypedArray(R.array.tabscan_vci_imgs_sel);
                //资源个数
                int resCount = tyArrIcon.length();
                resIdsIconNormal = new int[resCount];
                resIdsIconSelected = new int[resCount];
                for (int i = 0; i < resCount; i++) {
                    resIdsIconNormal[i] = tyArrIcon.getResourceId(i, 0);
                    resIdsIconSelected[i] = tyArrIconSelected.getResourceId(i, 0);
                }
                //回收ArrayId
                tyArrIcon.recycle();
                tyArrIconSelected.recycle();
                // The page switch is posted once res and the icon arrays are set, so it runs
                // after initUI has finished.
                mhandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Filled by the initUI background thread and indexed by page position.
     */
    private int[] resIdsIconNormal;
    private int[] resIdsIconSelected;

    @OnClick(R.id.vci_btn_return)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When backFlag is true, both the hardware back key and the return button do nothing.
        if (!backFlag) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.vci_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    @OnClick(R.id.vci_blue_ll)
    public void onBlueOnClick() {
        switchFragment(0);
    }

    @OnClick(R.id.vci_update_ll)
    public void onUpdateOnClick() {
        switchFragment(1);
    }

    @OnClick(R.id.vci_tpms_ll)
    public void onTpmsOnClick() {
        switchFragment(2);
    }

    /**
     * 设置选中的item的样式
     */
    private void setCheckedItemStyle(RelativeLayout relativeLayout, TextView textView, ImageView imageView, int position) {
        // Reads res and resIdsIconSelected, which the initUI thread fills; position must be 0 or 1
        // to match the two icon entries used here.
        relativeLayout.setBackgroundResource(R.drawable.tabscan_setting_item_left_click_bg);
        textView.setTextColor(res.getColor(R.color.white));
        imageView.setImageResource(resIdsIconSelected[position]);
    }

    /**
     * 设置未选中的item的样式
     */
    private void setUnCheckedItemStyle(RelativeLayout relativeLayout, TextView textView, ImageView imageView, int position) {
        // Resets a row to a transparent background, black text and the normal icon for its
        // position.
        relativeLayout.setBackgroundResource(R.color.translate);
        textView.setTextColor(res.getColor(R.color.black));
        imageView.setImageResource(resIdsIconNormal[position]);
    }


    /**
     * ThreadMode.MAIN delivers on the main thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean eventBean) {
        switch (eventBean.mWhatFlag) {
            // Event 1012 refreshes the title only when it carries an object; without one, only the
            // battery icon below is refreshed.
            case 1012:
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        vciTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        vciTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    vciTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (eventBean.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        vciTitleStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        vciTitleStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    vciTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    vciTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        // Runs for every event code, including codes the switch ignores, so the battery icon
        // always follows the current text.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), vciTitleBatteryTv);
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int pos) {
        // Stores true when the update page is chosen and false for the pairing page.
        SPUtils.getInstance().put("vci_current_fragment", pos == 1);
        DebugLog2.d("切换Fragment");
        // Both rows are reset first, so exactly one ends up checked. A pos other than 0 or 1
        // leaves both unchecked and runs no transaction.
        setUnCheckedItemStyle(vciBlueLl, vciBlueTv, applyBlueImg, 0);
        setUnCheckedItemStyle(vciUpdateLl, vciUpdateTv, applyUpdateImg, 1);
        setUnCheckedItemStyle(vciTpmsLl, vciTpmsTv, applyTpmsImg, 2);
        switch (pos) {
            case 0:
                // The pairing page releases the wake lock that the update page acquires, and it
                // clears backFlag.
                releaseWakeLock();
                backFlag = false;
                //选中item的样式
                setCheckedItemStyle(vciBlueLl, vciBlueTv, applyBlueImg, 0);

                transaction = manager.beginTransaction();//开启一个事务
                //判断对应的Fragment对象是否为null，为空就创建,并且添加到事务中
                if (mVciBluetoothPairListFragment == null) {
                    mVciBluetoothPairListFragment = new VciBluetoothPairListFragment();
                }
                // The fragment is added only once. Later switches just show or hide it, so its
                // state survives moving between pages.
                if (!mVciBluetoothPairListFragment.isAdded()) {
                    transaction.add(R.id.vci_fragment_ll, mVciBluetoothPairListFragment);
                }
                transaction.show(mVciBluetoothPairListFragment);
                //没有被选中的Fragment就隐藏掉
                if (mVciUpdateFragment != null) {
                    transaction.hide(mVciUpdateFragment);
                }
                if (mTpmsUpdateFragment != null) {
                    transaction.hide(mTpmsUpdateFragment);
                }
                // commitAllowingStateLoss lets the switch run even after the activity state has
                // been saved, where a plain commit would throw.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                // Keeps the wake lock held while the update page is showing. It is released on
                // page 0 or in onDestroy.
                acquireWakeLock();
                //选中item的样式
                setCheckedItemStyle(vciUpdateLl, vciUpdateTv, applyUpdateImg, 1);
                transaction = manager.beginTransaction();//开启一个事务
                if (mVciUpdateFragment == null) {
                    mVciUpdateFragment = new  VciUpdateFragment();
                }
                if (!mVciUpdateFragment.isAdded()) {
                    transaction.add(R.id.vci_fragment_ll, mVciUpdateFragment);
                }
                transaction.show(mVciUpdateFragment);
                if (mVciBluetoothPairListFragment != null) {
                    transaction.hide(mVciBluetoothPairListFragment);
                }
                if (mTpmsUpdateFragment != null) {
                    transaction.hide(mTpmsUpdateFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                // The TPMS tool page keeps the wake lock while it flashes, as the update page does.
                acquireWakeLock();
                setCheckedItemStyle(vciTpmsLl, vciTpmsTv, applyTpmsImg, 2);
                transaction = manager.beginTransaction();
                if (mTpmsUpdateFragment == null) {
                    mTpmsUpdateFragment = new TpmsUpdateFragment();
                }
                if (!mTpmsUpdateFragment.isAdded()) {
                    transaction.add(R.id.vci_fragment_ll, mTpmsUpdateFragment);
                }
                transaction.show(mTpmsUpdateFragment);
                if (mVciBluetoothPairListFragment != null) {
                    transaction.hide(mVciBluetoothPairListFragment);
                }
                if (mVciUpdateFragment != null) {
                    transaction.hide(mVciUpdateFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the wake lock before teardown in case the update page was still showing.
        releaseWakeLock();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
