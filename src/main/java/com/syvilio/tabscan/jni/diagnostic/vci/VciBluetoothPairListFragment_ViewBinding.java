/*
 * Connects each @BindView field of VciBluetoothPairListFragment to its view in the inflated layout
 * and clears those fields again on unbind. The constructor looks up every id with
 * Utils.findRequiredViewAsType, which fails with an error naming the field when a view is missing
 * or has the wrong type. unbind works once: it drops its target reference first and throws
 * IllegalStateException if called again.
 */
package com.syvilio.tabscan.jni.diagnostic.vci;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;
import com.zcw.togglebutton.ToggleButton;

public class VciBluetoothPairListFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private VciBluetoothPairListFragment target;

    @UiThread
    public VciBluetoothPairListFragment_ViewBinding(VciBluetoothPairListFragment target, View source) {
        this.target = target;

        target.vciBlueControlChx = Utils.findRequiredViewAsType(source, R.id.vci_blue_control_chx, "field 'vciBlueControlChx'", ToggleButton.class);
        target.vciBlueBondLL = Utils.findRequiredViewAsType(source, R.id.vci_blue_bond_ll, "field 'vciBlueBondLL'", LinearLayout.class);
        target.tvBlueBondName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvBlueBondName'", TextView.class);
        target.tvBlueBondPair = Utils.findRequiredViewAsType(source, R.id.tv_Pair, "field 'tvBlueBondPair'", TextView.class);
        target.vciBlueList = Utils.findRequiredViewAsType(source, R.id.vci_blue_list, "field 'vciBlueList'", ListView.class);
        target.vciBluePrb = Utils.findRequiredViewAsType(source, R.id.vci_blue_prb, "field 'vciBluePrb'", ProgressBar.class);
        target.vci_blue_control_refresh_btn = Utils.findRequiredViewAsType(source, R.id.vci_blue_control_refresh_btn, "field 'vci_blue_control_refresh_btn'", Button.class);
        target.noEnableView = Utils.findRequiredViewAsType(source, R.id.no_enable_view, "field 'noEnableView'", TextView.class);
        target.scanLoadBar = Utils.findRequiredViewAsType(source,
                R.id.scan_load_bar, "field 'scanLoadBar'", ProgressBar.class);
        target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the reference can be nulled before the fields are cleared.
        VciBluetoothPairListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vciBlueControlChx = null;
        target.vciBlueBondLL = null;
        target.tvBlueBondName = null;
        target.tvBlueBondPair = null;
        target.vciBlueList = null;
        target.vciBluePrb = null;
        target.vci_blue_control_refresh_btn = null;
        target.noEnableView = null;
        target.scanLoadBar = null;
        target.tvScan = null;
    }
}
