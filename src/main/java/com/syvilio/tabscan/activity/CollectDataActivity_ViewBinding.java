/*
 * Wires the data-collection screen's widgets and click handlers into a CollectDataActivity, and
 * later undoes that wiring. The constructor finds each required view in a source view tree and
 * assigns it to the matching activity field. For clickable views it also attaches a listener that
 * forwards to the activity's onClick, onVCIClick, onBackClick or onScreenShotClick. Each view
 * given a listener is kept in one of the view fields so that unbind can detach it again. unbind
 * may run only once, after construction.
 */
package com.syvilio.tabscan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CollectDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private CollectDataActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners. Each is
   * assigned once in the constructor and cleared in unbind.
   */
  private View view2131558974;

  private View view2131558978;

  private View view2131558977;

  private View view2131558950;

  private View view2131558949;

  private View view2131558948;

  private View view2131558971;

  /**
   * Binds against the window's decor view, so it can only succeed after the activity's content
   * view has been set; before that, the first required lookup fails.
   */
  @UiThread
  public CollectDataActivity_ViewBinding(CollectDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class throws
   * IllegalStateException. Fields assigned before the failure stay set on the activity.
   */
  @UiThread
  public CollectDataActivity_ViewBinding(final CollectDataActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.titleET = Utils.findRequiredViewAsType(source, R.id.titleET, "field 'titleET'", EditText.class);
    target.reasonET = Utils.findRequiredViewAsType(source, R.id.reasonET, "field 'reasonET'", EditText.class);
    target.yearET = Utils.findRequiredViewAsType(source, R.id.yearET, "field 'yearET'", EditText.class);
    target.softwareVersionET = Utils.findRequiredViewAsType(source, R.id.softwareVersionET, "field 'softwareVersionET'", EditText.class);
    target.brandET = Utils.findRequiredViewAsType(source, R.id.brandET, "field 'brandET'", EditText.class);
    target.contactET = Utils.findRequiredViewAsType(source, R.id.contactET, "field 'contactET'", EditText.class);
    target.carInfoET = Utils.findRequiredViewAsType(source, R.id.carInfoET, "field 'carInfoET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    target.vinET = Utils.findRequiredViewAsType(source, R.id.vinET, "field 'vinET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.appendixFileET = Utils.findRequiredViewAsType(source, R.id.appendixFileET, "field 'appendixFileET'", EditText.class);
    // Looked up once and used for both the field and the listener. The description string names
    // both bindings, so a failure message says which field or method needed the view.
    view = Utils.findRequiredView(source, R.id.addAppendixBTN, "field 'addAppendixBTN' and method 'onClick'");
    target.addAppendixBTN = Utils.castView(view, R.id.addAppendixBTN, "field 'addAppendixBTN'", Button.class);
    view2131558974 = view;
    // The debouncing base class drops clicks that arrive in quick succession, so a fast double tap
    // reaches the handler once. The clicked view is passed on, which lets a single onClick tell
    // addAppendixBTN, saveBTN, feedbackBTN and reasonLL apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBTN, "field 'saveBTN' and method 'onClick'");
    target.saveBTN = Utils.castView(view, R.id.saveBTN, "field 'saveBTN'", Button.class);
    view2131558977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackBTN, "field 'feedbackBTN' and method 'onClick'");
    target.feedbackBTN = Utils.castView(view, R.id.feedbackBTN, "field 'feedbackBTN'", Button.class);
    view2131558978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appendixFileTV = Utils.findRequiredViewAsType(source, R.id.appendixFileTV, "field 'appendixFileTV'", TextView.class);
    // The title state icon is both a field and a click target, but its handler takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.collect_title_state_iv, "field 'collectTitleStateIv' and method 'onVCIClick'");
    target.collectTitleStateIv = Utils.castView(view, R.id.collect_title_state_iv, "field 'collectTitleStateIv'", ImageView.class);
    view2131558950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVCIClick();
      }
    });
    target.collectTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.collect_title_battery_tv, "field 'collectTitleBatteryTv'", TextView.class);
    target.appendixFileContainLl = Utils.findRequiredViewAsType(source, R.id.appendix_file_contain_ll, "field 'appendixFileContainLl'", LinearLayout.class);
    target.mCbEngine = Utils.findRequiredViewAsType(source, R.id.cb_engine, "field 'mCbEngine'", CheckBox.class);
    target.mCbTransmission = Utils.findRequiredViewAsType(source, R.id.cb_transmission, "field 'mCbTransmission'", CheckBox.class);
    target.mCbAntiLock = Utils.findRequiredViewAsType(source, R.id.cb_anti_lock, "field 'mCbAntiLock'", CheckBox.class);
    target.mCbAirbag = Utils.findRequiredViewAsType(source, R.id.cb_airbag, "field 'mCbAirbag'", CheckBox.class);
    target.mCbOther = Utils.findRequiredViewAsType(source, R.id.cb_other, "field 'mCbOther'", CheckBox.class);
    target.mCbVersionInfo = Utils.findRequiredViewAsType(source, R.id.cb_version_info, "field 'mCbVersionInfo'", CheckBox.class);
    target.mCbRdtc = Utils.findRequiredViewAsType(source, R.id.cb_rdtc, "field 'mCbRdtc'", CheckBox.class);
    target.mCbCdtc = Utils.findRequiredViewAsType(source, R.id.cb_cdtc, "field 'mCbCdtc'", CheckBox.class);
    target.mCbRds = Utils.findRequiredViewAsType(source, R.id.cb_rds, "field 'mCbRds'", CheckBox.class);
    target.mCbActtest = Utils.findRequiredViewAsType(source, R.id.cb_acttest, "field 'mCbActtest'", CheckBox.class);
    target.mCbSpecfun = Utils.findRequiredViewAsType(source, R.id.cb_specfun, "field 'mCbSpecfun'", CheckBox.class);
    // The next three views get a listener but no activity field, so the view fields are their only
    // reference here and exist so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.collect_btn_return, "method 'onBackClick'");
    view2131558948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_screenshotBTN, "method 'onScreenShotClick'");
    view2131558949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenShotClick();
      }
    });
    // reasonLL shares the onClick handler used by the three buttons above.
    view = Utils.findRequiredView(source, R.id.reasonLL, "method 'onClick'");
    view2131558971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Overriding versions must call this one. Clearing this.target first makes any later call throw.
   * Then every field and listener set in the constructor is released, so neither the binding nor
   * the views keep referring to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleET = null;
    target.reasonET = null;
    target.yearET = null;
    target.softwareVersionET = null;
    target.brandET = null;
    target.contactET = null;
    target.carInfoET = null;
    target.phoneET = null;
    target.vinET = null;
    target.emailET = null;
    target.appendixFileET = null;
    target.addAppendixBTN = null;
    target.saveBTN = null;
    target.feedbackBTN = null;
    target.appendixFileTV = null;
    target.collectTitleStateIv = null;
    target.collectTitleBatteryTv = null;
    target.appendixFileContainLl = null;
    target.mCbEngine = null;
    target.mCbTransmission = null;
    target.mCbAntiLock = null;
    target.mCbAirbag = null;
    target.mCbOther = null;
    target.mCbVersionInfo = null;
    target.mCbRdtc = null;
    target.mCbCdtc = null;
    target.mCbRds = null;
    target.mCbActtest = null;
    target.mCbSpecfun = null;

    // Listeners are removed because each anonymous listener holds the target captured by the
    // constructor.
    view2131558974.setOnClickListener(null);
    view2131558974 = null;
    view2131558977.setOnClickListener(null);
    view2131558977 = null;
    view2131558978.setOnClickListener(null);
    view2131558978 = null;
    view2131558950.setOnClickListener(null);
    view2131558950 = null;
    view2131558948.setOnClickListener(null);
    view2131558948 = null;
    view2131558949.setOnClickListener(null);
    view2131558949 = null;
    view2131558971.setOnClickListener(null);
    view2131558971 = null;
  }
}
