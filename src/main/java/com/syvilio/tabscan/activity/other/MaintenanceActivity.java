/*
 * Runs the diagnosis home screen: it builds service entries from two parallel string arrays, drops
 * a fixed set of indices, and shows the rest in a horizontally paged three-row grid with one dot
 * per page. The title bar mirrors the shared JNIConstant state (VciStatus, voltage, isRecording),
 * both at start-up in initUI and whenever an EventBus event arrives on the main thread. The record
 * button toggles native logging through Communication and keeps its frame animation in step with
 * JNIConstant.isRecording. Tapping a grid entry stores its command id in Constant.DiagnoseType
 * before CarBrandActivity opens.
 */
package com.syvilio.tabscan.activity.other;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.AppManager;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.BaseActivity;
import com.syvilio.tabscan.activity.CollectDataActivity;
import com.syvilio.tabscan.activity.mainactivity.FragmentMainActivity;
import com.syvilio.tabscan.adapter.NewCarMaintenanceAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.ServiceBrand;
import com.syvilio.tabscan.util.AppUtils;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.customview.PagingScrollHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 诊断主页
 *
 */
public class MaintenanceActivity extends BaseActivity implements NewCarMaintenanceAdapter.OnDiagnosticClickInterface {

    @BindView(R.id.maintenance_funsBTN)
    ImageView maintenanceFunsBTN;
    /**
     * Entries that survive the index filter in initData; this same list is handed to the adapter,
     * so it must be filled before setCarViewGroup runs.
     */
    List<ServiceBrand> maintenances = new ArrayList<>();

    @BindView(R.id.car_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.maintenance_title_vci_state_iv)
    ImageView maintenanceTitleVciStateIv;

    @BindView(R.id.maintenance_title_battery_tv)
    TextView maintenanceTitleBatteryTv;

    @BindView(R.id.car_dot_ll)
    LinearLayout carDotLl;
    @BindView(R.id.car_brand_no_data_rl)
    LinearLayout car_brand_no_data_rl;
    @BindView(R.id.car_contain_rl)
    RelativeLayout carContainRl;
    private PagingScrollHelper pagingScrollHelper;
    private NewCarMaintenanceAdapter newCarMaintenanceAdapter;
    /**
     * Entries per page, used only to compute pageCount and so the number of dots; with 13 entries,
     * ceil(13 / 12.0) gives 2 pages.
     */
    private int pageSize = 12;
    private int pageCount;
    /**
     * Position of the dot currently drawn as filled; reset to 0 whenever the dots are rebuilt.
     */
    private int curIndex = 0;

    @BindView(R.id.maintenance_screenrecordBTN)
    ImageView maintenance_screenrecordBTN;

