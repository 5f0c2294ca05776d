/*
 * Builds a numeric key by appending the six-digit yyMMdd date to a random number from 100 to 9099.
 * The result is a long of 9 or 10 digits.
 */
package com.syvilio.tabscan.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class PrimeryKeyUtils {
    /**
     * 生成随机数+日期组成的数字
     */
    public static long getRandomFileName(){
        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat("yyMMdd");
        Date date = new Date();
        String str = simpleDateFormat.format(date);
        long rannum = (int) (new Random().nextDouble() * (9999 - 1000 + 1)) + 100; // 100到9099之间的随机数
        return Long.parseLong(rannum + str);
    }
}
