/*
 * Connects a CDispVehicleFragment to its inflated layout in ButterKnife's generated-binding form.
 * The constructor finds each view by id and writes it into the matching fragment field. The five
 * buttons also get click listeners that forward to the fragment's onClick. unbind nulls those
 * fields, detaches the listeners, and may be called only once.
 */
package com.syvilio.tabscan.widget.cdisp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class CDispVehicleFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind uses null to detect a second call.
	 */
	private CDispVehicleFragment target;

	/**
	 * Button views kept so unbind can detach their listeners after the fragment's fields are
	 * already cleared.
	 */
	private View okBTNView;
	private View cancelBTNView;
	private View resetBTNView;
	private View helpBTNView;
	private View backBTNView;

	@UiThread
	public CDispVehicleFragment_ViewBinding(final CDispVehicleFragment target, View source) {
		this.target = target;

		// Each required lookup throws if the id is absent or the view has another type, and the
		// message names the fragment field.
		target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
		target.leftTV = Utils.findRequiredViewAsType(source, R.id.vinTV, "field 'leftTV'", TextView.class);
		target.rightTV = Utils.findRequiredViewAsType(source, R.id.sysNameTV, "field 'rightTV'", TextView.class);
		target.vehiclesRV = Utils.findRequiredViewAsType(source, R.id.vehiclesRV, "field 'vehiclesRV'", RecyclerView.class);
		target.vehicleResultsRV = Utils.findRequiredViewAsType(source, R.id.vehicleResultsRV, "field 'vehicleResultsRV'", RecyclerView.class);
		target.vehicleSubsRV = Utils.findRequiredViewAsType(source, R.id.vehicleSubsRV, "field 'vehicleSubsRV'", ListView.class);
		target.tvVehInfo = Utils.findRequiredViewAsType(source, R.id.tvVehInfo, "field 'tvVehInfo'", TextView.class);
		View view;
		// The description names both the field and the method, since the view serves both.
		view = Utils.findRequiredView(source, R.id.okBTN, "field 'okBTN' and method 'onClick'");
		target.okBTN = Utils.castView(view, R.id.okBTN, "field 'okBTN'", Button.class);
		okBTNView = view;
		// ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly after one
		// it has just handled, so a double tap sends one back flag.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.cancelBTN, "field 'cancelBTN' and method 'onClick'");
		target.cancelBTN = Utils.castView(view, R.id.cancelBTN, "field 'cancelBTN'", Button.class);
		cancelBTNView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.resetBTN, "field 'resetBTN' and method 'onClick'");
		target.resetBTN = Utils.castView(view, R.id.resetBTN, "field 'resetBTN'", Button.class);
		resetBTNView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.helpBTN, "field 'helpBTN' and method 'onClick'");
		target.helpBTN = Utils.castView(view, R.id.helpBTN, "field 'helpBTN'", Button.class);
		helpBTNView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.backBTN, "field 'backBTN' and method 'onClick'");
		target.backBTN = Utils.castView(view, R.id.backBTN, "field 'backBTN'", Button.class);
		backBTNView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.vehiclesLay = Utils.findRequiredViewAsType(source, R.id.vehiclesLay, "field 'vehiclesLay'", LinearLayout.class);
		target.helpInfo = Utils.findRequiredViewAsType(source, R.id.helpInfo, "field 'helpInfo'", TextView.class);
		target.helpInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.helpInfoLinearLayout, "field 'helpInfoLinearLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CDispVehicleFragment target = this.target;
		// A second unbind throws instead of running quietly.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.titleTV = null;
		target.leftTV = null;
		target.rightTV = null;
		target.vehiclesRV = null;
		target.vehicleResultsRV = null;
		target.vehicleSubsRV = null;
		target.tvVehInfo = null;
		target.okBTN = null;
		target.cancelBTN = null;
		target.resetBTN = null;
		target.helpBTN = null;
		target.backBTN = null;
		target.vehiclesLay = null;
		target.helpInfo = null;
		target.helpInfoLinearLayout = null;

		// Listeners are removed as well as the references dropped, because they hold the fragment.
		okBTNView.setOnClickListener(null);
		okBTNView = null;
		cancelBTNView.setOnClickListener(null);
		cancelBTNView = null;
		resetBTNView.setOnClickListener(null);
		resetBTNView = null;
		helpBTNView.setOnClickListener(null);
		helpBTNView = null;
		backBTNView.setOnClickListener(null);
		backBTNView = null;
	}
}
