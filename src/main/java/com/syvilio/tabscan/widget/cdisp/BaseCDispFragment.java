/*
 * Contract for diagnostic display fragments: expose the current bean event and redraw from a new
 * one.
 */
package com.syvilio.tabscan.widget.cdisp;

import com.syvilio.tabscan.fragment.BaseFragment;
import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

public abstract class BaseCDispFragment extends BaseFragment {
    public abstract BaseBeanEvent getBaseBeanEvent();

    public abstract void refresh(BaseBeanEvent beanEvent);
}
