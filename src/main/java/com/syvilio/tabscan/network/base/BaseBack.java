package com.syvilio.tabscan.network.base;

import android.support.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.network.bean.resultbean.ErrorBodyBean;
import com.syvilio.tabscan.network.util.SoftVersionUtils;
import com.syvilio.tabscan.util.AccountUtils;
import com.syvilio.tabscan.util.MsgTransferUtil;
import com.syvilio.tabscan.util.UIUtil;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

public abstract class BaseBack<T>  implements Callback<T>{

    protected abstract void onSuccess(T result);

    /**
     * Default handling only shows a toast of msg after MsgTransferUtil.getMsgByType maps it, and
     * ignores code, so overrides that need the status must use it themselves.
     */
    protected void onError(int code, @Nullable String msg) {
        if (msg != null) {
            UIUtil.toast(
                    MsgTransferUtil.getMsgByType(msg)
            );
        }
    }

    protected void onUnLogin() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.raw().isSuccessful()) {
            // The body may be null, for example when a zero-length reply went through
            // NullOnEmptyConverterFactory.
            onSuccess(response.body());
        } else {
            if (response.raw().code() >= 500) {
                onError(response.raw().code(), UIUtil.getString(R.string.fota_error38));
            } else {
                //有httpbody
                ErrorBodyBean errorBean;
                try {
                    // Example: a 404 whose body is {"errorKey":"usernotfound"} ends in
                    // onError(404, "usernotfound"); a body that is not JSON throws and lands in
                    // the catch below.
                    errorBean = JSON.parseObject(response.errorBody().string(), ErrorBodyBean.class);
                    if (errorBean == null) {
                        // An empty error body still answers the caller (401 or onError without a key).
                        errorBean = new ErrorBodyBean();
                    }
                    if (errorBean != null) {
                        if (response.raw().code() == 401) {
                            AccountUtils.resetUserInfo();
                            //只清除需要登陆的软件
                            SoftVersionUtils.cleanAllVerByType();
                            //跳转到登录页面
                            onUnLogin();
                        } else {
                            onError(response.raw().code(), errorBean.errorKey);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(response.raw().code(), UIUtil.getString(R.string.error_parse_error));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // SocketTimeoutException is not a SocketException subclass, so both are tested to give
        // 408.
        if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            onError(408, UIUtil.getString(R.string.error_time_out));
        } else if (t instanceof SSLException) {
            onError(403, UIUtil.getString(R.string.error_ssl_error));
        } else {
            onError(403, UIUtil.getString(R.string.error_not_network));
        }
    }
}
