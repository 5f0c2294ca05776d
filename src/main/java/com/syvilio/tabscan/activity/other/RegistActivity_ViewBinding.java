/*
 * Binds the registration screen's views into fields of a RegistActivity and routes its clicks and
 * check changes to that activity's handler methods. The constructor looks up each view by id under
 * a root view and assigns it to the matching activity field. It also installs listeners that
 * forward to onVCIClick, onEyeClickChange, onBackClick and onScreenShotClick. The views that carry
 * listeners are kept in this object so that unbind can later clear both the activity's fields and
 * those listeners. A binding is meant to be unbound once; a second unbind throws.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class RegistActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it stays set until unbind, and null afterwards means the
     * binding has already been cleared.
     */
    private RegistActivity target;

    // 返回
    private View returnView;
    // 截图
    private View screenShotView;
    // VCI 状态
    private View titleStateView;
    // 眼睛
    private View eyeCheckBox;

    @UiThread
    public RegistActivity_ViewBinding(RegistActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistActivity_ViewBinding(final RegistActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, and the quoted text names the field in that message.
        target.mCnPhoneLayout = Utils.findRequiredViewAsType(source, R.id.cnPhoneLayout, "field 'mCnPhoneLayout'", LinearLayout.class);

        target.mCnPhoneNumberET = Utils.findRequiredViewAsType(source, R.id.cnPhoneNumberET, "field 'mCnPhoneNumberET'", EditText.class);

        target.mEnEmailLayout = Utils.findRequiredViewAsType(source, R.id.enEmailLayout, "field 'mEnEmailLayout'", LinearLayout.class);

        target.mEnEmailET = Utils.findRequiredViewAsType(source, R.id.enEmailET, "field 'mEnEmailET'", EditText.class);

        target.mRegGetCode = Utils.findRequiredViewAsType(source, R.id.regGetCode, "field 'mRegGetCode'", Button.class);

        target.mRegPhoneCode = Utils.findRequiredViewAsType(source, R.id.regPhoneCode, "field 'mRegPhoneCode'", EditText.class);

        target.mRegPwd = Utils.findRequiredViewAsType(source, R.id.regPwd, "field 'mRegPwd'", EditText.class);

        target.regRelative = Utils.findRequiredViewAsType(source, R.id.regRelative, "field 'regRelative'", RelativeLayout.class);

        target.mRegREwrite = Utils.findRequiredViewAsType(source, R.id.regREwrite, "field 'mRegREwrite'", Button.class);

        target.mRegCommit = Utils.findRequiredViewAsType(source, R.id.regCommit, "field 'mRegCommit'", Button.class);

        // One lookup serves both the activity field and the click handler, so the same view is
        // type-checked by castView and then given the listener.
        view = Utils.findRequiredView(source, R.id.regist_title_state_iv, "field 'registTitleStateIv' and method 'onVCIClick'");

        target.registTitleStateIv = Utils.castView(view, R.id.regist_title_state_iv, "field 'registTitleStateIv'", ImageView.class);

        this.titleStateView = view;

        // DebouncingOnClickListener ignores a click posted before the previous one has been
        // handled, so a fast double tap calls onVCIClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onVCIClick();
                    }
                });

        target.registTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.regist_title_battery_tv, "field 'registTitleBatteryTv'", TextView.class);

        // Only a listener is attached here, with no activity field; the cast below throws
        // ClassCastException if the layout's eye01CB view is not a CompoundButton.
        view = Utils.findRequiredView(source, R.id.eye01CB, "method 'onEyeClickChange'");

        this.eyeCheckBox = view;

        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Passes the toggled button and its new checked state straight to the
                        // activity.
                        target.onEyeClickChange(buttonView, isChecked);
                    }
                });

        view = Utils.findRequiredView(source, R.id.regist_btn_return, "method 'onBackClick'");

        this.returnView = view;

        view.setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View v) {
                                target.onBackClick();
                            }
                        });

        view = Utils.findRequiredView(source, R.id.regist_screenshotBTN, "method 'onScreenShotClick'");

        this.screenShotView = view;

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onScreenShotClick();
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistActivity target = this.target;
        // Clearing target first makes a repeated unbind fail with this exception instead of
        // running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops it from reaching views that belong to a
        // torn-down layout.
        target.mCnPhoneLayout = null;

        target.mCnPhoneNumberET = null;

        target.mEnEmailLayout = null;

        target.mEnEmailET = null;

        target.mRegGetCode = null;

        target.mRegPhoneCode = null;

        target.mRegPwd = null;

        target.regRelative = null;

        target.mRegREwrite = null;

        target.mRegCommit = null;

        target.registTitleStateIv = null;

        target.registTitleBatteryTv = null;

        // Each listener is removed before the reference is dropped, since the anonymous listeners
        // hold the final target and would otherwise keep the activity reachable from the views.
        this.titleStateView.setOnClickListener(null);
        this.titleStateView = null;

        ((CompoundButton) this.eyeCheckBox).setOnCheckedChangeListener(null);
        this.eyeCheckBox = null;

        this.returnView.setOnClickListener(null);
        this.returnView = null;

        this.screenShotView.setOnClickListener(null);
        this.screenShotView = null;
    }
}
