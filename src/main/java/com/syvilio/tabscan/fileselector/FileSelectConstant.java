package com.syvilio.tabscan.fileselector;

/**
 * Values of the "selector_request_code_key" extra of FileSelectActivity.
 */
public class FileSelectConstant {
    /** Pick files (pictures, PDF reports or other files) and return their paths. */
    public static final int SELECTOR_MODE_FILE = 1;
}
