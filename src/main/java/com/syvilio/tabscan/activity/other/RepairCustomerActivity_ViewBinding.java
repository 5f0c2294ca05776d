/*
 * Binds the repair-customer screen's views into fields of a RepairCustomerActivity and routes
 * clicks on its buttons to that activity's handler methods. The constructor looks up each view by
 * id under a root view, fills the matching activity fields, and attaches debounced click
 * listeners. Two different return buttons both lead to onBackClick. Views that carry a listener
 * are stored here so that unbind can remove the listeners and drop the references. unbind also
 * nulls every activity field it set, and a second call throws.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class RepairCustomerActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private RepairCustomerActivity target;

    // 返回
    private View backView;
    // 返回
    private View returnBtnView;
    // 截图
    private View screenShotView;
    // VCI 状态
    private View stateIvView;
    // 添加
    private View addView;
    // 搜索
    private View searchView;
    // 搜索 返回
    private View searchReturnView;
    // 清除搜索内容
    private View clearView;

    @UiThread
    public RepairCustomerActivity_ViewBinding(RepairCustomerActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairCustomerActivity_ViewBinding(final RepairCustomerActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type, and the quoted text names the field in the message.
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);

        // One lookup provides both the activity field and the view that gets the onVCIClick
        // listener.
        view = Utils.findRequiredView(source, R.id.repair_customer_title_state_iv, "field 'repairCustomerTitleStateIv' and method 'onVCIClick'");

        target.repairCustomerTitleStateIv = Utils.castView(view, R.id.repair_customer_title_state_iv, "field 'repairCustomerTitleStateIv'", ImageView.class);

        this.stateIvView = view;

        // DebouncingOnClickListener ignores a click posted before the previous one has been
        // handled, so a double tap runs the handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onVCIClick();
                    }
                });

        target.repairCustomerTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.repair_customer_title_battery_tv, "field 'repairCustomerTitleBatteryTv'", TextView.class);

        target.customersRV = Utils.findRequiredViewAsType(source, R.id.customersRV, "field 'customersRV'", RecyclerView.class);

        target.layMainTilte = Utils.findRequiredViewAsType(source, R.id.layMainTilte, "field 'layMainTilte'", LinearLayout.class);

        target.etSearchWithDel = Utils.findRequiredViewAsType(source, R.id.etSearchWithDel, "field 'etSearchWithDel'", EditText.class);

        target.laySearchRoot = Utils.findRequiredViewAsType(source, R.id.laySearchRoot, "field 'laySearchRoot'", RelativeLayout.class);

        // ivDelete is both a field, whose visibility the activity toggles while typing, and the
        // button that runs onClearClick.
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClearClick'");

        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);

        this.clearView = view;

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClearClick();
                    }
                });

        // The layout id search_title_battery_tv fills the activity field searcgTitleBatteryTv.
        target.searcgTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.search_title_battery_tv, "field 'searcgTitleBatteryTv'", TextView.class);

        // This button and returnBTN below both forward to onBackClick, matching the two ids on
        // that handler.
        view = Utils.findRequiredView(source, R.id.repair_customer_btn_return, "method 'onBackClick'");

        this.backView = view;

        view.setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View v) {
                                target.onBackClick();
                            }
                        });

        view = Utils.findRequiredView(source, R.id.returnBTN, "method 'onBackClick'");

        this.returnBtnView = view;

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onBackClick();
                    }
                });

        view = Utils.findRequiredView(source, R.id.repair_customer_screenshotBTN, "method 'onScreenShotClick'");

        this.screenShotView = view;

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onScreenShotClick();
                    }
                });

        // The search icon gets only a listener and no activity field, so the activity cannot reach
        // it directly.
        view = Utils.findRequiredView(source, R.id.repair_customer_title_search_iv, "method 'onSearchClick'");

        this.searchView = view;

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onSearchClick();
                    }
                });

        view = Utils.findRequiredView(source, R.id.ivSearchReturn, "method 'searchBacOnclick'");

        this.searchReturnView = view;

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.searchBacOnclick();
                    }
                });

        // The add button runs submit, which opens the detail screen for a new customer.
        view = Utils.findRequiredView(source, R.id.addBTN, "method 'submit'");

        this.addView = view;

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.submit();
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairCustomerActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields keeps it from using views of a torn-down layout.
        target.titleTV = null;

        target.repairCustomerTitleStateIv = null;

        target.repairCustomerTitleBatteryTv = null;

        target.customersRV = null;

        target.layMainTilte = null;

        target.etSearchWithDel = null;

        target.laySearchRoot = null;

        target.ivDelete = null;

        target.searcgTitleBatteryTv = null;

        // Each listener is removed before its view is dropped, because the anonymous listeners
        // hold the final target and would otherwise keep the activity reachable from the views.
        this.stateIvView.setOnClickListener(null);
        this.stateIvView = null;

        this.clearView.setOnClickListener(null);
        this.clearView = null;

        this.backView.setOnClickListener(null);
        this.backView = null;

        this.returnBtnView.setOnClickListener(null);
        this.returnBtnView = null;

        this.screenShotView.setOnClickListener(null);
        this.screenShotView = null;

        this.searchView.setOnClickListener(null);
        this.searchView = null;

        this.searchReturnView.setOnClickListener(null);
        this.searchReturnView = null;

        this.addView.setOnClickListener(null);
        this.addView = null;
    }
}
