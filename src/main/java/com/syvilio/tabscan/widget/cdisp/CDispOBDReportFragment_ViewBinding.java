/*
 * Connects the OBD report fragment's view fields to views in an inflated layout, and sends clicks
 * on four views to the fragment's handlers. The constructor looks up each view by resource id in
 * source, casts it to the field's type and stores it on target. If a view is missing or has
 * another type, ButterKnife's exception uses the quoted text to name the field or method. The four
 * clickable views are also kept in this object so that unbind can detach their listeners. Call
 * unbind once after construction; a second call throws because target is already null.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.widget.MeasureListView;

public class CDispOBDReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses null here to mean the
   * bindings are already cleared.
   */
  private CDispOBDReportFragment target;

  /**
   * Views that got click listeners, kept here because unbind cannot reach them through target: the
   * target fields are nulled first, and backBTN has no field.
   */
  private View viewMoreView;
  private View eraseCodeView;
  private View readinessHelpView;
  private View backView;

  /**
   * Must run on the UI thread with source already holding the inflated layout; the local view is
   * reused as scratch for each clickable element.
   */
  @UiThread
  public CDispOBDReportFragment_ViewBinding(final CDispOBDReportFragment target, View source) {
    this.target = target;

    View view;
    target.detailReportScroll = Utils.findRequiredViewAsType(source, R.id.detail_report_scroll, "field 'detailReportScroll'", ScrollView.class);
    target.detailReportNo = Utils.findRequiredViewAsType(source, R.id.detail_report_no, "field 'detailReportNo'", TextView.class);
    target.report0 = Utils.findRequiredViewAsType(source, R.id.report0, "field 'report0'", TextView.class);
    target.report00 = Utils.findRequiredViewAsType(source, R.id.report00, "field 'report00'", TextView.class);
    target.rd1 = Utils.findRequiredViewAsType(source, R.id.rd_01, "field 'rd1'", RadioButton.class);
    target.rd2 = Utils.findRequiredViewAsType(source, R.id.rd_02, "field 'rd2'", RadioButton.class);
    target.report3 = Utils.findRequiredViewAsType(source, R.id.report3, "field 'report3'", TextView.class);
    target.report33 = Utils.findRequiredViewAsType(source, R.id.report33, "field 'report33'", TextView.class);
    // view_more is both a field and a click target, so it is found untyped, then cast for the
    // field, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.view_more, "field 'viewMore' and method 'onViewMore'");
    target.viewMore = Utils.castView(view, R.id.view_more, "field 'viewMore'", TextView.class);
    viewMoreView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread resets
    // it, so a fast double tap calls onViewMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMore();
      }
    });
    target.reportObd = Utils.findRequiredViewAsType(source, R.id.report_obd, "field 'reportObd'", LinearLayout.class);
    target.reportMark = Utils.findRequiredViewAsType(source, R.id.report_mark, "field 'reportMark'", ImageView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.his_list, "field 'historyList'", MeasureListView.class);
    target.currentList = Utils.findRequiredViewAsType(source, R.id.now_list, "field 'currentList'", MeasureListView.class);
    target.readinessList = Utils.findRequiredViewAsType(source, R.id.readiness_list, "field 'readinessList'", MeasureListView.class);
    target.iuprList = Utils.findRequiredViewAsType(source, R.id.iupr_list, "field 'iuprList'", MeasureListView.class);
    target.livedataList = Utils.findRequiredViewAsType(source, R.id.livedata_list, "field 'livedataList'", MeasureListView.class);
    target.ecuinforList = Utils.findRequiredViewAsType(source, R.id.ecuinfor_list, "field 'ecuinforList'", MeasureListView.class);
    target.reportResultLay = Utils.findRequiredViewAsType(source, R.id.report_result_lay, "field 'reportResultLay'", LinearLayout.class);
    target.reportHisLay = Utils.findRequiredViewAsType(source, R.id.report_his_lay, "field 'reportHisLay'", LinearLayout.class);
    target.reportCurrLay = Utils.findRequiredViewAsType(source, R.id.report_curr_lay, "field 'reportCurrLay'", LinearLayout.class);
    target.reportReadinessLay = Utils.findRequiredViewAsType(source, R.id.report_readiness_lay, "field 'reportReadinessLay'", LinearLayout.class);
    target.reportIuprLay = Utils.findRequiredViewAsType(source, R.id.report_iupr_lay, "field 'reportIuprLay'", LinearLayout.class);
    target.reportLivedataLay = Utils.findRequiredViewAsType(source, R.id.report_livedata_lay, "field 'reportLivedataLay'", LinearLayout.class);
    target.reportEcuinforLay = Utils.findRequiredViewAsType(source, R.id.report_ecuinfor_lay, "field 'reportEcuinforLay'", LinearLayout.class);
    target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
    target.tvReportCount = Utils.findRequiredViewAsType(source, R.id.tvReportCount, "field 'tvReportCount'", TextView.class);
    // The clearCodeBTN id fills the field eraseCodeBTN; its clicks go to the shared onClick(View),
    // whose argument lets the fragment tell this button from backBTN.
    view = Utils.findRequiredView(source, R.id.clearCodeBTN, "field 'eraseCodeBTN' and method 'onClick'");
    target.eraseCodeBTN = Utils.castView(view, R.id.clearCodeBTN, "field 'eraseCodeBTN'", Button.class);
    eraseCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the two buttons, the help icon calls helpClick without passing the clicked view.
    view = Utils.findRequiredView(source, R.id.readiness_help, "field 'readinessHelp' and method 'helpClick'");
    target.readinessHelp = Utils.castView(view, R.id.readiness_help, "field 'readinessHelp'", ImageView.class);
    readinessHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClick();
      }
    });
    // backBTN is bound only for its click, with no fragment field; backView is the only reference
    // this object keeps to it.
    view = Utils.findRequiredView(source, R.id.backBTN, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target and nulls it before any other work, so a repeated call fails fast; an override
   * must call this one, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    CDispOBDReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the fragment, so the fragment no longer keeps the old
    // view hierarchy alive after its view is destroyed.
    target.detailReportScroll = null;
    target.detailReportNo = null;
    target.report0 = null;
    target.report00 = null;
    target.rd1 = null;
    target.rd2 = null;
    target.report3 = null;
    target.report33 = null;
    target.viewMore = null;
    target.reportObd = null;
    target.reportMark = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.historyList = null;
    target.currentList = null;
    target.readinessList = null;
    target.iuprList = null;
    target.livedataList = null;
    target.ecuinforList = null;
    target.reportResultLay = null;
    target.reportHisLay = null;
    target.reportCurrLay = null;
    target.reportReadinessLay = null;
    target.reportIuprLay = null;
    target.reportLivedataLay = null;
    target.reportEcuinforLay = null;
    target.tvVehInfo = null;
    target.tvReportCount = null;
    target.eraseCodeBTN = null;
    target.readinessHelp = null;

    // Detaching listeners stops them from calling a fragment whose view is gone; each kept view is
    // then nulled.
    viewMoreView.setOnClickListener(null);
    viewMoreView = null;
    eraseCodeView.setOnClickListener(null);
    eraseCodeView = null;
    readinessHelpView.setOnClickListener(null);
    readinessHelpView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
