/*
 * Requests and stores a license file for the diagnostic native library. commit hashes libDiag.so
 * in the given directory with MD5 and sends the digest and serial number as a one-item batch
 * authorize request. When the server reports a nonzero times value, commit calls downloadAuth to
 * fetch EuLicense.lic into the same directory. Both downloadAuth overloads run the HTTP call on
 * OkHttp's asynchronous queue and write the response body to the license file. The three-argument
 * overload also posts an AuthorizedEventBean on the default EventBus, carrying the path and the
 * caller's number.
 */
package com.syvilio.tabscan.authorization;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.bean.AuthorizedEventBean;
import com.syvilio.tabscan.model.remote.ApiConfig;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.AuthorizeBean;
import com.syvilio.tabscan.network.bean.resultbean.BatchAuthorizeBean;
import com.syvilio.tabscan.network.bean.resultbean.UnAuthorizedBean;
import com.syvilio.tabscan.util.UIUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AuthorizationUtil {

    /**
     * Library file whose presence gates commit and whose MD5 digest is sent to the server.
     */
    private static final String SO_NAME   = "libDiag.so";
    /**
     * File name the downloaded license body is written under in the target directory.
     */
    private static final String AUTH_NAME = "EuLicense.lic";

    /**
     * app提交 授权时用
     * @param authPath 参数目录
     * @param sncode   产品的唯一序列号
     */
    public static void commit(final String authPath, String sncode) {
        // If the library is not in authPath, nothing is sent and the method returns without any
        // callback or event.
        if (new File(authPath, SO_NAME).exists()) {
            ArrayList<UnAuthorizedBean> unAuthorizedBeanArrayList = new ArrayList<>();
            UnAuthorizedBean unAuthorizedBean = new UnAuthorizedBean();
            unAuthorizedBean.setSncode(sncode);
            // A child path starting with the separator resolves against authPath to the same file
            // checked above.
            unAuthorizedBean.setLibDiagSoMD5(EncryptUtils.encryptMD5File2String(new File(authPath, File.separator + SO_NAME)));
            unAuthorizedBeanArrayList.add(unAuthorizedBean);
            // The batch holds only this one entry, and its first argument comes from
            // ParamsUtil.getNativeSnCode rather than from the sncode parameter.
            Rest.getRestApi().authorize(new BatchAuthorizeBean(ParamsUtil.getNativeSnCode(),
                    true,
                    unAuthorizedBeanArrayList)).enqueue(
                    new BaseBack<AuthorizeBean>() {
                        @Override
                        protected final void onSuccess(AuthorizeBean authorizeBean) {
                            // times arrives as a string and is parsed here, and a count of zero
                            // means no download. The returned url is relative, so the API host is
                            // prefixed before downloading.
                            if (Integer.parseInt(authorizeBean.getTimes()) != 0) {
                                //如果返回的次数不等于0就去下载授权文件
                                downloadAuth(authPath, ApiConfig.getHost() + authorizeBean.getUrl());
                            }
                        }

                        // Errors are ignored, with no retry and no report to the caller.
                        @Override
                        protected final void onError(int errorCode, String errorMessage) {

                        }
                    });
        }
    }

    /**
     * Returns at once. The license file appears later only if the response is HTTP 200 with a
     * body, and network failures are dropped silently.
     */
    public static void downloadAuth(final String dirPath, final String urlPath) {

        Request request = new Request.Builder().url(urlPath).build();

        TabScanApplication.getDefaultOkhttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
            }

            @Override
            public final void onResponse(Call call, Response response) {
                // Only status exactly 200 is written, so other 2xx codes leave the file untouched.
                if (response.body() != null && response.code() == 200) {
                    FileIOUtils.writeFileFromIS(new File(dirPath, AUTH_NAME), response.body().byteStream());
                }
            }
        });


    }

    /**
     * number is passed unchanged into every event, so subscribers can tell which request finished.
     */
    public static void downloadAuth(final String filaPath, final String urlPath, final int number) {

        Request request = new Request.Builder().url(urlPath).build();

        TabScanApplication.getDefaultOkhttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                // A network failure posts success false with a retry message taken from the string
                // resources.
                AuthorizedEventBean authorizedEvent
                        = new AuthorizedEventBean(filaPath,
                        number,
                        false,
                        UIUtil.getString(R.string.dialog_handup_retry));
                EventBus.getDefault().post(authorizedEvent);
            }

            @Override
            public final void onResponse(Call call, Response response) {
                // Same condition as the other overload: exactly 200 with a non-null body.
                if (response.body() != null && response.code() == 200) {
                    FileIOUtils.writeFileFromIS(
                            new File(filaPath, File.separator + AUTH_NAME), response.body().byteStream());
                }
                // An event is posted for every response, including non-200 ones, with an empty
                // message. Its success flag repeats the write condition, so true means status 200
                // with a body.
                AuthorizedEventBean authorizedEvent
                        = new AuthorizedEventBean(filaPath,
                        number,
                        response.body() != null && response.code() == 200,
                        "");
                EventBus.getDefault().post(authorizedEvent);
            }
        });
    }
}
