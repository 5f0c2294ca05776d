/*
 * Maps a three-digit code string, "001" through "021", to two localized strings. One method gives
 * the code's own name from the bydm_NNN resource. The other gives the category the code belongs to
 * from a sort resource. Both methods accept the same 21 codes, so a new code has to be added to
 * both to stay consistent.
 */
package com.syvilio.tabscan.util;

import com.syvilio.tabscan.R;

public class ByxmdmUtil {

    /**
     * Each code returns the resource with the same number. For example, "015" gives bydm_015. An
     * unknown code returns "". Codes must be zero-padded, so "1" or "01" fall to the default. A
     * null argument throws NullPointerException, because switch on a String dereferences it.
     */
    public static String regexProJect(String bydmCode) {
        String result = "";
        switch (bydmCode) {
            case "001":
                result = UIUtil.getString(R.string.bydm_001);
                break;
            case "002":
                result = UIUtil.getString(R.string.bydm_002);
                break;
            case "003":
                result = UIUtil.getString(R.string.bydm_003);
                break;
            case "004":
                result = UIUtil.getString(R.string.bydm_004);
                break;
            case "005":
                result = UIUtil.getString(R.string.bydm_005);
                break;
            case "006":
                result = UIUtil.getString(R.string.bydm_006);
                break;
            case "007":
                result = UIUtil.getString(R.string.bydm_007);
                break;
            case "008":
                result = UIUtil.getString(R.string.bydm_008);
                break;
            case "009":
                result = UIUtil.getString(R.string.bydm_009);
                break;
            case "010":
                result = UIUtil.getString(R.string.bydm_010);
                break;
            case "011":
                result = UIUtil.getString(R.string.bydm_011);
                break;
            case "012":
                result = UIUtil.getString(R.string.bydm_012);
                break;
            case "013":
                result = UIUtil.getString(R.string.bydm_013);
                break;
            case "014":
                result = UIUtil.getString(R.string.bydm_014);
                break;
            case "015":
                result = UIUtil.getString(R.string.bydm_015);
                break;
            case "016":
                result = UIUtil.getString(R.string.bydm_016);
                break;
            case "017":
                result = UIUtil.getString(R.string.bydm_017);
                break;
            case "018":
                result = UIUtil.getString(R.string.bydm_018);
                break;
            case "019":
                result = UIUtil.getString(R.string.bydm_019);
                break;
            case "020":
                result = UIUtil.getString(R.string.bydm_020);
                break;
            case "021":
                result = UIUtil.getString(R.string.bydm_021);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Groups codes into eight categories. For example, "015" gives sort03, "009" gives sort04 and
     * "020" gives sort07. Codes outside 001 to 021 return "".
     */
    public static String regexSystemSort(String bydmCode) {
        String result = "";
        switch (bydmCode) {
            case "001":
            case "002":
            case "003":
            case "004":
            case "005":
            case "010":
            case "014":
                // sort01 covers 001 to 005 together with 010 and 014, so the groups are not
                // contiguous ranges.
                result = UIUtil.getString(R.string.sort01);
                break;
            case "006":
                result = UIUtil.getString(R.string.sort02);
                break;
            case "007":
            case "015":
            case "016":
            case "017":
            case "018":
                result = UIUtil.getString(R.string.sort03);
                break;
            case "008":
            case "009":
                result = UIUtil.getString(R.string.sort04);
                break;
            case "011":
            case "012":
            case "013":
                result = UIUtil.getString(R.string.sort05);
                break;
            case "019":
                result = UIUtil.getString(R.string.sort06);
                break;
            case "020":
                result = UIUtil.getString(R.string.sort07);
                break;
            case "021":
                result = UIUtil.getString(R.string.sort08);
                break;
            default:
                break;
        }
        return result;
    }
}
