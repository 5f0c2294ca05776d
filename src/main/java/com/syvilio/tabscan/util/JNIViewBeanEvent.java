/*
 * Carries a single integer code in its public what field, set by the constructor.
 */
package com.syvilio.tabscan.util;

public class JNIViewBeanEvent {
    public int what;

    public JNIViewBeanEvent(int what) {
        this.what = what;
    }
}
