/*
 * Shows the items in Constant.locatedBeanList as a horizontally paged grid with a dot indicator,
 * shows the vehicle interface voltage, and starts a vehicle diagnostic after an authorization
 * check. onCreate shows a loading state, binds the views, and fills the voltage. It then queues
 * message 0, whose handler builds the adapter, paging helper and dots, and shows the content.
 * Tapping an item reaches onStartJniClick, which stores the brand and requests authorization. The
 * result comes back as an AuthorizedEventBean to AuthorizedEvent, which either starts the
 * diagnostic or reacts to the failure. The shared list is cleared when the screen is destroyed.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvilio.tabscan.AppManager;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.update.UpdateManagerActivity;
import com.syvilio.tabscan.adapter.NewSearchGridViewAdpter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.AuthorizedEventBean;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.MainControlerDialogView;
import com.syvilio.tabscan.view.customview.PagingScrollHelper;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆定位度的界面
 */

public class LocateActivity extends BaseActivity implements NewSearchGridViewAdpter.OnDiagnosticClickInterface {

    /**
     * Dot indicator container; setOvalLayout adds one child per page.
     */
    @BindView(R.id.viewGroup)
    LinearLayout carDotLl;
    @BindView(R.id.act_show_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.search_title_battery_tv)
    TextView searchTitleBatteryTv;

    /**
     * Index of the dot currently filled; it is reset to 0 whenever the dots are rebuilt.
     */
    private int curIndex = 0;
    /**
     * Created only in handler message 0, just before setOvalLayout uses it, so setOvalLayout must
     * not run before that message is handled.
     */
    private PagingScrollHelper pagingScrollHelper;


