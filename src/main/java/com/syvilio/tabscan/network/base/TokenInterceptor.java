/*
 * Sends each request and, when the answer is 401 while a stored password exists, logs in again
 * synchronously with saved credentials and device codes, then replays the request once with a
 * fresh Authorization header. Requests to the login path are excluded, which also keeps the
 * refresh login, sent through this same interceptor via Rest.getRestApi(), from recursing.
 */
package com.syvilio.tabscan.network.base;

import android.text.TextUtils;

import retrofit2.Call;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.network.bean.questbody.LoginBodyBean;
import com.syvilio.tabscan.network.bean.resultbean.LoginResultBean;
import com.syvilio.tabscan.util.UIUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().build();
        Response response = chain.proceed(request);

        //增加自动刷新登陆Token的功能

        if (isTokenExpired(response)) {
            //判断如果是登录接口不需要校验Token
            if (!request.url().toString().contains(RestUrl.LOGIN)) {
                // If the refresh fails, the original 401 response is returned untouched; a retried
                // request that gets 401 again is returned as is, since there is only one retry.
                if (getNewToken()) {
                    Request.Builder newRequest = chain.request().newBuilder();
                    newRequest.removeHeader(RestUrl.Authorization);
                    // The new value comes from UIUtil.getUserToken(); removing first leaves
                    // exactly one Authorization header.
                    newRequest.addHeader(RestUrl.Authorization, UIUtil.getUserToken());
                    // The refused answer is closed before the request goes out again.
                    response.close();
                    response =  chain.proceed(newRequest.build());
                }
            }
        }

        return response;
    }

    /**
     * 是否调用登陆接口刷新Token
     */
    private boolean getNewToken()  {
        boolean blState = false;

        String snCode = ParamsUtil.getNativeSnCode();
        String checkCode = ParamsUtil.getNativeCheckCode();
        String username = (String) TabScanApplication.getSP("java_username", "");
        String password = (String) TabScanApplication.getSP("java_userpassword", "");

        LoginBodyBean loginBodyBean = new LoginBodyBean(username, password, snCode, checkCode);
        Call<LoginResultBean> call = Rest.getRestApi().login(loginBodyBean);
        try {
            retrofit2.Response<LoginResultBean> response = call.execute();
            // Only status 200 counts; any other status or an IOException leaves blState false.
            if (response.code() == 200) {
                TabScanApplication.setSP("java_token", "Bearer " + response.body().id_token);
                blState = true;
            }
        }catch (IOException e) {
            e.printStackTrace();
        }

        return blState;
    }

    /**
     * 根据Response，判断Token一个请求是否过期
     * 确保不影响其他接口的401逻辑
     */
    private boolean isTokenExpired(Response response) {
        // The check reads the stored password key, so a 401 counts as expiry only when a password
        // was saved for re-login.
        String token = (String) TabScanApplication.getSP("java_userpassword", "");
        return response.code() == 401 && !TextUtils.isEmpty(token);
    }
}
