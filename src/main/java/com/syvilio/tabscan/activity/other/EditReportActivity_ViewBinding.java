/*
 * Binds EditReportActivity's title, text fields and plate keyboard container to its fields, and
 * sends clicks on the cancel and OK views to onCancel and onOk. The constructor throws an
 * IllegalStateException if any required view is missing or has another type. unbind clears the
 * fields, removes both listeners and throws if called twice.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.view.customview.ContainsEmojiEditText;

public class EditReportActivity_ViewBinding implements Unbinder {
  private EditReportActivity target;

  private View titleCancelView;

  private View titleOkView;

  @UiThread
  public EditReportActivity_ViewBinding(EditReportActivity target) {
    // Searches from the decor view, so the content must be set before binding, as
    // EditReportActivity does by calling ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReportActivity_ViewBinding(final EditReportActivity target, View source) {
    this.target = target;

    View view;
    target.detailReportTitle = Utils.findRequiredViewAsType(source, R.id.detail_report_title, "field 'detailReportTitle'", TextView.class);
    target.editYear = Utils.findRequiredViewAsType(source, R.id.edit_year, "field 'editYear'", ContainsEmojiEditText.class);
    target.editBrand = Utils.findRequiredViewAsType(source, R.id.edit_brand, "field 'editBrand'", ContainsEmojiEditText.class);
    target.editMileage = Utils.findRequiredViewAsType(source, R.id.edit_mileage, "field 'editMileage'", ContainsEmojiEditText.class);
    target.editVin = Utils.findRequiredViewAsType(source, R.id.edit_vin, "field 'editVin'", ContainsEmojiEditText.class);
    target.editPlate = Utils.findRequiredViewAsType(source, R.id.edit_plate, "field 'editPlate'", ContainsEmojiEditText.class);
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", ContainsEmojiEditText.class);
    target.licensePlateKeyBoard = Utils.findRequiredViewAsType(source, R.id.input_license_plate, "field 'licensePlateKeyBoard'", LinearLayout.class);
    // The cancel and OK views have no activity field; titleCancelView and titleOkView keep them
    // only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.title_cancel, "method 'onCancel'");
    titleCancelView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ok, "method 'onOk'");
    titleOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReportActivity target = this.target;
    // target serves as the bound flag: the first unbind nulls it, so a second call throws here
    // before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailReportTitle = null;
    target.editYear = null;
    target.editBrand = null;
    target.editMileage = null;
    target.editVin = null;
    target.editPlate = null;
    target.editInfo = null;
    target.licensePlateKeyBoard = null;

    titleCancelView.setOnClickListener(null);
    titleCancelView = null;
    titleOkView.setOnClickListener(null);
    titleOkView = null;
  }
}
