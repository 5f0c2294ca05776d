/*
 * Fills the group-row holder's nine view fields from one inflated row and later clears them. The
 * constructor looks up each view by id in the given row and stores it on the holder. unbind then
 * drops the holder reference and sets each field back to null, and it may be called only once.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class TabscanDataManageCarTypeListAdapter$PViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, so it also records whether unbind has
   * already run.
   */
  private TabscanDataManageCarTypeListAdapter.PViewHolder target;

  @UiThread
  public TabscanDataManageCarTypeListAdapter$PViewHolder_ViewBinding(TabscanDataManageCarTypeListAdapter.PViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row has no view with this id or the view is of another
    // type. The quoted field name is used in that error message.
    target.statesImg = Utils.findRequiredViewAsType(source, R.id.states_img, "field 'statesImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sizeNum = Utils.findRequiredViewAsType(source, R.id.size_num, "field 'sizeNum'", TextView.class);
    target.clear_tip_iv = Utils.findRequiredViewAsType(source, R.id.clear_tip_iv, "field 'clear_tip_iv'", ImageView.class);
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    target.clear_rl = Utils.findRequiredViewAsType(source, R.id.clear_rl, "field 'clear_rl'", RelativeLayout.class);
    target.clear_iv_text = Utils.findRequiredViewAsType(source, R.id.clear_iv_text, "field 'clear_iv_text'", TextView.class);
    target.center_tv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'center_tv'", TextView.class);
    target.mRel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'mRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabscanDataManageCarTypeListAdapter.PViewHolder target = this.target;
    // A second unbind finds a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the null check above.
    this.target = null;

    target.statesImg = null;
    target.title = null;
    target.sizeNum = null;
    target.clear_tip_iv = null;
    target.clear_iv = null;
    target.clear_rl = null;
    target.clear_iv_text = null;
    target.center_tv = null;
    target.mRel = null;
  }
}
