// Stand-in for the Xiaomi push SDK (vendor jar), not served here: records the values, connects to nothing.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
