package com.syvilio.tabscan.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

/**
 * Builds styled text piece by piece; a style set applies to the piece appended last.
 */
public class SpannableStringUtils {

    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int lastStart;

        public Builder append(CharSequence piece) {
            lastStart = text.length();
            text.append(piece);
            return this;
        }

        /** Makes the last piece a link to url. */
        public Builder setUrl(String url) {
            text.setSpan(new URLSpan(url), lastStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return text;
        }
    }
}
