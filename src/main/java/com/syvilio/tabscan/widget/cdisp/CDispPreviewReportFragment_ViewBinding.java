/*
 * Connects the preview report fragment's view fields to views in an inflated layout, and sends
 * clicks on the preview image and the back button to the fragment. The constructor looks up, casts
 * and stores each view. The two clickable views are also kept here so that unbind can detach their
 * listeners after it nulls the fragment fields.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispPreviewReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only until the first unbind, which uses null to detect a repeated call.
   */
  private CDispPreviewReportFragment target;

  /**
   * Kept here because unbind nulls cleanImage on the fragment before detaching listeners, and
   * backBTN has no fragment field.
   */
  private View takePhotoView;
  private View backView;

  @UiThread
  public CDispPreviewReportFragment_ViewBinding(final CDispPreviewReportFragment target,
      View source) {
    this.target = target;

    View view;
    target.reportMark = Utils.findRequiredViewAsType(source, R.id.report_mark, "field 'reportMark'", ImageView.class);
    target.report0 = Utils.findRequiredViewAsType(source, R.id.report0, "field 'report0'", TextView.class);
    target.report00 = Utils.findRequiredViewAsType(source, R.id.report00, "field 'report00'", TextView.class);
    target.report3 = Utils.findRequiredViewAsType(source, R.id.report3, "field 'report3'", TextView.class);
    target.report33 = Utils.findRequiredViewAsType(source, R.id.report33, "field 'report33'", TextView.class);
    target.detailReportScroll = Utils.findRequiredViewAsType(source, R.id.detail_report_scroll, "field 'detailReportScroll'", ScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.detail_report_msg2, "field 'recyclerView'", RecyclerView.class);
    target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
    // preview_image is both the cleanImage field and the takePhoto trigger; it is found untyped,
    // then cast.
    view = Utils.findRequiredView(source, R.id.preview_image, "field 'cleanImage' and method 'takePhoto'");
    target.cleanImage = Utils.castView(view, R.id.preview_image, "field 'cleanImage'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto(p0);
      }
    });
    // backBTN is bound only for its click and goes to onClick(View).
    view = Utils.findRequiredView(source, R.id.backBTN, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second call throw IllegalStateException; overrides must call
    // this method.
    CDispPreviewReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportMark = null;
    target.report0 = null;
    target.report00 = null;
    target.report3 = null;
    target.report33 = null;
    target.detailReportScroll = null;
    target.recyclerView = null;
    target.tvVehInfo = null;
    target.cleanImage = null;

    // Removing the listeners stops late clicks from reaching a fragment whose views are gone.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
