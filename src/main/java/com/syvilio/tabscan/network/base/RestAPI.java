/*
 * Declares the app's REST endpoints as a Retrofit interface, each method returning a Call that the
 * caller runs with execute or enqueue, usually handing a BaseBack as the callback. Paths come from
 * RestUrl; many methods take the Authorization header value as a plain argument. The nested
 * Factory builds the implementation: an OkHttpClient with 30-second timeouts and TokenInterceptor,
 * a null-on-empty converter ahead of Gson, and the host from ApiConfig. Rest caches one instance
 * built this way.
 */
package com.syvilio.tabscan.network.base;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Retrofit;

import com.syvilio.tabscan.model.ReportCallBack;
import com.syvilio.tabscan.model.VinGetBean;
import com.syvilio.tabscan.model.local.db.RepairCustomers;
import com.syvilio.tabscan.model.local.db.RepairStations;
import com.syvilio.tabscan.model.remote.ApiConfig;
import com.syvilio.tabscan.network.bean.questbody.FeedBack;
import com.syvilio.tabscan.network.bean.questbody.FeedBackReply;
import com.syvilio.tabscan.network.bean.questbody.LoginBodyBean;
import com.syvilio.tabscan.network.bean.questbody.RegisterBodyBean;
import com.syvilio.tabscan.network.bean.questbody.ResetPasswordBodyBean;
import com.syvilio.tabscan.network.bean.questbody.UnbindBodyBean;
import com.syvilio.tabscan.network.bean.questbody.UpdateEmailBodyBean;
import com.syvilio.tabscan.network.bean.questbody.UploadLogBean;
import com.syvilio.tabscan.network.bean.resultbean.AuthorizeBean;
import com.syvilio.tabscan.network.bean.resultbean.BatchAuthorizeBean;
import com.syvilio.tabscan.network.bean.resultbean.GearBox;
import com.syvilio.tabscan.network.bean.resultbean.HardwareProductEffectiveResultBean;
import com.syvilio.tabscan.network.bean.resultbean.LessonFiles;
import com.syvilio.tabscan.network.bean.resultbean.LoginResultBean;
import com.syvilio.tabscan.network.bean.resultbean.PoliciesFileResultBean;
import com.syvilio.tabscan.network.bean.resultbean.ProductsBean;
import com.syvilio.tabscan.network.bean.resultbean.Question;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.network.bean.resultbean.UserAccountBean;
import com.syvilio.tabscan.network.bean.resultbean.UserExtra;
import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * @title:Retrofit
 */
public interface RestAPI {
    /**
     * Used for all three timeouts in getClient, in milliseconds: 30,000 ms is 30 seconds.
     */
    int TIME_OUT = 30_000;

    //原始请求返回Call<T> 之后主动Call .execute() 或 .enqueue

    @GET
    Call<Void> sendCode(@Url String url);

    /**
     * TokenInterceptor skips token refresh for any URL containing this path, and itself calls this
     * method to log in again.
     */
    @POST(value = RestUrl.LOGIN)
    Call<LoginResultBean> login(@Body LoginBodyBean requstBean);

    /**
     * Call<Void> discards the response body; only the status code reaches the callback.
     */
    @POST(value = RestUrl.REGISTER)
    Call<Void> register(@Body RegisterBodyBean registerBodyBean);

    @POST(value = RestUrl.RESET_PASSWORD)
    Call<Void> resetPassword(@Body ResetPasswordBodyBean resetPasswordBodyBean);

    /**
     * Call<Object> lets Gson map whatever JSON comes back to generic maps, lists or primitives, or
     * null for an empty body.
     */
    @POST(value = RestUrl.UPDATE_EMAIL)
    Call<Object> updateEmail(@Header(value = RestUrl.Authorization) String authorization, @Body UpdateEmailBodyBean updateEmailBodyBean);

    /**
     * The snCode argument replaces {snCode} in the path, URL-encoded by Retrofit.
     */
    @GET(value = RestUrl.GET_LANGUAGE)
    Call<ProductsBean> getLanguage(@Path(value = "snCode") String snCode);

    @PUT(value = RestUrl.UPDATE_USER_EXTRA)
    Call<UserExtra> updateUserExtra(@Header(value = RestUrl.Authorization) String authorization, @Body UserExtra userExtra);

    @GET(value = RestUrl.GET_USER_EXTA)
    Call<UserExtra> getUserExta(@Header(value = RestUrl.Authorization) String authorization, @Path(value = "id") Long id);

    /**
     * The header value is sent exactly as given; no prefix is added here.
     */
    @GET(value = RestUrl.GET_ACCOUNT)
    Call<UserAccountBean> getAccount(@Header(value = RestUrl.Authorization) String bearerToken);

