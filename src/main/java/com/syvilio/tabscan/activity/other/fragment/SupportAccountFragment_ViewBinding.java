/*
 * Connects a SupportAccountFragment to its inflated layout with Butter Knife. The constructor
 * looks up each listed view by id, stores it in the fragment's fields, and attaches click
 * listeners that forward to the fragment's toLoginClick, onViewClicked and loginOut methods. The
 * seven clickable views are also kept here so that unbind can detach their listeners later.
 * Construction runs on the UI thread against an already inflated view, and unbind may run only
 * once per binding; after it the fragment's bound fields are null.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SupportAccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null and uses that to detect a second
   * call.
   */
  private SupportAccountFragment target;

  /**
   * Clickable views held only so unbind can remove their listeners; the fragment's own fields are
   * cleared separately, and btn_logout has no fragment field at all.
   */
  private View btnSupportNoLoginView;
  private View ivNickNameView;
  private View ivTellView;
  private View ivEmailView;
  private View ivQqView;
  private View ivSexView;
  private View btnLogoutView;

  @UiThread
  public SupportAccountFragment_ViewBinding(final SupportAccountFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the member in that error message.
    target.tvAccountNickName = Utils.findRequiredViewAsType(source, R.id.tv_account_nick_name, "field 'tvAccountNickName'", TextView.class);
    target.tvAccountRegister = Utils.findRequiredViewAsType(source, R.id.tv_account_register, "field 'tvAccountRegister'", TextView.class);
    target.tvAccountEmail = Utils.findRequiredViewAsType(source, R.id.tv_account_email, "field 'tvAccountEmail'", TextView.class);
    target.tvAccountGender = Utils.findRequiredViewAsType(source, R.id.tv_account_gender, "field 'tvAccountGender'", TextView.class);
    target.tvAccountQq = Utils.findRequiredViewAsType(source, R.id.tv_account_qq, "field 'tvAccountQq'", TextView.class);
    target.tvAccountMobile = Utils.findRequiredViewAsType(source, R.id.tv_account_mobile, "field 'tvAccountMobile'", TextView.class);
    target.llSupportContain = Utils.findRequiredViewAsType(source, R.id.ll_support_contain, "field 'llSupportContain'", ScrollView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_support_no_login, "field 'btnSupportNoLogin' and method 'toLoginClick'");
    target.btnSupportNoLogin = Utils.castView(view, R.id.btn_support_no_login, "field 'btnSupportNoLogin'", Button.class);
    btnSupportNoLoginView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not start the login screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLoginClick();
      }
    });
    target.rlSupportNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_support_no_login, "field 'rlSupportNoLogin'", LinearLayout.class);
    // The five profile icons all call onViewClicked and pass the clicked view, so the receiver
    // must tell them apart through that argument.
    view = Utils.findRequiredView(source, R.id.iv_nickName, "field 'mIvNickName' and method 'onViewClicked'");
    target.mIvNickName = Utils.castView(view, R.id.iv_nickName, "field 'mIvNickName'", ImageView.class);
    ivNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tell, "field 'mIvTell' and method 'onViewClicked'");
    target.mIvTell = Utils.castView(view, R.id.iv_tell, "field 'mIvTell'", ImageView.class);
    ivTellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email, "field 'mIvEmail' and method 'onViewClicked'");
    target.mIvEmail = Utils.castView(view, R.id.iv_email, "field 'mIvEmail'", ImageView.class);
    ivEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onViewClicked'");
    target.mIvQq = Utils.castView(view, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sex, "field 'mIvSex' and method 'onViewClicked'");
    target.mIvSex = Utils.castView(view, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    ivSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDevAciDate = Utils.findRequiredViewAsType(source, R.id.tv_dev_aci_date, "field 'tvDevAciDate'", TextView.class);
    target.tvDevEndDate = Utils.findRequiredViewAsType(source, R.id.tv_dev_end_date, "field 'tvDevEndDate'", TextView.class);
    target.tvDevExpiry = Utils.findRequiredViewAsType(source, R.id.tv_dev_expiry, "field 'tvDevExpiry'", TextView.class);
    // The logout button is bound for its click only; no fragment field receives it, so the lookup
    // text names just the method.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'loginOut'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportAccountFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountNickName = null;
    target.tvAccountRegister = null;
    target.tvAccountEmail = null;
    target.tvAccountGender = null;
    target.tvAccountQq = null;
    target.tvAccountMobile = null;
    target.llSupportContain = null;
    target.btnSupportNoLogin = null;
    target.rlSupportNoLogin = null;
    target.mIvNickName = null;
    target.mIvTell = null;
    target.mIvEmail = null;
    target.mIvQq = null;
    target.mIvSex = null;
    target.tvDevAciDate = null;
    target.tvDevEndDate = null;
    target.tvDevExpiry = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable through the anonymous classes.
    btnSupportNoLoginView.setOnClickListener(null);
    btnSupportNoLoginView = null;
    ivNickNameView.setOnClickListener(null);
    ivNickNameView = null;
    ivTellView.setOnClickListener(null);
    ivTellView = null;
    ivEmailView.setOnClickListener(null);
    ivEmailView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivSexView.setOnClickListener(null);
    ivSexView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
