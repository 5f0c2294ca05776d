/*
 * Declares a second Retrofit interface holding only the multipart upload to api/ossUpload/files.
 * Its Factory uses the same host, converters and TokenInterceptor as RestAPI but longer timeouts,
 * and RestUpload caches the instance it creates.
 */
package com.syvilio.tabscan.network.base;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.Retrofit;

import com.syvilio.tabscan.model.remote.ApiConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * @title: 上传文件单独处理
 */
public interface RestConnect {
    /**
     * Unit is seconds here, not milliseconds as in RestAPI: 120 s, four times RestAPI's 30 s, for
     * read, connect and write each.
     */
    int TIME_OUT = 120;

    @Multipart
    @POST(value = RestUrl.UPLOAD_FILES)
    Call<String[]> uploadFiles(@PartMap Map<String, RequestBody> image);


    class Factory {
        public static RestConnect create() {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            Gson gson = gsonBuilder.create();
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();

            // Converter order matches RestAPI: the null-on-empty wrapper before Gson.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(ApiConfig.getHost())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(RestConnect.class);
        }
    }

}
