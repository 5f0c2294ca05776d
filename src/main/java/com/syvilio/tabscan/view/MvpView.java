package com.syvilio.tabscan.view;

import android.content.Context;

/**
 * The base of every screen a presenter talks to.
 */
public interface MvpView {

    Context getContext();

    void showToast(String text);
}
