/*
 * Screen callbacks a presenter drives during registration: toasts, completion, code sending,
 * button reset and clearing.
 */
package com.syvilio.tabscan.view;

public interface RegisterFragmentMvpView extends MvpView {
    @Override
    void showToast(String msg);

    void register();
    void registerFinish();

    void sendSMSCodeFinish();

    void sendEmailCodeFinish();

    void resetGetSmsBtn();

    void clear();
}
