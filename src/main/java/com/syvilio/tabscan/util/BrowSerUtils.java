/*
 * Opens the device browser on a web search made from the current vehicle model and three keywords.
 * The search engine prefix comes from the saved application setting.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syvilio.tabscan.jni.diagnostic.CDispGlobal;

public class BrowSerUtils {

    public static void openBrowser(Context context, String keyWord1, String keyWord2, String keyWord3) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        String url = "";
        // Settings 0, 1 and 2 pick a search prefix. Any other value leaves url as an empty string.
        int search_engine = PreferenceUtils.getInstance().GetSettingApplicationSearch();
        switch (search_engine) {
            case 0:// 百度
                url = "http://www.baidu.com/s?wd=";
                break;
            case 1:// 谷歌
                url = "http://www.google.com.hk/search?q=";
                break;
            case 2:
                url = "https://sg.search.yahoo.com/search?p=";
                break;
        }

        // The model and the keywords are joined with no separator. For example, model "X" with
        // keywords "a", "b" and "c" appends "Xabc" to the prefix.
        intent.setData(Uri.parse(url + CDispGlobal.GetVehicleModel() + keyWord1 + keyWord2 + keyWord3));
        context.startActivity(intent);
    }
}
