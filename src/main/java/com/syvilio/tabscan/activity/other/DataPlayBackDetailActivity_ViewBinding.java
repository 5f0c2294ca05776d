/*
 * Connects a data playback detail screen's layout to its activity: the constructor finds each view
 * by id under a root view, stores typed references in the activity's fields and attaches click
 * listeners that call the activity's handler methods. It keeps its own reference to every view
 * that has a listener, so that unbind can later detach those listeners. unbind clears both the
 * activity's view fields and these references. The constructor must run after the layout exists,
 * and unbind may be called only once per instance.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

/**
 * Implements Butter Knife's Unbinder, so a caller holding only that interface can release
 * everything bound here with one unbind call.
 */
public class DataPlayBackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here to tell that bindings
   * were already cleared.
   */
  private DataPlayBackDetailActivity target;

  /**
   * This and the View fields below are the views that received click listeners. They are held here
   * because several of them have no matching field on the activity, yet unbind still has to reach
   * them to remove the listeners.
   */
  private View dataPlayBackDetailfunsBTNView;

  private View dataPlayBackDetailTitleStateIvView;

  private View prevFrameBTNView;

  private View nextFrameBTNView;

  private View ivSearchReturnView;

  private View ivDeleteView;

  private View dataPlayBackDetailBtnReturnView;

  private View returnBTNView;

  private View screenshotBTNView;

  private View printBTNView;

  private View titleSearchIvView;

  /**
   * Searches the whole window by starting from the decor view. The activity must already have its
   * content view set, or every required lookup below fails.
   */
  @UiThread
  public DataPlayBackDetailActivity_ViewBinding(DataPlayBackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataPlayBackDetailActivity_ViewBinding(final DataPlayBackDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string only feeds
    // that error message, naming the field and the method that could not be bound.
    view = Utils.findRequiredView(source, R.id.data_play_back_detailfunsBTN, "field 'dataPlayBackDetailfunsBTN' and method 'onPopupClick'");
    // castView checks that the found view is an ImageView and throws with the description
    // otherwise. A layout that changes the widget type fails here, at bind time, not at a later
    // click.
    target.dataPlayBackDetailfunsBTN = Utils.castView(view, R.id.data_play_back_detailfunsBTN, "field 'dataPlayBackDetailfunsBTN'", ImageView.class);
    dataPlayBackDetailfunsBTNView = view;
    // DebouncingOnClickListener drops a click while a previous debounced click is still being
    // handled. In Butter Knife the guard is shared by all such listeners, so rapid taps on two
    // different buttons here count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_play_back_detail_title_state_iv, "field 'dataPlayBackDetailTitleStateIv' and method 'onVCIClick'");
    target.dataPlayBackDetailTitleStateIv = Utils.castView(view, R.id.data_play_back_detail_title_state_iv, "field 'dataPlayBackDetailTitleStateIv'", ImageView.class);
    dataPlayBackDetailTitleStateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that only need a
    // field and no click handler.
    target.dataPlayBackDetailTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_play_back_detail_title_battery_tv, "field 'dataPlayBackDetailTitleBatteryTv'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.valueTV = Utils.findRequiredViewAsType(source, R.id.valueTV, "field 'valueTV'", TextView.class);
    target.unitTV = Utils.findRequiredViewAsType(source, R.id.unitTV, "field 'unitTV'", TextView.class);
    target.minMaxTV = Utils.findRequiredViewAsType(source, R.id.minMaxTV, "field 'minMaxTV'", TextView.class);
    target.minMaxLL = Utils.findRequiredViewAsType(source, R.id.minMaxLL, "field 'minMaxLL'", LinearLayout.class);
    target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
    target.dataStreamLV = Utils.findRequiredViewAsType(source, R.id.dataStreamLV, "field 'dataStreamLV'", ListView.class);
    // Both frame buttons go to the same handler.
    view = Utils.findRequiredView(source, R.id.prevFrameBTN, "field 'prevFrameBTN' and method 'onFrameIndexClick'");
    target.prevFrameBTN = Utils.castView(view, R.id.prevFrameBTN, "field 'prevFrameBTN'", Button.class);
    prevFrameBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on, so onFrameIndexClick must tell the previous and next
        // buttons apart by their id or identity.
        target.onFrameIndexClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextFrameBTN, "field 'nextFrameBTN' and method 'onFrameIndexClick'");
    target.nextFrameBTN = Utils.castView(view, R.id.nextFrameBTN, "field 'nextFrameBTN'", Button.class);
    nextFrameBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrameIndexClick(p0);
      }
    });
    target.frameSB = Utils.findRequiredViewAsType(source, R.id.frameSB, "field 'frameSB'", SeekBar.class);
    target.frameTimeTV = Utils.findRequiredViewAsType(source, R.id.frameTimeTV, "field 'frameTimeTV'", TextView.class);
    target.frameIndexTV = Utils.findRequiredViewAsType(source, R.id.frameIndexTV, "field 'frameIndexTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.layMainTilte = Utils.findRequiredViewAsType(source, R.id.layMainTilte, "field 'layMainTilte'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSearchReturn, "field 'ivSearchReturn' and method 'searchBacOnclick'");
    target.ivSearchReturn = Utils.castView(view, R.id.ivSearchReturn, "field 'ivSearchReturn'", ImageView.class);
    ivSearchReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBacOnclick();
      }
    });
    // Only the field is bound here. Text changes in the search box are not wired by this class.
    target.etSearchWithDel = Utils.findRequiredViewAsType(source, R.id.etSearchWithDel, "field 'etSearchWithDel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'clearSearchData'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchData();
      }
    });
    target.laySearchRoot = Utils.findRequiredViewAsType(source, R.id.laySearchRoot, "field 'laySearchRoot'", RelativeLayout.class);
    target.searchTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.search_title_battery_tv, "field 'searchTitleBatteryTv'", TextView.class);
    // The activity has no field for this view, and it is bound only to route clicks. It is still
    // stored locally so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.data_play_back_detail_btn_return, "method 'onBackClick'");
    dataPlayBackDetailBtnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // A second return control also calls onBackClick, so both buttons share one back behavior.
    view = Utils.findRequiredView(source, R.id.returnBTN, "method 'onBackClick'");
    returnBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_play_back_detail_screenshotBTN, "method 'onScreenShotClick'");
    screenshotBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_play_back_detail_printBTN, "method 'onPrintClick'");
    printBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_play_back_detail_title_search_iv, "method 'onSearchClick'");
    titleSearchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataPlayBackDetailActivity target = this.target;
    // A second call to unbind throws instead of doing nothing, which exposes code that releases
    // the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup, so the guard above already holds even if a later
    // step throws.
    this.target = null;

    // Drops the activity's references to every bound view. Activity code that runs after unbind
    // will see null in these fields.
    target.dataPlayBackDetailfunsBTN = null;
    target.dataPlayBackDetailTitleStateIv = null;
    target.dataPlayBackDetailTitleBatteryTv = null;
    target.nameTV = null;
    target.valueTV = null;
    target.unitTV = null;
    target.minMaxTV = null;
    target.minMaxLL = null;
    target.titleLL = null;
    target.dataStreamLV = null;
    target.prevFrameBTN = null;
    target.nextFrameBTN = null;
    target.frameSB = null;
    target.frameTimeTV = null;
    target.frameIndexTV = null;
    target.titleTV = null;
    target.layMainTilte = null;
    target.ivSearchReturn = null;
    target.etSearchWithDel = null;
    target.ivDelete = null;
    target.laySearchRoot = null;
    target.searchTitleBatteryTv = null;

    // Each anonymous listener captured the activity through the final target parameter. Setting
    // the listener to null stops later clicks from reaching the activity, and then the local
    // reference is dropped as well.
    dataPlayBackDetailfunsBTNView.setOnClickListener(null);
    dataPlayBackDetailfunsBTNView = null;
    dataPlayBackDetailTitleStateIvView.setOnClickListener(null);
    dataPlayBackDetailTitleStateIvView = null;
    prevFrameBTNView.setOnClickListener(null);
    prevFrameBTNView = null;
    nextFrameBTNView.setOnClickListener(null);
    nextFrameBTNView = null;
    ivSearchReturnView.setOnClickListener(null);
    ivSearchReturnView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    dataPlayBackDetailBtnReturnView.setOnClickListener(null);
    dataPlayBackDetailBtnReturnView = null;
    returnBTNView.setOnClickListener(null);
    returnBTNView = null;
    screenshotBTNView.setOnClickListener(null);
    screenshotBTNView = null;
    printBTNView.setOnClickListener(null);
    printBTNView = null;
    titleSearchIvView.setOnClickListener(null);
    titleSearchIvView = null;
  }
}
