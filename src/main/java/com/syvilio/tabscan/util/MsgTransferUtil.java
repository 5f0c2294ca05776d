/*
 * Turns server result codes into localized display text. One overload matches a string key and
 * reads the text through UIUtil.getString. The other matches an integer code and reads it through
 * TabScanApplication.getResStringById. Both take the caller's message as a fallback: when the key
 * or code has no case, that same string is returned untouched, so server-supplied text still
 * reaches the user. The class holds no state, and its one side effect is that the key "blackuser"
 * also calls AccountUtils.resetUserInfo before its text is looked up.
 */
package com.syvilio.tabscan.util;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public class MsgTransferUtil {

    /**
     * The parameter is both the key and the fallback result: a matched key is replaced by resource
     * text, and anything else comes back as passed. For example, "userbound" returns the
     * product_binding_already text, while "Server busy" returns "Server busy". msg must not be
     * null, because a Java switch on a null String throws NullPointerException before any case is
     * tried.
     */
    public static String getMsgByType(String msg) {
        switch (msg) {
            // The keys emailexists and userexists share their resources with integer codes 16/17
            // and 6, so both overloads show the same text for a taken email or user name.
            case "emailexists":
                msg = UIUtil.getString(R.string.email_already_exist);
                break;
            case "userexists":
                msg = UIUtil.getString(R.string.username_use_by_others);
                break;
            // Matching is exact and case-sensitive. This key is "mobileexist" without a trailing
            // s, so "mobileexists" or "MobileExist" would reach default and be returned
            // untranslated. Its resource, phone_already_exist, differs from phone_use_by_others,
            // which integer code 7 uses.
            case "mobileexist":
                msg = UIUtil.getString(R.string.phone_already_exist);
                break;
            // The keys modifyemailbylogin, idexists, idnull, testcodeerr, snexists, hwexpired,
            // userillegal, unbinderr, swnotfound, maxbindlimit and blackuser use resources that
            // the integer overload never references. Their text can only come from this string
            // path.
            case "modifyemailbylogin":
                msg = UIUtil.getString(R.string.modifyemailbylogin);
                break;
            // The three not-found keys use the same resources as integer codes 14, 110 and 33, in
            // that order.
            case "usernotfound":
                msg = UIUtil.getString(R.string.user_not_exist);
                break;
            case "emailnotfound":
                msg = UIUtil.getString(R.string.email_not_exist);
                break;
            case "mobilenotfound":
                msg = UIUtil.getString(R.string.phone_not_exist);
                break;
            case "idexists":
                msg = UIUtil.getString(R.string.idexists);
                break;
            case "idnull":
                msg = UIUtil.getString(R.string.idnull);
                break;
            // The keys sncodenull and swsnnull both resolve to serial_code_can_not_be_null.
            // Integer code 74 uses the same resource, so an empty serial number reads the same
            // whichever of the three arrives.
            case "sncodenull":
                msg = UIUtil.getString(R.string.serial_code_can_not_be_null);
                break;
            case "testcodeerr":
                msg = UIUtil.getString(R.string.testcodeerr);
                break;
            // The keys sncodeerr and hwcodeerr reuse the texts of integer codes 28 and 27.
            case "sncodeerr":
                msg = UIUtil.getString(R.string.product_serialcode_error);
                break;
            case "snexists":
                msg = UIUtil.getString(R.string.snexists);
                break;
            case "hwcodeerr":
                msg = UIUtil.getString(R.string.product_checkcode_error);
                break;
            // The key hwnotactivite maps to device_not_activated, the resource that integer code
            // 140 also returns.
            case "hwnotactivite":
                msg = UIUtil.getString(R.string.device_not_activated);
                break;
            case "hwexpired":
                msg = UIUtil.getString(R.string.hwexpired);
                break;
            // The key nopermission resolves to device_software_is_not_a_binding_relationship, the
            // same text as integer code 132.
            case "nopermission":
                msg = UIUtil.getString(R.string.device_software_is_not_a_binding_relationship);
                break;
            case "swsnnull":
                msg = UIUtil.getString(R.string.serial_code_can_not_be_null);
                break;
            // The key authempty shares authorization_used_up with integer code 139.
            case "authempty":
                msg = UIUtil.getString(R.string.authorization_used_up);
                break;
            case "userillegal":
                msg = UIUtil.getString(R.string.userillegal);
                break;
            case "unbinderr":
                msg = UIUtil.getString(R.string.unbinderr);
                break;
            case "swnotfound":
                msg = UIUtil.getString(R.string.swnotfound);
                break;
            case "maxbindlimit":
                msg = UIUtil.getString(R.string.maxbindlimit);
                break;
            // Two keys fall through to one assignment, so both yield fota_error10. The integer
            // overload reports a wrong password with pwd_error instead (codes 11 and 22), so the
            // wording differs depending on which overload a caller uses.
            case "userorpwderror":
            case "errpassword":
                msg = UIUtil.getString(R.string.fota_error10);
                break;
            // The key samepassword is reported with pwd_set_fail, the same text as integer code
            // 113.
            case "samepassword":
                msg = UIUtil.getString(R.string.pwd_set_fail);
                break;
            // The key invalidatecode shows check_code_out_date, the resource of integer code 63.
            case "invalidatecode":
                msg = UIUtil.getString(R.string.check_code_out_date);
                break;
            // The key userbound uses product_binding_already, matching integer code 26.
            case "userbound":
                msg = UIUtil.getString(R.string.product_binding_already);
                break;
            // This is the only case with a side effect: stored account data is reset before the
            // text is fetched. Any call with this key clears the user info, even when the result
            // is only displayed or discarded.
            case "blackuser":
                AccountUtils.resetUserInfo();
                msg = UIUtil.getString(R.string.blackuser);
                break;
            // Unknown keys, including the empty string, leave msg as it was, so the raw server
            // string is shown unchanged.
            default:
                break;
        }
        return msg;
    }


    /**
     * Unlike the string overload, this switch never reads msg, so msg may be null and an unmatched
     * code returns it as given. The cases cover codes 1 to 140, except 66 and 69. For example,
     * getMsgByType(66, "x") returns "x", and getMsgByType(8, null) returns the register_success
     * text.
     */
    public static String getMsgByType(int msgtype, String msg) {
        switch (msgtype) {
            // Each case overwrites msg with a single resource string; no case combines the
            // incoming text with the resource or formats it.
            case 1:
                //参数错误
                msg = TabScanApplication.getResStringById(R.string.parameters_error);
                break;
            case 2:
                //该用户账号已被注册
                msg = TabScanApplication.getResStringById(R.string.account_registered);
                break;
            case 3:
                //没有注册权限
                msg = TabScanApplication.getResStringById(R.string.register_permission);
                break;
            case 4:
                //邮箱格式错误
                msg = TabScanApplication.getResStringById(R.string.email_error);
                break;
            case 5:
                //该邮箱已被使用
                msg = TabScanApplication.getResStringById(R.string.email_use_by_others);
                break;
            case 6:
                //该用户名被使用
                msg = TabScanApplication.getResStringById(R.string.username_use_by_others);
                break;
            case 7:
                //该手机号已被使用
                msg = TabScanApplication.getResStringById(R.string.phone_use_by_others);
                break;
            // Success codes such as 8, 10, 13 and 20 are translated too, so getting localized text
            // back does not by itself mean the request failed.
            case 8:
                //注册成功
                msg = TabScanApplication.getResStringById(R.string.register_success);
                break;
            case 9:
                //注册失败
                msg = TabScanApplication.getResStringById(R.string.register_fail);
                break;
            case 10:
                //密码正确
                msg = TabScanApplication.getResStringById(R.string.pwd_correct);
                break;
            // Codes 11 and 22 both return pwd_error.
            case 11:
                //密码错误
                msg = TabScanApplication.getResStringById(R.string.pwd_error);
                break;
            case 12:
                //密码为空
                msg = TabScanApplication.getResStringById(R.string.pwd_empty);
                break;
            case 13:
                //获取用户信息成功
                msg = TabScanApplication.getResStringById(R.string.get_userinfo_success);
                break;
            case 14:
                //用户名不存在
                msg = TabScanApplication.getResStringById(R.string.user_not_exist);
                break;
            case 15:
                //用户ID不能为空
                msg = TabScanApplication.getResStringById(R.string.user_id_can_not_null);
                break;
            // Codes 16 and 17 return the same resource, email_already_exist, which the string key
            // emailexists also uses. Code 5 uses email_use_by_others instead.
            case 16:
                //【修改用户信息】邮箱已存在
                msg = TabScanApplication.getResStringById(R.string.email_already_exist);
                break;
            case 17:
                //【修改用户信息】邮箱已存在
                msg = TabScanApplication.getResStringById(R.string.email_already_exist);
                break;
            case 18:
                //【修改用户信息】资料修改成功
                msg = TabScanApplication.getResStringById(R.string.info_update_success);
                break;
            case 19:
                //【修改用户信息】资料修改失败
                msg = TabScanApplication.getResStringById(R.string.info_update_fail);
                break;
            case 20:
                //登录成功
                msg = TabScanApplication.getResStringById(R.string.login_successfull_prompt);
                break;
            case 21:
                //用户已冻结
                msg = TabScanApplication.getResStringById(R.string.unser_freeze);
                break;
            case 22:
                //密码错误
                msg = TabScanApplication.getResStringById(R.string.pwd_error);
                break;
            case 23:
                //绑定产品成功
                msg = TabScanApplication.getResStringById(R.string.binging_success);
                break;
            case 24:
                //绑定失败
                msg = TabScanApplication.getResStringById(R.string.binging_fail);
                break;
            case 25:
                //已经绑定该产品
                msg = TabScanApplication.getResStringById(R.string.you_binding_already);
                break;
            case 26:
                //产品已被注册
                msg = TabScanApplication.getResStringById(R.string.product_binding_already);
                break;
            case 27:
                //产品检验码错误
                msg = TabScanApplication.getResStringById(R.string.product_checkcode_error);
                break;
            case 28:
                //产品序列号错误
                msg = TabScanApplication.getResStringById(R.string.product_serialcode_error);
                break;
            // The three token codes use separate resources: 29 uses token_error, 99 uses
            // token_error2 and 100 uses token_null.
            case 29:
                //	"Token错误"
                msg = TabScanApplication.getResStringById(R.string.token_error);
                break;
            case 30:
                //已发送验证码到邮箱
                msg = TabScanApplication.getResStringById(R.string.forget_password_send_verification_code_success);
                break;
            case 31:
                //操作频繁请稍加再试
                msg = TabScanApplication.getResStringById(R.string.operate_frequent);
                break;
            case 32:
                //发送短信验证码失败
                msg = TabScanApplication.getResStringById(R.string.send_sms_code_fail);
                break;
            case 33:
                //手机号码不存在
                msg = TabScanApplication.getResStringById(R.string.phone_not_exist);
                break;
            case 34:
                //密码重置失败
                msg = TabScanApplication.getResStringById(R.string.pwd_reset_fail);
                break;
            case 35:
                //密码重置成功
                msg = TabScanApplication.getResStringById(R.string.pwd_reset_success);
                break;
            case 36:
                //	"提示问题答案不正确"
                msg = TabScanApplication.getResStringById(R.string.pwd_protect_answer_incorrect);
                break;
            case 37:
                //	"【修改密码】用户名不正确"
                msg = TabScanApplication.getResStringById(R.string.un_incorrect);
                break;
            case 38:
                //	"【修改密码】重置密码邮件发送成功"
                msg = TabScanApplication.getResStringById(R.string.pwd_reset_url_to_email_success);
                break;
            case 39:
                //	 "【修改密码】用户名与对应的邮箱不一致"
                msg = TabScanApplication.getResStringById(R.string.un_not_match_email);
                break;
            case 40:
                //旧密码不正确
                msg = TabScanApplication.getResStringById(R.string.old_pwd_incorrect);
                break;
            case 41:
                //获取数据成功
                msg = TabScanApplication.getResStringById(R.string.data_success);
                break;
            case 42:
                //获取数据失败
                msg = TabScanApplication.getResStringById(R.string.data_get_fail);
                break;
            // Codes 43 and 74 both describe an empty serial number but reference different
            // resources, sncode_can_not_null and serial_code_can_not_be_null.
            case 43:
                //序列号不能为空
                msg = TabScanApplication.getResStringById(R.string.sncode_can_not_null);
                break;
            // Insert failures are spread over three resources: 44 uses data_fail2, 51 uses
            // data_insert_fail and 53 uses data_insert_fail2.
            case 44:
                //插入数据失败！
                msg = TabScanApplication.getResStringById(R.string.data_fail2);
                break;
            case 45:
                //没有可供升级的软件
                msg = TabScanApplication.getResStringById(R.string.no_update_soft);
                break;
            case 46:
                //语言没有权限或已过期
                msg = TabScanApplication.getResStringById(R.string.language_no_permission_or_out_of_date);
                break;
            // Log upload results appear twice, as codes 47/48 and 120/121, and each pair has its
            // own resources.
            case 47:
                //日志上传成功
                msg = TabScanApplication.getResStringById(R.string.log_upload_success);
                break;
            case 48:
                //日志上传失败
                msg = TabScanApplication.getResStringById(R.string.log_upload_fail);
                break;
            case 49:
                //备案成功
                msg = TabScanApplication.getResStringById(R.string.record_success);
                break;
            case 50:
                //备案失败，已经备案过
                msg = TabScanApplication.getResStringById(R.string.record_fail_already_recorder);
                break;
            case 51:
                //插入数据失败
                msg = TabScanApplication.getResStringById(R.string.data_insert_fail);
                break;
            case 52:
                //插入数据成功
                msg = TabScanApplication.getResStringById(R.string.data_insert_success);
                break;
            case 53:
                //插入数据失败！
                msg = TabScanApplication.getResStringById(R.string.data_insert_fail2);
                break;
            case 54:
                //检验码格式不正确
                msg = TabScanApplication.getResStringById(R.string.check_code_not_well_formed);
                break;
            case 55:
                //请输入ID
                msg = TabScanApplication.getResStringById(R.string.please_input_id);
                break;
            case 56:
                //"数据记录成功"
                msg = TabScanApplication.getResStringById(R.string.data_record_success);
                break;
            case 57:
                //"数据记录失败"
                msg = TabScanApplication.getResStringById(R.string.data_record_fail);
                break;
            case 58:
                //"数据记录失败！"
                msg = TabScanApplication.getResStringById(R.string.data_record_fail2);
                break;
            case 59:
                //"获取数据成功！"
                msg = TabScanApplication.getResStringById(R.string.data_get_success2);
                break;
            case 60:
                //"获取数据失败！"
                msg = TabScanApplication.getResStringById(R.string.data_get_fail2);
                break;
            case 61:
                //"附件上传成功"
                msg = TabScanApplication.getResStringById(R.string.fujian_upload_success);
                break;
            case 62:
                //"附件上传失败"
                msg = TabScanApplication.getResStringById(R.string.fujian_upload_fail);
                break;
            case 63:
                //"检验码过期"
                msg = TabScanApplication.getResStringById(R.string.check_code_out_date);
                break;
            case 64:
                //"检验码正确"
                msg = TabScanApplication.getResStringById(R.string.check_code_ok);
                break;
            case 65:
                //"检验码错误"
                msg = TabScanApplication.getResStringById(R.string.check_code_error);
                break;
            // Code 66 has no case, so a message of type 66 returns the caller's msg unchanged.
            case 67:
                //"序列号不存在"
                msg = TabScanApplication.getResStringById(R.string.serial_code_not_exist);
                break;
            case 68:
                //"没有硬件型号"
                msg = TabScanApplication.getResStringById(R.string.no_device_type);
                break;
            // Code 69 has no case either and falls to default.
            case 70:
                //"没有软件"
                msg = TabScanApplication.getResStringById(R.string.no_software);
                break;
            case 71:
                //"数据读取成功"
                msg = TabScanApplication.getResStringById(R.string.date_read_success);
                break;
            case 72:
                //"数据更新成功"
                msg = TabScanApplication.getResStringById(R.string.date_update_success);
                break;
            // Codes 72/73, 18/19 and 114/115 are three separate success/failure pairs for updates,
            // each pointing at its own resources.
            case 73:
                //"数据更新失败"
                msg = TabScanApplication.getResStringById(R.string.date_update_fail);
                break;
            case 74:
                //"序列号不能为空"
                msg = TabScanApplication.getResStringById(R.string.serial_code_can_not_be_null);
                break;
            case 75:
                //"可绑定软件获取成功"
                msg = TabScanApplication.getResStringById(R.string.bindable_soft_success);
                break;
            case 76:
                //"没有可绑定软件"
                msg = TabScanApplication.getResStringById(R.string.no_bingable_soft);
                break;
            case 77:
                //"序列号软件号不存在"
                msg = TabScanApplication.getResStringById(R.string.serial_code_not_exist2);
                break;
            case 78:
                //"绑定失败！"
                msg = TabScanApplication.getResStringById(R.string.bing_err);
                break;
            case 79:
                //"硬件或软件不能为空"
                msg = TabScanApplication.getResStringById(R.string.hardware_software_can_not_null);
                break;
            case 80:
                //"全绑定成功"
                msg = TabScanApplication.getResStringById(R.string.bind_all_soft_success);
                break;
            case 81:
                //"绑定失败"
                msg = TabScanApplication.getResStringById(R.string.bind_soft_fail);
                break;
            case 82:
                //"软件名称不存在"
                msg = TabScanApplication.getResStringById(R.string.no_soft_name);
                break;
            case 83:
                //"可解绑软件列表获取成功"
                msg = TabScanApplication.getResStringById(R.string.unbindable_get_success);
                break;
            case 84:
                //"无绑定软件"
                msg = TabScanApplication.getResStringById(R.string.no_binding_soft);
                break;
            // Codes 85 and 127 reference two distinct resource names, unbind_success and
            // unbind_sucess, so each unbind confirmation can carry its own text.
            case 85:
                //"解绑成功"
                msg = TabScanApplication.getResStringById(R.string.unbind_success);
                break;
            case 86:
                //"解绑失败！"
                msg = TabScanApplication.getResStringById(R.string.unbind_fail);
                break;
            case 87:
                //"硬件编号不能为空"
                msg = TabScanApplication.getResStringById(R.string.bind_id_can_not_null);
                break;
            case 88:
                //"没有可解绑软件"
                msg = TabScanApplication.getResStringById(R.string.no_unbindable_soft);
                break;
            case 89:
                //"获取ip地址成功"
                msg = TabScanApplication.getResStringById(R.string.get_ip_address_success);
                break;
            case 90:
                //"获取ip地址失败或无对应ip地址"
                msg = TabScanApplication.getResStringById(R.string.get_ip_fail_or_not_exist);
                break;
            case 91:
                //“语言列表获取成功”
                msg = TabScanApplication.getResStringById(R.string.language_limit_get_success);
                break;
            case 92:
                //“获取语言列表失败，无获取语言列表权限或语言限制为空"
                msg = TabScanApplication.getResStringById(R.string.less_language_permisssion);
                break;
            case 93:
                //"不是所有有效语言都能访问"
                msg = TabScanApplication.getResStringById(R.string.not_language_access);
                break;
            case 94:
                //"系统内无常见问题！"
                msg = TabScanApplication.getResStringById(R.string.no_common_question);
                break;
            case 95:
                //"常见问题解决提交成功！"
                msg = TabScanApplication.getResStringById(R.string.question_closely_commit_success);
                break;
            case 96:
                //"常见问题解决提交失败！"
                msg = TabScanApplication.getResStringById(R.string.question_closely_commit_fail);
                break;
            case 97:
                //"问题反馈提交成功！"
                msg = TabScanApplication.getResStringById(R.string.question_feedback_commit_success);
                break;
            case 98:
                //"问题反馈提交失败！"
                msg = TabScanApplication.getResStringById(R.string.question_feedback_commit_fail);
                break;
            case 99:
                //"令牌错误"
                msg = TabScanApplication.getResStringById(R.string.token_error2);
                break;
            case 100:
                //"令牌失效！"
                msg = TabScanApplication.getResStringById(R.string.token_null);
                break;
            case 101:
                //"获取反馈信息成功！"
                msg = TabScanApplication.getResStringById(R.string.get_feed_back_success);
                break;
            case 102:
                //"无反馈信息！"
                msg = TabScanApplication.getResStringById(R.string.no_feedback);
                break;
            case 103:
                //"已成功除去该条反馈信息！"
                msg = TabScanApplication.getResStringById(R.string.remove_feedback_success);
                break;
            case 104:
                //"删除反馈信息失败！"
                msg = TabScanApplication.getResStringById(R.string.remove_feedback_fail);
                break;
            case 105:
                //"已成功添加该条反馈信息！"
                msg = TabScanApplication.getResStringById(R.string.remove_add_success);
                break;
            case 106:
                //"添加反馈信息失败！"
                msg = TabScanApplication.getResStringById(R.string.remove_add_fail);
                break;
            case 107:
                //"删除失败！未添加到反馈列表"
                msg = TabScanApplication.getResStringById(R.string.remove_fail_not_add);
                break;
            case 108:
                //"邮箱验证码发送成功！"
                msg = TabScanApplication.getResStringById(R.string.email_checkcode_send_success);
                break;
            case 109:
                //"邮箱验证码发送失败！"
                msg = TabScanApplication.getResStringById(R.string.email_checkcode_send_fail);
                break;
            case 110:
                //"邮箱不存在！"
                msg = TabScanApplication.getResStringById(R.string.email_not_exist);
                break;
            case 111:
                //"验证成功！"
                msg = TabScanApplication.getResStringById(R.string.check_success);
                break;
            case 112:
                //"密码设置成功！"
                msg = TabScanApplication.getResStringById(R.string.pwd_setting_success);
                break;
            case 113:
                //"密码设置失败！"
                msg = TabScanApplication.getResStringById(R.string.pwd_set_fail);
                break;
            case 114:
                //"修改成功！"
                msg = TabScanApplication.getResStringById(R.string.update_success);
                break;
            case 115:
                //"修改失败！"
                msg = TabScanApplication.getResStringById(R.string.update_fail);
                break;
            case 116:
                //"上传图片至服务器成功！"
                msg = TabScanApplication.getResStringById(R.string.upload_img_success);
                break;
            case 117:
                //"上传图片至服务器失败！"
                msg = TabScanApplication.getResStringById(R.string.upload_img_fail);
                break;
            case 118:
                //"删除图片成功！"
                msg = TabScanApplication.getResStringById(R.string.img_delete_success);
                break;
            case 119:
                //"删除图片失败！"
                msg = TabScanApplication.getResStringById(R.string.img_delete_fail);
                break;
            case 120:
                //"日志上传成功！"
                msg = TabScanApplication.getResStringById(R.string.log_upload_success2);
                break;
            case 121:
                //"日志上传失败！"
                msg = TabScanApplication.getResStringById(R.string.log_upload_fail2);
                break;
            case 122:
                //"无可测试车辆"
                msg = TabScanApplication.getResStringById(R.string.no_testable_car);
                break;
            case 123:
                //"获取可测试车辆成功"
                msg = TabScanApplication.getResStringById(R.string.get_testable_car_success);
                break;
            case 124:
                //"无车辆品牌"
                msg = TabScanApplication.getResStringById(R.string.no_car_brand);
                break;
            case 125:
                //"设备序列号或产品检验码不能为空"
                msg = TabScanApplication.getResStringById(R.string.device_serial_number_and_product_verification_code);
                break;
            case 126:
                //"无绑定设备"
                msg = TabScanApplication.getResStringById(R.string.no_binding_device);
                break;
            case 127:
                //"解绑成功"
                msg = TabScanApplication.getResStringById(R.string.unbind_sucess);
                break;
            // Codes 128 and 131 both return users_and_devices_are_not_bound.
            case 128:
                //"用户与设备未绑定"
                msg = TabScanApplication.getResStringById(R.string.users_and_devices_are_not_bound);
                break;
            case 129:
                //"无绑定用户"
                msg = TabScanApplication.getResStringById(R.string.no_binding_user);
                break;
            case 130:
                //"车架号不能为空"
                msg = TabScanApplication.getResStringById(R.string.vin_code_cannot_be_empty);
                break;
            case 131:
                //"用户与设备未绑定"
                msg = TabScanApplication.getResStringById(R.string.users_and_devices_are_not_bound);
                break;
            case 132:
                //"设备软件非绑定关系"
                msg = TabScanApplication.getResStringById(R.string.device_software_is_not_a_binding_relationship);
                break;
            case 133:
                //"没有该语言访问权限"
                msg = TabScanApplication.getResStringById(R.string.not_have_the_language_permissions);
                break;
            case 134:
                //"获取授权文件成功"
                msg = TabScanApplication.getResStringById(R.string.obtain_authorization_file_for_success);
                break;
            case 135:
                //"软件编号不能为空"
                msg = TabScanApplication.getResStringById(R.string.software_number_cannot_be_empty);
                break;
            case 136:
                //"设备序列不能为空"
                msg = TabScanApplication.getResStringById(R.string.device_serial_cannot_be_empty);
                break;
            case 137:
                //"设备已绑定该软件"
                msg = TabScanApplication.getResStringById(R.string.device_is_bound_to_the_software);
                break;
            case 138:
                //"设备可用"
                msg = TabScanApplication.getResStringById(R.string.equipment_is_available);
                break;
            // Codes 139 and 140 reuse authorization_used_up and device_not_activated, the
            // resources of the string keys authempty and hwnotactivite, so both overloads agree on
            // these two conditions.
            case 139:
                msg = TabScanApplication.getResStringById(R.string.authorization_used_up);
                break;
            case 140:
                msg = TabScanApplication.getResStringById(R.string.device_not_activated);
                break;
            // Any code outside the handled set returns msg unchanged, and that result may be null.
            // This includes 0, negative codes and values above 140.
            default:
                break;
        }
        return msg;
    }

}
