/*
 * Wires the clean screen's views into a CleanActivity. Each required view is looked up by id under
 * a root view, cast to its declared widget type and stored in the activity's field. Clickable
 * views also get listeners that forward to the activity's handler methods. All lookups run in the
 * constructor, so a missing id or a wrong widget type fails at bind time. Every view that received
 * a listener is also kept in a private field here, so unbind can detach that listener after
 * nulling the activity's fields; unbind may run only once.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CleanActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; it is set to null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private CleanActivity target;

  /**
   * This and the following view fields each hold a view that got a listener, kept only so unbind
   * can remove it. Views bound without a listener, such as the battery text or the progress image,
   * are not kept here.
   */
  private View mTitleStateView;

  private View mCheckBox1View;

  private View mCheckBox2View;

  private View mCheckBox3View;

  private View mPdfFileCheckBoxView;

  private View mUnCarTypeCheckBoxView;

  private View mScreenShotsCheckBoxView;

  private View mPdfDircheckBoxView;

  private View mScreenRecondCheckBoxView;

  private View mCleanFunView;

  private View mCleanSelectAllView;

  private View mCleanSelectNoneView;

  private View mBackView;

  private View mScreenShotView;

  private View mLayout1View;

  private View mLayout2View;

  private View mLayout3View;

  @UiThread
  public CleanActivity_ViewBinding(CleanActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content view, and that view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanActivity_ViewBinding(final CleanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description in its message, if the id is absent under
    // source. castView then throws if the view is not an ImageView, so the field never holds the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.data_title_state_iv, "field 'mTitleStateIv' and method 'onVCIClick'");
    target.mTitleStateIv = Utils.castView(view, R.id.data_title_state_iv, "field 'mTitleStateIv'", ImageView.class);
    mTitleStateView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks, so a fast double tap calls onVCIClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVCIClick();
      }
    });
    // The battery text has no handler, so it is fetched and cast in one step and no copy is kept
    // for unbind.
    target.mTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.data_title_battery_tv, "field 'mTitleBatteryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_check1, "field 'checkBox1' and method 'boxChanged'");
    target.checkBox1 = Utils.castView(view, R.id.clean_check1, "field 'checkBox1'", CheckBox.class);
    mCheckBox1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.boxChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_check2, "field 'checkBox2' and method 'otherChanged'");
    target.checkBox2 = Utils.castView(view, R.id.clean_check2, "field 'checkBox2'", CheckBox.class);
    mCheckBox2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.otherChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_check3, "field 'checkBox3' and method 'otherChanged'");
    target.checkBox3 = Utils.castView(view, R.id.clean_check3, "field 'checkBox3'", CheckBox.class);
    mCheckBox3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.otherChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_check11, "field 'pdfFileCheckBox' and method 'childChanged'");
    target.pdfFileCheckBox = Utils.castView(view, R.id.clean_check11, "field 'pdfFileCheckBox'", CheckBox.class);
    mPdfFileCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.childChanged(buttonView,isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_check12, "field 'unCarTypeCheckBox' and method 'childChanged'");
    target.unCarTypeCheckBox = Utils.castView(view, R.id.clean_check12, "field 'unCarTypeCheckBox'", CheckBox.class);
    mUnCarTypeCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.childChanged(buttonView,isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_check13, "field 'screenShotsCheckBox' and method 'childChanged'");
    target.screenShotsCheckBox = Utils.castView(view, R.id.clean_check13, "field 'screenShotsCheckBox'", CheckBox.class);
    mScreenShotsCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.childChanged(buttonView,isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_check14, "field 'pdfDircheckBox' and method 'childChanged'");
    target.pdfDircheckBox = Utils.castView(view, R.id.clean_check14, "field 'pdfDircheckBox'", CheckBox.class);
    mPdfDircheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.childChanged(buttonView,isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_check15, "field 'screenRecondCheckBox' and method 'childChanged'");
    target.screenRecondCheckBox = Utils.castView(view, R.id.clean_check15, "field 'screenRecondCheckBox'", CheckBox.class);
    mScreenRecondCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.childChanged(buttonView,isChecked);
      }
    });
    // itemLayout1 is only stored in the activity; no listener is attached to it here.
    target.itemLayout1 = Utils.findRequiredViewAsType(source, R.id.item_layout1, "field 'itemLayout1'", RelativeLayout.class);
    // A click on cleanFun goes to CleanFun with the clicked view, and this is the only action
    // bound to that text view.
    view = Utils.findRequiredView(source, R.id.clean_fun, "field 'cleanFun' and method 'CleanFun'");
    target.cleanFun = Utils.castView(view, R.id.clean_fun, "field 'cleanFun'", TextView.class);
    mCleanFunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CleanFun(v);
      }
    });
    // Select-all and select-none share selectClick, which must tell the two apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.clean_selectall, "field 'cleanSelectAll' and method 'selectClick'");
    target.cleanSelectAll = Utils.castView(view, R.id.clean_selectall, "field 'cleanSelectAll'", TextView.class);
    mCleanSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_selectnone, "field 'cleanSelectNone' and method 'selectClick'");
    target.cleanSelectNone = Utils.castView(view, R.id.clean_selectnone, "field 'cleanSelectNone'", TextView.class);
    mCleanSelectNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectClick(v);
      }
    });
    // The arrow, count, hint, image and progress views are display-only, so they are bound without
    // listeners.
    target.cleanArrow = Utils.findRequiredViewAsType(source, R.id.clean_arrow, "field 'cleanArrow'", ImageView.class);
    target.cleanNmu = Utils.findRequiredViewAsType(source, R.id.clean_num, "field 'cleanNmu'", TextView.class);
    target.cleanNmu1 = Utils.findRequiredViewAsType(source, R.id.clean_num1, "field 'cleanNmu1'", TextView.class);
    target.cleanHint = Utils.findRequiredViewAsType(source, R.id.clean_hint, "field 'cleanHint'", TextView.class);
    target.cleanImg = Utils.findRequiredViewAsType(source, R.id.clean_img, "field 'cleanImg'", ImageView.class);
    target.cleanProgress = Utils.findRequiredViewAsType(source, R.id.clean_process, "field 'cleanProgress'", ImageView.class);
    // Back and screenshot are bound for their click only. The activity has no field for them, so
    // the view is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.data_btn_return, "method 'onBackClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_screenshotBTN, "method 'onScreenShotClick'");
    mScreenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenShotClick();
      }
    });
    // The three parent layouts share parentClick(v), and only the passed view says which one was
    // tapped.
    view = Utils.findRequiredView(source, R.id.parent__layout1, "method 'parentClick'");
    mLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.parentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent__layout2, "method 'parentClick'");
    mLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.parentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent__layout3, "method 'parentClick'");
    mLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.parentClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanActivity target = this.target;
    // Reading target into a local and nulling the field before anything else makes a second call
    // throw here, instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree, so reading such a
    // field after unbind yields null rather than a detached view.
    target.mTitleStateIv = null;
    target.mTitleBatteryTv = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.pdfFileCheckBox = null;
    target.unCarTypeCheckBox = null;
    target.screenShotsCheckBox = null;
    target.pdfDircheckBox = null;
    target.screenRecondCheckBox = null;
    target.itemLayout1 = null;
    target.cleanFun = null;
    target.cleanSelectAll = null;
    target.cleanSelectNone = null;
    target.cleanArrow = null;
    target.cleanNmu = null;
    target.cleanNmu1 = null;
    target.cleanHint = null;
    target.cleanImg = null;
    target.cleanProgress = null;

    // Removing each listener stops a late click or checked change from calling into the activity
    // after unbind. Each field is then nulled, so this binding holds no views either.
    mTitleStateView.setOnClickListener(null);
    mTitleStateView = null;
    ((CompoundButton) mCheckBox1View).setOnCheckedChangeListener(null);
    mCheckBox1View = null;
    ((CompoundButton) mCheckBox2View).setOnCheckedChangeListener(null);
    mCheckBox2View = null;
    ((CompoundButton) mCheckBox3View).setOnCheckedChangeListener(null);
    mCheckBox3View = null;
    ((CompoundButton) mPdfFileCheckBoxView).setOnCheckedChangeListener(null);
    mPdfFileCheckBoxView = null;
    ((CompoundButton) mUnCarTypeCheckBoxView).setOnCheckedChangeListener(null);
    mUnCarTypeCheckBoxView = null;
    ((CompoundButton) mScreenShotsCheckBoxView).setOnCheckedChangeListener(null);
    mScreenShotsCheckBoxView = null;
    ((CompoundButton) mPdfDircheckBoxView).setOnCheckedChangeListener(null);
    mPdfDircheckBoxView = null;
    ((CompoundButton) mScreenRecondCheckBoxView).setOnCheckedChangeListener(null);
    mScreenRecondCheckBoxView = null;
    mCleanFunView.setOnClickListener(null);
    mCleanFunView = null;
    mCleanSelectAllView.setOnClickListener(null);
    mCleanSelectAllView = null;
    mCleanSelectNoneView.setOnClickListener(null);
    mCleanSelectNoneView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mScreenShotView.setOnClickListener(null);
    mScreenShotView = null;
    mLayout1View.setOnClickListener(null);
    mLayout1View = null;
    mLayout2View.setOnClickListener(null);
    mLayout2View = null;
    mLayout3View.setOnClickListener(null);
    mLayout3View = null;
  }
}
