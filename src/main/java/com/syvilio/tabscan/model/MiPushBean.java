/*
 * Public-field model of a push message: a msgType string plus a nested ContentBean of text fields.
 */
package com.syvilio.tabscan.model;

public class MiPushBean {
    public String msgType;

    public ContentBean content;

    public static class ContentBean {
        public String desc;
        public String title;
        public String typecode;
        public String language;
        public String swcode;
    }
}
