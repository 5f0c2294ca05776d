/*
 * Two constants, BIND and UNBIND, with no fields or methods.
 */
package com.syvilio.tabscan.network.enums;

public enum BindType {
    BIND, UNBIND
}
