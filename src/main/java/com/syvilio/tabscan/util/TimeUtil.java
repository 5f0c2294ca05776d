/*
 * Formats a Date as "yyyy-MM-dd HH:mm" text in the default time zone.
 */
package com.syvilio.tabscan.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static String formatDateTimeLong(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
