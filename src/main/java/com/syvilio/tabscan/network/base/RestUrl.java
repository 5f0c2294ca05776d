/*
 * Lists the paths the Retrofit interfaces are annotated with, plus the Authorization header name.
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path; a leading
 * slash would resolve from the host root. Braced segments like {snCode} are filled by @Path
 * parameters of the same name. Annotation values must be compile-time constants, which interface
 * String fields are.
 */
package com.syvilio.tabscan.network.base;

public interface RestUrl {

    String Authorization = "Authorization";

    String GET_LANGUAGE = "api/hardware-products/sncode/{snCode}";
    String LOGIN = "api/authenticate";
    String REGISTER = "api/register";
    String RESET_PASSWORD = "api/account/reset-password";
    /**
     * Holds a %s slot for String.format and sends userMust=true; the caller must URL-encode the
     * inserted value if needed.
     */
    String EMAIL_URL_UserMust = "api/code/email?email=%s&userMust=true";
    String SMS_URL_UserMust = "api/code/sms?mobile=%s&userMust=true";
    String UPDATE_USER_EXTRA = "api/user-extras";
    String GET_USER_EXTA = "api/user-extras/{id}";
    String GET_ACCOUNT = "api/account";
    String UNBIND_HARDWARE_PRODUCT = "api/hardware-products/unbind-user";
    String GET_MY_ALL_FEEDBACKS = "api/my-feed-backs";
    String GET_POLICIES = "api/service-policies";


    /**
     * Same endpoints as the UserMust pair above, differing only in userMust=false.
     */
    String SMS_URL = "api/code/sms?mobile=%s&userMust=false";
    String EMAIL_URL = "api/code/email?email=%s&userMust=false";

    String GET_DIAG_REPORTS = "api/diag-reports";
    String GET_HARDWARE_PRODUCT_EFFECTIVE = "api/hardware-products/effective/{snCode}";
    String GET_VEHICLE = "api/vin/vehicle";
    String GET_VEHICLE_ALL = "api/vin/vehicle/all";
    String CREATE_VIN = "api/vins";

    String GET_VCI_UPDATE_SOFTWARE = "api/software-product-versions/latest-byswcode";
    String GET_ALL_UPDATE_SOFTWARE = "api/software-product-versions/all-latest-bytypes";

    String GET_LESSON_FILES = "api/lesson-files";

    String BATCH_AUTHORIZE = "api/hardware-products/batch-authorize";
    String AUTHORIZE = "api/hardware-products/authorize";
    String UPLOAD_DIAG_REPORTS = "api/diag-reports/multi";
    String CREATE_FEEDBACK = "api/feed-backs";


    String GET_ALL_QUESTIONS = "api/questions";
    String UPLOAD_FILES = "api/ossUpload/files";
    String UPDATE_FEEDBACK = "api/feed-back-replies";
    String UPDATE_MOBILE = "api/user/update-mobile";
    String MY_REPAIR_CUSTOMERS = "api/my-repair-customers";
    String MY_REPAIR_STATIONS = "api/my-repair-stations";

    String REPAIR_CUSTOMERS = "api/repair-customers";
    String REPAIR_STATIONS = "api/repair-stations";
    String GEARBOX = "api/vin/gearbox";
    String UPLOAD_LOG = "api/app-err-logs";
    String AUTO_UPLOAD_LOG = "api/app-auto-err-logs";
    String UPDATE_EMAIL = "api/user/update-email";

}
