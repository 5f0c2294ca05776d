/*
 * Wires CDispListFragment to its layout in the constructor, which receives the fragment and its
 * root view. Each annotated field is filled with the view of matching id and type, and a click on
 * the back button is forwarded to the fragment's onClick. unbind() nulls those fields, detaches
 * the click listener and drops the fragment reference.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispListFragment_ViewBinding implements Unbinder {
  private CDispListFragment target;

  private View backBTNView;

  @UiThread
  public CDispListFragment_ViewBinding(final CDispListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
    target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
    target.custom_btn_ll = Utils.findRequiredViewAsType(source, R.id.custom_btn_ll, "field 'custom_btn_ll'", LinearLayout.class);
    target.free_btn_hsv = Utils.findRequiredViewAsType(source, R.id.free_btn_hsv, "field 'free_btn_hsv'", HorizontalScrollView.class);
    target.layButtonRootCl = Utils.findRequiredViewAsType(source, R.id.layButtonRootCl, "field 'layButtonRootCl'", LinearLayout.class);
    target.layoutReportTitle = Utils.findRequiredViewAsType(source, R.id.layoutReportTitle, "field 'layoutReportTitle'", LinearLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recycler_view, "field 'listRecyclerView'", ListView.class);
    target.freeBtnLeft = Utils.findRequiredViewAsType(source, R.id.free_btn_left, "field 'freeBtnLeft'", ImageView.class);
    target.freeBtnRight = Utils.findRequiredViewAsType(source, R.id.free_btn_right, "field 'freeBtnRight'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backBTN, "method 'onClick'");
    backBTNView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CDispListFragment target = this.target;
    // target is cleared first, so a second unbind() fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.leftTV = null;
    target.rightTV = null;
    target.tvVehInfo = null;
    target.custom_btn_ll = null;
    target.free_btn_hsv = null;
    target.layButtonRootCl = null;
    target.layoutReportTitle = null;
    target.listRecyclerView = null;
    target.freeBtnLeft = null;
    target.freeBtnRight = null;

    // Detaching the listener stops the back button from keeping a reference to the fragment.
    backBTNView.setOnClickListener(null);
    backBTNView = null;
  }
}
