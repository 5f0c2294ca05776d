/*
 * Connects the views of DetectRecordActivity's layout to the activity's fields and sends their
 * clicks to its handler methods. The constructor looks up each view by id under a root view and
 * casts it to the field's type. For clickable views it also keeps its own reference and installs a
 * debouncing listener that calls the matching activity method. unbind() may run at most once; it
 * nulls the activity's fields and detaches every listener installed here. The two date views and
 * report_query all call dateClick with the clicked view, so that one method has to tell the three
 * apart by its argument.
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

public class DetectRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields; unbind() sets it to null, which is how a
   * second call is detected.
   */
  private DetectRecordActivity target;

  /**
   * Each of these View fields keeps a clickable view so unbind() can remove its listener. For the
   * return, screenshot, search and report query buttons, the activity has no field of its own, so
   * this is the only reference.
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
  public DetectRecordActivity_ViewBinding(DetectRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectRecordActivity_ViewBinding(final DetectRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // missing, so a layout without the view fails at binding time rather than on first use.
    view = Utils.findRequiredView(source, R.id.have_test_title_state_iv, "field 'haveTestTitleStateIv' and method 'onVCIClick'");
    target.haveTestTitleStateIv = Utils.castView(view, R.id.have_test_title_state_iv, "field 'haveTestTitleStateIv'", ImageView.class);
    haveTestTitleStateIvView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been fully handled, so a fast double tap runs onVCIClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    // findRequiredViewAsType looks up and casts in one step and throws if the view is absent or of
    // another type.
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
    // Both date views and report_query pass the clicked view p0 to dateClick, which is the only
    // way that handler can tell start, end and query apart.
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
    target.recordTitle = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'recordTitle'", TextView.class);
    // This view is bound only for its click handler; the activity gets no field for it.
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
    // The report query view also calls dateClick rather than a handler of its own, again passing
    // itself as the argument.
    view = Utils.findRequiredView(source, R.id.report_query, "method 'dateClick'");
    reportQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectRecordActivity target = this.target;
    // The first call nulls this.target just below, so a second unbind() ends here with an
    // exception instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views it had bound.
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
    target.recordTitle = null;

    // Each anonymous listener captured target as a final constructor parameter, so removing the
    // listeners ends the views' hold on the activity.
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
