/*
 * Checks user input with whole-string regular expressions for e-mail addresses and mobile numbers,
 * and scans code points for emoji. Each check returns false for null.
 */
package com.syvilio.tabscan.util;

import java.util.regex.Pattern;

/**
 * Input checks: e-mail address, mobile number, emoji.
 */
public class VerificationUtils {

    /**
     * The local part takes letters, digits and ._%+-, then an @, then a domain of letters, digits,
     * dots and hyphens, then a final dot and at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * Eleven digits in all: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean matcherEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean matcherPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** True when the text holds an emoji or another symbol outside the basic plane. */
    public static boolean isEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp) || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F) {
                return true;
            }
            if (Character.isSupplementaryCodePoint(cp)) {
                i++;
            }
        }
        return false;
    }
}
