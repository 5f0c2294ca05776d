/*
 * Runs the home screen. It builds a three-page pager of fixed tab fragments with one dot per page
 * and draws the VCI state and voltage from JNIConstant. One BroadcastReceiver fills the status bar
 * from battery, minute-tick, connectivity and Bluetooth broadcasts. EventBus messages keep the VCI
 * badge and the download icon current while the screen lives. A LoginUpdatePresenter is attached
 * to this view and logs in with the stored user name and password when nobody is logged in and a
 * network exists. onDestroy undoes the presenter, receiver and EventBus registrations made in
 * onCreate.
 */
package com.syvilio.tabscan.activity.mainactivity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.update.UpdateNum;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.presenter.LoginUpdatePresenter;
import com.syvilio.tabscan.util.NetUtils;
import com.syvilio.tabscan.view.AutoLoginMvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Home screen (started by SplashActivity): a status bar (VCI state and voltage, app version, download state,
 * Bluetooth, Wi-Fi, tablet battery, time) over a pager with the three home grids and its page dots. A stored
 * user name and password log the user in again.
 */
public class FragmentMainActivity extends BaseActivity implements AutoLoginMvpView {

    TextView tvSysVersion;
    ImageView mainTitleVciStateIv;
    TextView mainTitleBatteryTv;
    ImageView mBtImg;
    ImageView ivMainWifi;
    TextView tvMainTime;
    TextView tvMainBattery;
    ImageView iv_main_battery;
    LinearLayout mDotLl;
    LinearLayout mainDownContainLl;
    ImageView mainTitleDownStateIv;

    private ViewPager viewPager;
    /**
     * The three fragments are made once with the activity and handed out by the adapter; a
     * fragment's index is both its page index and its dot index.
     */
    private final Fragment[] tabs = {new TabFragmentFirst(), new TabFragmentSecond(), new TabFragmentThird()};
    /**
     * The page whose dot is filled; it starts at 0, the first page shown.
     */
    private int curIndex;
    private LoginUpdatePresenter loginPresenter;

    /**
     * One receiver serves all four filtered broadcasts: only the battery broadcast carries level
     * and status, and every broadcast refreshes time, Wi-Fi and Bluetooth.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                showBattery(intent);
            }
            showStatus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_main);
        ButterKnife.bind(this);
        // Registered before any event can arrive; onDestroy unregisters it so the bus keeps no
        // reference to a destroyed screen.
        EventBus.getDefault().register(this);
        initPager();
        tvSysVersion.setText("V" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
        mainTitleVciStateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVCIAct();
            }
        });
        // The download icon starts hidden until onUpdateNum reports a count above zero while
        // logged in.
        mainDownContainLl.setVisibility(View.GONE);
        showVci();

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering returns the last battery intent at once
        // and the battery text is filled before the first broadcast.
        Intent battery = registerReceiver(statusReceiver, filter);
        if (battery != null) {
            showBattery(battery);
        }
        // Time, Wi-Fi and Bluetooth are drawn now too, since the next minute tick may be up to a
        // minute away.
        showStatus();

        loginPresenter = new LoginUpdatePresenter();
        // Attached before autoLogin so the presenter's callbacks reach this view.
        loginPresenter.attachView(this);
        autoLogin();
    }

    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit equal to the page count keeps every tab's fragment alive while paging, so the
        // grids are not rebuilt.
        viewPager.setOffscreenPageLimit(tabs.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance each time; FragmentPagerAdapter asks only when it
                // holds no fragment for the position.
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        mDotLl.removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            // One dot per tab, added in page order, so child i marks page i.
            mDotLl.addView(LayoutInflater.from(this).inflate(R.layout.view_car_brand_dot, null));
        }
        // Page 0 is shown first, so its dot starts filled.
        mDotLl.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_full);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Empties the previous page's dot before filling the new one; going from page 0 to
                // page 2 clears child 0, fills child 2 and sets curIndex to 2.
                mDotLl.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_null);
                mDotLl.getChildAt(index).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_full);
                curIndex = index;
            }
        });
    }

    /**
     * Logs in again with the stored user name and password when nobody is logged in.
     */
    private void autoLogin() {
        // Both values default to an empty string, which TextUtils.isEmpty treats as missing.
        String user = (String) TabScanApplication.getSP("java_username", "");
        String password = (String) TabScanApplication.getSP("java_userpassword", "");
        // Skipped when someone is already logged in, when either value is missing, or when there
        // is no network, so no login is attempted offline.
        if (!Constant.isLogin && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)
                && NetUtils.isNetworkAvailable(this)) {
            loginPresenter.login(user, password);
        }
    }

    private void showVci() {
        // Only status 1 counts as connected; any other value resets the shared voltage to 0.0 so
        // no stale reading shows.
        if (JNIConstant.VciStatus == 1) {
            mainTitleVciStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
        } else {
            mainTitleVciStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            JNIConstant.voltage = 0.0;
        }
        // The double is printed as it is, so 12.6 shows as 12.6V and a reset shows 0.0V.
        mainTitleBatteryTv.setText(JNIConstant.voltage + "V");
    }

    private void showBattery(Intent intent) {
        // Level falls back to -1 and scale to 100; the text changes only when both are usable, and
        // integer division truncates, e.g. level 45 of scale 50 gives 90%, level 1 of 3 gives 33%.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level >= 0 && scale > 0) {
            tvMainBattery.setText(level * 100 / scale + "%");
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Full opacity while charging and dimmed otherwise, including when the status extra is
        // missing.
        iv_main_battery.setAlpha(status == BatteryManager.BATTERY_STATUS_CHARGING ? 1f : 0.6f);
    }

    private void showStatus() {
        // Formatted on every call as 24-hour hours and minutes in the device locale.
        tvMainTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or missing Wi-Fi info counts as disconnected and dims the icon.
        NetworkInfo wifi = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        ivMainWifi.setAlpha(wifi != null && wifi.isConnected() ? 1f : 0.3f);
        // getDefaultAdapter returns null on devices without Bluetooth, which also dims the icon.
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        mBtImg.setAlpha(bt != null && bt.isEnabled() ? 1f : 0.3f);
    }

    /**
     * VCI connection (1012) and voltage (1013) changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVCIEventMsg(EventBean event) {
        // Both flags redraw the same badge and voltage from JNIConstant; the event's payload is
        // not read.
        if (event.mWhatFlag == 1012 || event.mWhatFlag == 1013) {
            showVci();
        }
    }

    /**
     * Number of updates available (from the first tab's query): the download icon shows while there are any.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNum(UpdateNum updateNum) {
        // Shown only while logged in with a count above zero; any other report hides it again.
        mainDownContainLl.setVisibility(Constant.isLogin && updateNum.getUpdateNum() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate before super.onDestroy removes the screen from
        // the stack.
        loginPresenter.detachView();
        unregisterReceiver(statusReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void loginError() {
        // A failed login hides the download icon, which is otherwise shown only while logged in.
        mainDownContainLl.setVisibility(View.GONE);
    }

    @Override
    public void loginFinish(String userName, String password) {
        // the account (and with it Constant.isLogin) is fetched next by the presenter
    }

    @Override
    public void showLoadingPage(int progress, String text) {
        // the automatic login runs behind the home screen without a loading page
    }
}
