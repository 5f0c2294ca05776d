package com.syvilio.tabscan.view;

import android.content.Context;

/**
 * Base of the screens' presenter views: presenters reach the screen's context through it and show short
 * messages on it (BaseActivity and BaseFragment provide both).
 */
public interface MvpView {

    Context getContext();

    void showToast(String msg);
}
