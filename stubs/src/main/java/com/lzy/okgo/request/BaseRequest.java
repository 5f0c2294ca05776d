// Stand-in for OkGo 2.x (com.lzy.net:okgo), not served here: only the members the app calls; downloads with OkHttp 3.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** A GET request: tag it, then execute it asynchronously with a callback. */
public class BaseRequest {
    private final String url;
    private Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Unlike OkGo 2.x, this stub sends a bare GET with no cache mode, headers or parameters, and
     * never calls the callback's onBefore before the request.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).tag(tag).get().build());
        } catch (final IllegalArgumentException e) {
            callback.deliverError(null, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.deliverError(c, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T t = callback.convertSuccess(response);
                    callback.deliverSuccess(t, c, response);
                } catch (Exception e) {
                    callback.deliverError(c, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
