/*
 * Connects SupportActivity to its layout. The constructor looks up six required views by id,
 * stores them in the activity's fields, and attaches debounced click listeners that call
 * onBackClick, onScreenShotClick and onVCIClick. unbind undoes this by clearing the fields and
 * detaching the listeners, and it can succeed only once.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SupportActivity_ViewBinding implements Unbinder {
    private SupportActivity target;
    private View supportBtnReturnView;
    private View supportScreenshotView;
    private View supportTitleStateView;

    @UiThread
    public SupportActivity_ViewBinding(SupportActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupportActivity_ViewBinding(final SupportActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with the given description when the id is missing, so a layout
        // that lacks any of these views stops binding here.
        view = Utils.findRequiredView(source, R.id.support_btn_return, "field 'supportBtnReturn' and method 'onBackClick'");
        target.supportBtnReturn = Utils.castView(view, R.id.support_btn_return, "field 'supportBtnReturn'", ImageView.class);
        // Kept so that unbind can detach the listener later.
        this.supportBtnReturnView = view;
        // The debouncing listener ignores clicks that come in quick succession after the first and
        // sends the rest to doClick; the clicked view is not used.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.support_screenshotBTN, "field 'supportScreenshotBTN' and method 'onScreenShotClick'");
        target.supportScreenshotBTN = Utils.castView(view, R.id.support_screenshotBTN, "field 'supportScreenshotBTN'", ImageView.class);
        this.supportScreenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onScreenShotClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.support_title_state_iv, "field 'supportTitleStateIv' and method 'onVCIClick'");
        target.supportTitleStateIv = Utils.castView(view, R.id.support_title_state_iv, "field 'supportTitleStateIv'", ImageView.class);
        this.supportTitleStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVCIClick();
            }
        });
        target.supportTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.support_title_battery_tv, "field 'supportTitleBatteryTv'", TextView.class);
        target.supportFragmentLl = Utils.findRequiredViewAsType(source, R.id.support_fragment_ll, "field 'supportFragmentLl'", LinearLayout.class);
        target.left_listview = Utils.findRequiredViewAsType(source, R.id.support_left_listview, "field 'left_listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportActivity target = this.target;
        // target is cleared just below, so a second call throws here instead of clearing the
        // bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.supportBtnReturn = null;
        target.supportScreenshotBTN = null;
        target.supportTitleStateIv = null;
        target.supportTitleBatteryTv = null;
        target.supportFragmentLl = null;
        target.left_listview = null;
        // Removing the listeners means the views no longer hold references back to the activity.
        this.supportBtnReturnView.setOnClickListener(null);
        this.supportBtnReturnView = null;
        this.supportScreenshotView.setOnClickListener(null);
        this.supportScreenshotView = null;
        this.supportTitleStateView.setOnClickListener(null);
        this.supportTitleStateView = null;
    }
}
