package com.syvilio.tabscan.util;

import java.util.regex.Pattern;

/**
 * Input masks of the engine's input fields → regular expressions, one class per mask character
 * (the same letters the on-screen keyboard opens keys for): F hex digit, 9 digit or '.', A / a
 * letter, M letter or digit, + digit or sign or '.', X any character; any other character stands
 * for itself.
 */
public class ReUtils {

    public static String mask2Restr(String mask) {
        StringBuilder sb = new StringBuilder();
        if (mask == null) return "";
        for (int i = 0; i < mask.length(); i++) {
            char c = mask.charAt(i);
            switch (c) {
                case 'F':
                    sb.append("[0-9A-Fa-f]");
                    break;
                case '9':
                    sb.append("[0-9.]");
                    break;
                case 'A':
                case 'a':
                    sb.append("[A-Za-z]");
                    break;
                case 'M':
                    sb.append("[A-Za-z0-9]");
                    break;
                case '+':
                    sb.append("[0-9+\\-.]");
                    break;
                case 'X':
                    sb.append(".");
                    break;
                default:
                    sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return sb.toString();
    }
}
