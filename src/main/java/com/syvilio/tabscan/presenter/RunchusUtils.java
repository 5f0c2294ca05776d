/*
 * Fetches gearbox-related links for a VIN and posts them on the default EventBus as a
 * RunChusLinkBean, so callers get the answer as an event and not as a return value. The integer
 * constants serve as keys of the links map and as values of index, which picks the one link that
 * is also put in url. Each success and each error posts one bean. It is empty when the request
 * fails or the reply code is not "0000".
 */
package com.syvilio.tabscan.presenter;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.model.RunChusLinkBean;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.GearBox;
import com.syvilio.tabscan.network.bean.resultbean.GearBoxResult;
import com.syvilio.tabscan.util.UIUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RunchusUtils {

    /**
     * Keys 0 to 2 are filled for type 1 and keys 3 to 5 for type 2; types 3 to 5 store their
     * single link under the index passed in.
     */
    public static final int IMG_CIRCULATOR = 0; //循环机
    public static final int FILE_ORIGINAL = 1;  //原车
    public static final int FILE_CIRCULATOR = 2;//循环机
    public static final int IMG_FRONT_LOCK = 3; //前锁图
    public static final int IMG_LAST_LOCK = 4;  //后锁图
    public static final int IMG_BOX = 5;        //加油机机箱独立图片
    public static final int FILE_AIRFILTER = 6; //空气滤清器
    public static final int FILE_TIMINGBELT = 7;//正时传动皮带
    public static final int FILE_ATTACHBELT = 8;//附件传动皮带

    /**
     * type selects how the result is read, and index selects which link becomes url.
     */
    public static void getGearbox(String vin, int type, final int index) {
        Rest.getRestApi().getGearbox(UIUtil.getUserToken(), vin, type).enqueue(new BaseBack<GearBox>() {
            @Override
            protected final void onSuccess(GearBox obj) {
                new StringBuilder("onSuccess: ").append(JSON.toJSONString(obj));
                RunChusLinkBean linkBean = new RunChusLinkBean();
                if ("0000".equals(obj.getRecode())) {
                    Map<Integer, String> map = new HashMap<>();
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    Gson gson = builder.create();
                    // The result is written to JSON with nulls kept and then read back, which
                    // turns whatever object getResult returns into a GearBoxResult.
                    String s = gson.toJson(obj.getResult());
                    switch (type) {
                        case 1: {
                            GearBoxResult result = gson.fromJson(s, GearBoxResult.class);
                            map.put(IMG_CIRCULATOR, result.getMachine_xunhuan_jiekou());
                            map.put(FILE_ORIGINAL, result.getAtf_replace_url());
                            map.put(FILE_CIRCULATOR, result.getXunhj_zd_file());
                            // All three links go into the map whatever index is; an index other
                            // than 0 to 2 leaves url unset.
                            switch (index) {
                                case IMG_CIRCULATOR:
                                    linkBean.setUrl(result.getMachine_xunhuan_jiekou());
                                    break;
                                case FILE_ORIGINAL:
                                    linkBean.setUrl(result.getAtf_replace_url());
                                    break;
                                case FILE_CIRCULATOR:
                                    linkBean.setUrl(result.getXunhj_zd_file());
                                    break;
                            }
                        }
                        break;
                        case 2: {
                            GearBoxResult result = gson.fromJson(s, GearBoxResult.class);
                            map.put(IMG_FRONT_LOCK, result.getFront_lock_oil_img());
                            map.put(IMG_LAST_LOCK, result.getLast_lock_oil_img());
                            map.put(IMG_BOX, result.getBox_oli_img());
                            // For example, type 2 with index 4 sets url to the last-lock image and
                            // fills keys 3, 4 and 5.
                            switch (index) {
                                case IMG_FRONT_LOCK:
                                    linkBean.setUrl(result.getFront_lock_oil_img());
                                    break;
                                case IMG_LAST_LOCK:
                                    linkBean.setUrl(result.getLast_lock_oil_img());
                                    break;
                                case IMG_BOX:
                                    linkBean.setUrl(result.getBox_oli_img());
                                    break;
                            }
                        }
                        break;
                        case 3: //空滤 （文件）
                        case 4: //正时皮带（文件）
                        case 5: //附属皮带（文件）
                            // For these types the result must itself be a String, or the cast
                            // throws ClassCastException.
                            linkBean.setUrl((String) obj.getResult());
                            map.put(index, (String) obj.getResult());
                            break;
                    }
                    // Links are set only for code "0000"; a type outside 1 to 5 gives an empty map
                    // and no url.
                    linkBean.setLinks(map);
                }
                EventBus.getDefault().post(linkBean);
            }

            @Override
            protected final void onError(int code, @Nullable String info) {
                // Failures post a new empty bean, the same shape a non-"0000" reply produces.
                EventBus.getDefault().post(new RunChusLinkBean());
            }
        });
    }
}
