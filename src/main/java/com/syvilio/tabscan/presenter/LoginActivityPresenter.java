/*
 * Logs a user in with two chained requests: a login call that returns a token, then an account
 * call. The account result is saved locally before the view is told that login finished. Device
 * serial and check codes from ParamsUtil are sent with the credentials. On an attached view, each
 * failure path, including the not-logged-in case handled by onUnLogin, ends in loginError.
 */
package com.syvilio.tabscan.presenter;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.questbody.LoginBodyBean;
import com.syvilio.tabscan.network.bean.resultbean.LoginResultBean;
import com.syvilio.tabscan.network.bean.resultbean.UserAccountBean;
import com.syvilio.tabscan.util.AccountUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.LoginFragmentMvpView;

/**
 * @Describe 登录界面的loginPresenter类.
 */
public class LoginActivityPresenter implements Presenter<LoginFragmentMvpView> {
    private LoginFragmentMvpView mvpView;

    @Override
    public void attachView(LoginFragmentMvpView mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    public void login(final String username, final String password) {
        String snCode = ParamsUtil.getNativeSnCode();
        String checkCode = ParamsUtil.getNativeCheckCode();
        // The trailing true is the extra flag this constructor accepts; LoginUpdatePresenter uses
        // the four-argument form.
        LoginBodyBean loginBodyBean = new LoginBodyBean(username, password, snCode,checkCode,true);
        Rest.getRestApi().login(loginBodyBean).enqueue(new BaseBack<LoginResultBean>() {
            @Override
            protected void onSuccess(LoginResultBean loginResultBean) {
                if (mvpView != null) {
                    // The token is stored with a Bearer prefix under java_token before the account
                    // request is made. This happens only while a view is attached, so a response
                    // after detach stores nothing.
                    TabScanApplication.setSP("java_token", "Bearer " + loginResultBean.id_token);
                    getLoginUserAccount(username, password);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                // super.onError runs whether or not a view is attached.
                super.onError(code, msg);
                if (mvpView != null) {
                    mvpView.loginError();
                }
            }

            @Override
            protected void onUnLogin(){
                UIUtil.toast(R.string.login_fail_prompt);
                if (mvpView != null){
                    mvpView.loginError();
                }
            }
        });
    }

    private void getLoginUserAccount(final String username, final String password) {
        Rest.getRestApi().getAccount(UIUtil.getUserToken()).enqueue(new BaseBack<UserAccountBean>() {

            @Override
            protected void onSuccess(UserAccountBean userAccountBean) {
                if (mvpView != null) {
                    AccountUtils.saveUserInfo(userAccountBean);
                    mvpView.loginFinish(username, password);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (mvpView != null) {
                    // Here super.onError runs only while a view is attached, unlike in the login
                    // callback.
                    super.onError(code, msg);
                    mvpView.loginError();
                }
            }
        });
    }
}
