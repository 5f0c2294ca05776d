package com.syvilio.tabscan.util;

/**
 * Turns an input mask of the diagnosis engine into a regular expression, one character class per mask
 * character (the letters MyBoardView enables per mask): F hex digit, 9 digit or '.', + digit, sign or '.',
 * A upper-case letter, a lower-case letter, M letter or digit, X any character; other characters stand
 * for themselves.
 */
public class ReUtils {

    public static String mask2Restr(String mask) {
        if (mask == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mask.length(); i++) {
            char c = mask.charAt(i);
            switch (c) {
                case 'F':
                    sb.append("[0-9A-Fa-f]");
                    break;
                case '9':
                    sb.append("[0-9.]");
                    break;
                case '+':
                    sb.append("[0-9.+\\-]");
                    break;
                case 'A':
                    sb.append("[A-Z]");
                    break;
                case 'a':
                    sb.append("[a-z]");
                    break;
                case 'M':
                    sb.append("[0-9A-Za-z]");
                    break;
                case 'X':
                    sb.append(".");
                    break;
                default:
                    sb.append(java.util.regex.Pattern.quote(String.valueOf(c)));
                    break;
            }
        }
        return sb.toString();
    }
}
