/*
 * An abstract RxJava Subscriber that request subscribers extend, so that they only need to supply
 * onNext. onStart logs and onCompleted does nothing. onError logs the throwable and then the
 * user-facing text that getErrorMsg returns. getErrorMsg is static and can be called on its own:
 * it tests the throwable's type in a fixed order and returns a localized string resource for the
 * first type that matches.
 */
package com.syvilio.tabscan.util;

import android.net.ParseException;

import retrofit2.HttpException;

import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.R;
import com.google.gson.JsonParseException;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;

import rx.Subscriber;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    // 服务器返回的错误码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    /**
     * NOT_FOUND is the code that both switch statements in getErrorMsg test for.
     */
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    @Override
    public void onStart() {
        DebugLog2.d("NEBULA: BaseSubscriber");
        super.onStart();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {

            // The raw throwable is logged before the mapped message, so the stack trace is kept
            // even though the user text is generic.
            DebugLog2.log(e, e.getMessage());

            String msg = getErrorMsg(e);

            if (msg!=null){
                DebugLog2.e(msg);
            }
    }

    /**
     * @param throwable
     * @return 获取错误的信息
     */
    public static String getErrorMsg(Throwable throwable) {
        String error;
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            // Only 404 has its own text. For example, 404 gives error_not_found and 500 or 503
            // gives error_network_error.
            switch (exception.code()) {
                case NOT_FOUND:
                    //没有找到服务器
                    error = UIUtil.getString(R.string.error_not_found);
                    break;
                default:
                    error = UIUtil.getString(R.string.error_network_error);
                    break;
            }
        } else if (throwable instanceof JsonParseException ||
                throwable instanceof JSONException ||
                throwable instanceof ParseException) {
            //解析失败
            error = UIUtil.getString(R.string.error_parse_error);
        } else if (throwable instanceof ConnectException) {
            //连接失败
            error = UIUtil.getString(R.string.error_connect_error);
        } else if (throwable instanceof SSLHandshakeException) {
            //证书验证失败
            error = UIUtil.getString(R.string.error_ssl_error);
        } else if (throwable instanceof SocketException) {
            // ConnectException is a subclass of SocketException, so it has to be tested first, as
            // it is above. Otherwise connection failures would get this timeout text. Every other
            // SocketException gets the timeout text, whether or not its message contains
            // ETIMEDOUT.
            error = UIUtil.getString(R.string.error_time_out);
            if (throwable.getMessage() != null && throwable.getMessage().contains("ETIMEDOUT")) {
                //连接超时
                error = UIUtil.getString(R.string.error_time_out);
            }
        } else if (throwable instanceof FileDownloadHttpException) {//下载出错
            FileDownloadHttpException httpException = (FileDownloadHttpException) throwable;
            String code = "文件下载错误代号code : " + httpException.getCode();
            switch (httpException.getCode()) {
                // A download 404 uses error_not_request, which is a different resource from the
                // retrofit 404 text above.
                case NOT_FOUND:
                    //没有找到服务器
                    error = UIUtil.getString(R.string.error_not_request);
                    break;
                default:
                    error = UIUtil.getString(R.string.error_network_error);
                    break;
            }
        } else if (throwable instanceof FileDownloadOutOfSpaceException) {
            //内存不足
            error = UIUtil.getString(R.string.out_of_memory_exception);
        } else if (throwable instanceof SocketTimeoutException) {
            //连接超时
            error = UIUtil.getString(R.string.error_time_out);
        } else {
            //未知错误
            error = UIUtil.getString(R.string.error_network_error);
        }
        // Types not listed, such as a NullPointerException, reach the final branch and get
        // error_network_error.
        return error;
    }

}
