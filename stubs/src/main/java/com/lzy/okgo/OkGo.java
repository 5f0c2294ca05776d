// Stand-in for OkGo 2.x (com.lzy.net:okgo), not served here: only the members the app calls; downloads with OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.BaseRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static OkGo instance;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private Application context;

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static void init(Application app) {
        getInstance().context = app;
    }

    public static BaseRequest get(String url) {
        return new BaseRequest(url);
    }

    public Application getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Callbacks run on the main thread through this handler. */
    public Handler getDelivery() {
        return delivery;
    }

    /** Cancels the running calls started with this tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
