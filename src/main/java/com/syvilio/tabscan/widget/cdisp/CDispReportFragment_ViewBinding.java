/*
 * Connects CDispReportFragment's annotated fields to views in its inflated layout and sends
 * backBTN clicks to the fragment's onClick. The constructor looks up each view by id;
 * findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in the
 * message. unbind undoes this by nulling the fields and detaching the click listener, and may be
 * called only once per binding.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispReportFragment_ViewBinding implements Unbinder {
  private CDispReportFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backBTNView;

  @UiThread
  public CDispReportFragment_ViewBinding(final CDispReportFragment target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
    target.reportRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recycler_view, "field 'reportRecyclerView'", RecyclerView.class);
    target.tvTroubleCodeTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTroubleCodeTitle1, "field 'tvTroubleCodeTitle1'", TextView.class);
    target.tvTroubleCodeInfo = Utils.findRequiredViewAsType(source, R.id.tvTroubleCodeInfo, "field 'tvTroubleCodeInfo'", TextView.class);
    target.llTroubleCode2 = Utils.findRequiredViewAsType(source, R.id.llTroubleCode2, "field 'llTroubleCode2'", LinearLayout.class);
    target.tvTroubleCodeTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTroubleCodeTitle2, "field 'tvTroubleCodeTitle2'", TextView.class);
    target.tvTroubleHelpInfo = Utils.findRequiredViewAsType(source, R.id.tvTroubleHelpInfo, "field 'tvTroubleHelpInfo'", TextView.class);
    target.layTroubleCode = Utils.findRequiredViewAsType(source, R.id.layTroubleCode, "field 'layTroubleCode'", LinearLayout.class);
    target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
    target.tvReportCount = Utils.findRequiredViewAsType(source, R.id.tvReportCount, "field 'tvReportCount'", TextView.class);
    // Required like the fields; a missing backBTN fails with a message naming onClick.
    view = Utils.findRequiredView(source, R.id.backBTN, "method 'onClick'");
    backBTNView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is dispatched, so
    // rapid taps on back do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CDispReportFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees the binding as already undone.
    this.target = null;

    target.titleTV = null;
    target.leftTV = null;
    target.rightTV = null;
    target.reportRecyclerView = null;
    target.tvTroubleCodeTitle1 = null;
    target.tvTroubleCodeInfo = null;
    target.llTroubleCode2 = null;
    target.tvTroubleCodeTitle2 = null;
    target.tvTroubleHelpInfo = null;
    target.layTroubleCode = null;
    target.tvVehInfo = null;
    target.tvReportCount = null;

    // Detaching the listener stops further clicks from reaching the fragment after its fields are
    // nulled.
    backBTNView.setOnClickListener(null);
    backBTNView = null;
  }
}