    @POST(value = RestUrl.UNBIND_HARDWARE_PRODUCT)
    Call<Void> unbindHardwareProduct(@Body UnbindBodyBean unbindBodyBean);

    @GET(value = RestUrl.GET_MY_ALL_FEEDBACKS)
    Call<List<FeedBack>> getMyAllFeedBacks(@Header(value = RestUrl.Authorization) String bearerToken);

    /**
     * Retrofit leaves out a String query that is null, while the int page and size are always
     * sent.
     */
    @GET(value = RestUrl.GET_DIAG_REPORTS)
    Call<List<ReportCallBack>> getDiagReports(@Query(value = "snCode") String snCode, @Query(value = "page") int page, @Query(value = "size") int size);

    /**
     * Same path as above, adding a fromDate/toDate window; passing null for either drops that
     * parameter.
     */
    @GET(value = RestUrl.GET_DIAG_REPORTS)
    Call<List<ReportCallBack>> getDiagReports(@Query(value = "snCode") String snCode, @Query(value = "fromDate") String fromDate,
                                             @Query(value = "toDate") String toDate, @Query(value = "page") int page, @Query(value = "size") int size);

    /**
     * Filters by swSnCode as well as the product serial, still on the diag-reports path.
     */
    @GET(value = RestUrl.GET_DIAG_REPORTS)
    Call<List<ReportCallBack>> getDiagReportsBySwCode(@Query(value = "swSnCode") String swSnCode, @Query(value = "snCode") String productSn,
                                                     @Query(value = "fromDate") String fromDate, @Query(value = "toDate") String toDate, @Query(value = "page") int page, @Query(value = "size") int size);


    @GET(value = RestUrl.GET_HARDWARE_PRODUCT_EFFECTIVE)
    Call<HardwareProductEffectiveResultBean> getHardwareProductEffective(@Header(value = RestUrl.Authorization) String bearerToken,
                                                                        @Path(value = "snCode") String snCode);

    @GET(value = RestUrl.GET_VEHICLE)
    Call<VinGetBean> getVehicle(@Header(value = RestUrl.Authorization) String bearerToken, @Query(value = "vin") String vin);

    /**
     * Adds mileage bounds; the overload below sends only vin.
     */
    @GET(value = RestUrl.GET_VEHICLE_ALL)
    Call<VehicleAllBean> getVehicleAll(@Header(value = RestUrl.Authorization) String bearerToken,
                                           @Query(value = "vin") String vin, @Query(value = "startmiles") String startMiles, @Query(value = "endmiles") String endMiles);

    @GET(value = RestUrl.GET_VEHICLE_ALL)
    Call<VehicleAllBean> getVehicleAll(@Header(value = RestUrl.Authorization) String bearerToken, @Query(value = "vin") String vin);

    @GET(value = RestUrl.GET_POLICIES)
    Call<List<PoliciesFileResultBean>> getPolicies(@Query(value = "langCode") String langCode, @Query(value = "type") String type);

    @GET(value = RestUrl.GET_VCI_UPDATE_SOFTWARE)
    Call<SoftwareProductVersion> getVciaUpdateSoftware(@Query(value = "langCode") String langCode,
                                                     @Query(value = "swSnCode") String swSnCode, @Query(value = "testHwSnCode") String testHwSnCode);

    /**
     * The JSON object is read as a map from each key to a list of versions; the overload below
     * adds apkSpecialLangCode.
     */
    @GET(value = RestUrl.GET_ALL_UPDATE_SOFTWARE)
    Call<Map<String, List<SoftwareProductVersion>>> getALlUpdateSoftware
            (@Query(value = "snCode") String snCode, @Query(value = "langCode") String langCode);

    @GET(value = RestUrl.GET_ALL_UPDATE_SOFTWARE)
    Call<Map<String, List<SoftwareProductVersion>>> getALlUpdateSoftware
            (@Query(value = "snCode") String snCode, @Query(value = "langCode") String langCode, @Query(value = "apkSpecialLangCode") String apkSpecialLangCode);


    @POST(value = RestUrl.BATCH_AUTHORIZE)
    Call<AuthorizeBean> batchAuthorize(@Body BatchAuthorizeBean batchAuthorizeBean);

    /**
     * Takes the same body type and returns the same bean as batchAuthorize; only the path differs.
     */
    @POST(value = RestUrl.AUTHORIZE)
    Call<AuthorizeBean> authorize(@Body BatchAuthorizeBean batchAuthorizeBean);

    /**
     * A prebuilt RequestBody bypasses Gson, so its content type and bytes are whatever the caller
     * built.
     */
    @POST(value = RestUrl.GET_DIAG_REPORTS)
    Call<ReportCallBack> uploadDiagReports(@Body RequestBody requestBody);

