/*
 * Collects the string keys, plus a few fixed values, that the app uses to name stored settings,
 * login data, user profile fields, update flags, Bluetooth pairing data and database version
 * markers. Every constant is implicitly public static final, so callers read them straight from
 * the interface without an instance. The string values, not the constant names, are what count:
 * changing a value means lookups by the old string stop matching, and two constants with the same
 * value would address the same entry.
 */
package com.syvilio.tabscan.model.local;

public interface SPConfig {

    //是否已經更新
    String isUpdateDB = "isUpdateDB";
    //新版本的主界面信息顯示
    String MAIN_DIALOG_TAG = "main_dialog_tag_new";
    //數據庫更新信息
    String TPMS_DATABASE = "tpms_database";
    //固件更新
    String TPMS_FIRMWARE = "tpms_firmware";
    //指南
    String TPMS_LOCAL = "tpms_local";

    //语言列表
    String LANGUANGE_LIST="languange_list";
    //搜索開關
    String S_SETTING_SEARCH = "s_setting_search";
    //默認單位
    String S_SETTING_UNIT = "s_setting_unit";
    //英文
    String S_UNIT_TYPE_EN = "EN";
    //公制
    String S_UNIT_TYPE_ME = "ME";
    //默認語言
    String S_SETTING_LANGUAGE = "s_setting_language";

    /**
     * Its value differs from S_SETTING_LANGUAGE's, so the current and the last language are kept
     * under separate entries.
     */
    String S_LAST_SETTING_LANGUAGE = "s_last_setting_language";

    //输出打印开关
    String S_SETTING_PRINT = "s_setting_print";

    //當前使用的TAB觸屏
    String CX_TOUCH_CURRENT = "cx_touch_current";
    //TAB觸屏的前綴
    String CX_TOUCH_ = "cx_touch_";

    //tabscan當前聯網sn
    String G_SNCODE = "g_sncode";
    //授權時間
    String ACTIVATION_TIME = "activation_time";
    //過期時間
    String EXPIRY_TIME = "expiry_time";
    //TOKEN
    String G_TOKEN = "java_token";
    //TOKEN格式
    String Bearer = "Bearer ";

    /**
     * The java_-prefixed U_ keys form one group; their values never overlap the PHP_ keys below,
     * so the two sets of login credentials are stored apart.
     */
    String U_USERNAME="java_username";

    String U_USEPASSWORD="java_userpassword";

    String G_ACCOUNT_HISTORY = "account_history";

    //用戶的信息
    String USER_BEAN = "user_bean";

    String USER_ID = "user_id";

    String UPDATE_SYS="update_sys";

    //車輛信息
    String CAR_INFORMATION = "car_information";

    String U_STATUS = "java_status";

    String U_SEX = "java_sexs";

    String U_TEL = "java_tel";

    String U_QQ = "java_qq";

    String U_PHONE = "java_phone";

    String U_REGISTERDATE = "java_registerdate";

    String U_EMAIL = "java_email";

    String U_ADDRESS = "java_address";

    String U_ADDRESSCODE = "java_addresscode";

    String U_BIRTHDAY = "java_birthday";

    String U_COMPANYNAME = "java_companyname";

    String U_IDCARD = "java_idcard";

    String U_NICKNAME = "java_nickname";

    String U_LOGINSTATUS = "java_loginstatus";


    String tabscan_sp="tabscan_sp";

    String PHP_LOGINNAME="u_loginname";

    String PHP_USEPASSWORD="u_userpassword";

    /**
     * Despite the G_/PHP_ naming, PHP_TOKEN holds "g_token" while G_TOKEN holds "java_token", so
     * the two tokens occupy different entries.
     */
    String PHP_TOKEN = "g_token";

    //更新刷新UI
    String isRefresh = "isrefresh";

    //更新對象,順帶是否有更新的標記
    String UpdateBean = "updatebean";


    /**
     * VCI的版本集合名集合
     */
    String VCITYPEVER="vci_type_ver";

    //vci版本map
    String  VerMap="vermap";

    //bluetooth
    //最近配對的藍牙CX

    String  BL_PAIR_ADDRESS="bl_pair_address";

    String  BL_PAIR_OBJECT="bl_pair_object";
    //已經配對的藍牙型號
    String  BL_PAIR_S8="bl_pair_s8";
    //臨時進行配對的藍牙型號
    String  BL_PAIR_S8_TEMP="bl_pair_s8_temp";
    //備選的藍牙型號連接集合
    String  BL_LIST_S8="bl_list_s8";


    /**
     * Each database named in this block gets two keys built on one pattern, an is_update_db_ flag
     * key and a last_version_ key.
     */
    String IS_UPDATE_DB_MARSTOOL="is_update_db_marstool";
    String LAST_VERSION_MARSTOOL="last_version_marstool";

    String IS_UPDATE_DB_SYVILIO_DTC="is_update_db_syvilio_dtc";
    String LAST_VERSION_SYVILIO_DTC="last_version_syvilio_dtc";


    String IS_UPDATE_DB_LEVELIDTOCAR="is_update_db_levelidtocar";
    String LAST_VERSION_LEVELIDTOCAR="last_version_levelidtocar";


    String EFFECT_STATE="effect_state";

    String isVinHintGone = "isVinHintGone";

    /**
     * 當前使用的vci的韌體版本
     */
    String SOFTWARE_PRODUCT_VERSION="software_product_version";

    /**
     * 是否需要自動收集日誌
     */
    String COLLECT_LOG_AUTO="collect_log_auto";

    String S_SETTING_CHECK_CODE = "s_setting_check_code";
    String S_SETTING_SERIAL_CODE = "s_setting_serial_code";
    String S_SETTING_VERSION_CODE = "s_setting_version_code";
    String VCI_CURRENT_FRAGMENT = "vci_current_fragment";
    String S_SETTING_APP_VERSION = "s_setting_app_version";

}
