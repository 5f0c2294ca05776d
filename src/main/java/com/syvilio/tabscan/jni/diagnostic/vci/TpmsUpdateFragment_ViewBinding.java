/*
 * Connects a layout's views to a TpmsUpdateFragment and sends clicks on four of them to its
 * onViewClicked. The constructor finds each view under source by id, casts it into a fragment
 * field, and attaches a debounced listener to the two buttons and the two info rows. unbind undoes
 * all of that once: it nulls every fragment field, detaches the four listeners and drops its own
 * view references. The constructor is marked for the UI thread, and the fragment's view fields are
 * usable only between construction and unbind.
 */
package com.syvilio.tabscan.jni.diagnostic.vci;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.widget.NumberProgressBar;

public class TpmsUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared, which makes a second unbind
   * throw.
   */
  private TpmsUpdateFragment target;

  /**
   * Only views given a listener are kept here, so unbind can detach them; every other view is
   * reachable only through the fragment's own fields.
   */
  private View vciUpdateBtnView;
  private View dbUpdateBtnView;
  private View reVciInfoView;
  private View reDbInfoView;

  /**
   * findRequiredView throws if an id is absent from source, and castView throws if the view is of
   * another type; each error names the field or method from the description string, so a layout
   * missing one id fails here rather than later as a null field.
   */
  @UiThread
  public TpmsUpdateFragment_ViewBinding(final TpmsUpdateFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup; each bound field copies it before the next lookup
    // overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ivVciIcon, "field 'ivVciIcon'");
    target.ivVciIcon = Utils.castView(view, R.id.ivVciIcon, "field 'ivVciIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvVciName, "field 'tvVciName'");
    target.tvVciName = Utils.castView(view, R.id.tvVciName, "field 'tvVciName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVciVerLocal, "field 'tvVciVerLocal'");
    target.tvVciVerLocal = Utils.castView(view, R.id.tvVciVerLocal, "field 'tvVciVerLocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVciVerNew, "field 'tvVciVerNew'");
    target.tvVciVerNew = Utils.castView(view, R.id.tvVciVerNew, "field 'tvVciVerNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVciInfo, "field 'tvVciInfo'");
    target.tvVciInfo = Utils.castView(view, R.id.tvVciInfo, "field 'tvVciInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivVciInfoDetail, "field 'ivVciInfoDetail'");
    target.ivVciInfoDetail = Utils.castView(view, R.id.ivVciInfoDetail, "field 'ivVciInfoDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = Utils.castView(view, R.id.pb, "field 'pb'", NumberProgressBar.class);
    view = Utils.findRequiredView(source, R.id.vci_update_btn, "field 'vciUpdateBtn' and method 'onViewClicked'");
    target.vciUpdateBtn = Utils.castView(view, R.id.vci_update_btn, "field 'vciUpdateBtn'", Button.class);
    // Kept for unbind, since the listener set below must be removed there.
    vciUpdateBtnView = view;
    // The debouncing wrapper drops rapid repeat taps, so a burst of taps does not start several
    // updates; p0 is the clicked view, which lets the one onViewClicked tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVciBrief, "field 'tvVciBrief'");
    target.tvVciBrief = Utils.castView(view, R.id.tvVciBrief, "field 'tvVciBrief'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDbIcon, "field 'ivDbIcon'");
    target.ivDbIcon = Utils.castView(view, R.id.ivDbIcon, "field 'ivDbIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvDbName, "field 'tvDbName'");
    target.tvDbName = Utils.castView(view, R.id.tvDbName, "field 'tvDbName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDbVerLocal, "field 'tvDbVerLocal'");
    target.tvDbVerLocal = Utils.castView(view, R.id.tvDbVerLocal, "field 'tvDbVerLocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDbVerNew, "field 'tvDbVerNew'");
    target.tvDbVerNew = Utils.castView(view, R.id.tvDbVerNew, "field 'tvDbVerNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDbInfo, "field 'tvDbInfo'");
    target.tvDbInfo = Utils.castView(view, R.id.tvDbInfo, "field 'tvDbInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDbInfoDetail, "field 'ivDbInfoDetail'");
    target.ivDbInfoDetail = Utils.castView(view, R.id.ivDbInfoDetail, "field 'ivDbInfoDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Dbpb, "field 'Dbpb'");
    target.Dbpb = Utils.castView(view, R.id.Dbpb, "field 'Dbpb'", NumberProgressBar.class);
    view = Utils.findRequiredView(source, R.id.db_update_btn, "field 'dbUpdateBtn' and method 'onViewClicked'");
    target.dbUpdateBtn = Utils.castView(view, R.id.db_update_btn, "field 'dbUpdateBtn'", Button.class);
    dbUpdateBtnView = view;
    // Same handler as the VCI button; only p0's id differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDbBrief, "field 'tvDbBrief'");
    target.tvDbBrief = Utils.castView(view, R.id.tvDbBrief, "field 'tvDbBrief'", TextView.class);
    // This row gets a click handler but no fragment field, so the view is held only here.
    view = Utils.findRequiredView(source, R.id.reVciInfo, "method 'onViewClicked'");
    reVciInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reDbInfo, "method 'onViewClicked'");
    reDbInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing this.target before nulling fields means a repeated call hits
    // the check and throws instead of clearing twice.
    TpmsUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVciIcon = null;
    target.tvVciName = null;
    target.tvVciVerLocal = null;
    target.tvVciVerNew = null;
    target.tvVciInfo = null;
    target.ivVciInfoDetail = null;
    target.pb = null;
    target.vciUpdateBtn = null;
    target.tvVciBrief = null;
    target.ivDbIcon = null;
    target.tvDbName = null;
    target.tvDbVerLocal = null;
    target.tvDbVerNew = null;
    target.tvDbInfo = null;
    target.ivDbInfoDetail = null;
    target.Dbpb = null;
    target.dbUpdateBtn = null;
    target.tvDbBrief = null;

    // Each anonymous listener captured target, so removing it stops a view that outlives this
    // binding from keeping the fragment reachable.
    vciUpdateBtnView.setOnClickListener(null);
    vciUpdateBtnView = null;
    dbUpdateBtnView.setOnClickListener(null);
    dbUpdateBtnView = null;
    reVciInfoView.setOnClickListener(null);
    reVciInfoView = null;
    reDbInfoView.setOnClickListener(null);
    reDbInfoView = null;
  }
}