    @POST(value = RestUrl.CREATE_FEEDBACK)
    Call<FeedBack> createFeedBack(@Header(value = "Authorization") String Authorization, @Body FeedBack feedBack);

    /**
     * PUT to the same path that uploadDiagReports posts to.
     */
    @PUT(value = RestUrl.GET_DIAG_REPORTS)
    Call<ReportCallBack> editReports(@Body RequestBody requestBody);


    @GET(value = RestUrl.GET_LESSON_FILES)
    Call<List<LessonFiles>> getLessonFiles();

    /**
     * Each map key becomes a multipart part name with its RequestBody as content; the reply is
     * parsed as a JSON string array. RestConnect declares the same call with longer timeouts.
     */
    @Multipart
    @POST(value = RestUrl.UPLOAD_FILES)
    Call<String[]> uploadFiles(@PartMap Map<String, RequestBody> image);


    @GET(value = RestUrl.GET_ALL_QUESTIONS)
    Call<List<Question>> getAllQuestions(@Query(value = "langCode") String langCode);

    @POST(value = RestUrl.UPDATE_FEEDBACK)
    Call<Object> updateFeedBack(@Header(value = "Authorization") String Authorization, @Body FeedBackReply FeedBackReply);

    @POST(value = RestUrl.UPDATE_MOBILE)
    Call<Object> updateMobile(@Header(value = "Authorization") String Authorization,
                             @Query(value = "mobile") String mobile, @Query(value = "code") String code);

    /**
     * The sort string is sent unchanged as the sort query parameter.
     */
    @GET(value = RestUrl.MY_REPAIR_CUSTOMERS)
    Call<List<RepairCustomers>> getRepairCustomers(@Header(value = "Authorization") String Authorization,
                                                  @Query(value = "page") int page, @Query(value = "size") int size, @Query(value = "sort") String sort);


    @GET(value = RestUrl.MY_REPAIR_STATIONS)
    Call<List<RepairStations>> getRepairStations(@Header(value = "Authorization") String Authorization,
                                                @Query(value = "page") int page, @Query(value = "size") int size);

    /**
     * A raw Map body is serialized by Gson as a JSON object of its entries.
     */
    @POST(value = RestUrl.REPAIR_CUSTOMERS)
    Call<Void> uploadRepairCustomers(@Header(value = "Authorization") String Authorization, @Body Map maps);

    @POST(value = RestUrl.REPAIR_STATIONS)
    Call<Void> uploadRepairStations(@Header(value = "Authorization") String Authorization, @Body Map maps);

    /**
     * DELETE to whatever URL the caller passes; a relative one resolves against the base URL.
     */
    @retrofit2.http.DELETE
    Call<Void> delRepairCustomers(@Header(value = "Authorization") String Authorization,
                                 @Url String url);

    @retrofit2.http.DELETE
    Call<Void> delRepairStations(@Header(value = "Authorization") String Authorization,
                                @Url String url);

    @PUT(value = RestUrl.REPAIR_CUSTOMERS)
    Call<Void> putRepairCustomers(@Header(value = "Authorization") String Authorization, @Body RepairCustomers repairCustomers);

    @PUT(value = RestUrl.REPAIR_STATIONS)
    Call<Void> putRepairStations(@Header(value = "Authorization") String Authorization, @Body RepairStations repairStations);

    /**
     * ids is one string and method an int, both sent as query parameters.
     */
    @GET(value = RestUrl.GEARBOX)
    Call<GearBox> getGearbox(@Header(value = "Authorization") String Authorization, @Query(value = "ids") String ids, @Query(value = "method") int method);

    //*******************error msg upload********************

    @POST(value = RestUrl.AUTO_UPLOAD_LOG)
    Call<Void> autoUploadLog(@Body UploadLogBean uploadLogBean);

    /**
     * Same body type as autoUploadLog, posted to a different path.
     */
    @POST(value = RestUrl.UPLOAD_LOG)
    Call<Void> uploadLog(@Body UploadLogBean uploadLogBean);


    class Factory {

        /**
         * Builds a new Retrofit and client on every call; Rest keeps one result. Converter order
         * matters: NullOnEmptyConverterFactory is asked first and hands non-empty bodies to the
         * Gson converter registered after it. JSON dates use the pattern yyyy-MM-dd HH:mm:ss.
         */
        public static RestAPI create() {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            com.google.gson.Gson gson = gsonBuilder.create();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getClient())
                    .baseUrl(ApiConfig.getHost())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(RestAPI.class);
        }

        /**
         * Each call returns a new client; TokenInterceptor is added as an application interceptor,
         * so it sees each call once with its final response.
         */
        public static OkHttpClient getClient() {
            return new OkHttpClient.Builder()
                    .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new TokenInterceptor())
                    .build();
        }
    }
}
