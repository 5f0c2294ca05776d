/*
 * Binds DataPlayBackActivity's ten annotated view fields and its six click handlers through
 * ButterKnife, searching the given source view for each id. A view that is both a field and a
 * click target is found once with findRequiredView, cast to the field's type and given a listener.
 * A view that is only a field uses findRequiredViewAsType, and a view that only handles clicks is
 * kept only in a view... field. unbind undoes all of this once: it nulls the activity's fields and
 * removes every listener this object installed.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class DataPlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DataPlayBackActivity target;

  /**
   * Views that have listeners are kept here only so unbind can set those listeners back to null.
   */
  private View view2131558644;

  private View view2131558879;

  private View view2131558881;

  private View view2131558641;

  private View view2131558642;

  private View view2131558643;

  @UiThread
  public DataPlayBackActivity_ViewBinding(DataPlayBackActivity target) {
    // Searches from the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataPlayBackActivity_ViewBinding(final DataPlayBackActivity target, View source) {
    this.target = target;

    View view;
    // The description text becomes part of the error if the id is missing, naming both the field
    // and the method that needed it.
    view = Utils.findRequiredView(source, R.id.data_play_back_title_state_iv, "field 'dataPlayBackTitleStateIv' and method 'onVCIClick'");
    // castView checks that the found view is an ImageView; a view of the wrong type fails here,
    // with the field name in the message.
    target.dataPlayBackTitleStateIv = Utils.castView(view, R.id.data_play_back_title_state_iv, "field 'dataPlayBackTitleStateIv'", ImageView.class);
    view2131558644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    // Field-only views use findRequiredViewAsType, which does the lookup and the type check in one
    // call and installs no listener.
    target.dataPlayBackTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_play_back_title_battery_tv, "field 'dataPlayBackTitleBatteryTv'", TextView.class);
    target.datasRV = Utils.findRequiredViewAsType(source, R.id.datasRV, "field 'datasRV'", RecyclerView.class);
    target.layMainTilte = Utils.findRequiredViewAsType(source, R.id.layMainTilte, "field 'layMainTilte'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSearchReturn, "field 'ivSearchReturn' and method 'searchBacOnclick'");
    target.ivSearchReturn = Utils.castView(view, R.id.ivSearchReturn, "field 'ivSearchReturn'", ImageView.class);
    view2131558879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBacOnclick();
      }
    });
    target.etSearchWithDel = Utils.findRequiredViewAsType(source, R.id.etSearchWithDel, "field 'etSearchWithDel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'clearBtnClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view2131558881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearBtnClick();
      }
    });
    target.laySearchRoot = Utils.findRequiredViewAsType(source, R.id.laySearchRoot, "field 'laySearchRoot'", RelativeLayout.class);
    target.searchTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.search_title_battery_tv, "field 'searchTitleBatteryTv'", TextView.class);
    target.llnoDataPromptTV = Utils.findRequiredViewAsType(source, R.id.llnoDataPromptTV, "field 'llnoDataPromptTV'", LinearLayout.class);
    // The return, screenshot and search buttons have no field in the activity; they are reached
    // only through these listeners.
    view = Utils.findRequiredView(source, R.id.data_play_back_btn_return, "method 'onBackClick'");
    view2131558641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_play_back_screenshotBTN, "method 'onScreenShotClick'");
    view2131558642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_play_back_title_search_iv, "method 'onSearchClick'");
    view2131558643 = view;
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
    DataPlayBackActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbinding; any later use of
    // them in the activity would see null.
    target.dataPlayBackTitleStateIv = null;
    target.dataPlayBackTitleBatteryTv = null;
    target.datasRV = null;
    target.layMainTilte = null;
    target.ivSearchReturn = null;
    target.etSearchWithDel = null;
    target.ivDelete = null;
    target.laySearchRoot = null;
    target.searchTitleBatteryTv = null;
    target.llnoDataPromptTV = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity.
    view2131558644.setOnClickListener(null);
    view2131558644 = null;
    view2131558879.setOnClickListener(null);
    view2131558879 = null;
    view2131558881.setOnClickListener(null);
    view2131558881 = null;
    view2131558641.setOnClickListener(null);
    view2131558641 = null;
    view2131558642.setOnClickListener(null);
    view2131558642 = null;
    view2131558643.setOnClickListener(null);
    view2131558643 = null;
  }
}
