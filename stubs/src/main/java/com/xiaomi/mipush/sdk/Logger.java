// Stand-in for the Xiaomi push SDK (vendor jar), not served here: records the values, connects to nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }
}
