/*
 * Looks up the views of a CarBrandActivity layout by resource id, stores them in the activity's
 * fields and routes their clicks to the activity's handler methods. Construction does all the work
 * in one pass: each required view is found under a root view, cast to its widget type and
 * assigned, and a clickable one also gets a debounced listener that calls a no-argument method on
 * the activity. The clickable views are also kept in fields here so that unbind can later detach
 * their listeners. Calls must run in the order construct, then at most one unbind, both on the UI
 * thread.
 */
package com.syvilio.tabscan.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

/**
 * Implements Unbinder so the owner can release, through one unbind call, every reference this
 * binding wrote into the activity and every listener it set.
 */
public class CarBrandActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private CarBrandActivity target;

  /**
   * Each of these keeps the exact view that received a click listener, so unbind can remove it
   * without repeating the id lookups; several of them, such as the return, screenshot and
   * functions buttons, have no matching activity field and are reachable only through these.
   */
  private View carScreenrecordBtnView;
  private View carTitleVciStateIvView;
  private View carBrandNoDataRlView;
  private View ivDeleteView;
  private View carBrandNavAllBtnView;
  private View carBrandNavMgBtnView;
  private View carBrandNavOzBtnView;
  private View carBrandNavYzBtnView;
  private View carBrandNavZgBtnView;
  private View carBrandNavIaBtnView;
  private View carBrandNavLsBtnView;
  private View autoSearchView;
  private View carReturnView;
  private View carScreenshotBtnView;
  private View carSearchLayBacView;
  private View carTitleSearchIvView;
  private View ivSearchReturnView;
  private View carFunsBtnView;

  /**
   * Binds against the activity's whole window by using the decor view as the search root, so any
   * id in the activity's content can be found.
   */
  @UiThread
  public CarBrandActivity_ViewBinding(CarBrandActivity target) {
    // Lookups happen at once, so the content view must already be in the window; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, and every id below must exist under source; a missing id
   * makes the lookup throw IllegalStateException with the description string in its message, so a
   * layout lacking any of these ids fails here rather than later through a null field.
   */
  @UiThread
  public CarBrandActivity_ViewBinding(final CarBrandActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType joins the lookup with a checked cast, so a view of the wrong class
    // also fails here with the same description.
    target.title_contain_ll = Utils.findRequiredViewAsType(source, R.id.title_contain_ll, "field 'title_contain_ll'", LinearLayout.class);
    // Scratch variable reused for each clickable view: it holds the found view while the field is
    // cast, the view is recorded for unbind and the listener is attached.
    View view;
    // The description names both the field and the handler because this one view serves both; it
    // is only seen in the exception text when the id is missing.
    view = Utils.findRequiredView(source, R.id.car_screenrecordBTN, "field 'carScreenrecordBTN' and method 'onRecordClick'");
    target.carScreenrecordBTN = Utils.castView(view, R.id.car_screenrecordBTN, "field 'carScreenrecordBTN'", ImageView.class);
    carScreenrecordBtnView = view;
    // The listener captures target through the final parameter, which is why unbind must detach
    // it; DebouncingOnClickListener drops a click while its shared enabled flag is off and turns
    // it back on by posting to the main thread, so two quick taps, even on two different bound
    // views, yield a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_title_vci_state_iv, "field 'carTitleVciStateIv' and method 'onVCIClick'");
    target.carTitleVciStateIv = Utils.castView(view, R.id.car_title_vci_state_iv, "field 'carTitleVciStateIv'", ImageView.class);
    carTitleVciStateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVCIClick();
      }
    });
    // Views with no handler are only found and cast; they get no entry in the listener fields.
    target.carTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.car_title_battery_tv, "field 'carTitleBatteryTv'", TextView.class);
    // The list view's id name differs from its field name, so renaming the layout id means
    // changing this line, not the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.HaveRepairCarTypeExlistView, "field 'listView'", ListView.class);
    target.haveTestContainRl = Utils.findRequiredViewAsType(source, R.id.have_test_contain_rl, "field 'haveTestContainRl'", RelativeLayout.class);
    // The empty-state container is itself clickable and calls onViewMore, so a tap anywhere inside
    // it reaches that handler.
    view = Utils.findRequiredView(source, R.id.car_brand_no_data_rl, "field 'car_brand_no_data_rl' and method 'onViewMore'");
    target.car_brand_no_data_rl = Utils.castView(view, R.id.car_brand_no_data_rl, "field 'car_brand_no_data_rl'", LinearLayout.class);
    carBrandNoDataRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMore();
      }
    });
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.laySearchRoot = Utils.findRequiredViewAsType(source, R.id.laySearchRoot, "field 'laySearchRoot'", RelativeLayout.class);
    target.layMainTilte = Utils.findRequiredViewAsType(source, R.id.layMainTilte, "field 'layMainTilte'", ViewGroup.class);
    target.etSearchWithDel = Utils.findRequiredViewAsType(source, R.id.etSearchWithDel, "field 'etSearchWithDel'", EditText.class);
    // The delete icon is bound both as a field and as the trigger for clearSearchEdit on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'clearSearchEdit'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearchEdit();
      }
    });
    target.searchTitleBatteryTv = Utils.findRequiredViewAsType(source, R.id.search_title_battery_tv, "field 'searchTitleBatteryTv'", TextView.class);
    // The seven navigation buttons from here through the ls button follow one pattern, each found,
    // cast to Button, recorded and tied to its own handler.
    view = Utils.findRequiredView(source, R.id.car_brand_nav_all_btn, "field 'carBrandNavAllBtn' and method 'onAllClick'");
    target.carBrandNavAllBtn = Utils.castView(view, R.id.car_brand_nav_all_btn, "field 'carBrandNavAllBtn'", Button.class);
    carBrandNavAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_brand_nav_mg_btn, "field 'carBrandNavMgBtn' and method 'onMgClick'");
    target.carBrandNavMgBtn = Utils.castView(view, R.id.car_brand_nav_mg_btn, "field 'carBrandNavMgBtn'", Button.class);
    carBrandNavMgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_brand_nav_oz_btn, "field 'carBrandNavOzBtn' and method 'onOzClick'");
    target.carBrandNavOzBtn = Utils.castView(view, R.id.car_brand_nav_oz_btn, "field 'carBrandNavOzBtn'", Button.class);
    carBrandNavOzBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOzClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_brand_nav_yz_btn, "field 'carBrandNavYzBtn' and method 'onYzClick'");
    target.carBrandNavYzBtn = Utils.castView(view, R.id.car_brand_nav_yz_btn, "field 'carBrandNavYzBtn'", Button.class);
    carBrandNavYzBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYzClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_brand_nav_zg_btn, "field 'carBrandNavZgBtn' and method 'onZgClick'");
    target.carBrandNavZgBtn = Utils.castView(view, R.id.car_brand_nav_zg_btn, "field 'carBrandNavZgBtn'", Button.class);
    carBrandNavZgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZgClick();
      }
    });
    // The field and id use ia while the handler is onIdaClick; the description string mirrors that
    // pairing, so both names must stay in step with the activity.
    view = Utils.findRequiredView(source, R.id.car_brand_nav_ia_btn, "field 'carBrandNavIaBtn' and method 'onIdaClick'");
    target.carBrandNavIaBtn = Utils.castView(view, R.id.car_brand_nav_ia_btn, "field 'carBrandNavIaBtn'", Button.class);
    carBrandNavIaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIdaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_brand_nav_ls_btn, "field 'carBrandNavLsBtn' and method 'onLsClick'");
    target.carBrandNavLsBtn = Utils.castView(view, R.id.car_brand_nav_ls_btn, "field 'carBrandNavLsBtn'", Button.class);
    carBrandNavLsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLsClick();
      }
    });
    target.layObdRoot = Utils.findRequiredViewAsType(source, R.id.layObdRoot, "field 'layObdRoot'", LinearLayout.class);
    target.pbObd = Utils.findRequiredViewAsType(source, R.id.pbObd, "field 'pbObd'", ProgressBar.class);
    target.tvObd = Utils.findRequiredViewAsType(source, R.id.tvObd, "field 'tvObd'", TextView.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.relContent, "field 'relContent'", RelativeLayout.class);
    target.carContainRl = Utils.findRequiredViewAsType(source, R.id.car_contain_rl, "field 'carContainRl'", RelativeLayout.class);
    // The auto search button calls the activity's no-argument onClick, not the
    // View.OnClickListener callback that takes a View.
    view = Utils.findRequiredView(source, R.id.auto_search, "field 'autoSearch' and method 'onClick'");
    target.autoSearch = Utils.castView(view, R.id.auto_search, "field 'autoSearch'", Button.class);
    autoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // From here on the views are bound only for their clicks: the description names just the
    // method, no activity field is set, and the listener fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.car_return, "method 'onBackClick'");
    carReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_screenshotBTN, "method 'onScreenShotClick'");
    carScreenshotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.carSearchLayBac, "method 'searchClick'");
    carSearchLayBacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClick();
      }
    });
    // Second view routed to searchClick: both the search background and the search icon reach the
    // same handler, so changing searchClick affects both.
    view = Utils.findRequiredView(source, R.id.car_title_search_iv, "method 'searchClick'");
    carTitleSearchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchReturn, "method 'searchBackClick'");
    ivSearchReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_funsBTN, "method 'onPopupClick'");
    carFunsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPopupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local lets the field be nulled first while the rest of the method still
    // reaches the activity.
    CarBrandActivity target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views; afterwards they read as
    // null, so activity code must not use them past this point.
    target.title_contain_ll = null;
    target.carScreenrecordBTN = null;
    target.carTitleVciStateIv = null;
    target.carTitleBatteryTv = null;
    target.listView = null;
    target.haveTestContainRl = null;
    target.car_brand_no_data_rl = null;
    target.noDataTv = null;
    target.laySearchRoot = null;
    target.layMainTilte = null;
    target.etSearchWithDel = null;
    target.ivDelete = null;
    target.searchTitleBatteryTv = null;
    target.carBrandNavAllBtn = null;
    target.carBrandNavMgBtn = null;
    target.carBrandNavOzBtn = null;
    target.carBrandNavYzBtn = null;
    target.carBrandNavZgBtn = null;
    target.carBrandNavIaBtn = null;
    target.carBrandNavLsBtn = null;
    target.layObdRoot = null;
    target.pbObd = null;
    target.tvObd = null;
    target.relContent = null;
    target.carContainRl = null;
    target.autoSearch = null;

    // Detaching each listener breaks the chain from view to anonymous listener to activity, so the
    // view hierarchy no longer keeps the activity reachable, and nulling each field leaves this
    // binding holding no views either; none of these fields is null here, since construction
    // either sets all of them or throws before finishing.
    carScreenrecordBtnView.setOnClickListener(null);
    carScreenrecordBtnView = null;
    carTitleVciStateIvView.setOnClickListener(null);
    carTitleVciStateIvView = null;
    carBrandNoDataRlView.setOnClickListener(null);
    carBrandNoDataRlView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    carBrandNavAllBtnView.setOnClickListener(null);
    carBrandNavAllBtnView = null;
    carBrandNavMgBtnView.setOnClickListener(null);
    carBrandNavMgBtnView = null;
    carBrandNavOzBtnView.setOnClickListener(null);
    carBrandNavOzBtnView = null;
    carBrandNavYzBtnView.setOnClickListener(null);
    carBrandNavYzBtnView = null;
    carBrandNavZgBtnView.setOnClickListener(null);
    carBrandNavZgBtnView = null;
    carBrandNavIaBtnView.setOnClickListener(null);
    carBrandNavIaBtnView = null;
    carBrandNavLsBtnView.setOnClickListener(null);
    carBrandNavLsBtnView = null;
    autoSearchView.setOnClickListener(null);
    autoSearchView = null;
    carReturnView.setOnClickListener(null);
    carReturnView = null;
    carScreenshotBtnView.setOnClickListener(null);
    carScreenshotBtnView = null;
    carSearchLayBacView.setOnClickListener(null);
    carSearchLayBacView = null;
    carTitleSearchIvView.setOnClickListener(null);
    carTitleSearchIvView = null;
    ivSearchReturnView.setOnClickListener(null);
    ivSearchReturnView = null;
    carFunsBtnView.setOnClickListener(null);
    carFunsBtnView = null;
  }
}
