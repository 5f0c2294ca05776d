/*
 * Saves, clears and partly clears the signed-in user's profile through TabScanApplication.setSP
 * and keeps Constant.isLogin in step with the stored "java_loginstatus" flag. saveUserInfo copies
 * fields from a UserAccountBean and its UserExtra into setSP keys and marks the user logged in.
 * resetUserInfo writes blank or zero values to those keys and to a few more, then clears the
 * SoftVersionUtils versions and the RepairUtil records. logout does only the last part: it clears
 * the login flag, the token, the versions and the records, and leaves the stored profile fields in
 * place.
 */
package com.syvilio.tabscan.util;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.UserBean;
import com.syvilio.tabscan.network.bean.resultbean.UserAccountBean;
import com.syvilio.tabscan.network.bean.resultbean.UserExtra;
import com.syvilio.tabscan.network.util.SoftVersionUtils;

public class AccountUtils {

    public static void saveUserInfo(UserAccountBean accoutBean) {
        // The extra must be non-null, because the getter calls on userExtra below throw
        // NullPointerException if it is null.
        UserExtra userExtra = accoutBean.getExtra();
        TabScanApplication.setSP("user_bean", FastJsonUtils.toJson(userExtra));
        TabScanApplication.setSP("user_id", accoutBean.getId());
        TabScanApplication.setSP("java_username", accoutBean.getLogin());
        TabScanApplication.setSP("java_phone", userExtra.getPhone());
        TabScanApplication.setSP("java_email", accoutBean.getEmail());
        // The ISO creation date is reformatted by UIUtil.regexISOTime into the "yyyy-MM-dd
        // HH:mm:ss" pattern before it is stored.
        TabScanApplication.setSP("java_registerdate", UIUtil.regexISOTime(accoutBean.getCreatedDate(), "yyyy-MM-dd HH:mm:ss"));
        TabScanApplication.setSP("java_sexs", userExtra.getSex());
        TabScanApplication.setSP("java_birthday", userExtra.getBirthday());
        TabScanApplication.setSP("java_idcard", userExtra.getId());
        TabScanApplication.setSP("java_companyname", userExtra.getCompanyName());
        TabScanApplication.setSP("java_addresscode", userExtra.getAddressCode());
        TabScanApplication.setSP("java_address", userExtra.getAddress());
        TabScanApplication.setSP("java_qq", userExtra.getQq());
        TabScanApplication.setSP("java_nickname", userExtra.getNickName());
        // The stored flag and the in-memory Constant.isLogin are both set, so code reading either
        // one sees the same state.
        TabScanApplication.setSP("java_loginstatus", true);
        Constant.isLogin = true;
        // The passed-in bean is changed as a side effect: it gets a new UserBean whose register
        // date is an empty string.
        UserBean userBean = new UserBean();
        userBean.setRegisterdate("");
        accoutBean.setUser(userBean);
    }

    /**
     * Clears more keys than saveUserInfo writes, including java_token, java_status and
     * java_userpassword. Numeric keys go back to 0, the login flag to false and every other key to
     * an empty string.
     */
    public static void resetUserInfo() {
        TabScanApplication.setSP("user_bean", "");
        TabScanApplication.setSP("user_id", 0);
        TabScanApplication.setSP("java_token", "");
        TabScanApplication.setSP("java_username", "");
        TabScanApplication.setSP("java_phone", "");
        TabScanApplication.setSP("java_email", "");
        TabScanApplication.setSP("java_registerdate", "");
        TabScanApplication.setSP("java_sexs", 0);
        TabScanApplication.setSP("java_birthday", "");
        TabScanApplication.setSP("java_idcard", "");
        TabScanApplication.setSP("java_companyname", "");
        TabScanApplication.setSP("java_addresscode", "");
        TabScanApplication.setSP("java_address", "");
        TabScanApplication.setSP("java_qq", "");
        TabScanApplication.setSP("java_status", "");
        TabScanApplication.setSP("java_userpassword", "");
        TabScanApplication.setSP("java_nickname", "");
        TabScanApplication.setSP("java_loginstatus", false);
        Constant.isLogin = false;
        SoftVersionUtils.cleanAllVerByType();
        RepairUtil.delAll();
    }

    public static void logout() {
        Constant.isLogin = false;
        SoftVersionUtils.cleanAllVerByType();
        TabScanApplication.setSP("java_token", "");
        RepairUtil.delAll();
    }
}
