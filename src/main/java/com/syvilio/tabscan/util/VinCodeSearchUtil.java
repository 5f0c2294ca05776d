/*
 * Finds which vehicle makes match a VIN and posts the result on EventBus as a MatchCar event
 * rather than returning it. It first looks the VIN up in the local marstool.db table, by the full
 * code and by 6, 4 and 3 character prefixes. Only when the language is "cn" and nothing matched
 * locally does it ask the server for level ids through getMatchCarByLevel. Each returned id is
 * then looked up in levelidtocar.db, and compareList merges the online and local results.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.VinGetBean;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VinCodeSearchUtil{

    public static String getVinByNative(int catCommux){
        // Constant.Protocols turns the index into a protocol number. Protocol numbers up to 8 get
        // 1500 as the second argument to GetObdVinCode, and all others get 300.
        if (Constant.Protocols[catCommux]<=8){
            return Communication.GetObdVinCode(Constant.Protocols[catCommux], 1500);
        }
        return Communication.GetObdVinCode(Constant.Protocols[catCommux], 300);
    }

    public static void getMatchedCarTypes(final String vin, int assetId) {
        DebugLog2.i("VinCodeSearchUtil", "VIN17:" + vin);
        final List<String> listToreturn = new ArrayList<>();
        // The database is opened and closed on every call. vin must be at least 6 characters long,
        // or substring throws.
        SQLiteDatabase db = TabScanApplication.mContext.openOrCreateDatabase("marstool.db", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT* FROM VinCodeLibrary WHERE vin = ? or vin = ? or vin = ? or vin = ?" ,
                new String[]{vin, vin.substring(0, 6), vin.substring(0, 4), vin.substring(0, 3)});
        while (c.moveToNext()) {
            // Asset ids 6 and 601 read the "detailed" column, and every other asset id reads
            // "brand". The same rule picks "brandtpms" over "brand" in the level-id lookup.
            listToreturn.add((6 == assetId || 601 == assetId) ? c.getString(c.getColumnIndex("detailed"))
                    : c.getString(c.getColumnIndex("brand")));
            DebugLog2.i("VinCodeSearchUtil", "查到车系:" + c.getString(c.getColumnIndex("brand")));
        }
        if (c != null) {
            c.close();
        }
        if (db != null) {
            db.close();
        }
        // This branch runs only when the local list is empty. compareList then returns the online
        // list if it has entries, and the empty local list otherwise.
        if (TabScanApplication.getLanguage().equalsIgnoreCase("cn") && listToreturn.size() <= 0) {
            getMatchCarByLevel(vin,new VinCodeLevelLinstener() {
                @Override
                public void receviced(List<String> levelids) {
                    if (levelids == null || levelids.size() == 0) {
                        //未获取到levelid，直接返回本地结果
                        EventBus.getDefault().post(new MatchCar(listToreturn,assetId));
                    } else {
                        //本地查询levelid的车系
                        Cursor cursor=null;
                        SQLiteDatabase db = TabScanApplication.mContext.openOrCreateDatabase("levelidtocar.db", Context.MODE_PRIVATE, null);
                        List<String> listTochange = new ArrayList<>();
                        for (String levelid:levelids){
                            if (cursor != null) {
                                cursor.close();
                            }
                            cursor = db.rawQuery("SELECT* FROM LevelIdToCar WHERE levelid  = ? " ,
                                    new String[]{levelid});
                            while (cursor.moveToNext()){
                                String car = (6 == assetId || 601 == assetId) ? cursor.getString(cursor.getColumnIndex("brandtpms"))
                                        : cursor.getString(cursor.getColumnIndex("brand"));
                                //两个库取交集
                                if (!listTochange.contains(car.toLowerCase())){
                                    listTochange.add(car.toLowerCase());
                                }
                            }
                        }

                        // The cursor of the last level id is closed here; earlier ones were
                        // closed in the loop.
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (db != null) {
                            db.close();
                        }
                        // Every result that contains ToyotaChina also gets ToyotaGAC added, in
                        // both branches.
                        if (listToreturn.contains("ToyotaChina")){
                            listToreturn.add("ToyotaGAC");
                        }
                        //注意 判空，取交集
                        EventBus.getDefault().post(new MatchCar(compareList(listTochange, listToreturn),assetId));
                    }
                }
            });
        } else {
            if (listToreturn.contains("ToyotaChina")){
                listToreturn.add("ToyotaGAC");
            }
            EventBus.getDefault().post(new MatchCar(listToreturn,assetId));
        }
    }

    //取交集,前取后
    private static List<String> compareList(List<String> tolist,List<String> fromlist){
        // tolist 为空时取 fromlist
        if (tolist==null || tolist.size()==0) return fromlist;
        // fromlist 为空时取 tolist
        if (fromlist==null || fromlist.size()==0) return tolist;
        // 取 交集，tolist 中为小写
        List<String> result = new ArrayList<>();
        // Keeps the casing and order of fromlist. For example, tolist ["toyota"] and fromlist
        // ["Toyota", "Honda"] give ["Toyota"].
        for (String car:fromlist){
            if (tolist.contains(car.toLowerCase())) result.add(car);
        }
        return result;
    }

    /**
     * 获取在线 levelid
     */
    public interface VinCodeLevelLinstener{
        void receviced(List<String> levelids);
    }


    /**
     * Each of the three handled outcomes calls the listener once. It gets null on a server
     * failure, an empty result, a logged-out user or an error, so callers must treat null as "no
     * level ids".
     */
    public static void getMatchCarByLevel(String  vin17 , final VinCodeLevelLinstener  vinCodeLevel ){
        Rest.getRestApi().getVehicle(UIUtil.getUserToken(), vin17)
                .enqueue(new BaseBack<VinGetBean>() {
                    @Override
                    protected void onSuccess(VinGetBean vinGetBean) {
                        if (vinGetBean.Info.Success==true){
                            if (vinGetBean.Result==null || vinGetBean.Result.size()==0){
                                vinCodeLevel.receviced(null);
                            }else {
                                // Collects the LevelId of each result entry in order. Duplicates
                                // are kept here and are removed later when the car names are
                                // merged.
                                List<String>  levelid =  new ArrayList<>();
                                int size = vinGetBean.Result.size();
                                for(int i=0;i<size;i++){
                                    levelid.add(vinGetBean.Result.get(i).LevelId);
                                }
                                vinCodeLevel.receviced( levelid);
                            }

                        }else{//服务器返回异常
                            vinCodeLevel.receviced(null);
                        }
                    }
                    @Override
                    protected void onUnLogin() {
                        vinCodeLevel.receviced(null);
                    }
                    @Override
                    protected void onError(int errCode, String errMsg) {
                        vinCodeLevel.receviced(null);
                    }
                });
    }


}
