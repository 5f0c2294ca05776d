package com.syvilio.tabscan.view.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.syvilio.tabscan.util.VerificationUtils;

/**
 * An EditText that refuses emoji as they are typed or pasted.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return VerificationUtils.isEmoji(source.subSequence(start, end).toString()) ? "" : null;
            }
        }});
    }
}
