/*
 * Wires MaintenanceActivity to its layout: the constructor looks up each required view under a
 * root view, stores it in the activity's fields, and attaches click listeners that forward to the
 * activity's handler methods. Views that carry listeners are also kept in this object so unbind
 * can detach them later. unbind clears the activity's fields and those listeners, and it may be
 * called only once.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

/**
 * MaintenanceActivity绑定
 *
 */
public class MaintenanceActivity_ViewBinding implements Unbinder {
    private MaintenanceActivity target;

    private View funsBtnView;
    private View vciStateView;
    private View screenRecordView;
    private View returnView;
    private View screenShotView;

    @UiThread
    public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintenanceActivity_ViewBinding(final MaintenanceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.maintenance_funsBTN, "field 'maintenanceFunsBTN' and method 'onPopupClick'");
        target.maintenanceFunsBTN = Utils.castView(view, R.id.maintenance_funsBTN, "field 'maintenanceFunsBTN'", ImageView.class);
        funsBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPopupClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.maintenance_title_vci_state_iv, "field 'maintenanceTitleVciStateIv' and method 'onVCIClick'");
        target.maintenanceTitleVciStateIv = Utils.castView(view, R.id.maintenance_title_vci_state_iv, "field 'maintenanceTitleVciStateIv'", ImageView.class);
        vciStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVCIClick();
            }
        });
        // Views without a click handler are looked up and cast in one call and are not kept in
        // this object.
        target.maintenanceTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.maintenance_title_battery_tv, "field 'maintenanceTitleBatteryTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.maintenance_screenrecordBTN, "field 'maintenance_screenrecordBTN' and method 'onRecordClick'");
        target.maintenance_screenrecordBTN = Utils.castView(view, R.id.maintenance_screenrecordBTN, "field 'maintenance_screenrecordBTN'", ImageView.class);
        screenRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.car_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.carDotLl = Utils.findRequiredViewAsType(source, R.id.car_dot_ll, "field 'carDotLl'", LinearLayout.class);
        target.carContainRl = Utils.findRequiredViewAsType(source, R.id.car_contain_rl, "field 'carContainRl'", RelativeLayout.class);
        target.car_brand_no_data_rl = Utils.findRequiredViewAsType(source, R.id.car_brand_no_data_rl, "field 'car_brand_no_data_rl'", LinearLayout.class);

        // The return and screenshot buttons have no field in the activity; their views are held
        // here only so unbind can remove the listeners.
        view = Utils.findRequiredView(source, R.id.maintenance_return, "method 'onBackClick'");
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.maintenance_screenshotBTN, "method 'onScreenShotClick'");
        screenShotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScreenShotClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceActivity target = this.target;
        // A second unbind throws instead of working on references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; removing the listeners
        // afterwards stops the views from referencing the activity.
        target.maintenanceFunsBTN = null;
        target.maintenanceTitleVciStateIv = null;
        target.maintenanceTitleBatteryTv = null;
        target.maintenance_screenrecordBTN = null;
        target.recyclerView = null;
        target.carDotLl = null;
        target.carContainRl = null;
        target.car_brand_no_data_rl = null;

        funsBtnView.setOnClickListener(null);
        funsBtnView = null;
        vciStateView.setOnClickListener(null);
        vciStateView = null;
        screenRecordView.setOnClickListener(null);
        screenRecordView = null;
        returnView.setOnClickListener(null);
        returnView = null;
        screenShotView.setOnClickListener(null);
        screenShotView = null;
    }
}
