/*
 * Empty event posted on the default EventBus when a tyre row is selected.
 */
package com.syvilio.tabscan.widget.cdisp.adapter;

public class TpmsSelect {
}
