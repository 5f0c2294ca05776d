/*
 * Wires RepairCustomerDetailActivity's annotated fields and click handlers to views found under a
 * root view, and undoes that wiring in unbind. The constructor looks up each required view, casts
 * it to the field's type and attaches a DebouncingOnClickListener that forwards to the activity's
 * handler. The save, delete and avatar views all forward to getId with the clicked view. Each
 * clickable view is also kept in its own field so that unbind can detach its listener after
 * clearing the target's fields. unbind may run only once; a second call throws.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RepairCustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private RepairCustomerDetailActivity target;

  /**
   * These fields hold the clickable views only so unbind can remove their listeners. The two back
   * buttons and the screenshot button have no field on the target, so this is their only
   * reference.
   */
  private View view2131558821;

  private View view2131558713;

  private View view2131558818;

  private View view2131558817;

  private View view2131558819;

  private View view2131558665;

  private View view2131558820;

  /**
   * Binds against the activity's decor view, so every id must exist somewhere in its window.
   */
  @UiThread
  public RepairCustomerDetailActivity_ViewBinding(RepairCustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairCustomerDetailActivity_ViewBinding(final RepairCustomerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description if the id is missing or the view
    // has another type, so a layout change fails at bind time instead of leaving a null field.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repair_customer_detail_title_state_iv, "field 'repairCustomerDetailTitleStateIv' and method 'onVCIClick'");
    target.repairCustomerDetailTitleStateIv = Utils.castView(view, R.id.repair_customer_detail_title_state_iv, "field 'repairCustomerDetailTitleStateIv'", ImageView.class);
    view2131558821 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been posted back on the main thread, which keeps a double tap from running a handler twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.repairCustomerDetailTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.repair_customer_detail_title_battery_tv, "field 'repairCustomerDetailTitleBatteryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatarCIV, "field 'avatarCIV' and method 'getId'");
    target.avatarCIV = Utils.castView(view, R.id.avatarCIV, "field 'avatarCIV'", CircleImageView.class);
    view2131558713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so getId can switch on its id.
        target.getId(p0);
      }
    });
    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.phoneNumberET = Utils.findRequiredViewAsType(source, R.id.phoneNumberET, "field 'phoneNumberET'", EditText.class);
    target.idET = Utils.findRequiredViewAsType(source, R.id.idET, "field 'idET'", EditText.class);
    target.telephoneET = Utils.findRequiredViewAsType(source, R.id.telephoneET, "field 'telephoneET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.addressET, "field 'addressET'", EditText.class);
    target.carinfoET = Utils.findRequiredViewAsType(source, R.id.carinfoET, "field 'carinfoET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_infor_finish_btn, "field 'customerInforFinishBtn' and method 'getId'");
    target.customerInforFinishBtn = Utils.castView(view, R.id.customer_infor_finish_btn, "field 'customerInforFinishBtn'", Button.class);
    view2131558818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_infor_del_btn, "field 'customerInforDelBtn' and method 'getId'");
    target.customerInforDelBtn = Utils.castView(view, R.id.customer_infor_del_btn, "field 'customerInforDelBtn'", Button.class);
    view2131558817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getId(p0);
      }
    });
    target.content_view = Utils.findRequiredViewAsType(source, R.id.contents, "field 'content_view'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootView'", LinearLayout.class);
    target.bottomview = Utils.findRequiredViewAsType(source, R.id.bottomview, "field 'bottomview'", LinearLayout.class);
    // Views bound only to a method are looked up and kept here, but they are not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.repair_customer_detail_btn_return, "method 'onBackClick'");
    view2131558819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.returnBTN, "method 'onBackClick'");
    view2131558665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_customer_detail_screenshotBTN, "method 'onScreenShotClick'");
    view2131558820 = view;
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
    RepairCustomerDetailActivity target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.titleTV = null;
    target.repairCustomerDetailTitleStateIv = null;
    target.repairCustomerDetailTitleBatteryTv = null;
    target.avatarCIV = null;
    target.nameET = null;
    target.phoneNumberET = null;
    target.idET = null;
    target.telephoneET = null;
    target.emailET = null;
    target.addressET = null;
    target.carinfoET = null;
    target.customerInforFinishBtn = null;
    target.customerInforDelBtn = null;
    target.content_view = null;
    target.rootView = null;
    target.bottomview = null;

    // Each listener holds the target, so detaching them drops those references as well.
    view2131558821.setOnClickListener(null);
    view2131558821 = null;
    view2131558713.setOnClickListener(null);
    view2131558713 = null;
    view2131558818.setOnClickListener(null);
    view2131558818 = null;
    view2131558817.setOnClickListener(null);
    view2131558817 = null;
    view2131558819.setOnClickListener(null);
    view2131558819 = null;
    view2131558665.setOnClickListener(null);
    view2131558665 = null;
    view2131558820.setOnClickListener(null);
    view2131558820 = null;
  }
}
