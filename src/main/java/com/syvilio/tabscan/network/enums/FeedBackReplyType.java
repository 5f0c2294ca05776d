/*
 * Two constants, APPEND and ANSWER, with no fields or methods.
 */
package com.syvilio.tabscan.network.enums;

public enum FeedBackReplyType {
    APPEND, ANSWER
}
