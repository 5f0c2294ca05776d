/*
 * Runs a VIN lookup against the REST API in the background and publishes the outcome through two
 * volatile static fields. isRequestVin is set before the request is queued and cleared in every
 * callback. resultStr receives an INI-style text block built by formatInfo, whose ErrId tells the
 * cases apart.
 */
package com.syvilio.tabscan.jni.diagnostic.utils;

import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.model.VinGetBean;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.util.UIUtil;

import java.util.List;

public class VINUtils {
    public static volatile String resultStr;//查询vin以及获取vinstring结果
    public static volatile boolean isRequestVin;//是否正在查询vin

    public static void requestInfo(final String vin) {
        {

            // Set before enqueue so the flag is already true when this method returns; each of the
            // three callbacks clears it after writing resultStr.
            isRequestVin = true;
            Rest.getRestApi().getVehicle(UIUtil.getUserToken(), vin).enqueue(
            new BaseBack<VinGetBean>() {
                @Override
                protected final void onSuccess(VinGetBean result) {
                    // ErrId 0 means the lookup succeeded with results, 3 means success with a null
                    // or empty list, 1 means the server reported failure, and 2 (below) covers
                    // being logged out or any error.
                    if (result.Info.Success) {
                        if (result.Result != null && !result.Result.isEmpty()) {
                            resultStr = formatInfo(0, result.Result);
                        } else {
                            resultStr = formatInfo(3, result.Result);//没有找到vin码对应信息
                        }
                    } else {
                        resultStr = formatInfo(1, result.Result);
                    }
                    isRequestVin = false;
                }

                @Override
                protected final void onUnLogin() {
                    resultStr = formatInfo(2, null);
                    isRequestVin = false;
                }

                @Override
                protected final void onError(int code, String s) {
                    resultStr = formatInfo(2, null);
                    isRequestVin = false;
                }
            });
        }
    }

    /**
     * Builds "[VehicleInfo]", ErrId and InfoNum lines, then one "[VehicleInfo_i]" section per
     * result bean. Each line ends in "\t\n" and a blank line follows each block. For any nonzero
     * errId, InfoNum is 0 and the list is never read, so it may be null.
     */
    public static String formatInfo(int errId, List<VinGetBean.ResultBean> resultBeanList) {
        //[VehicleInfo]
        //ErrId=0
        //InfoNum=2
        //[VehicleInfo_0]
        //Language=简体中文
        //Decode=Y
        //Key=aa123
        //[VehicleInfo_1]
        //Language=English（英语）
        //Decode=N
        //DecodeDestName=B16C02C26B53A4FED7DD4315EAA3507ABS2013
        StringBuffer sb = new StringBuffer();
        sb.append("[VehicleInfo]");
        sb.append("\t\n");
        sb.append("ErrId=" + errId);
        sb.append("\t\n");
        if (errId != 0) {
            sb.append("InfoNum=0");
            sb.append("\t\n");
            sb.append("\t\n");
        } else {
            sb.append("InfoNum=" + resultBeanList.size());
            sb.append("\t\n");
            sb.append("\t\n");
            for (int i = 0; i < resultBeanList.size(); i++) {
                sb.append("[VehicleInfo_" + i + "]");
                sb.append("\t\n");
                // Flattens the bean's JSON into key=value lines by stripping the outer {" and "},
                // turning ":" into = and "," into a line break. For example
                // {"Decode":"Y","Key":"k"} becomes Decode=Y\t\nKey=k. This mapping holds only when
                // every field is serialized as a string.
                sb.append(JSON.toJSONString(resultBeanList.get(i)).replace("{\"","").replace("\"}","")
                        .replaceAll("\":\"", "=").replaceAll("\",\"", "\t\n"));
                sb.append("\t\n");
                sb.append("\t\n");
            }
        }
        return sb.toString();
    }
}
