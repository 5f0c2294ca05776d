/*
 * Binds SupportCustomerFragment's eight view fields to its layout with Butter Knife and routes
 * clicks on the cancel, login and send buttons to pressCancel, toLoginClick and sendCustomer. The
 * three clickable views are kept here so unbind can remove their listeners; unbind then empties
 * the fragment's fields and refuses a second call.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SupportCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in; set to null by unbind, which then treats it as the already-cleared
   * flag.
   */
  private SupportCustomerFragment target;

  private View btnCustomerCancelView;
  private View btnSupportNoLoginView;
  private View btnCustomerSendView;

  @UiThread
  public SupportCustomerFragment_ViewBinding(final SupportCustomerFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the quoted text naming the field
    // in the message.
    target.recycleSupportCustomer = Utils.findRequiredViewAsType(source, R.id.recycle_support_customer, "field 'recycleSupportCustomer'", RecyclerView.class);
    target.edtCustomerInput = Utils.findRequiredViewAsType(source, R.id.edt_customer_input, "field 'edtCustomerInput'", EditText.class);
    target.rlCustomerContain = Utils.findRequiredViewAsType(source, R.id.rl_customer_contain, "field 'rlCustomerContain'", RelativeLayout.class);
    target.rlSupportNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_support_no_login, "field 'rlSupportNoLogin'", LinearLayout.class);
    // The cancel button is both a field and a click target, so one lookup feeds both the cast
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_customer_cancel, "field 'BtnCustomerCancel' and method 'pressCancel'");
    target.BtnCustomerCancel = Utils.castView(view, R.id.btn_customer_cancel, "field 'BtnCustomerCancel'", Button.class);
    btnCustomerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressCancel();
      }
    });
    target.RlCustomerRefresh = Utils.findRequiredViewAsType(source, R.id.Rl_customer_refresh, "field 'RlCustomerRefresh'", RelativeLayout.class);
    target.llCustomerRefreshIv = Utils.findRequiredViewAsType(source, R.id.ll_customer_refresh_iv, "field 'llCustomerRefreshIv'", ImageView.class);
    target.llCustomerRefreshTv = Utils.findRequiredViewAsType(source, R.id.ll_customer_refresh_tv, "field 'llCustomerRefreshTv'", TextView.class);
    // The login and send buttons have no fragment fields; they are looked up only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_support_no_login, "method 'toLoginClick'");
    btnSupportNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_send, "method 'sendCustomer'");
    btnCustomerSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCustomer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportCustomerFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleSupportCustomer = null;
    target.edtCustomerInput = null;
    target.rlCustomerContain = null;
    target.rlSupportNoLogin = null;
    target.BtnCustomerCancel = null;
    target.RlCustomerRefresh = null;
    target.llCustomerRefreshIv = null;
    target.llCustomerRefreshTv = null;

    // Listeners are removed so the views no longer reference the fragment through them.
    btnCustomerCancelView.setOnClickListener(null);
    btnCustomerCancelView = null;
    btnSupportNoLoginView.setOnClickListener(null);
    btnSupportNoLoginView = null;
    btnCustomerSendView.setOnClickListener(null);
    btnCustomerSendView = null;
  }
}
