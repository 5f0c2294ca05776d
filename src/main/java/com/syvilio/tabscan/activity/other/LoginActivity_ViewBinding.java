/*
 * Connects LoginActivity's annotated fields and handlers to the views in its layout, and later
 * detaches them. The constructor looks up each required view by id, casts it to the field's type,
 * and installs listeners that forward clicks, editor actions and checked changes to the activity's
 * methods. It keeps every view that carries a listener so unbind can remove those listeners and
 * null the bound fields. After unbind the binding cannot be used again.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * Views that received listeners are kept only so unbind can remove them; views bound to a field
   * with no handler need no such reference.
   */
  private View loginTitleStateIvView;

  private View usernameETView;

  private View passwordETView;

  private View eye01CBView;

  private View loginBtnReturnView;

  private View loginScreenshotBTNView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, quoting the description string, and castView
    // throws if the view is not an ImageView. This view is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.login_title_state_iv, "field 'loginTitleStateIv' and method 'onVCIClick'");
    target.loginTitleStateIv = Utils.castView(view, R.id.login_title_state_iv, "field 'loginTitleStateIv'", ImageView.class);
    loginTitleStateIvView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVCIClick();
      }
    });
    target.loginTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.login_title_battery_tv, "field 'loginTitleBatteryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usernameET, "field 'usernameET' and method 'onUserNameEditorAction'");
    target.usernameET = Utils.castView(view, R.id.usernameET, "field 'usernameET'", EditText.class);
    usernameETView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returns the handler's boolean, so the activity decides whether the action is consumed.
        return target.onUserNameEditorAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordET, "field 'passwordET' and method 'onPasswordEditorAction'");
    target.passwordET = Utils.castView(view, R.id.passwordET, "field 'passwordET'", EditText.class);
    passwordETView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onPasswordEditorAction(textView, actionId, event);
      }
    });
    target.arrowIV = Utils.findRequiredViewAsType(source, R.id.arrowIV, "field 'arrowIV'", ImageView.class);
    target.loginBTN = Utils.findRequiredViewAsType(source, R.id.loginBTN, "field 'loginBTN'", Button.class);
    target.registerTV = Utils.findRequiredViewAsType(source, R.id.registerTV, "field 'registerTV'", TextView.class);
    target.forgetPasswordTV = Utils.findRequiredViewAsType(source, R.id.forgetPasswordTV, "field 'forgetPasswordTV'", TextView.class);
    target.notBindDevice = Utils.findRequiredViewAsType(source, R.id.notBindDevice, "field 'notBindDevice'", TextView.class);
    target.login_content = Utils.findRequiredViewAsType(source, R.id.login_content, "field 'login_content'", RelativeLayout.class);
    target.usernameLL = Utils.findRequiredViewAsType(source, R.id.usernameLL, "field 'usernameLL'", LinearLayout.class);
    target.passwordLL = Utils.findRequiredViewAsType(source, R.id.passwordLL, "field 'passwordLL'", RelativeLayout.class);
    // eye01CB, the return button and the screenshot button are looked up only for their handlers
    // and are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.eye01CB, "method 'onEyeClickChange'");
    eye01CBView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onEyeClickChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_return, "method 'onBackClick'");
    loginBtnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_screenshotBTN, "method 'onScreenShotClick'");
    loginScreenshotBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onScreenShotClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.loginTitleStateIv = null;
    target.loginTitleBatteryTv = null;
    target.usernameET = null;
    target.passwordET = null;
    target.arrowIV = null;
    target.loginBTN = null;
    target.registerTV = null;
    target.forgetPasswordTV = null;
    target.notBindDevice = null;
    target.login_content = null;
    target.usernameLL = null;
    target.passwordLL = null;

    // Removing the listeners stops these views from calling back into the released activity.
    loginTitleStateIvView.setOnClickListener(null);
    loginTitleStateIvView = null;
    ((TextView) usernameETView).setOnEditorActionListener(null);
    usernameETView = null;
    ((TextView) passwordETView).setOnEditorActionListener(null);
    passwordETView = null;
    ((CompoundButton) eye01CBView).setOnCheckedChangeListener(null);
    eye01CBView = null;
    loginBtnReturnView.setOnClickListener(null);
    loginBtnReturnView = null;
    loginScreenshotBTNView.setOnClickListener(null);
    loginScreenshotBTNView = null;
  }
}
