package com.syvilio.tabscan.network.base;

import c.b_2;
import c.c.a_2;
import c.c.f;
import c.c.i;
import c.c.l;
import c.c.o;
import c.c.p;
import c.c.r;
import c.c.s;
import c.c.t;
import c.c.x;
import c.n;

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
import com.google.a.g;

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
    int TIME_OUT = 30_000;

    //原始请求返回Call<T> 之后主动Call .execute() 或 .enqueue

    @f
    b_2<Void> sendCode(@x String url);

    @o(a = RestUrl.LOGIN)
    b_2<LoginResultBean> login(@a_2 LoginBodyBean requstBean);

    @o(a = RestUrl.REGISTER)
    b_2<Void> register(@a_2 RegisterBodyBean registerBodyBean);

    @o(a = RestUrl.RESET_PASSWORD)
    b_2<Void> resetPassword(@a_2 ResetPasswordBodyBean resetPasswordBodyBean);

    @o(a = RestUrl.UPDATE_EMAIL)
    b_2<Object> updateEmail(@i(a = RestUrl.Authorization) String authorization, @a_2 UpdateEmailBodyBean updateEmailBodyBean);

    @f(a = RestUrl.GET_LANGUAGE)
    b_2<ProductsBean> getLanguage(@s(a = "snCode") String snCode);

    @p(a = RestUrl.UPDATE_USER_EXTRA)
    b_2<UserExtra> updateUserExtra(@i(a = RestUrl.Authorization) String authorization, @a_2 UserExtra userExtra);

    @f(a = RestUrl.GET_USER_EXTA)
    b_2<UserExtra> getUserExta(@i(a = RestUrl.Authorization) String authorization, @s(a = "id") Long id);

    @f(a = RestUrl.GET_ACCOUNT)
    b_2<UserAccountBean> getAccount(@i(a = RestUrl.Authorization) String bearerToken);

    @o(a = RestUrl.UNBIND_HARDWARE_PRODUCT)
    b_2<Void> unbindHardwareProduct(@a_2 UnbindBodyBean unbindBodyBean);

    @f(a = RestUrl.GET_MY_ALL_FEEDBACKS)
    b_2<List<FeedBack>> getMyAllFeedBacks(@i(a = RestUrl.Authorization) String bearerToken);

    @f(a = RestUrl.GET_DIAG_REPORTS)
    b_2<List<ReportCallBack>> getDiagReports(@t(a = "snCode") String snCode, @t(a = "page") int page, @t(a = "size") int size);

    @f(a = RestUrl.GET_DIAG_REPORTS)
    b_2<List<ReportCallBack>> getDiagReports(@t(a = "snCode") String snCode, @t(a = "fromDate") String fromDate,
                                             @t(a = "toDate") String toDate, @t(a = "page") int page, @t(a = "size") int size);

    @f(a = RestUrl.GET_DIAG_REPORTS)
    b_2<List<ReportCallBack>> getDiagReportsBySwCode(@t(a = "swSnCode") String swSnCode, @t(a = "snCode") String productSn,
                                                     @t(a = "fromDate") String fromDate, @t(a = "toDate") String toDate, @t(a = "page") int page, @t(a = "size") int size);


    @f(a = RestUrl.GET_HARDWARE_PRODUCT_EFFECTIVE)
    b_2<HardwareProductEffectiveResultBean> getHardwareProductEffective(@i(a = RestUrl.Authorization) String bearerToken,
                                                                        @s(a = "snCode") String snCode);

    @f(a = RestUrl.GET_VEHICLE)
    b_2<VinGetBean> getVehicle(@i(a = RestUrl.Authorization) String bearerToken, @t(a = "vin") String vin);

    @f(a = RestUrl.GET_VEHICLE_ALL)
    b_2<VehicleAllBean> getVehicleAll(@i(a = RestUrl.Authorization) String bearerToken,
                                           @t(a = "vin") String vin, @t(a = "startmiles") String startMiles, @t(a = "endmiles") String endMiles);

    @f(a = RestUrl.GET_VEHICLE_ALL)
    b_2<VehicleAllBean> getVehicleAll(@i(a = RestUrl.Authorization) String bearerToken, @t(a = "vin") String vin);

    @f(a = RestUrl.GET_POLICIES)
    b_2<List<PoliciesFileResultBean>> getPolicies(@t(a = "langCode") String langCode, @t(a = "type") String type);

    @f(a = RestUrl.GET_VCI_UPDATE_SOFTWARE)
    b_2<SoftwareProductVersion> getVciaUpdateSoftware(@t(a = "langCode") String langCode,
                                                     @t(a = "swSnCode") String swSnCode, @t(a = "testHwSnCode") String testHwSnCode);

    @f(a = RestUrl.GET_ALL_UPDATE_SOFTWARE)
    b_2<Map<String, List<SoftwareProductVersion>>> getALlUpdateSoftware
            (@t(a = "snCode") String snCode, @t(a = "langCode") String langCode);

    @f(a = RestUrl.GET_ALL_UPDATE_SOFTWARE)
    b_2<Map<String, List<SoftwareProductVersion>>> getALlUpdateSoftware
            (@t(a = "snCode") String snCode, @t(a = "langCode") String langCode, @t(a = "apkSpecialLangCode") String apkSpecialLangCode);


    @o(a = RestUrl.BATCH_AUTHORIZE)
    b_2<AuthorizeBean> batchAuthorize(@a_2 BatchAuthorizeBean batchAuthorizeBean);

    @o(a = RestUrl.AUTHORIZE)
    b_2<AuthorizeBean> authorize(@a_2 BatchAuthorizeBean batchAuthorizeBean);

    @o(a = RestUrl.GET_DIAG_REPORTS)
    b_2<ReportCallBack> uploadDiagReports(@a_2 RequestBody requestBody);

    @o(a = RestUrl.CREATE_FEEDBACK)
    b_2<FeedBack> createFeedBack(@i(a = "Authorization") String Authorization, @a_2 FeedBack feedBack);

    @p(a = RestUrl.GET_DIAG_REPORTS)
    b_2<ReportCallBack> editReports(@a_2 RequestBody requestBody);


    @f(a = RestUrl.GET_LESSON_FILES)
    b_2<List<LessonFiles>> getLessonFiles();

    @l
    @o(a = RestUrl.UPLOAD_FILES)
    b_2<String[]> uploadFiles(@r Map<String, RequestBody> image);


    @f(a = RestUrl.GET_ALL_QUESTIONS)
    b_2<List<Question>> getAllQuestions(@t(a = "langCode") String langCode);

    @o(a = RestUrl.UPDATE_FEEDBACK)
    b_2<Object> updateFeedBack(@i(a = "Authorization") String Authorization, @a_2 FeedBackReply FeedBackReply);

    @o(a = RestUrl.UPDATE_MOBILE)
    b_2<Object> updateMobile(@i(a = "Authorization") String Authorization,
                             @t(a = "mobile") String mobile, @t(a = "code") String code);

    @f(a = RestUrl.MY_REPAIR_CUSTOMERS)
    b_2<List<RepairCustomers>> getRepairCustomers(@i(a = "Authorization") String Authorization,
                                                  @t(a = "page") int page, @t(a = "size") int size, @t(a = "sort") String sort);


    @f(a = RestUrl.MY_REPAIR_STATIONS)
    b_2<List<RepairStations>> getRepairStations(@i(a = "Authorization") String Authorization,
                                                @t(a = "page") int page, @t(a = "size") int size);

    @o(a = RestUrl.REPAIR_CUSTOMERS)
    b_2<Void> uploadRepairCustomers(@i(a = "Authorization") String Authorization, @a_2 HashMap maps);

    @o(a = RestUrl.REPAIR_STATIONS)
    b_2<Void> uploadRepairStations(@i(a = "Authorization") String Authorization, @a_2 HashMap maps);

    @c.c.b_2
    b_2<Void> delRepairCustomers(@i(a = "Authorization") String Authorization,
                                 @x String url);

    @c.c.b_2
    b_2<Void> delRepairStations(@i(a = "Authorization") String Authorization,
                                @x String url);

    @p(a = RestUrl.REPAIR_CUSTOMERS)
    b_2<Void> putRepairCustomers(@i(a = "Authorization") String Authorization, @a_2 RepairCustomers repairCustomers);

    @p(a = RestUrl.REPAIR_STATIONS)
    b_2<Void> putRepairStations(@i(a = "Authorization") String Authorization, @a_2 RepairStations repairStations);

    @f(a = RestUrl.GEARBOX)
    b_2<GearBox> getGearbox(@i(a = "Authorization") String Authorization, @t(a = "ids") String ids, @t(a = "method") int method);

    //*******************error msg upload********************

    @o(a = RestUrl.AUTO_UPLOAD_LOG)
    b_2<Void> autoUploadLog(@a_2 UploadLogBean uploadLogBean);

    @o(a = RestUrl.UPLOAD_LOG)
    b_2<Void> uploadLog(@a_2 UploadLogBean uploadLogBean);


    class Factory {

        public static RestAPI create() {
            g gsonBuilder = new g();
            gsonBuilder.a = "yyyy-MM-dd HH:mm:ss";
            com.google.a.f gson = gsonBuilder.a();
            n retrofit = new n.a_2()
                    .a(getClient())
                    .a(ApiConfig.getHost())
                    .a(new NullOnEmptyConverterFactory())
                    .a(c.b.a.a_2.a(gson))
                    .a(new c.a.a.i())
                    .a();
            return retrofit.a(RestAPI.class);
        }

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
