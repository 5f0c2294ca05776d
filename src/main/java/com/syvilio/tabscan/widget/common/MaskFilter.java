/*
 * Input filter that lets an edit through only when the resulting text stays within the mask's
 * length and the inserted text matches the slice of the mask at the insert point, turned into a
 * regular expression. Returning the source keeps the edit; returning "" rejects an insertion.
 */
package com.syvilio.tabscan.widget.common;

import android.text.InputFilter;
import android.text.Spanned;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.ReUtils;
import com.syvilio.tabscan.util.StringUtils;

import java.util.regex.Pattern;

public class MaskFilter implements InputFilter {
    private String mask;

    public MaskFilter(String mask) {
        this.mask = mask;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        DebugLog2.log(String.format("mask: %s \n source: %s, start: %d, end: %d, dest: %s, dstart: %d, dend: %d",
                mask, source.toString(), start, end, dest.toString(), dstart, dend));
        String destStr = dest.toString();
        // Resulting length is old length minus the replaced span plus the new text, e.g. mask
        // length 4, dest "abc", inserting 2 chars: 3 - 0 + 2 = 5 > 4, rejected.
        if (destStr.length() - (dend - dstart) + (end - start) > mask.length())
            return "";
        // Deletions arrive with an empty source, and returning "" lets them stand.
        if (source == null || source.length() == 0){
            return "";
        }
        // The slice starts at dstart, so one char inserted at position 2 is checked against mask
        // char 2 only.
        String fixedMask = mask.substring(dstart, dstart + (end - start));
        String transferred = StringUtils.makeQueryStringRegExp(ReUtils.mask2Restr(fixedMask));//将掩码转成正则表达式
        DebugLog2.i("transferred:"+transferred+",source:"+source);
        if(!Pattern.matches(transferred, source)){
            return "";
        }
        return source;
    }

    public String getMask() {
        return mask;
    }
}
