package com.syvilio.tabscan.jni.diagnostic.receive;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.MiPushBean;
import com.syvilio.tabscan.network.base.SoftCode;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.SharedPrefsUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.greenrobot.eventbus.EventBus;

/**
 * 小米推送消息接收: the push service hands each message to this receiver. The content is a
 * MiPushBean in JSON ({"msgType":..., "content":{"desc","title","typecode","language","swcode"}}).
 * msgType "update_sys" announces a newer system version (the update manager then checks it,
 * StringUtils.getSysUpdate); a message for the software type "Firmware Software" (typecode) makes
 * the VCI manager open on its update page (Constant.VCI_PUSH_EXTRA). Every message is posted on
 * EventBus, so the home screen counts the updates again.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    public static final String MSG_TYPE_UPDATE_SYS = "update_sys";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        DebugLog2.i("MiPush message: " + message.getContent());
        MiPushBean bean;
        try {
            bean = new Gson().fromJson(message.getContent(), MiPushBean.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (MSG_TYPE_UPDATE_SYS.equals(bean.msgType)) {
            StringUtils.saveSysUpdate(true);
        } else if (bean.content != null && TextUtils.equals(bean.content.typecode, SoftCode.SoftType_FirmWare)) {
            SharedPrefsUtil.putValue(context, Constant.VCI_PUSH_EXTRA, true);
        }
        EventBus.getDefault().post(bean);
    }
}
