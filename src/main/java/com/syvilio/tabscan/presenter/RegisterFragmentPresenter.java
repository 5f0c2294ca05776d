/*
 * Drives account registration: it chooses the identifier and the verification-code channel, sends
 * the register request, and asks the server to send a code by SMS or email. attachView fixes the
 * channel from the app language, SMS for "CN" and email otherwise. Replies reach the view only
 * while it is attached.
 */
package com.syvilio.tabscan.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.bean.RegisterParams;
import com.syvilio.tabscan.model.remote.ApiConfig;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.questbody.RegisterBodyBean;
import com.syvilio.tabscan.view.RegisterFragmentMvpView;

public class RegisterFragmentPresenter implements Presenter<RegisterFragmentMvpView> {
    RegisterFragmentMvpView mvpView;
    boolean smsCode;
    private String codeType;

    @Override
    public void attachView(RegisterFragmentMvpView mvpView) {
        this.mvpView = mvpView;
        // The comparison ignores case, so "cn" and "Cn" also select SMS.
        smsCode = TabScanApplication.getLanguage().equalsIgnoreCase("CN");
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    public void register(RegisterParams params) {
        String name = params.getUsername(); //用户名
        // Only an empty username switches to phone or email. codeType is set only in this branch,
        // so a call with a username sends the value left by an earlier call, or null if there was
        // none.
        if (TextUtils.isEmpty(name)) {
            if (isSmsCode()) {
                name = params.getPhone();
                codeType = "sms";
            } else {
                name = params.getEmail();
                codeType = "email";
            }
        }
        // Only success is forwarded here, so a failed registration produces no view callback from
        // this presenter.
        Rest.getRestApi().register(new RegisterBodyBean(name, params.getPassword(), params.getCode(), codeType)).enqueue(new BaseBack<Void>() {
            @Override
            protected void onSuccess(Void obj) {
                if (mvpView != null) {
                    mvpView.registerFinish();
                }
            }
        });
    }

    /**
     * The path is joined directly onto the host string, so that host has to end with a slash.
     */
    public void sendSMSCode(String number) {
        // The number is URL-encoded before it is put into the query string.
        Rest.getRestApi().sendCode(ApiConfig.getBestHost() + String.format("api/code/sms?mobile=%s&userMust=false", Uri.encode(number))).enqueue(new BaseBack<Void>() {
            @Override
            protected void onSuccess(Void obj) {
                if (mvpView != null) {
                    mvpView.sendSMSCodeFinish();
                }
            }

            @Override
            protected void onError(int code, String info) {
                // The base handling runs first, and then the view's code button is reset.
                super.onError(code, info);
                if (mvpView != null) {
                    mvpView.resetGetSmsBtn();
                }
            }
        });
    }

    public void sendEmailCode(String email) {
        Rest.getRestApi().sendCode(ApiConfig.getBestHost() + String.format("api/code/email?email=%s&userMust=false", Uri.encode(email))).enqueue(new BaseBack<Void>() {
            @Override
            protected void onSuccess(Void obj) {
                if (mvpView != null) {
                    mvpView.sendEmailCodeFinish();
                }
            }

            @Override
            protected void onError(int code, String info) {
                super.onError(code, info);
                if (mvpView != null) {
                    // An email failure resets the same button as an SMS failure.
                    mvpView.resetGetSmsBtn();
                }
            }
        });
    }

    public boolean isSmsCode() {
        return smsCode;
    }
}
