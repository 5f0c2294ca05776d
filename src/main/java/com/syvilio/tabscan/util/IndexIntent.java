/*
 * Turns a position on the home menu into the Intent that opens its screen, writing shared static
 * state in Constant along the way. Diagnostic entries set Constant.DiagnoseType before they choose
 * the activity, so several positions can share CarBrandActivity and still be told apart. Positions
 * 5 and 8 read Constant.isLogin and send the user to LoginActivity when it is false. Position 13
 * starts an external app itself and returns null, so callers must check the result before starting
 * it. Positions with no case, such as 9 or 15, get an Intent with no target class set.
 */
package com.syvilio.tabscan.util;

import android.app.Activity;
import android.content.Intent;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.CarBrandActivity;
import com.syvilio.tabscan.activity.other.CleanActivity;
import com.syvilio.tabscan.activity.other.CollegeActivity;
import com.syvilio.tabscan.activity.other.CollegeWebActivity;
import com.syvilio.tabscan.activity.other.CoursewareEvActivity;
import com.syvilio.tabscan.activity.other.DataManagerActivity;
import com.syvilio.tabscan.activity.other.LoginActivity;
import com.syvilio.tabscan.activity.other.MaintenanceActivity;
import com.syvilio.tabscan.activity.other.ObdDetectActivity;
import com.syvilio.tabscan.activity.other.PCBUActivity;
import com.syvilio.tabscan.activity.other.QueryOilActivity;
import com.syvilio.tabscan.activity.other.SettingActivity;
import com.syvilio.tabscan.activity.other.SupportActivity;
import com.syvilio.tabscan.activity.other.VCIActivity;
import com.syvilio.tabscan.activity.other.WXZLKActivity;
import com.syvilio.tabscan.activity.update.UpdateManagerActivity;
import com.syvilio.tabscan.model.Constant;

public class IndexIntent {
    /**
     * The activity serves as the Intent's package context and, for position 13, as the context
     * that starts the external app directly.
     */
    public static Intent getIntentByPos(Activity activity, int postiont) {
        Intent intent = new Intent();
        switch (postiont) {
            // Positions 0, 2 and 3 all open CarBrandActivity and differ only in DiagnoseType (1, 3
            // and 4), so the type must be set here before that screen is created.
            case 0:
                Constant.DiagnoseType = 1;
                intent.setClass(activity, CarBrandActivity.class);
                break;
            case 1://维保诊断
                Constant.DiagnoseType = 2;
                intent.setClass(activity, MaintenanceActivity.class);
                break;
            case 2:
                Constant.DiagnoseType = 3;
                intent.setClass(activity, CarBrandActivity.class);
                break;
            case 3:
                Constant.DiagnoseType = 4;
                intent.setClass(activity, CarBrandActivity.class);
                break;
            case 4:
                intent.setClass(activity, CoursewareEvActivity.class);
                break;
            case 5:
                // Without a login the intent goes to LoginActivity instead; login_extra 2 marks
                // this entry, while position 8 uses 1, so the login screen can tell which feature
                // asked for it.
                if (Constant.isLogin){
                    intent.setClass(activity, QueryOilActivity.class);
                }else {
                    intent.setClass(activity,LoginActivity.class);
                    intent.putExtra("login_extra", 2);
                }
                break;
            case 6:
                intent.setClass(activity, DataManagerActivity.class);
                break;
            case 7:
                intent.setClass(activity, SettingActivity.class);
                break;
            case 8:
                if (Constant.isLogin){
                    intent.setClass(activity, UpdateManagerActivity.class);
                }else {
                    intent.setClass(activity,LoginActivity.class);
                    intent.putExtra("login_extra", 1);
                }
                break;
            case 10:
                intent.setClass(activity, WXZLKActivity.class);
                break;
            case 11:
                intent.setClass(activity, SupportActivity.class);
                break;
            case 12:
                intent.setClass(activity, CollegeActivity.class);
                break;
            case 13:
                // Looks up the launch intent for the package and starts it at once; any exception
                // thrown during the lookup or the start is caught and shown as a toast rather than
                // escaping to the menu.
                try {
                    Intent intentD0 = activity.getPackageManager().getLaunchIntentForPackage(
                            "com.teamviewer.quicksupport.market");
                    activity.startActivity(intentD0);
                } catch (Exception e) {
                    UIUtil.toast(R.string.open_apk_error);
                }
                // the external app is started here, so the caller gets no intent
                return null;
            case 14:
                intent.setClass(activity, VCIActivity.class);
                break;
            case 16:
                intent.setClass(activity, PCBUActivity.class);
                break;
            case 17:
                intent.setClass(activity, CleanActivity.class);
                break;
            case 18:
                // This is the only DiagnoseType set outside positions 0 to 3, and it goes with
                // ObdDetectActivity.
                Constant.DiagnoseType = 5;
                intent.setClass(activity, ObdDetectActivity.class);
                break;
            case 19:
                // Defaults to EN; the labelled block is left early with lang set to CN when the
                // app language is CN or HK in any letter case, so "hk" gives lang=CN while "ru"
                // keeps EN.
                String lang = "EN";
                lan:
                {
                    String language = TabScanApplication.getLanguage();
                    if (language.equalsIgnoreCase("CN")) {
                        lang = "CN";
                        break lan;
                    }
                    if (language.equalsIgnoreCase("HK")) {
                        lang = "CN";
                        break lan;
                    }
                }
                intent.setClass(activity, CollegeWebActivity.class);
                // The chosen code fills the lang query parameter, the address travels in the
                // "type" extra, and the title comes from a string resource.
                String url = String.format("http://autolist.example?lang=%s&from=app", lang);
                intent.putExtra("type", url);
                intent.putExtra("title", UIUtil.getString(R.string.tabscan_testable_model));
                break;
        }
        return intent;
    }
}
