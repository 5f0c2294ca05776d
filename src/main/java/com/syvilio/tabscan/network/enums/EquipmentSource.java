/*
 * Two constants, TAB and APP, with no fields or methods.
 */
package com.syvilio.tabscan.network.enums;

public enum EquipmentSource {
    TAB, APP
}
