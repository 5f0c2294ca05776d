/*
 * A TextWatcher that rewrites the edited text after each change and hides the soft keyboard once
 * the text is exactly 17 characters long; the two other callbacks do nothing.
 */
package com.syvilio.tabscan.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * VIN input: upper case, letters and digits only, no I, O or Q; hides the keyboard at 17 characters.
 */
public class EditChangedListener implements TextWatcher {

    private final EditText editText;
    private final Activity activity;

    public EditChangedListener(EditText editText, Activity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Upper-casing comes first so lower-case letters survive the filter, and the class skips
        // I, O and Q. For example, "1hgoq2" becomes "1HGOQ2" and then "1HG2".
        String clean = text.toUpperCase(Locale.US).replaceAll("[^A-HJ-NPR-Z0-9]", "");
        if (!clean.equals(text)) {
            // Detaching before setText stops this listener from running again on its own rewrite,
            // and reattaching keeps it active for later typing.
            editText.removeTextChangedListener(this);
            editText.setText(clean);
            // Moves the cursor to the end, since setText does not keep the user's position.
            editText.setSelection(clean.length());
            editText.addTextChangedListener(this);
        }
        // Checked on every change, so the keyboard hides again whenever the text reaches exactly
        // 17; longer text is not cut here.
        if (clean.length() == 17 && activity != null) {
            UIUtil.hideInput(activity);
        }
    }
}
