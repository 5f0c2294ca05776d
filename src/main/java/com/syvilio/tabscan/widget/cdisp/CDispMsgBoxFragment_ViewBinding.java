/*
 * Fills every view field of CDispMsgBoxFragment by looking up its id in the inflated layout,
 * casting it to the field's type and assigning it. unbind later sets every one of those fields
 * back to null. The descriptive string passed with each id names the field in the error raised
 * when a required view is missing.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispMsgBoxFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound. unbind sets it to null, so null means the bindings were
   * already cleared.
   */
  private CDispMsgBoxFragment target;

  @UiThread
  public CDispMsgBoxFragment_ViewBinding(CDispMsgBoxFragment target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // leftTV is bound to the vinTV id and rightTV to the sysNameTV id, which matches how refresh
    // fills them.
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
    target.dialogHorBar = Utils.findRequiredViewAsType(source, R.id.dialog_hor_bar, "field 'dialogHorBar'", ProgressBar.class);
    target.dialogLoadBar = Utils.findRequiredViewAsType(source, R.id.dialog_load_bar, "field 'dialogLoadBar'", ProgressBar.class);
    target.dialogMessageTv = Utils.findRequiredViewAsType(source, R.id.dialog_message_tv, "field 'dialogMessageTv'", TextView.class);
    target.customYes = Utils.findRequiredViewAsType(source, R.id.custom_yes, "field 'customYes'", Button.class);
    target.customNo = Utils.findRequiredViewAsType(source, R.id.custom_no, "field 'customNo'", Button.class);
    target.customOk = Utils.findRequiredViewAsType(source, R.id.custom_ok, "field 'customOk'", Button.class);
    target.customCancel = Utils.findRequiredViewAsType(source, R.id.custom_cancel, "field 'customCancel'", Button.class);
    target.customBtnLl = Utils.findRequiredViewAsType(source, R.id.custom_btn_ll, "field 'customBtnLl'", LinearLayout.class);
    target.freeBtnLl = Utils.findRequiredViewAsType(source, R.id.free_btn_ll, "field 'freeBtnLl'", LinearLayout.class);
    target.freeBtnLeft = Utils.findRequiredViewAsType(source, R.id.free_btn_left, "field 'freeBtnLeft'", ImageView.class);
    target.free_btn_recycle_view = Utils.findRequiredViewAsType(source, R.id.free_btn_recycle_view, "field 'free_btn_recycle_view'", RecyclerView.class);
    target.freeBtnRight = Utils.findRequiredViewAsType(source, R.id.free_btn_right, "field 'freeBtnRight'", ImageView.class);
    target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CDispMsgBoxFragment target = this.target;
    // A second unbind on the same instance throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    // Drops each view reference, so the fragment holds no views after unbind. Code that touches
    // these fields afterwards sees null.
    target.titleTV = null;
    target.leftTV = null;
    target.rightTV = null;
    target.dialogHorBar = null;
    target.dialogLoadBar = null;
    target.dialogMessageTv = null;
    target.customYes = null;
    target.customNo = null;
    target.customOk = null;
    target.customCancel = null;
    target.customBtnLl = null;
    target.freeBtnLl = null;
    target.freeBtnLeft = null;
    target.free_btn_recycle_view = null;
    target.freeBtnRight = null;
    target.tvVehInfo = null;
  }
}
