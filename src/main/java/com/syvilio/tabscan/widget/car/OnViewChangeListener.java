/*
 * Callback that reports a view change as an int.
 */
package com.syvilio.tabscan.widget.car;

public interface OnViewChangeListener {
    void OnViewChange(int view);
}
