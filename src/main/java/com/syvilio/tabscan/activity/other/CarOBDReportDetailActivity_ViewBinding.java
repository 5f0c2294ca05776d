/*
 * Binds the OBD report detail layout's views into fields of CarOBDReportDetailActivity and routes
 * six clickable views to its handler methods, using ButterKnife's runtime helpers. The constructor
 * looks up every view under a root view and keeps a private reference to each clickable one. Any
 * id that is absent, or whose view has the wrong type, makes ButterKnife throw an
 * IllegalStateException. unbind reverses this exactly once: it clears the activity's view fields,
 * detaches every listener and drops the references, so it must follow construction and must not be
 * called twice.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class CarOBDReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the binding as already
   * spent.
   */
  private CarOBDReportDetailActivity target;

  /**
   * These references are kept apart from the activity's fields because back, screenshot and
   * diagnose-again have no activity field, and unbind needs each clickable view to remove its
   * listener.
   */
  private View viewMoreView;
  private View stateIvView;
  private View readinessHelpView;
  private View backBtnView;
  private View screenShotView;
  private View diagAgainView;

  @UiThread
  public CarOBDReportDetailActivity_ViewBinding(CarOBDReportDetailActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set. Called before setContentView, the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all the ids will work. Lookups run in source order, so the first
   * missing or mistyped view aborts construction with the earlier fields already assigned on
   * target.
   */
  @UiThread
  public CarOBDReportDetailActivity_ViewBinding(final CarOBDReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the id is missing or the
    // cast fails; it plays no part in the lookup.
    target.detailReportScroll = Utils.findRequiredViewAsType(source, R.id.detail_report_scroll, "field 'detailReportScroll'", ScrollView.class);
    target.detailReportNo = Utils.findRequiredViewAsType(source, R.id.detail_report_no, "field 'detailReportNo'", TextView.class);
    target.report0 = Utils.findRequiredViewAsType(source, R.id.report0, "field 'report0'", TextView.class);
    target.report00 = Utils.findRequiredViewAsType(source, R.id.report00, "field 'report00'", TextView.class);
    target.rd1 = Utils.findRequiredViewAsType(source, R.id.rd_01, "field 'rd1'", RadioButton.class);
    target.rd2 = Utils.findRequiredViewAsType(source, R.id.rd_02, "field 'rd2'", RadioButton.class);
    target.report3 = Utils.findRequiredViewAsType(source, R.id.report3, "field 'report3'", TextView.class);
    target.report33 = Utils.findRequiredViewAsType(source, R.id.report33, "field 'report33'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share the same View object.
    view = Utils.findRequiredView(source, R.id.view_more, "field 'viewMore' and method 'onViewMore'");
    target.viewMore = Utils.castView(view, R.id.view_more, "field 'viewMore'", TextView.class);
    viewMoreView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until its
    // re-enable task posted to the main thread runs, so a quick double tap reaches onViewMore only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind has to detach it from the
        // view.
        target.onViewMore();
      }
    });
    target.reportObd = Utils.findRequiredViewAsType(source, R.id.report_obd, "field 'reportObd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.data_title_state_iv, "field 'mStateIv' and method 'onVCIClick'");
    target.mStateIv = Utils.castView(view, R.id.data_title_state_iv, "field 'mStateIv'", ImageView.class);
    stateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_title_battery_tv, "field 'mBatteryTv'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.readiness_help, "field 'readinessHelp' and method 'helpClick'");
    target.readinessHelp = Utils.castView(view, R.id.readiness_help, "field 'readinessHelp'", ImageView.class);
    readinessHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClick();
      }
    });
    // Bound only for its click, with no activity field, so backBtnView is the only reference
    // unbind can use to clear this listener.
    view = Utils.findRequiredView(source, R.id.data_btn_return, "method 'onBackClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_screenshotBTN, "method 'onScreenShotClick'");
    screenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.diag_again, "method 'onDiagagin'");
    diagAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiagagin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before anything else makes a second call see null
    // and throw, instead of running again on a cleared binding.
    CarOBDReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still reads these fields gets null and will fail with a
    // NullPointerException if it dereferences them.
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
    target.mStateIv = null;
    target.mBatteryTv = null;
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
    target.readinessHelp = null;

    // Removing each listener breaks the view-to-activity reference held through the captured
    // target. These fields cannot be null here, because a constructor that returned normally
    // assigned all of them.
    viewMoreView.setOnClickListener(null);
    viewMoreView = null;
    stateIvView.setOnClickListener(null);
    stateIvView = null;
    readinessHelpView.setOnClickListener(null);
    readinessHelpView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    screenShotView.setOnClickListener(null);
    screenShotView = null;
    diagAgainView.setOnClickListener(null);
    diagAgainView = null;
  }
}
