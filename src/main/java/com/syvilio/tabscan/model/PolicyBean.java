/*
 * Serializable holder of a policy's content and its createdate string.
 */
package com.syvilio.tabscan.model;

import java.io.Serializable;

public class PolicyBean implements Serializable {
    public String content;
    public String createdate;
}
