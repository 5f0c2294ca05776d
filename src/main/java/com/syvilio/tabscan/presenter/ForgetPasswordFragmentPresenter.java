/*
 * Drives the password-reset flow: it sends a verification code by SMS or email, then resets the
 * password with that code. Only success callbacks are overridden, so the view hears only about
 * completed steps, and each callback first checks that the view is still attached.
 */
package com.syvilio.tabscan.presenter;

import android.net.Uri;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.remote.ApiConfig;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.questbody.ResetPasswordBodyBean;
import com.syvilio.tabscan.view.ForgetPasswordFragmentMvpView;

public class ForgetPasswordFragmentPresenter implements Presenter<ForgetPasswordFragmentMvpView> {
    ForgetPasswordFragmentMvpView mvpView;
    /**
     * True only when the app language is CN, ignoring case. isSmsCode lets the view choose between
     * the SMS and email code paths.
     */
    boolean smsCode = true;

    @Override
    public void attachView(ForgetPasswordFragmentMvpView mvpView) {
        this.mvpView = mvpView;
        smsCode = TabScanApplication.getLanguage().equalsIgnoreCase("CN");
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    public void forget(String account, String code, String password, String rePassword) {
        // The body constructor takes password and rePassword before account and code, which is not
        // this method's own argument order.
        Rest.getRestApi().resetPassword(new ResetPasswordBodyBean(password, rePassword, account, code)).enqueue(new BaseBack<Void>() {
            @Override
            protected void onSuccess(Void aVoid) {
                if (mvpView != null) {
                    mvpView.forgetFinish();
                }
            }
        });
    }

    public void sendSMSCode(String phone) {
        // Builds the full request URL from the best host plus a query path. Uri.encode escapes the
        // phone number, so characters such as + survive the query string.
        Rest.getRestApi().sendCode(ApiConfig.getBestHost() + String.format("api/code/sms?mobile=%s&userMust=true",Uri.encode(phone))).enqueue(new BaseBack<Void>() {
            @Override
            protected void onSuccess(Void aVoid) {
                if (mvpView != null) {
                    mvpView.sendSMSCodeFinish();
                }
            }
        });
    }

    public void sendEmailCode(String email) {
        Rest.getRestApi().sendCode(ApiConfig.getBestHost() + String.format("api/code/email?email=%s&userMust=true",Uri.encode(email))).enqueue(new BaseBack<Void>() {
            @Override
            protected void onSuccess(Void aVoid) {
                if (mvpView != null) {
                    mvpView.sendEmailCodeFinish();
                }
            }
        });
    }

    public boolean isSmsCode() {
        return smsCode;
    }
}
