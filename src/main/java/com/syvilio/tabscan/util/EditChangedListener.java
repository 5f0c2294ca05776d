package com.syvilio.tabscan.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Locale;

/**
 * VIN field watcher: keeps the text to the 17 characters a VIN may hold (digits and capitals
 * without I, O and Q, lower case turned upper) and closes the keyboard once all 17 are typed.
 */
public class EditChangedListener implements TextWatcher {

    private static final int VIN_LENGTH = 17;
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
        String vin = text.toUpperCase(Locale.US).replaceAll("[^A-HJ-NPR-Z0-9]", "");
        if (vin.length() > VIN_LENGTH) {
            vin = vin.substring(0, VIN_LENGTH);
        }
        if (!vin.equals(text)) {
            editText.setText(vin);
            editText.setSelection(vin.length());
            return;
        }
        if (vin.length() == VIN_LENGTH && activity != null) {
            KeyboardUtils.hideSoftInput(activity);
        }
    }
}
