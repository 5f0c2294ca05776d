/*
 * Looks up the twelve views of one trouble-code row by resource id and stores them in the row
 * holder's fields, then nulls the same fields on unbind. Each lookup uses the required-view
 * helper, so a layout that lacks any of these ids fails at bind time with a message naming the
 * field, not later as a null field. There are nine typed views: one linear layout, three text
 * views, two image views and three relative layouts. The other three are the divider lines. Unbind
 * may run only once.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class TroubleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TroubleAdapter.ViewHolder target;

  @UiThread
  public TroubleAdapter$ViewHolder_ViewBinding(TroubleAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can reach the same fields later.
    this.target = target;

    target.cdisp_trouble_code_root_rl = Utils.findRequiredViewAsType(source, R.id.cdisp_trouble_code_root_rl, "field 'cdisp_trouble_code_root_rl'", LinearLayout.class);
    target.cdispTroubleCodeText = Utils.findRequiredViewAsType(source, R.id.cdisp_trouble_code_text, "field 'cdispTroubleCodeText'", TextView.class);
    target.cdispTroubleStatesText = Utils.findRequiredViewAsType(source, R.id.cdisp_trouble_states_text, "field 'cdispTroubleStatesText'", TextView.class);
    target.cdispTroubleDescText = Utils.findRequiredViewAsType(source, R.id.cdisp_trouble_desc_text, "field 'cdispTroubleDescText'", TextView.class);
    target.cdispTroubleImgStates = Utils.findRequiredViewAsType(source, R.id.cdisp_trouble_img_states, "field 'cdispTroubleImgStates'", ImageView.class);
    target.cdispTroubleImgCanClick = Utils.findRequiredViewAsType(source, R.id.cdisp_trouble_img_can_click, "field 'cdispTroubleImgCanClick'", ImageView.class);
    target.cdisp_trouble_desc_rl = Utils.findRequiredViewAsType(source, R.id.cdisp_trouble_desc_rl, "field 'cdisp_trouble_desc_rl'", RelativeLayout.class);
    target.cdisp_trouble_code_rl = Utils.findRequiredViewAsType(source, R.id.cdisp_trouble_code_rl, "field 'cdisp_trouble_code_rl'", RelativeLayout.class);
    target.cdisp_trouble_states_rl = Utils.findRequiredViewAsType(source, R.id.cdisp_trouble_states_rl, "field 'cdisp_trouble_states_rl'", RelativeLayout.class);
    // The three divider lines are fetched as plain View without a type check, which matches their
    // View field type.
    target.cdisp_trouble_code_view_line = Utils.findRequiredView(source, R.id.cdisp_trouble_code_line, "field 'cdisp_trouble_code_view_line'");
    target.cdisp_trouble_state_view_line = Utils.findRequiredView(source, R.id.cdisp_trouble_states_line, "field 'cdisp_trouble_state_view_line'");
    // Note that this field's name says desc_view_line, while the others say code_view_line and
    // state_view_line; the id used is cdisp_trouble_desc_line.
    target.cdisp_trouble_desc_view_line = Utils.findRequiredView(source, R.id.cdisp_trouble_desc_line, "field 'cdisp_trouble_desc_view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so the exception rejects a second call instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdisp_trouble_code_root_rl = null;
    target.cdispTroubleCodeText = null;
    target.cdispTroubleStatesText = null;
    target.cdispTroubleDescText = null;
    target.cdispTroubleImgStates = null;
    target.cdispTroubleImgCanClick = null;
    target.cdisp_trouble_desc_rl = null;
    target.cdisp_trouble_code_rl = null;
    target.cdisp_trouble_states_rl = null;
    target.cdisp_trouble_code_view_line = null;
    target.cdisp_trouble_state_view_line = null;
    target.cdisp_trouble_desc_view_line = null;
  }
}
