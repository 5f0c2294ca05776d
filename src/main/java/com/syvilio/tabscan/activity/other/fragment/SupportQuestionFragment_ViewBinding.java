/*
 * Connects the support-question fragment to its layout. The constructor finds four views in the
 * source view, checks that each one is present and has the right type, and stores each in one of
 * the target's fields. It also sends debounced clicks on the no-data view to
 * target.onViewClicked(). unbind() undoes all of this and can run only once per binding.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class SupportQuestionFragment_ViewBinding implements Unbinder {
  private SupportQuestionFragment target;

  /**
   * Holds the clickable view in this class so that unbind() can still remove its listener after it
   * has cleared the target's fields.
   */
  private View rlSupportNoDataView;

  @UiThread
  public SupportQuestionFragment_ViewBinding(final SupportQuestionFragment
      target, View source) {
    this.target = target;

    target.recycleSupportQuestion = Utils.findRequiredViewAsType(source,
        R.id.recycle_support_question, "field 'recycleSupportQuestion'", RecyclerView.class);
    target.tvSupportQuestionTip = Utils.findRequiredViewAsType(source,
        R.id.tv_support_question_tip, "field 'tvSupportQuestionTip'", TextView.class);
    target.llSupportDataContain = Utils.findRequiredViewAsType(source,
        R.id.ll_support_data_contain, "field 'llSupportDataContain'", LinearLayout.class);
    View rlSupportNoData_view;
    // The raw View is kept for the click listener. castView then checks that the same view is a
    // RelativeLayout before it is stored in the target's field.
    rlSupportNoData_view = Utils.findRequiredView(source, R.id.rl_support_no_data,"field 'rl_support_no_data' and method 'onViewClicked'");
    target.rl_support_no_data = Utils.castView(rlSupportNoData_view, R.id.rl_support_no_data, "field 'rl_support_no_data'", RelativeLayout.class);
    this.rlSupportNoDataView = rlSupportNoData_view;
    rlSupportNoData_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportQuestionFragment target = this.target;
    // The first unbind() sets target to null, so a second call throws here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleSupportQuestion = null;
    target.tvSupportQuestionTip = null;
    target.llSupportDataContain = null;
    target.rl_support_no_data = null;

    // Removing the listener drops the anonymous callback, which holds a reference to the fragment.
    rlSupportNoDataView.setOnClickListener(null);
    rlSupportNoDataView = null;
  }
}
