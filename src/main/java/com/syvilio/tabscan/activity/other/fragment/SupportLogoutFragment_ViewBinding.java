/*
 * Attaches SupportLogoutFragment's fields and handlers to an inflated layout and detaches them in
 * unbind. Each text field gets its own TextWatcher that calls btnStateChange on every change.
 * Confirm and cancel share onViewClicked through debounced click listeners, and the eye checkbox
 * forwards its checked state to onEyeClickChange. Every view that receives a listener is kept in a
 * field so unbind can remove exactly that listener, and unbind throws if called a second time.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SupportLogoutFragment_ViewBinding implements Unbinder {
  private SupportLogoutFragment target;

  /**
   * The view and its watcher are stored together because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View logoutUsernameView;
  private TextWatcher logoutUsernameWatcher;
  private View logoutPasswordView;
  private TextWatcher logoutPasswordWatcher;
  private View logoutOkView;
  private View logoutCancelView;
  private View eye01CBView;

  @UiThread
  public SupportLogoutFragment_ViewBinding(final SupportLogoutFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logout_username, "field 'logoutUsername' and method 'btnStateChange'");
    target.logoutUsername = Utils.castView(view, R.id.logout_username, "field 'logoutUsername'", EditText.class);
    logoutUsernameView = view;
    // Only onTextChanged forwards to the fragment, and the field already holds the new text when
    // it runs. The before and after hooks do nothing.
    logoutUsernameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.btnStateChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(logoutUsernameWatcher);
    // The password field is wired the same way with a separate watcher, so edits in either field
    // re-check the confirm button's state.
    view = Utils.findRequiredView(source, R.id.logout_password, "field 'logoutPassword' and method 'btnStateChange'");
    target.logoutPassword = Utils.castView(view, R.id.logout_password, "field 'logoutPassword'", EditText.class);
    logoutPasswordView = view;
    logoutPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.btnStateChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(logoutPasswordWatcher);
    // logoutTip is bound without a listener, so no view reference is stored for it.
    target.logoutTip = Utils.findRequiredViewAsType(source, R.id.logout_tip, "field 'logoutTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_ok, "field 'logoutOk' and method 'onViewClicked'");
    target.logoutOk = Utils.castView(view, R.id.logout_ok, "field 'logoutOk'", TextView.class);
    logoutOkView = view;
    // Debounced listeners suppress rapid repeat taps. Both buttons pass the clicked view so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_cancel, "field 'logoutCancel' and method 'onViewClicked'");
    target.logoutCancel = Utils.castView(view, R.id.logout_cancel, "field 'logoutCancel'", TextView.class);
    logoutCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is not assigned to any fragment field; only its listener is bound, and the view
    // is kept in eye01CBView so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.eye01CB, "method 'onEyeClickChange'");
    eye01CBView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onEyeClickChange(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportLogoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    // Fragment fields are cleared first. Listener removal below uses the views stored in this
    // object, which is why they were kept separately.
    target.logoutUsername = null;
    target.logoutPassword = null;
    target.logoutTip = null;
    target.logoutOk = null;
    target.logoutCancel = null;

    ((TextView) logoutUsernameView).removeTextChangedListener(logoutUsernameWatcher);
    logoutUsernameWatcher = null;
    logoutUsernameView = null;
    ((TextView) logoutPasswordView).removeTextChangedListener(logoutPasswordWatcher);
    logoutPasswordWatcher = null;
    logoutPasswordView = null;
    logoutOkView.setOnClickListener(null);
    logoutOkView = null;
    logoutCancelView.setOnClickListener(null);
    logoutCancelView = null;
    ((CompoundButton) eye01CBView).setOnCheckedChangeListener(null);
    eye01CBView = null;
  }
}
