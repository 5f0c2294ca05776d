/*
 * Decides whether a search key matches a text. isContain first strips and lowercases both strings
 * and tries a direct contains. If that fails, it compares the getPinYin and getPinYinHeadChar
 * forms of the text, after f2j maps traditional characters to simplified ones.
 */
package com.syvilio.tabscan.util;

import android.text.TextUtils;

import stub.chinese.TraditionalToSimplified;

import java.io.IOException;

public class SearchCompairUtil {

    /**
     * str  与 key 有相同的字符
     */
    public static boolean isContain(String str, String key) {
        boolean result = true;
        if (str == null || key == null) {
            return false;
        }
        // With spaces and underscores removed and case ignored, "Audi A4" matches "a_4" because
        // "audia4" contains "a4".
        str = str.replace(" ", "");
        str = str.replace("_", "");

        key = key.replace(" ", "");
        key = key.replace("_", "");
        if (str.toLowerCase().contains(key.toLowerCase())) {
            return true;
        }
        boolean strChinese = StringUtils.isChinese(str);
        boolean keyChinese = StringUtils.isChinese(key);
        // When StringUtils.isChinese holds for both, only the direct comparison counts, and it has
        // already failed.
        if (strChinese && keyChinese) {
            if (!str.toLowerCase().contains(key.toLowerCase())) {
                return false;
            }
        } else {

            // If the key's getPinYin form is inside the text's, the method falls through to true.
            if (!Cn2Spell.getPinYin(f2j(str)).toLowerCase().contains(Cn2Spell.getPinYin(f2j(key)).toLowerCase())) {

                str = f2j(str);
                String pinYin = Cn2Spell.getPinYin(str).toLowerCase();
                String keyPinyin = Cn2Spell.getPinYin(f2j(key)).toLowerCase();
                String chinese = Cn2Spell.getPinYinHeadChar(str).toLowerCase();
                if (strChinese && !keyChinese && PinYinUtils.transfer(str).contains(keyPinyin)) {
                    return true;
                }
                // Otherwise the key's form must be inside the text's full or head-char form, or
                // the match fails.
                if (!pinYin.contains(keyPinyin) && !chinese.contains(keyPinyin)) {
                    if (StringUtils.isContainChinese(key)) {
                        if (pinYin.contains(keyPinyin) || chinese.contains(keyPinyin)) {
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
        return result;
    }
    /**
     * Maps each char through the TraditionalToSimplified table and keeps chars not in it; empty or null input returns
     * "", and an IOException returns the input unchanged.
     */
    public static String f2j(String inputStr)
    {
        if (TextUtils.isEmpty(inputStr)) {
            return "";
        }
        try{
            TraditionalToSimplified f2j = TraditionalToSimplified.getInstance();
            // The buffer has the input's length because each char maps to exactly one char.
            char[] cbuf = new char[inputStr.length()];
            for (int i = 0; i < inputStr.length(); i ++) {
                char c = inputStr.charAt(i);
                if (f2j.charMap.get(c) == null) {
                    cbuf[i] = c;
                } else {
                    cbuf[i] = f2j.charMap.get(c);
                }
            }
            return new String(cbuf);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStr;
    }

}
