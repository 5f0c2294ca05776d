/*
 * Connects the views of QueryOilActivity's layout to the activity's fields and sends their clicks
 * to its handler methods. The one-argument constructor uses the window's decor view as the root.
 * The two-argument constructor looks up each required id, casts it where the field has a view
 * type, and attaches click listeners that call back into the target. Every clickable view is also
 * kept in a field here, so that unbind can remove its listener. unbind then clears both the
 * activity's fields and these references, and it may run only once.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.view.NoScrollViewPager;

public class QueryOilActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks that the bindings have been cleared, which unbind
   * checks to reject a second call.
   */
  private QueryOilActivity target;

  /**
   * These view fields exist only so unbind can detach the listeners; the typed references the
   * activity uses live on the target itself.
   */
  private View dataTitleStateIvView;

  private View queryBtnView;

  private View resetBtnView;

  private View getvinBtnView;

  private View returnBtnView;

  private View dataBtnReturnView;

  private View dataScreenshotBtnView;

  @UiThread
  public QueryOilActivity_ViewBinding(QueryOilActivity target) {
    // Using the decor view as the root means every id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryOilActivity_ViewBinding(final QueryOilActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method for that error; the view is then cast for the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.data_title_state_iv, "field 'dataTitleStateIv' and method 'onVCIClick'");
    target.dataTitleStateIv = Utils.castView(view, R.id.data_title_state_iv, "field 'dataTitleStateIv'", ImageView.class);
    dataTitleStateIvView = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVCIClick();
      }
    });
    // Views that need a field but no handler use findRequiredViewAsType, which does the lookup and
    // the cast in one call.
    target.dataTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_title_battery_tv, "field 'dataTitleBatteryTv'", TextView.class);
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'noScrollViewPager'", NoScrollViewPager.class);
    target.titleContainLl = Utils.findRequiredViewAsType(source, R.id.title_contain_ll, "field 'titleContainLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.query_btn, "field 'queryBtn' and method 'onQueryClick'");
    target.queryBtn = Utils.castView(view, R.id.query_btn, "field 'queryBtn'", TextView.class);
    queryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQueryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'resetBtn' and method 'onReSetClick'");
    target.resetBtn = Utils.castView(view, R.id.reset_btn, "field 'resetBtn'", TextView.class);
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReSetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.getvin_btn, "field 'getvinBtn' and method 'onGetvinClick'");
    target.getvinBtn = Utils.castView(view, R.id.getvin_btn, "field 'getvinBtn'", TextView.class);
    getvinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetvinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onReturnClick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", TextView.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnClick();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.shapeDialogLl = Utils.findRequiredViewAsType(source, R.id.shape_dialog_ll, "field 'shapeDialogLl'", LinearLayout.class);
    target.tvLoadDialog = Utils.findRequiredViewAsType(source, R.id.tv_load_dialog, "field 'tvLoadDialog'", TextView.class);
    target.botView = Utils.findRequiredViewAsType(source, R.id.bot_view, "field 'botView'", LinearLayout.class);
    target.layObdRoot = Utils.findRequiredViewAsType(source, R.id.layObdRoot, "field 'layObdRoot'", LinearLayout.class);
    target.pbObd = Utils.findRequiredViewAsType(source, R.id.pbObd, "field 'pbObd'", ProgressBar.class);
    target.tvObd = Utils.findRequiredViewAsType(source, R.id.tvObd, "field 'tvObd'", TextView.class);
    target.boardView = Utils.findRequiredViewAsType(source, R.id.board_view, "field 'boardView'", LinearLayout.class);
    // This view and the screenshot view have a handler but no field on the activity, so only the
    // local reference for unbind is kept.
    view = Utils.findRequiredView(source, R.id.data_btn_return, "method 'onBackClick'");
    dataBtnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_screenshotBTN, "method 'onScreenShotClick'");
    dataScreenshotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenShotClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryOilActivity target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding views after unbind.
    target.dataTitleStateIv = null;
    target.dataTitleBatteryTv = null;
    target.noScrollViewPager = null;
    target.titleContainLl = null;
    target.queryBtn = null;
    target.resetBtn = null;
    target.getvinBtn = null;
    target.returnBtn = null;
    target.titleTxt = null;
    target.shapeDialogLl = null;
    target.tvLoadDialog = null;
    target.botView = null;
    target.layObdRoot = null;
    target.pbObd = null;
    target.tvObd = null;
    target.boardView = null;

    // Removing each listener drops the last link from the view to the captured target.
    dataTitleStateIvView.setOnClickListener(null);
    dataTitleStateIvView = null;
    queryBtnView.setOnClickListener(null);
    queryBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    getvinBtnView.setOnClickListener(null);
    getvinBtnView = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    dataBtnReturnView.setOnClickListener(null);
    dataBtnReturnView = null;
    dataScreenshotBtnView.setOnClickListener(null);
    dataScreenshotBtnView = null;
  }
}
