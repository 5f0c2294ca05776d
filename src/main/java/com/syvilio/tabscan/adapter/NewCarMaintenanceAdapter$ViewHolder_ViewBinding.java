/*
 * Copies the four views of one grid cell into the fields of a NewCarMaintenanceAdapter.ViewHolder
 * and later clears them. The constructor runs when the holder calls ButterKnife.bind, and unbind
 * undoes it field by field; each binding can be unbound once.
 */
package com.syvilio.tabscan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class NewCarMaintenanceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewCarMaintenanceAdapter.ViewHolder target;

    @UiThread
    public NewCarMaintenanceAdapter$ViewHolder_ViewBinding(NewCarMaintenanceAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id, so the cell layout must keep all
        // four ids.
        target.rootRL = Utils.findRequiredViewAsType(source, R.id.rootRL, "field 'rootRL'", RelativeLayout.class);
        target.logoIV = Utils.findRequiredViewAsType(source, R.id.logoIV, "field 'logoIV'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
        target.downBTN = Utils.findRequiredViewAsType(source, R.id.downBTN, "field 'downBTN'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCarMaintenanceAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind fail at the check above.
        this.target = null;

        target.rootRL = null;
        target.logoIV = null;
        target.nameTV = null;
        target.downBTN = null;
    }
}
