/*
 * Connects the activity's layout views to FindPwdActivity. Each required view is looked up under
 * the source view, cast and stored in the activity's field. Listeners forward clicks, the checkbox
 * toggle and editor actions to the activity's handler methods. Views that carry listeners are also
 * kept in private fields so unbind can detach those listeners and clear every reference. Lookups
 * fail for a missing id, so the layout must be inflated before construction.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View viewEye01CB;

  private View viewNewPasswordET;

  private View viewFindBtnReturn;

  private View viewFindTitleStateIv;

  private View viewFindScreenshotBTN;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.find_title_state_iv, "field 'findTitleStateIv' and method 'onVCIClick'");
    target.findTitleStateIv = Utils.castView(view, R.id.find_title_state_iv, "field 'findTitleStateIv'", ImageView.class);
    viewFindTitleStateIv = view;
    // Clicks are wrapped in ButterKnife's DebouncingOnClickListener, as are the other click
    // handlers here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVCIClick();
      }
    });
    target.findTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.find_title_battery_tv, "field 'findTitleBatteryTv'", TextView.class);
    target.phoneNumberET = Utils.findRequiredViewAsType(source, R.id.phoneNumberET, "field 'phoneNumberET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.verificationCodeET = Utils.findRequiredViewAsType(source, R.id.verificationCodeET, "field 'verificationCodeET'", EditText.class);
    target.smsCodeBTN = Utils.findRequiredViewAsType(source, R.id.smsCodeBTN, "field 'smsCodeBTN'", Button.class);
    view = Utils.findRequiredView(source, R.id.newPasswordET, "field 'newPasswordET' and method 'done'");
    target.newPasswordET = Utils.castView(view, R.id.newPasswordET, "field 'newPasswordET'", EditText.class);
    viewNewPasswordET = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.done(textView, actionId, event);
      }
    });
    // submitBTN and smsCodeBTN are only assigned here; their click listeners are set by the
    // activity in initUI.
    target.submitBTN = Utils.findRequiredViewAsType(source, R.id.submitBTN, "field 'submitBTN'", Button.class);
    target.newPasswordET0 = Utils.findRequiredViewAsType(source, R.id.newPasswordET0, "field 'newPasswordET0'", RelativeLayout.class);
    // eye01CB has no field in the activity and is bound only for its listener, so this private
    // reference exists solely for unbind.
    view = Utils.findRequiredView(source, R.id.eye01CB, "method 'onEyeClickChange'");
    viewEye01CB = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onEyeClickChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_btn_return, "method 'onBackClick'");
    viewFindBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_screenshotBTN, "method 'onScreenShotClick'");
    viewFindScreenshotBTN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenShotClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdActivity target = this.target;
    // Clearing target first makes a second call throw IllegalStateException instead of detaching
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findTitleStateIv = null;
    target.findTitleBatteryTv = null;
    target.phoneNumberET = null;
    target.emailET = null;
    target.verificationCodeET = null;
    target.smsCodeBTN = null;
    target.newPasswordET = null;
    target.submitBTN = null;
    target.newPasswordET0 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewFindTitleStateIv.setOnClickListener(null);
    viewFindTitleStateIv = null;
    ((TextView) viewNewPasswordET).setOnEditorActionListener(null);
    viewNewPasswordET = null;
    ((CompoundButton) viewEye01CB).setOnCheckedChangeListener(null);
    viewEye01CB = null;
    viewFindBtnReturn.setOnClickListener(null);
    viewFindBtnReturn = null;
    viewFindScreenshotBTN.setOnClickListener(null);
    viewFindScreenshotBTN = null;
  }
}
