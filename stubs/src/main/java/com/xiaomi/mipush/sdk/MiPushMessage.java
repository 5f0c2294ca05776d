// Stand-in for the Xiaomi push SDK (vendor jar), not served here: a message the push service hands to the app.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;

    /** The payload the sender gave (the app's JSON). */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
