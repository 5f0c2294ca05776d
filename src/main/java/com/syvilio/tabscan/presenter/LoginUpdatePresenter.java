/*
 * Runs login again for an account that is already known, showing a loading page on the view while
 * it works. On success the token is saved and the view is told at once that login finished. The
 * account lookup runs as a separate request, and its result is stored without reporting back to
 * the view. Errors reach the view as a toast followed by loginError.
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
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.AutoLoginMvpView;

/**
 * @describe 用在 登录更新时的登录presenter
**/
public class LoginUpdatePresenter implements Presenter<AutoLoginMvpView> {
    private AutoLoginMvpView mvpView;

    @Override
    public void attachView(AutoLoginMvpView mvpView) {
        this.mvpView = mvpView;
    }
    @Override
    public void detachView() {
        this.mvpView = null;
    }

    public void login(final String username, final String password) {
        // Dereferences mvpView without a check, so call this only after attachView.
        mvpView.showLoadingPage(4,mvpView.getContext().getString(R.string.login_logining));
        DebugLog2.i("username:"+username);
        String snCode = ParamsUtil.getNativeSnCode();
        String checkCode = ParamsUtil.getNativeCheckCode();
        // Four-argument LoginBodyBean, without the extra flag that LoginActivityPresenter passes.
        LoginBodyBean loginBodyBean = new LoginBodyBean(username, password, snCode,checkCode);
        Rest.getRestApi().login(loginBodyBean).enqueue(new BaseBack<LoginResultBean>() {
            @Override
            protected void onSuccess(LoginResultBean loginResultBean) {
                if(mvpView != null){
                    TabScanApplication.setSP("java_token","Bearer " + loginResultBean.id_token);
                    getLoginUserAccount();
                    mvpView.loginFinish(username, password);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if(mvpView != null){
                    mvpView.showToast(msg);
                    mvpView.loginError();
                }
            }
        });
    }

    /**
     * Saves the account whether or not a view is attached. Failures are not overridden here.
     */
    private void getLoginUserAccount() {
        Rest.getRestApi().getAccount(UIUtil.getUserToken()).enqueue(new BaseBack<UserAccountBean>() {
            @Override
            protected void onSuccess(UserAccountBean userAccountBean) {
                AccountUtils.saveUserInfo(userAccountBean);
            }
        });
    }
}
