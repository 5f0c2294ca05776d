package com.syvilio.tabscan.network.base;

import c.a.a.i;
import c.b.a.a_2;
import c.b_2;
import c.c.l;
import c.c.o;
import c.c.r;
import c.n;

import com.syvilio.tabscan.model.remote.ApiConfig;
import com.google.a.f;
import com.google.a.g;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * @title: 上传文件单独处理
 */
public interface RestConnect {
    int TIME_OUT = 120;

    @l
    @o(a = RestUrl.UPLOAD_FILES)
    b_2<String[]> uploadFiles(@r Map<String, RequestBody> image);


    class Factory {
        public static RestConnect create() {
            g gsonBuilder = new g();
            gsonBuilder.a = "yyyy-MM-dd HH:mm:ss";
            f gson = gsonBuilder.a();
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();

            n retrofit = new n.a_2()
                    .a(client)
                    .a(ApiConfig.getHost())
                    .a(new NullOnEmptyConverterFactory())
                    .a(a_2.a(gson))
                    .a(new i())
                    .a();
            return retrofit.a(RestConnect.class);
        }
    }

}
