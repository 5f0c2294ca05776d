/*
 * Binds OilQuery1Fragment's views for Butter Knife. The constructor looks up required views by id
 * and fills the fragment's arrowFL and inputLl fields. It sends debounced arrow clicks to
 * onArrowFLClick and adds a watcher to each of the three input fields that forwards only
 * afterTextChanged. Each listener is kept in a field so that unbind removes exactly what was added
 * and drops the fragment reference; a second unbind throws.
 */
package com.syvilio.tabscan.activity.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvilio.tabscan.R;

public class OilQuery1Fragment_ViewBinding implements Unbinder {
    private OilQuery1Fragment target;

    private View arrowFLView;
    private TextWatcher inputETTextWatcher;
    private View inputETView;
    private TextWatcher inputET1TextWatcher;
    private View inputET1View;
    private TextWatcher inputET2TextWatcher;
    private View inputET2View;

    @UiThread
    public OilQuery1Fragment_ViewBinding(final OilQuery1Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when source has no view with this id; the description string
        // names the field and method that needed it, for that error message.
        view = Utils.findRequiredView(source, R.id.arrowFL, "field 'arrowFL' and method 'onArrowFLClick'");
        target.arrowFL = Utils.castView(view, R.id.arrowFL, "field 'arrowFL'", FrameLayout.class);
        arrowFLView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so only one of
        // them reaches onArrowFLClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onArrowFLClick();
            }
        });
        target.inputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'inputLl'", LinearLayout.class);
        // These three fields are looked up only as plain views, because the fragment binds no
        // fields for them; the cast to TextView is what allows the watcher to be attached.
        view = Utils.findRequiredView(source, R.id.inputET, "method 'afterTextChanged'");
        inputETView = view;
        // Only afterTextChanged forwards to the fragment; the other two callbacks are required by
        // TextWatcher and do nothing.
        inputETTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(inputETTextWatcher);
        view = Utils.findRequiredView(source, R.id.inputET1, "method 'afterTextChanged1'");
        inputET1View = view;
        inputET1TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged1(p0);
            }
        };
        ((TextView) view).addTextChangedListener(inputET1TextWatcher);
        view = Utils.findRequiredView(source, R.id.inputET2, "method 'afterTextChanged2'");
        inputET2View = view;
        inputET2TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged2(p0);
            }
        };
        ((TextView) view).addTextChangedListener(inputET2TextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        OilQuery1Fragment target = this.target;
        // The target is set to null before any cleanup, so a repeated call throws here instead of
        // removing listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.arrowFL = null;
        target.inputLl = null;

        // Each listener is removed using the stored instance, then the view references are
        // dropped, so the binding keeps none of the fragment's views.
        arrowFLView.setOnClickListener(null);
        arrowFLView = null;
        ((TextView) inputETView).removeTextChangedListener(inputETTextWatcher);
        inputETTextWatcher = null;
        inputETView = null;
        ((TextView) inputET1View).removeTextChangedListener(inputET1TextWatcher);
        inputET1TextWatcher = null;
        inputET1View = null;
        ((TextView) inputET2View).removeTextChangedListener(inputET2TextWatcher);
        inputET2TextWatcher = null;
        inputET2View = null;
    }
}
