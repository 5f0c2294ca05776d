/*
 * Connects HaveTestCarActivity to its layout by looking up each view by id, storing it in the
 * activity's fields, and attaching debounced click listeners that call the activity's handler
 * methods. The constructor does all lookups and listener wiring at once. unbind reverses that work
 * and may run only once per binding. For each clickable view a private reference is kept solely so
 * unbind can detach its listener. Lookups, casts and wiring happen in a fixed order, and the first
 * missing or mistyped id stops the constructor.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HaveTestCarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null is the marker that the bindings were already cleared.
   */
  private HaveTestCarActivity target;

  /**
   * Raw clickable views, kept only so unbind can remove their listeners. Some views also back an
   * activity field. Others (return, screenshot, search, report query) have only a click method and
   * no field.
   */
  private View haveTestTitleStateIvView;

  private View ivDeleteView;

  private View ivSearchReturnView;

  private View selectTimeView;

  private View selectTime1View;

  private View haveTestBtnReturnView;

  private View haveTestScreenshotBtnView;

  private View haveTestTitleSearchIvView;

  private View reportQueryView;

  @UiThread
  public HaveTestCarActivity_ViewBinding(HaveTestCarActivity target) {
    // Uses the window's decor view as the search root, so every required id must exist somewhere
    // in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveTestCarActivity_ViewBinding(final HaveTestCarActivity target, View source) {
    this.target = target;

    View view;
    target.have_contain_rl = Utils.findRequiredViewAsType(source, R.id.have_contain_rl, "field 'have_contain_rl'", RelativeLayout.class);
    // Pattern for a view that has both a field and a click method: find it once, cast it for the
    // field, remember the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.have_test_title_state_iv, "field 'haveTestTitleStateIv' and method 'onVCIClick'");
    target.haveTestTitleStateIv = Utils.castView(view, R.id.have_test_title_state_iv, "field 'haveTestTitleStateIv'", ImageView.class);
    haveTestTitleStateIvView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick reaches the activity
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.haveTestTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.have_test_title_battery_tv, "field 'haveTestTitleBatteryTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.HaveRepairCarTypeExlistView, "field 'listView'", ListView.class);
    target.languageLoading = Utils.findRequiredViewAsType(source, R.id.language_loading, "field 'languageLoading'", RelativeLayout.class);
    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'imageLoading'", ImageView.class);
    target.laySearchRoot = Utils.findRequiredViewAsType(source, R.id.laySearchRoot, "field 'laySearchRoot'", RelativeLayout.class);
    target.layMainTilte = Utils.findRequiredViewAsType(source, R.id.layMainTilte, "field 'layMainTilte'", LinearLayout.class);
    target.etSearchWithDel = Utils.findRequiredViewAsType(source, R.id.etSearchWithDel, "field 'etSearchWithDel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClearClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchReturn, "field 'ivSearchReturn' and method 'searchBacOnclick'");
    target.ivSearchReturn = Utils.castView(view, R.id.ivSearchReturn, "field 'ivSearchReturn'", ImageView.class);
    ivSearchReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBacOnclick();
      }
    });
    target.searchTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.search_title_battery_tv, "field 'searchTitleBatteryTv'", TextView.class);
    target.llnoDataPromptTV = Utils.findRequiredViewAsType(source, R.id.llnoDataPromptTV, "field 'llnoDataPromptTV'", LinearLayout.class);
    // Start time, end time and report query all route to dateClick and pass the clicked view, so
    // the handler can only tell them apart by that argument.
    view = Utils.findRequiredView(source, R.id.select_time, "field 'timeStart' and method 'dateClick'");
    target.timeStart = Utils.castView(view, R.id.select_time, "field 'timeStart'", TextView.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_time1, "field 'timeEnd' and method 'dateClick'");
    target.timeEnd = Utils.castView(view, R.id.select_time1, "field 'timeEnd'", TextView.class);
    selectTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.list_swipe, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    // Bound by method only: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.have_test_btn_return, "method 'onBackClick'");
    haveTestBtnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.have_test_screenshotBTN, "method 'onScreenShotClick'");
    haveTestScreenshotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.have_test_title_search_iv, "method 'onSearchClick'");
    haveTestTitleSearchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_query, "method 'dateClick'");
    reportQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick(p0);
      }
    });
  }

  /**
   * Clears target first, then every activity field, then each listener. Removing the listeners
   * drops the references the anonymous classes hold to the activity through the captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    HaveTestCarActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.have_contain_rl = null;
    target.haveTestTitleStateIv = null;
    target.haveTestTitleBatteryTv = null;
    target.listView = null;
    target.languageLoading = null;
    target.imageLoading = null;
    target.laySearchRoot = null;
    target.layMainTilte = null;
    target.etSearchWithDel = null;
    target.ivDelete = null;
    target.ivSearchReturn = null;
    target.searchTitleBatteryTv = null;
    target.llnoDataPromptTV = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.mSwipeRefreshLayout = null;

    // These views were all set in the constructor, so none is null here on the first unbind.
    haveTestTitleStateIvView.setOnClickListener(null);
    haveTestTitleStateIvView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivSearchReturnView.setOnClickListener(null);
    ivSearchReturnView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    selectTime1View.setOnClickListener(null);
    selectTime1View = null;
    haveTestBtnReturnView.setOnClickListener(null);
    haveTestBtnReturnView = null;
    haveTestScreenshotBtnView.setOnClickListener(null);
    haveTestScreenshotBtnView = null;
    haveTestTitleSearchIvView.setOnClickListener(null);
    haveTestTitleSearchIvView = null;
    reportQueryView.setOnClickListener(null);
    reportQueryView = null;
  }
}
