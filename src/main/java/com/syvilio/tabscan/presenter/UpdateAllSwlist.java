/*
 * Fetches the server's software version lists for this device, caches them by type, and works out
 * how many updates are pending. getAllUpdate either posts a network error, reuses the cached lists
 * when the last request is younger than the given spacing, or requests fresh lists. A fresh result
 * is stored through SoftVersionUtils before UpdateSql and checkUpdateVer run. checkUpdateVer
 * compares each cached server version with the local one: the app, the native library, VCI
 * firmware, the TPMS database and firmware, and the vehicle, service and TPMS lists against the
 * version maps written by saveLocalMap and saveLocalMapOne. It stores the lists of items that need
 * updating and posts the count on EventBus, which is the only way results reach listeners; the
 * static lastRunningTime is shared by all calls and cleared by resetlastRunningTime.
 */
package com.syvilio.tabscan.presenter;

import android.text.TextUtils;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.update.UpdateImportance;
import com.syvilio.tabscan.activity.update.UpdateNum;
import com.syvilio.tabscan.database.UpdateImpl;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.network.util.SoftVersionUtils;
import com.syvilio.tabscan.util.NetUtils;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.SharedPrefsUtil;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.util.VCIUpdateUtils;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdateAllSwlist {
    public static final String TAG = "UpdateAllSwlist";
    /**
     * Start time in milliseconds of the last network request. At 0 the spacing window has always
     * passed, so the next getAllUpdate call sends a request.
     */
    private static long lastRunningTime = 0;

    /**
     * TABSCAN软件更新列表
     *
     * @param SpacingTime 缓存有效时间（秒）
     */
    public static void getAllUpdate(int SpacingTime) {
        // With no network the cache is not consulted at all. Only NET_ERROR is posted, and no
        // update count is sent.
        if (!NetUtils.isAvailable()) {
            EventBus.getDefault().post(new UpdateAllState(UpdateAllState.StateType.NET_ERROR));
        } else if (System.currentTimeMillis() - lastRunningTime < (SpacingTime * 1000)
                && SoftVersionUtils.hasList()) {
            // Cache path, taken only when a list is cached and the last request began less than
            // SpacingTime seconds ago. For example, SpacingTime 300 with a request 120 s ago gives
            // 120000 < 300000, so the cached lists are rechecked without a request.
            UpdateAllSwlist.checkUpdateVer(true);
        } else {
            // Stamped before the request is sent, so a failed request still opens the spacing
            // window. A call inside that window fetches again only if no list is cached.
            lastRunningTime = System.currentTimeMillis();
            // The request carries the device serial from native code and the upper-cased app
            // language. The keys of the returned map are software types, each mapped to its
            // version list.
            Rest.getRestApi().getALlUpdateSoftware(ParamsUtil.getNativeSnCode(),
                    TabScanApplication.getLanguage().toUpperCase(), TabScanApplication.getSignedLanguage()
            ).enqueue(new BaseBack<Map<String, List<SoftwareProductVersion>>>() {
                @Override
                protected final void onSuccess(Map<String, List<SoftwareProductVersion>> bean) {
                    if (bean != null && bean.size() > 0) {
                        // Each type's list is saved under its own key, so later
                        // getSoftVerListByType lookups such as "TabScan APK" or "TabScan Service"
                        // read these entries.
                        for (String key : bean.keySet()) {
                            SoftVersionUtils.saveSoftVerByType(key, bean.get(key));
                        }
                        // UpdateSql and checkUpdateVer each start their own io-thread Observable,
                        // so neither waits for the other.
                        UpdateAllSwlist.UpdateSql();
                        UpdateAllSwlist.checkUpdateVer(true);
                    } else {
                        // An empty or null result clears the cached versions and reports success
                        // without running checkUpdateVer, so no UpdateNum is posted on this path.
                        SoftVersionUtils.cleanAllVerByType();
                        EventBus.getDefault().post(new UpdateAllState(UpdateAllState.StateType.LOAD_SUCESS));
                    }
                }

                @Override
                protected final void onError(int errorCode, String msg) {
                    new StringBuilder("onError: ").append(errorCode).append("-").append(msg);
                    // The "hwexpired" message clears the cached versions and posts a zero count
                    // before EXPIRED_ERROR, so listeners see no pending updates.
                    if (msg.equalsIgnoreCase("hwexpired")) {
                        SoftVersionUtils.cleanAllVerByType();
                        EventBus.getDefault().post(new UpdateNum(0));
                        EventBus.getDefault().post(new UpdateAllState(UpdateAllState.StateType.EXPIRED_ERROR));
                    } else {
                        // Any other error first goes through BaseBack's own handling, then
                        // QUEST_ERROR is posted.
                        super.onError(errorCode, msg);
                        EventBus.getDefault().post(new UpdateAllState(UpdateAllState.StateType.QUEST_ERROR));
                    }
                }
            });
        }
    }

    /**
     * Rebuilds all three local version maps from Constant.mCarBrandList. The key is the
     * lower-cased swsncode_language and the value is vehiVer; for example, swsncode "TabScanABC"
     * with language "EN" gives key "tabscanabc_en". iType 2 goes to map 2, 3 to map 3, and every
     * other iType to map 1. If two brands give the same key, the later one in the list wins.
     */
    public static void saveLocalMap() {
        Map<String, String> cxMap = new HashMap<>();
        Map<String, String> byMap = new HashMap<>();
        Map<String, String> tpMap = new HashMap<>();
        // Iterates over a copy, so changes to the shared list during the loop cannot break the
        // iteration.
        List<CarBrand> datas = new ArrayList<>(Constant.mCarBrandList);
        for (CarBrand data : datas) {
            String codeVer = data.getSwsncode() + "_" + data.getLanguage();
            if (data.getiType() == 2) {
                byMap.put((codeVer).toLowerCase(), data.getVehiVer());
            } else if (data.getiType() == 3) {
                tpMap.put((codeVer).toLowerCase(), data.getVehiVer());
            } else {
                cxMap.put((codeVer).toLowerCase(), data.getVehiVer());
            }
        }
        SPUtils.SaveVerMap(1, cxMap);
        SPUtils.SaveVerMap(2, byMap);
        SPUtils.SaveVerMap(3, tpMap);
    }

    /**
     * Updates a single entry in the map for data's iType. As in saveLocalMap, an iType other than
     * 2 or 3 is folded into map 1.
     */
    public static void saveLocalMapOne(CarBrand data) {
        int mapType = (data.getiType() == 2 || data.getiType() == 3) ? data.getiType() : 1;
        // Read-modify-write of the saved map: the whole map for this type is loaded, one key is
        // changed, and the whole map is saved back.
        Map<String, String> swMap = SPUtils.getVerMap(mapType);
        String codeVer = data.getSwsncode() + "_" + data.getLanguage();
        // Uses the same key format as saveLocalMap, so checkUpdateVer finds the entry whether it
        // was written here or there.
        swMap.put((codeVer).toLowerCase(), data.getVehiVer());
        SPUtils.SaveVerMap(mapType, swMap);
    }

    /**
     * 对比最新版本
     */
    public static void checkUpdateVer(final boolean bcantoast) {
        // Runs once on an io thread and is subscribed without an observer; the Integer stream
        // emits nothing but completion. Results leave only through the lists saved with
        // saveSoftVerByType and the EventBus posts, and bcantoast controls only whether
        // LOAD_SUCESS is posted.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int updateNum = 0;
                // A pending system update adds one to the count but adds no item to any list.
                if (StringUtils.getSysUpdate()) {
                    updateNum += 1;
                }
                List<SoftwareProductVersion> mbeans = new ArrayList<>();

                List<SoftwareProductVersion> softlist = SoftVersionUtils
                        .getSoftVerListByType("TabScan APK");
                SoftwareProductVersion apkBean = null,
                        soBean = null;
                if (softlist != null && softlist.size() > 0) {
                    // Picks the app and native-library entries out of the "TabScan APK" list by
                    // product code. If a code appears twice, the later entry wins.
                    for (int i1 = 0; i1 < softlist.size(); i1++) {
                        SoftwareProductVersion model = softlist.get(i1);
                        switch (model.getSwProduct().getCode()) {
                            case "TabScanApk":
                                apkBean = model;
                                break;
                            case "TabScanS7Libso":
                                soBean = model;
                                break;
                        }
                    }
                }

                // APK版本
                if (apkBean != null) {
                    String localApkVer = UIUtil.getAppVersionName(TabScanApplication.mContext);
                    // compareVersion(server, local) returning true marks the app as an update. It
                    // is tagged for the system list and counted once.
                    if (UIUtil.compareVersion(apkBean.getVersionNo(), localApkVer)) {
                        updateNum += 1;
                        apkBean.setImageRes(R.drawable.tablescan_update);
                        apkBean.setImportance(UpdateImportance.APK);
                        apkBean.setBeanType(SoftwareProductVersion.TYPE_SYS_CONTENT);
                        mbeans.add(apkBean);
                    }
                }

                // So版本
                if (soBean != null) {
                    String localSoVer = ParamsUtil.getNativeCommunication();
                    if (UIUtil.compareVersion(soBean.getVersionNo(), localSoVer)) {
                        updateNum += 1;
                        soBean.setImageRes(R.drawable.tabscan_so_update);
                        soBean.setImportance(UpdateImportance.LIB);
                        soBean.setBeanType(SoftwareProductVersion.TYPE_SYS_CONTENT);
                        mbeans.add(soBean);
                    }
                }

                //VCI版本
                String localVciVer = null;
                // If no VCI type is known, vciCode stays null. equals(null) is false for every
                // product code, so no firmware entry matches and no VCI update is counted.
                String vciCode = null;
                List<SoftwareProductVersion> vcilist = SoftVersionUtils.getSoftVerListByType("Firmware Software");
                SoftwareProductVersion vciType = SoftVersionUtils.getVciTypeVersion();
                if (vciType != null && vciType.getSwProduct() != null) {
                    vciCode = vciType.getSwProduct().getCode();
                    // The leading "V" is removed from the local file version, so "V1.2" becomes
                    // "1.2" before it is compared with the server number.
                    localVciVer = VCIUpdateUtils.getLocalFileVer(vciType.getType()).replace("V", "");
                }
                SoftwareProductVersion vciBean = null;
                if (vcilist != null && vcilist.size() > 0) {
                    for (int i1 = 0; i1 < vcilist.size(); i1++) {
                        SoftwareProductVersion model = vcilist.get(i1);
                        // Each firmware entry up to and including the match is saved under its own
                        // product code. The loop stops at the match, so entries after it are not
                        // saved here.
                        SoftVersionUtils.saveSoftVerByType(model.getSwProduct().getCode(), model);
                        if (model.getSwProduct().getCode().equals(vciCode)) {
                            vciBean = model;
                            break;
                        }
                    }
                }
                if (vciBean != null && UIUtil.compareVersion(vciBean.getVersionNo(), localVciVer)) {
                    vciBean.setImageRes(R.drawable.tabscan_vci_update);
                    vciBean.setBeanType(SoftwareProductVersion.TYPE_SYS_CONTENT);
                    vciBean.setImportance(UpdateImportance.VCI);
                    mbeans.add(vciBean);
                    updateNum += 1;
                }
                //TPMS数据库及固件
                if (vcilist != null && vcilist.size() > 0 && SPUtils.isLoadTmps()) {
                    for (int i1 = 0; i1 < vcilist.size(); i1++) {
                        SoftwareProductVersion model = vcilist.get(i1);
                        if (model.getSwProduct().getCode().equalsIgnoreCase("S7M21TSDatabase")) {
                            String tpmsVer = SPUtils.getTpmsDbNo();
                            if (UIUtil.compareVersion(model.getVersionNo(), tpmsVer)) {
                                model.setImageRes(R.drawable.tabscan_tpms_db_update);
                                model.setBeanType(SoftwareProductVersion.TYPE_SYS_CONTENT);
                                model.setImportance(UpdateImportance.VCI);
                                mbeans.add(model);
                                updateNum += 1;
                            }
                        }
                        if (model.getSwProduct().getCode().equalsIgnoreCase("S7M21TSFirmWare")) {
                            String tpmsDVer = SPUtils.getTpmsFirmNo();
                            if (UIUtil.compareVersion(model.getVersionNo(), tpmsDVer)) {
                                model.setImageRes(R.drawable.tabscan_tpms_vci_update);
                                model.setBeanType(SoftwareProductVersion.TYPE_SYS_CONTENT);
                                model.setImportance(UpdateImportance.VCI);
                                mbeans.add(model);
                                updateNum += 1;
                            }
                        }
                    }
                }
                // The system-level items collected above (app, library, VCI, TPMS) are saved
                // together under one key, even when the list is empty.
                SoftVersionUtils.saveSoftVerByType("softcode_syslsit", mbeans);

                /**车型列表**/
                List<SoftwareProductVersion> models = SoftVersionUtils.getSoftVerDiag();
                List<SoftwareProductVersion> modelAndLink = new ArrayList<>();
                // The vehicle list is checked only when Constant.traversal is 1. Otherwise an
                // empty list is saved and nothing is counted.
                if (models != null && models.size() > 0 && Constant.traversal == 1) {
                    Map<String, String> map = SPUtils.getVerMap(1);
                    new StringBuilder("checkUpdateVer model: ").append(models.size())
                            .append("----").append(map.size());
                    for (int i = 0; i < models.size(); i++) {
                        SoftwareProductVersion model = models.get(i);
                        String linkCode = model.getSwProduct().getCode();
                        // Looks up map 1 with the same lower-cased code_language key that
                        // saveLocalMap writes.
                        String verString = map.get((linkCode + "_" + model.getLang().getCode()).toLowerCase());

                        boolean hasLink = false;
                        // A "LINK=" addition holds comma-separated suffixes, each looked up in map
                        // 1 as "TabScan"+suffix+"_"+language. With "LINK=A,B" and language "EN",
                        // the keys are "tabscana_en" and "tabscanb_en"; if either has no entry,
                        // the model is marked.
                        if (model.getAddition() != null && model.getAddition().contains("LINK=")) {
                            String linksstr = model.getAddition().substring(5);
                            String[] split = linksstr.split(",");
                            if (split.length > 0) {
                                for (int k = 0; k < split.length; k++) {
                                    String s = map.get(("TabScan" + split[k] + "_" + model.getLang().getCode()).toLowerCase());
                                    if (StringUtils.isEmpty(s)) {
                                        hasLink = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // A vehicle item needs updating when it has no local entry, when the
                        // server version compares as newer, or when one of its linked items is
                        // missing locally.
                        if (StringUtils.isEmpty(verString) || UIUtil.compareVersion(model.getVersionNo(), verString) || hasLink) {
                            model.setBeanType(SoftwareProductVersion.TYPE_DIAGNOSE_CONTENT);
                            model.setDbToubleName("trouble_cx");
                            model.setImportance(UpdateImportance.CAR);
                            modelAndLink.add(model);
                            updateNum += 1;
                        }
                    }
                }
                SoftVersionUtils.saveSoftVerByType("softcode_diaglist", modelAndLink);

                /**保养列表**/
                List<SoftwareProductVersion> maintenanceBeans = SoftVersionUtils.getSoftVerListByType("TabScan Service");
                List<SoftwareProductVersion> mainAndLinks = new ArrayList<>();
                if (maintenanceBeans != null && maintenanceBeans.size() > 0 && Constant.traversal == 1) {
                    // Service items use map 2 and have no link check; only a missing entry or a
                    // newer server version marks them.
                    Map<String, String> map = SPUtils.getVerMap(2);
                    new StringBuilder("checkUpdateVer maintenanceBeans: ").append(maintenanceBeans.size())
                            .append("----").append(map.size());
                    for (int i = 0; i < maintenanceBeans.size(); i++) {
                        SoftwareProductVersion model = maintenanceBeans.get(i);
                        String linkCode = model.getSwProduct().getCode();
                        String verString = map.get((linkCode + "_" + model.getLang().getCode()).toLowerCase());

                        if (StringUtils.isEmpty(verString) || UIUtil.compareVersion(model.getVersionNo(), verString)) {
                            model.setBeanType(SoftwareProductVersion.TYPE_MAINTAIN_CONTENT);
                            model.setDbToubleName("trouble_by");
                            model.setImportance(UpdateImportance.CAR);
                            mainAndLinks.add(model);
                            updateNum += 1;
                        }
                    }
                }
                SoftVersionUtils.saveSoftVerByType("softcode_servicelist", mainAndLinks);

                /**TPMS列表**/
                List<SoftwareProductVersion> tpmsBeans = SoftVersionUtils.getSoftVerTPMS();
                List<SoftwareProductVersion> tpmsAndLinks = new ArrayList<>();
                if (tpmsBeans != null && tpmsBeans.size() > 0 && Constant.traversal == 1) {
                    Map<String, String> map = SPUtils.getVerMap(3);
                    new StringBuilder("checkUpdateVer tpmsBeans: ").append(tpmsBeans.size())
                            .append("----").append(map.size());
                    for (int i = 0; i < tpmsBeans.size(); i++) {
                        SoftwareProductVersion model = tpmsBeans.get(i);
                        String linkCode = model.getSwProduct().getCode();
                        String verString = map.get((linkCode + "_" + model.getLang().getCode()).toLowerCase());

                        // linkCount defaults to the size of map 3, so without a valid "LINKNUM="
                        // value the count condition is false. With "LINKNUM=12" and 10 entries in
                        // map 3, 12 != 10 marks this TPMS item.
                        int linkCount = map.size();
                        if (model.getAddition() != null && model.getAddition().contains("LINKNUM=")) {
                            // Drops the 8-character "LINKNUM=" prefix. The rest is parsed only
                            // when StringUtils.isInteger accepts it.
                            String substring = model.getAddition().substring(8);
                            if (!TextUtils.isEmpty(substring) && StringUtils.isInteger(substring)) {
                                linkCount = Integer.parseInt(substring);
                            }
                        }
                        if (StringUtils.isEmpty(verString)
                                || UIUtil.compareVersion(model.getVersionNo(), verString)
                                || linkCount != map.size()) {
                            model.setBeanType(SoftwareProductVersion.TYPE_TPMS_CONTENT);
                            model.setDbToubleName("trouble_tpms");
                            model.setImportance(UpdateImportance.CAR);
                            tpmsAndLinks.add(model);
                            updateNum += 1;
                        }
                    }
                }
                SoftVersionUtils.saveSoftVerByType("softcode_tpmslist", tpmsAndLinks);
                // All lists are saved before the events are posted, so a listener reacting to
                // UpdateNum reads the new lists.
                if (bcantoast) {
                    EventBus.getDefault().post(new UpdateAllState(UpdateAllState.StateType.LOAD_SUCESS));
                }
                EventBus.getDefault().post(new UpdateNum(updateNum));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * On an io thread, compares the current size of each list with the size stored in SharedPrefs.
     * If any non-empty list changed size, all three sizes are stored again and UpdateImpl.initData
     * receives all three lists. For example, a stored mCxSpSize of 40 and 42 vehicle entries
     * triggers it, while a list that drops to 0 never does.
     */
    private static void UpdateSql() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int mCxSpSize = SharedPrefsUtil.getValue(TabScanApplication.mContext, "mCxSpSize", 0);// 车型列表
                int mBySpSize = SharedPrefsUtil.getValue(TabScanApplication.mContext, "mBySpSize", 0);// 保养列表
                int mTpmsSpSize = SharedPrefsUtil.getValue(TabScanApplication.mContext, "mTpmsSpSize", 0);// TPMS

                List<SoftwareProductVersion> mCxlist = SoftVersionUtils.getSoftVerDiag();// 车型列表
                List<SoftwareProductVersion> maintenancelist = SoftVersionUtils.getSoftVerListByType("TabScan Service");// 保养列表
                List<SoftwareProductVersion> mTmpslist = SoftVersionUtils.getSoftVerTPMS();
                // Null lists are replaced by empty ones, so the size checks and initData always
                // receive non-null lists.
                if (mCxlist == null) {
                    mCxlist = new ArrayList<>();
                }
                if (maintenancelist == null) {
                    maintenancelist = new ArrayList<>();
                }
                if (mTmpslist == null) {
                    mTmpslist = new ArrayList<>();
                }

                boolean cxUpdate = (mCxlist.size() != 0 && mCxSpSize != mCxlist.size());
                boolean byUpdate = (maintenancelist.size() != 0 && mBySpSize != maintenancelist.size());
                boolean tpmsUpdate = (mTmpslist.size() != 0 && mTpmsSpSize != mTmpslist.size());
                if (cxUpdate || byUpdate || tpmsUpdate) {
                    SharedPrefsUtil.putValue(TabScanApplication.mContext, "mCxSpSize", mCxlist.size());
                    SharedPrefsUtil.putValue(TabScanApplication.mContext, "mBySpSize", maintenancelist.size());
                    SharedPrefsUtil.putValue(TabScanApplication.mContext, "mTpmsSpSize", mTmpslist.size());
                    UpdateImpl.initData(TabScanApplication.mContext, mCxlist, maintenancelist, mTmpslist);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Setting 0 makes the elapsed time larger than any spacing, so the next getAllUpdate sends a
     * request even when lists are cached.
     */
    public static void resetlastRunningTime() {
        lastRunningTime = 0;
    }
}
