/*
 * Turns Chinese text into lowercase, toneless pinyin with pinyin4j. One method keeps only the
 * first letter of each syllable and the other keeps full syllables. Characters with codes up to
 * 128 are copied unchanged. When the input contains "长", both methods lowercase the result and
 * rewrite a few fixed letter sequences to change the reading of that character.
 */
package com.syvilio.tabscan.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 将汉字转换为拼音的工具类
 */
public class Cn2Spell {

    /**
     * A shared static buffer; the methods below each build their result in their own local buffer.
     */
    public static StringBuffer sb = new StringBuffer();

    /**
     * 获取汉字串拼音首字母，英文字符不变
     *
     * @param chinese 汉字串
     * @return 汉语拼音首字母
     */
    public static String getPinYinHeadChar(String chinese) {
        StringBuffer sb = new StringBuffer();
        char[] char_chinese = chinese.toCharArray();//转为单个字符
        HanyuPinyinOutputFormat pinyinFormat = new HanyuPinyinOutputFormat();
        pinyinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < char_chinese.length; i++) {
            // Only characters above 128 are looked up, and 128 itself is copied. Any exception,
            // such as a character with no reading, drops that character from the output.
            if (char_chinese[i] > 128) {
                try {
                    // For a character with several readings, the first returned reading is used
                    // and only its first letter is kept.
                    sb.append(net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(char_chinese[i], pinyinFormat)[0].charAt(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(char_chinese[i]);
            }
        }
        //针对长安车长线挂异常将"zh"改为"c"
        if (chinese.contains("长")) {
            // The result is lowercased only in this branch, and each replacement applies to every
            // match in the string. For example, "zac" becomes "cac".
            String characters = sb.toString().toLowerCase().replace("za", "ca").replace("zc", "cc").replace("zf", "cf");
            return characters;
        } else {
            return sb.toString();
        }
    }

    /**
     * 获取汉字串拼音，英文字符不变
     *
     * @param chinese 汉字串
     * @return 汉语拼音
     */
    public static String getPinYin(String chinese) {
        StringBuffer sb = new StringBuffer();
        char[] char_chinese = chinese.toCharArray();//转为单个字符
        HanyuPinyinOutputFormat pinyinFormat = new HanyuPinyinOutputFormat();
        pinyinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < char_chinese.length; i++) {
            if (char_chinese[i] > 128) {
                try {
                    // The whole first reading is appended, with no separator between syllables.
                    sb.append(net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(char_chinese[i], pinyinFormat)[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(char_chinese[i]);
            }
        }
        //针对长安车长线挂异常将"zh"改为"c"
        if (chinese.contains("长")) {
            // Only these three full sequences are rewritten. For example, "zhangan" becomes
            // "changan", while a bare "zhang" elsewhere is left unchanged.
            return sb.toString().toLowerCase().replace("zhangan", "changan").replace("zhangcheng", "changcheng").replace("zhangfeng", "changfeng");
        } else {
            return sb.toString();
        }
    }


}
