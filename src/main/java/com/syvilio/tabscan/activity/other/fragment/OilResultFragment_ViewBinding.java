/*
 * Connects an OilResultFragment to its inflated layout. The constructor looks up each required
 * view by id in source, casts it and stores it in the fragment's fields. It then attaches click
 * handlers to the expand and shrink controls, and both handlers call the fragment's onViewClicked.
 * unbind reverses this: it clears the fragment's fields, detaches the two listeners, and may run
 * only once per instance. The two click views are kept here because the fragment holds no
 * reference to them, and unbind still needs them to remove their listeners.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class OilResultFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private OilResultFragment target;

  /**
   * Kept only so unbind can remove the listener the constructor installed on this view.
   */
  private View tvExpandView;

  private View tvShrinkView;

  @UiThread
  public OilResultFragment_ViewBinding(final OilResultFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error. A layout change that drops or retypes a
    // view therefore fails here at bind time, not later as a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brandTv'", TextView.class);
    target.carModelsTv = Utils.findRequiredViewAsType(source, R.id.carModels_tv, "field 'carModelsTv'", TextView.class);
    target.displacementTv = Utils.findRequiredViewAsType(source, R.id.displacement_tv, "field 'displacementTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", TextView.class);
    target.manufacturersTv = Utils.findRequiredViewAsType(source, R.id.manufacturers_tv, "field 'manufacturersTv'", TextView.class);
    target.emissionStandard = Utils.findRequiredViewAsType(source, R.id.emissionStandard, "field 'emissionStandard'", TextView.class);
    target.vehicletype = Utils.findRequiredViewAsType(source, R.id.vehicleType, "field 'vehicletype'", TextView.class);
    target.chassiscode = Utils.findRequiredViewAsType(source, R.id.chassisCode, "field 'chassiscode'", TextView.class);
    target.vehicleattributes = Utils.findRequiredViewAsType(source, R.id.vehicleAttributes, "field 'vehicleattributes'", TextView.class);
    target.enginemodel = Utils.findRequiredViewAsType(source, R.id.engineModel, "field 'enginemodel'", TextView.class);
    target.induction = Utils.findRequiredViewAsType(source, R.id.induction, "field 'induction'", TextView.class);
    target.fueltype = Utils.findRequiredViewAsType(source, R.id.fuelType, "field 'fueltype'", TextView.class);
    target.combinedfuelconsumption = Utils.findRequiredViewAsType(source, R.id.combinedFuelConsumption, "field 'combinedfuelconsumption'", TextView.class);
    target.transmissiontype = Utils.findRequiredViewAsType(source, R.id.transmissionType, "field 'transmissiontype'", TextView.class);
    target.drivemode = Utils.findRequiredViewAsType(source, R.id.driveMode, "field 'drivemode'", TextView.class);
    target.llv = Utils.findRequiredViewAsType(source, R.id.linearLayout_views, "field 'llv'", LinearLayout.class);
    target.cycle_view = Utils.findRequiredViewAsType(source, R.id.cycle_view, "field 'cycle_view'", LinearLayout.class);
    target.simpleLl = Utils.findRequiredViewAsType(source, R.id.simple_ll, "field 'simpleLl'", LinearLayout.class);
    target.fullLl = Utils.findRequiredViewAsType(source, R.id.full_ll, "field 'fullLl'", LinearLayout.class);
    target.simpleConfig = Utils.findRequiredViewAsType(source, R.id.tv_simple_config, "field 'simpleConfig'", TextView.class);
    target.oil_result_engineoil_view = Utils.findRequiredViewAsType(source, R.id.oil_result_engineoil_view, "field 'oil_result_engineoil_view'", LinearLayout.class);
    target.ll_engineoil = Utils.findRequiredViewAsType(source, R.id.ll_engineoil, "field 'll_engineoil'", LinearLayout.class);
    // The tv_expand and tv_shrink views are needed only for their clicks, so they are found
    // without a type check and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_expand, "method 'onViewClicked'");
    tvExpandView = view;
    // The debouncing listener drops a rapid repeated click before it reaches the fragment. Both
    // listeners call the same onViewClicked, so the fragment must tell expand from shrink by the
    // id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shrink, "method 'onViewClicked'");
    tvShrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before clearing the fields means a second call
    // throws IllegalStateException instead of clearing an already cleared fragment.
    OilResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.brandTv = null;
    target.carModelsTv = null;
    target.displacementTv = null;
    target.yearTv = null;
    target.manufacturersTv = null;
    target.emissionStandard = null;
    target.vehicletype = null;
    target.chassiscode = null;
    target.vehicleattributes = null;
    target.enginemodel = null;
    target.induction = null;
    target.fueltype = null;
    target.combinedfuelconsumption = null;
    target.transmissiontype = null;
    target.drivemode = null;
    target.llv = null;
    target.cycle_view = null;
    target.simpleLl = null;
    target.fullLl = null;
    target.simpleConfig = null;
    target.oil_result_engineoil_view = null;
    target.ll_engineoil = null;

    // Removing the listeners ends the anonymous classes' hold on the fragment, so these views no
    // longer keep it reachable after unbind.
    tvExpandView.setOnClickListener(null);
    tvExpandView = null;
    tvShrinkView.setOnClickListener(null);
    tvShrinkView = null;
  }
}
