/*
 * Installs one input filter at construction that checks each chunk of text being inserted; if
 * VerificationUtils.isEmoji reports it as emoji, the whole chunk is dropped and a toast is shown,
 * and any other input passes unchanged.
 */
package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.util.ToastUtils;
import com.syvilio.tabscan.util.VerificationUtils;

/**
 * EditText that refuses emoji, with a toast.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range source[start, end) is checked, not the text already in
                // the field.
                if (VerificationUtils.isEmoji(source.subSequence(start, end).toString())) {
                    ToastUtils.showToast(getContext(), R.string.no_support_emoji);
                    // An empty result discards the insertion, while returning null, below, keeps
                    // it as typed.
                    return "";
                }
                return null;
            }
        }});
    }
}
