/*
 * Actions and completion callbacks for password recovery by email or SMS code.
 */
package com.syvilio.tabscan.view;

public interface ForgetPasswordFragmentMvpView extends MvpView {
    void forget();

    void sendEmailCode();

    void sendSMSCode();

    void sendEmailCodeFinish();

    void sendSMSCodeFinish();

    void forgetFinish();
}