    /**
     * Rebuilds the dots, fills the first one, and installs a page listener that moves the fill
     * from curIndex to the new page. Each call replaces the previous listener on the same helper.
     */
    public void setOvalLayout(int total) {
        carDotLl.removeAllViews();
        curIndex=0;
        for (int i = 0; i < total; i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.view_car_brand_dot, null);
            carDotLl.addView(item);
        }
        // With total 0 there are no children, so the first dot is not filled.
        if (carDotLl.getChildCount() > 0) {
            View v = carDotLl.getChildAt(0);
            View dot = v.findViewById(R.id.v_dot);
            dot.setBackgroundResource(R.drawable.tabscan_point_full);
        }
        pagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // getChildAt returns null for an index with no dot, so findViewById would throw.
                // The catch prints the error and leaves curIndex unchanged.
                try {
                    View v = carDotLl.getChildAt(curIndex);
                    View dot = v.findViewById(R.id.v_dot);
                    dot.setBackgroundResource(R.drawable.tabscan_point_null);

                    v = carDotLl.getChildAt(index);
                    dot = v.findViewById(R.id.v_dot);
                    dot.setBackgroundResource(R.drawable.tabscan_point_full);

                    curIndex = index;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Bound to the main looper, so the grid is built on the UI thread. Because onCreate also runs
     * there, message 0 is handled only after onCreate returns.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pagingScrollHelper = new PagingScrollHelper();
                    NewSearchGridViewAdpter newSearchGridViewAdpter = new NewSearchGridViewAdpter(Constant.locatedBeanList, LocateActivity.this.getContext(), LocateActivity.this);
                    // Twelve items per page, with *1.0 forcing floating division. For example, 25
                    // items gives ceil(2.083) = 3 dots, 24 gives 2, and 0 gives 0. Plain integer
                    // division would give 2 for 25 and lose the last partial page.
                    int total = (int) Math.ceil(Constant.locatedBeanList.size() * 1.0 / 12);
                    pagingScrollHelper.setUpRecycleView(recyclerView, LocateActivity.this.getContext());
                    // A horizontal grid with span count 3 lays items into three rows and scrolls
                    // sideways.
                    recyclerView.setLayoutManager(new GridLayoutManager(LocateActivity.this.getContext(), 3, GridLayoutManager.HORIZONTAL, false));
                    recyclerView.setAdapter(newSearchGridViewAdpter);
                    setOvalLayout(total);
                    // Replaces the loading state shown in onCreate.
                    getMainMultiplestatusview().showContent();
                    break;
            }
        }
    };

    private MainControlerDialogView mMainControlerDialogView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_find_cars);
        getMainMultiplestatusview().showLoading(UIUtil.getString(R.string.loading_dialog));
        KeyboardUtils.hideSoftInput(this);
        EventBus.getDefault().register(this);
        // Must come before intitView, which reads the bound fields.
        ButterKnife.bind(this);
        intitView();
        // Defers building the grid to the handler, after the content view is laid out.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is static shared state. After this screen is destroyed, any reader sees it
        // empty, and it must be filled again before the screen is reopened.
        Constant.locatedBeanList.clear();
        EventBus.getDefault().unregister(this);
    }

    private void intitView() {
        initVoltage();
        // Forces left-to-right layout, so page order and dot order stay the same under
        // right-to-left locales.
        recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        carDotLl.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Shows the shared JNIConstant.voltage only when VciStatus is 1. Otherwise it resets that
     * shared value to 0.0, which other readers also see, and displays "0.0V".
     */
    private void initVoltage() {
        if (JNIConstant.VciStatus == 1) {
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            JNIConstant.voltage = 0.0;
            searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }

        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);
    }

    /**
     * Codes 1012 and 1013 refresh the voltage text. For 1012 with a null mObject the text is left
     * as is. For 1013 with a null mObject the voltage is forced to 0.0. In both codes, a non-null
     * mObject with VciStatus 1 shows the current voltage.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean msg) {
        switch (msg.mWhatFlag) {
            case 1012:
                if (null != msg.mObject) {
                    if (JNIConstant.VciStatus != 1)
                        JNIConstant.voltage = 0.0;
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (null != msg.mObject) {
                    if (JNIConstant.VciStatus != 1)
                        JNIConstant.voltage = 0.0;
                    searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                    // This break inside the branch skips the forced reset below.
                    break;
                }
                JNIConstant.voltage = 0.0;
                searchTitleBatteryTv.setText(JNIConstant.voltage + "V");
                break;
        }
        // Runs for every event code, including codes the switch ignores.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), searchTitleBatteryTv);
    }

    @OnClick(R.id.car_return)
    public void onBack() {
        // Clears the shared VIN before leaving.
        JNIConstant.VIN_CODE = "";
        finish();
    }
    /**
     * 授权码校验界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AuthorizedEvent(AuthorizedEventBean bean){
        if(!UIUtil.getTopActivity(mContext,LocateActivity.class))return;
        if(bean.downloadStatus){
            if(UIUtil.checkDecrpty(bean)){
                UIUtil.startJniClick((BaseActivity) LocateActivity.this, Constant.carBrand,"VehDiag",getMainControlerDialogView());
            }else {
                UIUtil.LogD("校验失败,不匹配");
                if(bean.authorizedNum==-2){
                    //删除授权码-2
                    if(!NetworkUtils.isConnected()){
                        UIUtil.toast(R.string.authorization_hint);
                    }else {
                        FileUtils.delete(new File(bean.filePath,File.separator+"EuLicense.lic"));
                        // Starts a new authorization check, which later delivers another
                        // AuthorizedEventBean to this method.
                        onStartJniClick(Constant.carBrand);
                    }
                }
            }
        }else {
            UIUtil.toast(bean.errorMsg);
        }
    }

    /**
     * Created on first use and reused afterwards.
     */
    private MainControlerDialogView getMainControlerDialogView() {
        if (mMainControlerDialogView == null) {
            mMainControlerDialogView = new MainControlerDialogView(mContext);
        }
        return mMainControlerDialogView;
    }

    @Override
    public void onStartJniClick(CarBrand carBrand) {
        // Stored in Constant.carBrand because AuthorizedEvent receives only the bean and reads the
        // brand from there.
        Constant.carBrand=carBrand;
        UIUtil.checkAuthorization(carBrand.getPath(),carBrand.getSwsncode(),carBrand.getLink(),mainMultiplestatusview);
    }

    @Override
    public void toUpdate(Intent intent, Class mClass) {
        KeyboardUtils.hideSoftInput(this);
        AppManager.getAppManager().peekEx(UpdateManagerActivity.class);
        // Overwrites the intent's component with mClass, so any target the caller set is replaced.
        intent.setClass(LocateActivity.this, mClass);
        startActivity(intent);
        overridePendingTransition(R.anim.trans_fade_out,R.anim.trans_fade_in);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Leaving and returning to this screen closes it, and onDestroy then clears the shared
        // list.
        finish();
    }
}