    private AnimationDrawable mAnimationDrawable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_maintenance);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without this registration onGetEventMsg never
        // receives VCI or battery updates.
        EventBus.getDefault().register(this);

        // The loading view stays up until setCarViewGroup, or the no-data branch of initData,
        // switches to the content view.
        LoadingUtils.showLoadingView(mainMultiplestatusview, getContext().getString(R.string.loading_dialog));

        initUI();
    }

    /***
     * 分页显示控件布局初始化
     */
    private void initUI() {
        // Left-to-right is forced so the page order and the dot row do not flip under
        // right-to-left locales, which would put the filled dot out of step with the visible page.
        recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        carDotLl.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        if (JNIConstant.VciStatus == 1) {
            maintenanceTitleVciStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
            maintenanceTitleBatteryTv.setText(JNIConstant.voltage + "V");
        } else {
            maintenanceTitleVciStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
            // When disconnected the shared voltage is cleared, so the title shows 0V and any later
            // reader of JNIConstant.voltage also sees 0.
            JNIConstant.voltage = 0.0;
            maintenanceTitleBatteryTv.setText(JNIConstant.voltage + "V");
        }
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), maintenanceTitleBatteryTv);
        initData();
    }

    /***
     * 返回键
     */
    @OnClick(R.id.maintenance_return)
    public void onBackClick() {
        // 停止录像
        if (JNIConstant.isRecording) {
            // Leaving while recording stops native logging and resets the button animation; the
            // value returned by LogStop is not used here, so no data screen opens, unlike in
            // popupRecordClick.
            JNIConstant.isRecording = false;
            Communication.LogStop();
            isStartRecordAnim();
        }
        finish();
    }

    /***
     * 截图
     */
    @OnClick(R.id.maintenance_screenshotBTN)
    public void onScreenShotClick() {
        screenShotUtils(this);
    }

    /***
     * 录像
     */
    @OnClick(R.id.maintenance_screenrecordBTN)
    public void onRecordClick() {
        popupRecordClick();
    }

    /***
     * 记录数据
     */
    private void popupRecordClick() {
        // The first press starts logging and shows a prompt; the second stops it and opens
        // CollectDataActivity with whatever LogStop returns. The flag is flipped before the native
        // call either way, and the animation is re-synced afterwards.
        if (!JNIConstant.isRecording) {
            JNIConstant.isRecording = true;
            Communication.LogStart();
            ToastUtils.showToast(this, getString(R.string.record_data_start_prompt));
        } else {
            JNIConstant.isRecording = false;
            startActivity(CollectDataActivity.startActionForNew(this, Communication.LogStop()));
        }
        isStartRecordAnim();
    }

    /***
     * 跳到主页
     */
    @OnClick(R.id.maintenance_funsBTN)
    public void onPopupClick() {
        AppManager.getAppManager().returnToActivity(FragmentMainActivity.class);
    }

    /***
     * 跳转到VCI连接页面
     */
    @OnClick(R.id.maintenance_title_vci_state_iv)
    public void onVCIClick() {
        openVCIAct();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventMsg(EventBean evb) {
        // Only codes 1012 and 1013 change the title; both recompute the VCI icon from
        // JNIConstant.VciStatus rather than from the payload, which is only checked for null. For
        // 1013 a null payload also zeroes the voltage.
        switch (evb.mWhatFlag) {
            case 1012:
                if (evb.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        maintenanceTitleVciStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        maintenanceTitleVciStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    maintenanceTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
            case 1013:
                if (evb.mObject != null) {
                    if (JNIConstant.VciStatus == 1) {
                        maintenanceTitleVciStateIv.setBackgroundResource(R.drawable.vci_connect_btn_bg);
                    } else {
                        maintenanceTitleVciStateIv.setBackgroundResource(R.drawable.vci_disconnect_btn_bg);
                        JNIConstant.voltage = 0.0;
                    }
                    maintenanceTitleBatteryTv.setText(JNIConstant.voltage + "V");
                } else {
                    JNIConstant.voltage = 0.0;
                    maintenanceTitleBatteryTv.setText(JNIConstant.voltage + "V");
                }
                break;
        }
        // Runs for every event received, including codes not handled above, so the battery icon
        // always follows the current voltage text.
        AppUtils.setBatteryState(ButterKnife.findById(this, R.id.title_battery_img), maintenanceTitleBatteryTv);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the record animation on each focus change, for example on returning from
        // CollectDataActivity, so the button matches JNIConstant.isRecording.
        isStartRecordAnim();
    }

    private void isStartRecordAnim() {
        // Setting the resource again gives the view a fresh AnimationDrawable on each call, so
        // start or stop always acts on the drawable actually shown.
        maintenance_screenrecordBTN.setImageResource(R.drawable.record_anim);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) maintenance_screenrecordBTN.getDrawable();
        if (JNIConstant.isRecording) {
            mAnimationDrawable.start();
        } else {
            mAnimationDrawable.stop();
        }

    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化数据并判断是否展示有品牌界面
     */
    private void initData() {
        final Resources resources = getResources();
        String[] brands = resources.getStringArray(R.array.tabscan_frag_service_array);
        String[] brandImgs = resources.getStringArray(R.array.tabscan_frag_service_imgs);
        // The build is skipped only when both arrays differ from 19 entries; otherwise the loop
        // walks brands.length and indexes brandImgs in parallel.
        if (brandImgs.length != 19 && brands.length != 19) {
            return;
        }
        maintenances.clear();
        for (int i = 0; i < brands.length; i++) {
            // Command ids follow array position starting at 201, so index 0 gets 201 and index 5
            // gets 205; skipped indices still use up their id.
            ServiceBrand brand = new ServiceBrand(brands[i], brandImgs[i], 201 + i);
            // Each image name is turned into a resource id and its drawable loaded before the
            // filter, so hidden entries are resolved too.
            int id = UIUtil.getResourceByReflect(brandImgs[i]);
            Drawable d = TabScanApplication.getInstance().getResources().getDrawable(id);
            brand.setSerLocalImage(d);
            // 跳过不显示的服务项
            if (i == 6 || i == 12 || i == 13 || i == 14 || i == 15 || i == 18 || i == 19 || i == 20) {
            } else {
                // With 19 entries, indices 6, 12, 13, 14, 15 and 18 are dropped, leaving 13
                // entries shown.
                maintenances.add(brand);
            }
        }
        // An empty result shows the no-data layout and removes the loading view at once, since
        // setCarViewGroup is never reached on this path.
        if (maintenances != null && maintenances.size() > 0) {
            showMaintenances(maintenances);
        } else {
            showCarNoDataLayout();
            LoadingUtils.showContentView(mainMultiplestatusview);
        }
    }

    /**
     * 初始化数据，设置分页数据
     */
    public void showMaintenances(List<ServiceBrand> brandList) {
        // Multiplying by 1.0 forces floating division so a partial last page counts: 13 entries
        // give ceil(1.083) = 2.
        pageCount = (int) Math.ceil(brandList.size() * 1.0 / pageSize);
        setCarViewGroup();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 设置分页显示
     */
    private void setCarViewGroup() {
        // Stops if the activity is already destroyed, so no views are touched after teardown.
        if (isDestroyed()) return;

        if (pageCount == 0) {
            showCarNoDataLayout();
            LoadingUtils.showContentView(mainMultiplestatusview);
        } else {
            showCarLayout();
        }
        // A new helper and adapter are made on every call; the adapter reads the maintenances
        // field, not the list passed to showMaintenances.
        pagingScrollHelper = new PagingScrollHelper();
        newCarMaintenanceAdapter = new NewCarMaintenanceAdapter(maintenances, getContext(), this);
        pagingScrollHelper.setUpRecycleView(recyclerView, getContext());
        // Three rows laid out horizontally, so items fill column by column and pages scroll
        // sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(newCarMaintenanceAdapter);
        setOvalLayout(pageCount);

        // The loading view is removed 500 ms later, giving the grid time to lay out before it
        // appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.showContentView(mainMultiplestatusview);
            }
        }, 500);
    }

    /**
     * 设置点
     *
     * @param pages
     */
    public void setOvalLayout(final int pages) {
        // The helper is refreshed after the layout manager set in setCarViewGroup and before the
        // page listener is attached.
        pagingScrollHelper.updateLayoutManger();

        carDotLl.removeAllViews();
        if (pages == 0) {

        } else {
            curIndex = 0;
            // One dot view per page; the first is filled because the grid starts at page 0.
            for (int i = 0; i < pages; i++) {
                View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_car_brand_dot, null);
                carDotLl.addView(layout);
            }
            carDotLl.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_full);
            pagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
                @Override
                public void onPageChange(int index) {
                    // Moves the filled state from curIndex to the new index; if either index has
                    // no dot, the exception is printed and curIndex is not updated.
                    try {
                        carDotLl.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_null);
                        carDotLl.getChildAt(index).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.tabscan_point_full);
                        curIndex = index;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 没有车子的的布局
     */
    private void showCarNoDataLayout() {
        car_brand_no_data_rl.setVisibility(View.VISIBLE);
        carContainRl.setVisibility(View.GONE);
    }

    /**
     * 有车的的布局
     */
    private void showCarLayout() {
        carContainRl.setVisibility(View.VISIBLE);
        car_brand_no_data_rl.setVisibility(View.GONE);
    }

    @Override
    public void onStartClick(ServiceBrand brand) {
        // The command id set in initData is stored globally before CarBrandActivity starts, so it
        // is already in place when that screen opens.
        Constant.DiagnoseType = brand.getIcmd();
        startActivity(new Intent(MaintenanceActivity.this, CarBrandActivity.class));
        overridePendingTransition(R.anim.trans_fade_out, R.anim.trans_fade_in);
    }
}
