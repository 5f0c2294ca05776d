/*
 * Connects a FileSelectActivity to its layout by looking up views by id and storing them in the
 * activity's fields, and attaches debounced click listeners that call the activity's
 * onFileSelectClick, onBackClick and onFinishClick. The views that carry listeners are also kept
 * here, so unbind can detach the listeners later. unbind is meant to run once: it nulls the
 * activity's view fields and removes the listeners, and a second call throws.
 */
package com.syvilio.tabscan.fileselector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class FileSelectActivity_ViewBinding implements Unbinder {
    private FileSelectActivity target;
    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View actionFileSelectView;
    private View fileSelectReturnView;
    private View fileSelectOkView;

    @UiThread
    public FileSelectActivity_ViewBinding(FileSelectActivity activity) {
        // The window's decor view is the search root, so ids are looked up across the whole
        // activity window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FileSelectActivity_ViewBinding(final FileSelectActivity activity, View view) {
        this.target = activity;
        // findRequiredView throws if no view has this id; the description string names the field
        // and method in that error message.
        View view1 = Utils.findRequiredView(view, R.id.action_file_select, "field 'action_file_select' and method 'onFileSelectClick'");
        target.action_file_select = Utils.castView(view1, R.id.action_file_select, "field 'action_file_select'", LinearLayout.class);
        actionFileSelectView = view1;
        // The debouncing listener suppresses rapid repeat clicks, so onFileSelectClick is not
        // triggered twice by one quick double tap.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onFileSelectClick();

            }
        });
        target.title_contain_ll = Utils.findRequiredViewAsType(view, R.id.title_contain_ll, "field 'title_contain_ll'", LinearLayout.class);
        target.image_gridView = Utils.findRequiredViewAsType(view, R.id.image_gridView, "field 'image_gridView'", GridView.class);
        target.file_content_layout = Utils.findRequiredViewAsType(view, R.id.file_content_layout, "field 'file_content_layout'", LinearLayout.class);
        target.pdf_content_layout = Utils.findRequiredViewAsType(view, R.id.pdf_content_layout, "field 'pdf_content_layout'", LinearLayout.class);
        target.image_content_layout = Utils.findRequiredViewAsType(view, R.id.image_content_layout, "field 'image_content_layout'", LinearLayout.class);
        target.top_arrow = Utils.findRequiredViewAsType(view, R.id.top_arrow, "field 'top_arrow'", ImageView.class);
        target.select_text = Utils.findRequiredViewAsType(view, R.id.select_text, "field 'select_text'", TextView.class);
        target.pdf_gridView = Utils.findRequiredViewAsType(view, R.id.pdf_gridView, "field 'pdf_gridView'", GridView.class);
        // The field llnoDataLayout is bound to the id llnoDataPromptTV, so the layout element with
        // that id must be a LinearLayout or the cast check throws.
        target.llnoDataLayout = Utils.findRequiredViewAsType(view, R.id.llnoDataPromptTV, "field 'llnoDataLayout'", LinearLayout.class);
        // This view gets only a listener and no field on the activity, so the reference is kept
        // here for unbind.
        fileSelectReturnView = Utils.findRequiredView(view, R.id.file_select_btn_return, "method 'onBackClick'");
        fileSelectReturnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onBackClick();

            }
        });
        fileSelectOkView = Utils.findRequiredView(view, R.id.action_fileselect_ok, "method 'onFinishClick'");
        fileSelectOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onFinishClick();

            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FileSelectActivity target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call reaches the exception above.
        this.target = null;

        target.action_file_select = null;
        target.title_contain_ll = null;
        target.image_gridView = null;
        target.file_content_layout = null;
        target.pdf_content_layout = null;
        target.image_content_layout = null;
        target.top_arrow = null;
        target.select_text = null;
        target.pdf_gridView = null;
        target.llnoDataLayout = null;

        // The listeners are removed because each one captures the activity; afterwards the views
        // no longer call into it.
        actionFileSelectView.setOnClickListener(null);
        actionFileSelectView = null;
        fileSelectReturnView.setOnClickListener(null);
        fileSelectReturnView = null;
        fileSelectOkView.setOnClickListener(null);
        fileSelectOkView = null;
    }
}
