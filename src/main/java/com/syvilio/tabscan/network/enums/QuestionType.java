/*
 * Three constants, PRODUCTION, DIAGNOSE and OTHER, with no added behavior.
 */
package com.syvilio.tabscan.network.enums;

public enum QuestionType {
    PRODUCTION, DIAGNOSE, OTHER
}
