// Stand-in for OkGo 2.x (com.lzy.net:okgo), not served here: only the members the app calls; downloads with OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    /** Turns the response into the result (on the network thread). */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void deliverSuccess(final T t, final Call call, final Response response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                onSuccess(t, call, response);
            }
        });
    }

    public void deliverError(final Call call, final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                onError(call, response, e);
            }
        });
    }
}
