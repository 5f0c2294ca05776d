package com.syvilio.tabscan.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

/**
 * Builds styled text piece by piece: a setter styles the piece appended last.
 */
public class SpannableStringUtils {

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int lastStart = 0;

        public Builder append(CharSequence text) {
            lastStart = builder.length();
            builder.append(text);
            return this;
        }

        /** Makes the last appended piece a link to url (needs LinkMovementMethod on the TextView). */
        public Builder setUrl(String url) {
            builder.setSpan(new URLSpan(url), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return builder;
        }
    }
}
