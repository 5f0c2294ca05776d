/*
 * Three constants, ERR, SUGGESTION and OTHER, with no added behavior.
 */
package com.syvilio.tabscan.network.enums;

public enum FeedBackType {
    ERR, SUGGESTION, OTHER
}
