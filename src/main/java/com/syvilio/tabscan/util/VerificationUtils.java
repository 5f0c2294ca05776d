package com.syvilio.tabscan.util;

import java.util.regex.Pattern;

/**
 * Checks typed form input: e-mail and phone formats, and emoji (refused in names and addresses).
 */
public class VerificationUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9][0-9 -]{4,19}$");

    public static boolean matcherEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean matcherPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** True when the text holds a character outside the Basic Multilingual Plane or a symbol block used by emoji. */
    public static boolean isEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }
}
