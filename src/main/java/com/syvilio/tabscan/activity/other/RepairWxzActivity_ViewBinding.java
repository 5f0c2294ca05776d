/*
 * Connects RepairWxzActivity's annotated fields and click handlers to views found under a source
 * view, and undoes that in unbind. The one-argument constructor uses the activity window's decor
 * view as the source. Each clickable view is kept in its own field so unbind can clear its
 * listener, and each click goes through a DebouncingOnClickListener that calls the matching
 * activity method. A required view that is missing or of the wrong type makes the lookup throw,
 * with the description string naming the field or method involved.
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

public class RepairWxzActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards means the bindings were already cleared.
   */
  private RepairWxzActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewStateIv;

  private View viewSearchReturn;

  private View viewDelete;

  private View viewBtnReturn;

  private View viewReturnBTN;

  private View viewScreenshotBTN;

  private View viewSearchIv;

  @UiThread
  public RepairWxzActivity_ViewBinding(RepairWxzActivity target) {
    // Binding against the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairWxzActivity_ViewBinding(final RepairWxzActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // The description names both field and method because this view is assigned to a field and
    // also receives clicks.
    view = Utils.findRequiredView(source, R.id.repair_wxz_title_state_iv, "field 'repairWxzTitleStateIv' and method 'onVCIClick'");
    target.repairWxzTitleStateIv = Utils.castView(view, R.id.repair_wxz_title_state_iv, "field 'repairWxzTitleStateIv'", ImageView.class);
    viewStateIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVCIClick();
      }
    });
    target.repairWxzTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.repair_wxz_title_battery_tv, "field 'repairWxzTitleBatteryTv'", TextView.class);
    target.repairsRV = Utils.findRequiredViewAsType(source, R.id.repairsRV, "field 'repairsRV'", RecyclerView.class);
    target.layMainTilte = Utils.findRequiredViewAsType(source, R.id.layMainTilte, "field 'layMainTilte'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSearchReturn, "field 'ivSearchReturn' and method 'searchBacOnclick'");
    target.ivSearchReturn = Utils.castView(view, R.id.ivSearchReturn, "field 'ivSearchReturn'", ImageView.class);
    viewSearchReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBacOnclick();
      }
    });
    target.etSearchWithDel = Utils.findRequiredViewAsType(source, R.id.etSearchWithDel, "field 'etSearchWithDel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClearClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
    target.laySearchRoot = Utils.findRequiredViewAsType(source, R.id.laySearchRoot, "field 'laySearchRoot'", RelativeLayout.class);
    target.searchTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.search_title_battery_tv, "field 'searchTitleBatteryTv'", TextView.class);
    // This button and returnBTN both call onBackClick; neither gets a field on the activity, only
    // a local reference for unbind.
    view = Utils.findRequiredView(source, R.id.repair_wxz_btn_return, "method 'onBackClick'");
    viewBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.returnBTN, "method 'onBackClick'");
    viewReturnBTN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_wxz_screenshotBTN, "method 'onScreenShotClick'");
    viewScreenshotBTN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_wxz_title_search_iv, "method 'onSearchClick'");
    viewSearchIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairWxzActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.titleTV = null;
    target.repairWxzTitleStateIv = null;
    target.repairWxzTitleBatteryTv = null;
    target.repairsRV = null;
    target.layMainTilte = null;
    target.ivSearchReturn = null;
    target.etSearchWithDel = null;
    target.ivDelete = null;
    target.laySearchRoot = null;
    target.searchTitleBatteryTv = null;

    // Removing listeners stops the views from holding the activity through the click callbacks.
    viewStateIv.setOnClickListener(null);
    viewStateIv = null;
    viewSearchReturn.setOnClickListener(null);
    viewSearchReturn = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBtnReturn.setOnClickListener(null);
    viewBtnReturn = null;
    viewReturnBTN.setOnClickListener(null);
    viewReturnBTN = null;
    viewScreenshotBTN.setOnClickListener(null);
    viewScreenshotBTN = null;
    viewSearchIv.setOnClickListener(null);
    viewSearchIv = null;
  }
}
