/*
 * Builds the in-memory list of vehicle and service packages from the TabScan folders on external
 * storage, and fetches license files for packages that have none. getCarBrands and getCarBrand
 * walk package folders as RxJava streams. They drop folders that lack VerInfo.ini or a usable
 * language folder, and turn each remaining folder into a CarBrand through loadCar, which reads its
 * ini files, icon, license marker and library digest. loadCar ranks and flags each brand from the
 * static sort and service maps, which start empty, so initVehicleSort is meant to fill them first;
 * flashCarBrandByService reloads one map when a service package arrives and rewrites the matching
 * bit on every brand in Constant.mCarBrandList. The license path runs from authorizeCar to
 * downloadEuLicense to MydownloadLicThread, which unzips the archive, copies each license into its
 * package folder and then clears Constant.mUnLicedAllList.
 */
package com.syvilio.tabscan.model.local;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.syvilio.tabscan.util.DebugLog2;
import com.blankj.utilcode.util.EncryptUtils;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.UsbInterFaceJniInterface;
import com.syvilio.tabscan.jni.diagnostic.utils.GsonTools;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.AuthorizedAllBean;
import com.syvilio.tabscan.model.local.db.CollectLog;
import com.syvilio.tabscan.model.remote.ApiConfig;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.AuthorizeBean;
import com.syvilio.tabscan.network.bean.resultbean.BatchAuthorizeBean;
import com.syvilio.tabscan.network.bean.resultbean.UnAuthorizedBean;
import com.syvilio.tabscan.presenter.UpdateAllSwlist;
import com.syvilio.tabscan.util.BaseSubscriber;
import com.syvilio.tabscan.util.FileUtils;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.xmlparse.DomHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TabScanAPI {
    /**
     * Relative prefix that loadCar joins with a package's Link value, under the external storage
     * root, to build the brand's link folder.
     */
    private static final String tabscanPath = "/TabScan/";
    private static String TAG = "TabScanAPI";
    /**
     * Created eagerly when the class loads; the private constructor means getInstance always
     * returns this one object.
     */
    private static TabScanAPI instance = new TabScanAPI();
    /**
     * Absolute upload folder that is emptied after a batch authorization succeeds, both in
     * authorizeCar's success callback and in downLicFile when the reply type is 134.
     */
    private static final String uploadMD5Path = Environment.getExternalStorageDirectory().getPath() + "/TabScan/upload/";
    private final String autoZipUploadPath = Environment.getExternalStorageDirectory().getPath()
            + "/TabScan/CollectData/AutoZips/";

    public static TabScanAPI getInstance() {
        return instance;
    }

    private TabScanAPI() {
    }

    /**
     * Decides whether a package folder can be shown in the current language. It needs VerInfo.ini
     * and either a lang_<LANG> folder or, for languages other than EN, CN and HK, a lang_EN
     * fallback. For example, language "de" with no lang_DE but with lang_EN returns true, while
     * "cn" with no lang_CN returns false even when lang_EN exists. An empty language returns false
     * at once.
     */
    @NonNull
    private static Boolean judgeLanguageVer(File file) {
        String language = TabScanApplication.getLanguage().toUpperCase();
        if (TextUtils.isEmpty(language)) {
            DebugLog2.e("当前设备语言未知！");
            return false;
        }
        File verIni = new File(file, "/VerInfo.ini");
        File langDir = new File(file, "/lang_" + language);
        File enLangDir = new File(file, "/lang_EN");
        boolean isDefaultEngDir = false;
        // The language was upper-cased above, so these checks ignore case; only the three listed
        // languages are denied the English fallback.
        if (!("en".equalsIgnoreCase(language) || "cn".equalsIgnoreCase(language)
                || "hk".equalsIgnoreCase(language))) {
            isDefaultEngDir = enLangDir.exists();
        }
        // VerInfo.ini is checked before the language folders, so a folder without it is rejected
        // whatever language folders it holds.
        if (!verIni.exists()) {
            DebugLog2.e("文件名:" + file.getName() + " ini不存在");
            return false;
        } else if (!langDir.exists() && !isDefaultEngDir) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lists every package folder under VehDiag and then under VehService and emits them as a
     * single List<CarBrand> once the scan completes. Each folder passes through judgeLanguageVer,
     * then loadCar, which computes folder sizes only when isCulateSize is true. Touch counts and
     * the "current" marker are then read from shared preferences. Brands that are null, named
     * ChangheSuzuki, or whose logo file is missing are dropped. The VehTPMS folder is not scanned
     * here.
     */
    public static Observable<List<CarBrand>> getCarBrands(final boolean isCulateSize) {
        return Observable
                .create(new Observable.OnSubscribe<File>() {
                    @Override
                    public void call(Subscriber<? super File> subscriber) {
                        try {
                            try {
                                subscriber.onStart();
                                final File mExternalStorage = Environment.getExternalStorageDirectory();
                                File vehdiagPath = new File(mExternalStorage, "/TabScan/VehDiag/");
                                File vehServicePath = new File(mExternalStorage, "/TabScan/VehService/");
                                File[] fDiags;
                                File[] fService;
                                // Entries are emitted in listFiles order, all VehDiag ones before
                                // VehService ones; listFiles can return null, which is treated
                                // like an empty folder.
                                if (vehdiagPath.exists()) {
                                    fDiags = vehdiagPath.listFiles();
                                    if ((fDiags != null) && (fDiags.length > 0)) {
                                        for (File mFile : fDiags) {
                                            subscriber.onNext(mFile);
                                        }
                                    }
                                }
                                if (vehServicePath.exists()) {
                                    fService = vehServicePath.listFiles();
                                    if ((fService != null) && (fService.length > 0)) {
                                        for (File f : fService) {
                                            subscriber.onNext(f);
                                        }
                                    }
                                }
                                // When a root folder is absent, an empty version map is saved for
                                // its type (1 for VehDiag, 2 for VehService), so no versions are
                                // kept for a type that has no folder.
                                if (!vehdiagPath.exists()) {
                                    SPUtils.SaveVerMap(1, new HashMap<String, String>());
                                }
                                if (!vehServicePath.exists()) {
                                    SPUtils.SaveVerMap(2, new HashMap<String, String>());
                                }
                            } catch (Exception e) {
                                // Any exception during the scan is logged and passed to onError;
                                // folders already emitted have gone downstream by then.
                                DebugLog2.printError("诊断加载错误:" + e.getMessage());
                                subscriber.onError(e);
                            }
                        } finally {
                            // Runs on every path, including right after onError, so the subscriber
                            // always sees a terminal call even when the scan throws.
                            subscriber.onCompleted();
                        }
                    }
                })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        // Runs on the raw folder before loadCar, so folders that fail the language
                        // check are never parsed.
                        return judgeLanguageVer(file);
                    }
                })
                .map(new Func1<File, CarBrand>() {
                    @Override
                    public CarBrand call(File file) {
                        // loadCar returns null when parsing throws, for example on a non-numeric
                        // AREA value, so the next steps must handle null.
                        return loadCar(file, isCulateSize);
                    }
                })
                .map(new Func1<CarBrand, CarBrand>() {
                    @Override
                    public CarBrand call(CarBrand carBrand) {
                        // Null brands are only logged here and passed on; the filter below removes
                        // them.
                        if (carBrand == null) {
                            DebugLog2.e("carBrand == null");
                        } else {
                            // Touch count is stored under "cx_touch_" plus the brand name with a
                            // default of 0; a null value is also read as 0 before the cast.
                            Object touched = TabScanApplication.getSP("cx_touch_" + carBrand.getName(), 0);
                            int count = touched == null ? 0 : (int) touched;
                            carBrand.setTouchCount(count);
                            // The brand whose name matches the saved "cx_touch_current" value,
                            // ignoring case, is marked to sort second, just below any brand marked
                            // first.
                            String currentCx = (String) TabScanApplication.getSP("cx_touch_current", "");
                            if (currentCx != null && carBrand.getName().equalsIgnoreCase(currentCx)) {
                                carBrand.setSortSecond();
                            }
                        }
                        return carBrand;
                    }
                })
                .filter(new Func1<CarBrand, Boolean>() {
                    @Override
                    public Boolean call(CarBrand carBrand) {
                        // Drops null brands and the ChangheSuzuki package outright, then keeps a
                        // brand only when it has a logo path and a file exists at that path.
                        if (carBrand == null || carBrand.getName().equalsIgnoreCase("ChangheSuzuki")) {
                            return false;
                        }
                        String logoUri = carBrand.getLogoUri();
                        if (StringUtils.isEmpty(logoUri)) {
                            return false;
                        } else {
                            return FileUtils.isFileExist(logoUri);
                        }
                    }
                })
                .toList();
    }

    /**
     * Parses one package folder into a CarBrand. It reads VerInfo.ini (and VerList.ini when
     * present), sets type and sn code from the parent folder name, and picks the icon. It also
     * fills sort number and service flags from the static maps and the ini keys. Any exception
     * inside returns null after logging, and the finally block closes the VerInfo.ini stream if
     * loading fails before the explicit close.
     */
    private static CarBrand loadCar(File carDir, boolean isCulateSize) {
        FileInputStream in = null;
        File versionFile = new File(carDir, "/VerInfo.ini");

        try {
            Properties props;
            String language = TabScanApplication.getLanguage();
            // Looks for a lang_<LANG> folder in the package; when it is missing, the rest of the
            // method treats the language as "en".
            File lang_CN = new File(carDir, "/lang_" + language.toUpperCase());

            if (!lang_CN.exists()) {
                language = "en";
            }

            in = new FileInputStream(versionFile);
            props = new Properties();
            // VerInfo.ini is decoded as UTF-8 so that non-ASCII values such as localized names
            // load correctly into the Properties table.
            props.load(new InputStreamReader(in, "utf-8"));
            in.close();

            String longVer = "";

            // VerList.ini is optional; a failure while reading it is only printed, and longVer
            // stays empty so VehiVer from VerInfo.ini is used instead.
            File file = new File(carDir, "VerList.ini");
            if (file.exists()) {
                try {
                    FileInputStream longVerIn = new FileInputStream(file);
                    Properties prop = new Properties();
                    prop.load(new InputStreamReader(longVerIn, "utf-8"));
                    longVerIn.close();
                    // The key is the upper-cased language, so after the fallback to "en" the
                    // lookup key is "EN".
                    longVer = (String) prop.get(language.toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String f_size = null;
            // Summing every file in the package folder can be slow, so it runs only when the
            // caller asks; otherwise the file size stays null.
            if (isCulateSize) {
                long libraryFileSize = FileUtils.getFolderSize(carDir);
                f_size = FileUtils.FormetFileSize(libraryFileSize);
            }

            // AREA defaults to "0" when absent; a value that is not an integer makes
            // Integer.valueOf throw, which sends the whole method to its catch and returns null.
            CarBrand carBrand = new CarBrand()
                    .setFileSize(f_size)
                    .setLastModifyDate(carDir.lastModified())
                    .setName(carDir.getName())//设置汽车品牌名
                    .setIconName((String) getPropertieValue(props, "ICONNAME", ""))
                    .setArea(Integer.valueOf((getPropertieValue(props, "AREA".replace("\"", ""),
                            "0")).toString()));
            //设置车的类型
            if (carDir.getParentFile().getName().equalsIgnoreCase("vehdiag")) {
                // Parent folder VehDiag gives type 1 and sn code "TabScan" plus the folder name;
                // for example folder BMW gives "TabScanBMW", the name CopyLicToCar matches license
                // files against.
                carBrand.setiType(1);
                carBrand.setSwsncode("TabScan" + carDir.getName());
            } else if (carDir.getParentFile().getName().equalsIgnoreCase("vehservice")) {
                carBrand.setiType(2);
                carBrand.setSwsncode("TabScan" + carDir.getName());
            } else if (carDir.getParentFile().getName().equalsIgnoreCase("vehtpms")) {
                // TPMS packages use the "TabScanTPMS" prefix instead, so their sn codes differ
                // from a diagnostic package of the same folder name. A parent folder matching none
                // of the three names leaves type and sn code unset.
                carBrand.setiType(3);
                carBrand.setSwsncode("TabScanTPMS" + carDir.getName());
            }
            // The presence of EuLicense.lic alone marks the brand as licensed; this is the file
            // name CopyLicToCar writes into each matched package folder.
            if (new File(carDir, "/EuLicense.lic").exists()) {
                carBrand.setLicensed(true);
            }
            // The MD5 of libDiag.so is stored only when the library exists; huntTxtContent skips
            // brands whose digest is null.
            if (new File(carDir, "/libDiag.so").exists()) {
                carBrand.setLibMD5(EncryptUtils.encryptMD5File2String(carDir.getAbsolutePath() + File.separator + "libDiag.so"));
            }
            // A per-language version from VerList.ini takes priority; VehiVer from VerInfo.ini is
            // used only when that entry is missing or empty.
            if (!TextUtils.isEmpty(longVer)) {
                carBrand.setVehiVer(longVer);
            } else {
                carBrand.setVehiVer((String) getPropertieValue(props, "VehiVer", ""));
            }
            carBrand.setLanguage(language);
            String link = (String) getPropertieValue(props, "Link", "");
            // An empty Link leaves the link null; otherwise everything after the last slash is cut
            // off and the rest is placed under TabScan on external storage. For example
            // "VehDiag/BMW/file" becomes the absolute path of TabScan/VehDiag/BMW. A Link with no
            // slash makes substring throw, and the method then returns null.
            if (StringUtils.isEmpty(link)) {
                carBrand.setLink(null);
            } else {
                carBrand.setLink(new File(Environment.getExternalStorageDirectory(), tabscanPath + link.substring(0, link.lastIndexOf("/"))).getAbsolutePath());
            }
            // The "cn" branch always uses the icon name from ICONNAME, adding ".png" when absent,
            // and looks for it in the package's hidden .icon folder.
            if (TextUtils.equals(language, "cn")) {
                if (!carBrand.getIconName().contains(".png")) {
                    carBrand.setIconName(carBrand.getIconName() + ".png");
                }
                File icon = new File(carDir, "/.icon" + File.separator + carBrand.getIconName());
                carBrand.setLogoUri(icon.getAbsolutePath());
                // A drawable resource whose name matches the icon name wins over the file on disk;
                // a zero id means no such resource, and only then is the file decoded.
                int logoId = UIUtil.getResourceByReflect(carBrand.getIconName());
                if (logoId != 0) {
                    carBrand.setCarLocalImage(TabScanApplication.getInstance().getResources().getDrawable(logoId));
                } else if (icon.exists()) {
                    // The stream is closed in finally even if decoding throws; a file that cannot
                    // be decoded leaves a null image, but the logo path is still set.
                    FileInputStream iconIn = new FileInputStream(icon);
                    Bitmap bm;
                    try {
                        FileDescriptor fileDescriptor = iconIn.getFD();
                        bm = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    } finally {
                        iconIn.close();
                    }
                    if (bm != null) {
                        BitmapDrawable bd = new BitmapDrawable(null, bm);
                        carBrand.setCarLocalImage(bd);
                    } else {
                        carBrand.setCarLocalImage(null);
                    }
                }
            } else {
                // Other languages first look for "<name>_new.png" in .icon; when it exists, it
                // replaces both the icon name and the logo path.
                File iconNew = new File(carDir, "/.icon" + File.separator + carBrand.getName() + "_new.png");
                File icon = null;
                if (iconNew.exists()) {
                    carBrand.setIconName(carBrand.getName() + "_new.png");
                    carBrand.setLogoUri(iconNew.getAbsolutePath());
                    icon = iconNew;

                } else {
                    // Without the _new icon this falls back to the ICONNAME entry, the same way as
                    // the "cn" branch, adding ".png" when missing.
                    if (!carBrand.getIconName().contains(".png")) {
                        carBrand.setIconName(carBrand.getIconName() + ".png");
                    }
                    icon = new File(carDir, "/.icon" + File.separator + carBrand.getIconName());
                    carBrand.setLogoUri(icon.getAbsolutePath());
                }
                // Same resource-before-file order as the "cn" branch; whichever icon file was
                // chosen above is decoded when no resource matches.
                int logoId = UIUtil.getResourceByReflect(carBrand.getIconName());
                if (logoId != 0) {
                    carBrand.setCarLocalImage(TabScanApplication.getInstance().getResources().getDrawable(logoId));
                } else if (icon.exists()) {
                    FileInputStream iconIn = new FileInputStream(icon);
                    Bitmap bm;
                    try {
                        FileDescriptor fileDescriptor = iconIn.getFD();
                        bm = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    } finally {
                        iconIn.close();
                    }
                    if (bm != null) {
                        BitmapDrawable bd = new BitmapDrawable(null, bm);
                        carBrand.setCarLocalImage(bd);
                    } else {
                        carBrand.setCarLocalImage(null);
                    }
                }
            }

            // The display name is read under the language key, falling back to the EN key, and to
            // an empty string when both are missing.
            String versionName = String.valueOf(getPropertieValue(props, language.toUpperCase(), ""));
            if (versionName.equalsIgnoreCase("")) {
                versionName = String.valueOf(getPropertieValue(props, "EN", ""));
            }
            carBrand.setName(language, versionName);
            carBrand.setPath(carDir.getAbsolutePath());
            Map<String, CarBrand> carBrandMap;
            // The sort map is picked by language, and a name absent from it gets number 200. Lower
            // numbers sort first among equal touch counts, so unlisted brands end up behind listed
            // ones.
            if (TextUtils.equals(language, "cn")) {
                carBrandMap = mapVehicleCN;
            } else {
                carBrandMap = mapVehicleEN;
            }
            if (carBrandMap.containsKey(carBrand.getName().toLowerCase())) {
                carBrand.setNumber(carBrandMap.get(carBrand.getName().toLowerCase()).getNumber());
            } else {
                carBrand.setNumber(200);
            }
            // Diagnostic packages take every service flag from VerInfo.ini, each defaulting to 0
            // when absent. Any value that is not an integer makes the method return null.
            if (carBrand.getiType() == 1) {
                carBrand.setIntegerSERVICE_OIL(Integer.valueOf((getPropertieValue(props, "SERVICE_OIL".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_EPB(Integer.valueOf((getPropertieValue(props, "SERVICE_EPB".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_THROTTLE(Integer.valueOf((getPropertieValue(props, "SERVICE_THROTTLE".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_SAS(Integer.valueOf((getPropertieValue(props, "SERVICE_SAS".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_DPF(Integer.valueOf((getPropertieValue(props, "SERVICE_DPF".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_IMMO(Integer.valueOf((getPropertieValue(props, "SERVICE_IMMO".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_WIN_DOOR(Integer.valueOf((getPropertieValue(props, "SERVICE_WIN_DOOR".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_BMS(Integer.valueOf((getPropertieValue(props, "SERVICE_BMS".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_ABS(Integer.valueOf((getPropertieValue(props, "SERVICE_ABS".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_TPMS(Integer.valueOf((getPropertieValue(props, "SERVICE_TPMS".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_CKP(Integer.valueOf((getPropertieValue(props, "SERVICE_CKP".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_CVT(Integer.valueOf((getPropertieValue(props, "SERVICE_CVT".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_LAMP(Integer.valueOf((getPropertieValue(props, "SERVICE_LAMP".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_INJECTOR(Integer.valueOf((getPropertieValue(props, "SERVICE_INJECTOR".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_AT(Integer.valueOf((getPropertieValue(props, "SERVICE_AT".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_TIRE(Integer.valueOf((getPropertieValue(props, "SERVICE_TIRE".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_RCMM(Integer.valueOf((getPropertieValue(props, "SERVICE_RCMM".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_SRS(Integer.valueOf((getPropertieValue(props, "SERVICE_SRS".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_SEATS(Integer.valueOf((getPropertieValue(props, "SERVICE_SEATS".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerSERVICE_SUSPENSION(Integer.valueOf((getPropertieValue(props, "SERVICE_SUSPENSION".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerCODING_CODE(Integer.valueOf((getPropertieValue(props, "CODING_CODE".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerNEWENERGY_EV(Integer.valueOf((getPropertieValue(props, "NEWENERGY_EV".replace("\"", ""),
                        "0")).toString()));
                carBrand.setIntegerAIRCONTROLDIG(Integer.valueOf((getPropertieValue(props, "AIRCONTROLDIG".replace("\"", ""),
                        "0")).toString()));

                // Bit 2 is added for each service whose map lists this brand, while the ini value
                // keeps bit 1. For example, SERVICE_OIL=1 with the brand in the oil map gives 3,
                // and SERVICE_OIL=0 gives 2.
                if (mapVehicleOIL.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_OIL(carBrand.getIntegerSERVICE_OIL() | 2);
                }
                if (mapVehicleEPB.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_EPB(carBrand.getIntegerSERVICE_EPB() | 2);
                }
                if (mapVehicleTHROTTLE.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_THROTTLE(carBrand.getIntegerSERVICE_THROTTLE() | 2);
                }
                if (mapVehicleBMS.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_BMS(carBrand.getIntegerSERVICE_BMS() | 2);
                }
                if (mapVehicleSAS.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_SAS(carBrand.getIntegerSERVICE_SAS() | 2);
                }
                if (mapVehicleDPF.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_DPF(carBrand.getIntegerSERVICE_DPF() | 2);
                }
                if (mapVehicleIMMO.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_IMMO(carBrand.getIntegerSERVICE_IMMO() | 2);
                }
                if (mapVehicleWIN_DOOR.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_WIN_DOOR(carBrand.getIntegerSERVICE_WIN_DOOR() | 2);
                }
                if (mapVehicleABS.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_ABS(carBrand.getIntegerSERVICE_ABS() | 2);
                }
                if (mapVehicleTPMS.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_TPMS(carBrand.getIntegerSERVICE_TPMS() | 2);
                }
                if (mapVehicleCKP.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_CKP(carBrand.getIntegerSERVICE_CKP() | 2);
                }
                if (mapVehicleCVT.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_CVT(carBrand.getIntegerSERVICE_CVT() | 2);
                }
                if (mapVehicleLAMP.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_LAMP(carBrand.getIntegerSERVICE_LAMP() | 2);
                }
                if (mapVehicleINJECTOR.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_INJECTOR(carBrand.getIntegerSERVICE_INJECTOR() | 2);
                }
                if (mapVehicleAT.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_AT(carBrand.getIntegerSERVICE_AT() | 2);
                }
                if (mapVehicleTIRE.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_TIRE(carBrand.getIntegerSERVICE_TIRE() | 2);
                }
                if (mapVehicleRCMM.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_RCMM(carBrand.getIntegerSERVICE_RCMM() | 2);
                }
                if (mapVehicleSRS.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_SRS(carBrand.getIntegerSERVICE_SRS() | 2);
                }
                if (mapVehicleSEATS.containsKey(carBrand.getName().toLowerCase())) {
                    carBrand.setIntegerSERVICE_SEATS(carBrand.getIntegerSERVICE_SEATS() | 2);
                }
                // For the listed names CODING_CODE is forced to 1, whatever value the ini held.
                switch (carBrand.getName().toLowerCase()) {
                    case "vw":
                    case "vw_sh":
                    case "vw_yq":
                    case "audi":
                    case "seat":
                    case "skoda":
                    case "skoda_sh":
                        carBrand.setIntegerCODING_CODE(new Integer(1));
                        break;
                }
                // For the listed names NEWENERGY_EV is forced to 1, overriding the ini value;
                // other names keep what the ini gave.
                switch (carBrand.getName().toLowerCase()) {
                    case "eobd":
                    case "baic_ev"://北汽新能源
                    case "chery_ev":
                    case "huachen":
                    case "gaccq":
                    case "cowin":
                    case "dffg":
                    case "changan":
                    case "emgrand":
                    case "roewe":
                    case "jac":
                    case "greatwall":
                    case "dfxk":
                    case "dfpv":
                    case "byd":
                        carBrand.setIntegerNEWENERGY_EV(new Integer(1));
                        break;
                }
            } else if (carBrand.getiType() == 2) {
                // Service packages set just one flag to 1, chosen by package folder name; a name
                // not listed leaves every flag at its default.
                switch (carBrand.getName().toLowerCase()) {
                    case "oilreset":
                        carBrand.setIntegerSERVICE_OIL(new Integer(1));
                        break;
                    case "olepb":
                        carBrand.setIntegerSERVICE_EPB(new Integer(1));
                        break;
                    case "oltps":
                        carBrand.setIntegerSERVICE_THROTTLE(new Integer(1));
                        break;
                    case "steerreset":
                        carBrand.setIntegerSERVICE_SAS(new Integer(1));
                        break;
                    case "dpfreset":
                        carBrand.setIntegerSERVICE_DPF(new Integer(1));
                        break;
                    case "immobiliser":
                        carBrand.setIntegerSERVICE_IMMO(new Integer(1));
                        break;
                    case "winanddoor":
                        carBrand.setIntegerSERVICE_WIN_DOOR(new Integer(1));
                        break;
                    case "battery":
                        carBrand.setIntegerSERVICE_BMS(new Integer(1));
                        break;
                    case "absbleed":
                        carBrand.setIntegerSERVICE_ABS(new Integer(1));
                        break;
                    case "ollowtire":
                        carBrand.setIntegerSERVICE_TPMS(new Integer(1));
                        break;
                    case "gearlearn":
                        carBrand.setIntegerSERVICE_CKP(new Integer(1));
                        break;
                    case "cvtreset":
                        carBrand.setIntegerSERVICE_CVT(new Integer(1));
                        break;
                    case "headlamp":
                        carBrand.setIntegerSERVICE_LAMP(new Integer(1));
                        break;
                    case "injector":
                        carBrand.setIntegerSERVICE_INJECTOR(new Integer(1));
                        break;
                    case "transadaption":
                        carBrand.setIntegerSERVICE_AT(new Integer(1));
                        break;
                    case "tiresize":
                        carBrand.setIntegerSERVICE_TIRE(new Integer(1));
                        break;
                    case "rcmm":
                        carBrand.setIntegerSERVICE_RCMM(new Integer(1));
                        break;
                    case "srsreset":
                        carBrand.setIntegerSERVICE_SRS(new Integer(1));
                        break;
                    case "seats":
                        carBrand.setIntegerSERVICE_SEATS(new Integer(1));
                        break;
                    case "suspension":
                        carBrand.setIntegerSERVICE_SUSPENSION(new Integer(1));
                        break;
                    case "aircontroldig":
                        carBrand.setIntegerAIRCONTROLDIG(new Integer(1));
                        break;
                }
                new StringBuilder().append(carBrand.getName()).append(" .getNumber : ").append(carBrand.getNumber());
                // This holds only when the sort number is between -200 and -181; for example -195
                // gives 6, inside the range, while the default 200 gives 401 and skips the block.
                // Matching service packages get the shared service logo, when that resource
                // exists, and area 0.
                if (carBrand.getNumber() + 201 > 0 && carBrand.getNumber() + 201 <= 20) {
                    int logoId;
                    if (!TextUtils.equals(language, "cn")) {
                        logoId = UIUtil.getResourceByReflect("service_all_new");
                    } else {
                        logoId = UIUtil.getResourceByReflect("service_all");
                    }
                    if (logoId != 0) {
                        carBrand.setCarLocalImage(TabScanApplication.getInstance().getResources().getDrawable(logoId));
                    }
                    carBrand.setArea(0);
                }
            } else if (carBrand.getiType() == 3) {
                // TPMS packages read only TPMS_RETROFIT, defaulting to 0.
                carBrand.setIntegerTPMS_RETROFIT(Integer.valueOf((getPropertieValue(props, "TPMS_RETROFIT".replace("\"", ""),
                        "0")).toString()));
            }

            return carBrand;
        } catch (Exception e) {
            // Any failure, from a missing VerInfo.ini to a bad number, is logged with the folder
            // name and ends in the null return below.
            DebugLog2.printError(carDir.getName() + ">>>Exception");
            e.printStackTrace();
        } finally {
            // Closes the stream when loading failed before the explicit close in the try block;
            // closing an already closed stream again is harmless.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        DebugLog2.print("返回空");
        return null;
    }

    /**
     * Loads a single package named sw from the folder that matches iType (1 VehDiag, 2 VehService,
     * 3 VehTPMS) and emits at most one CarBrand. Folder sizes are always computed here. Unlike
     * getCarBrands, it does not mark the current brand to sort second.
     */
    public static Observable<CarBrand> getCarBrand(final String sw, final int iType) {
        return Observable
                .create(new Observable.OnSubscribe<File>() {
                    @Override
                    public void call(Subscriber<? super File> subscriber) {
                        try {
                            subscriber.onStart();
                            final File mExternalStorage = Environment.getExternalStorageDirectory();
                            File carFile = null;
                            if (iType == 1) {
                                carFile = new File(mExternalStorage, "/TabScan/VehDiag/" + sw);
                            } else if (iType == 2) {
                                carFile = new File(mExternalStorage, "/TabScan/VehService/" + sw);
                            } else if (iType == 3) {
                                carFile = new File(mExternalStorage, "/TabScan/VehTPMS/" + sw);
                            }
                            // An unknown iType or a missing folder is reported as a
                            // NullPointerException through onError, and nothing is emitted.
                            if ((carFile != null) && carFile.exists()) {
                                subscriber.onNext(carFile);
                            } else {
                                subscriber.onError(new NullPointerException());
                            }
                        } catch (Exception e) {
                            DebugLog2.printError("诊断加载错误:" + e.getMessage());
                            subscriber.onError(e);
                        } finally {
                            // onCompleted is called from finally after every path, including after
                            // onError.
                            subscriber.onCompleted();
                        }
                    }
                })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        return judgeLanguageVer(file);
                    }
                })
                .map(new Func1<File, CarBrand>() {
                    @Override
                    public CarBrand call(File file) {
                        // The size flag is fixed to true, so the single-package path always walks
                        // the whole folder to report its size.
                        return loadCar(file, true);
                    }
                })
                .map(new Func1<CarBrand, CarBrand>() {
                    @Override
                    public CarBrand call(CarBrand carBrand) {
                        if (carBrand == null) {
                            DebugLog2.printError("carBrand == null");
                        } else {
                            // Only the touch count is restored here; the same null, ChangheSuzuki
                            // and logo-file filter as getCarBrands follows.
                            Object touched = TabScanApplication.getSP("cx_touch_" + carBrand.getName(), 0);
                            int count = touched == null ? 0 : (int) touched;
                            carBrand.setTouchCount(count);
                        }
                        return carBrand;
                    }
                })
                .filter(new Func1<CarBrand, Boolean>() {
                    @Override
                    public Boolean call(CarBrand carBrand) {
                        if (carBrand == null || carBrand.getName().equalsIgnoreCase("ChangheSuzuki")) {
                            return false;
                        }
                        String logoUri = carBrand.getLogoUri();
                        if (StringUtils.isEmpty(logoUri)) {
                            return false;
                        } else {
                            return FileUtils.isFileExist(logoUri);
                        }
                    }
                });
    }

    /**
     * Loads one package on the application's default subscribe scheduler and merges it into
     * Constant.mCarBrandList, replacing any brand with the same sn code and re-sorting. Service
     * packages then refresh the matching service flags on every brand. The brand is then saved to
     * the local map and a version update check follows. Errors are only logged.
     */
    public static void loadCarBrandOne(final String sw, int iType) {
        getCarBrand(sw, iType)
                .subscribeOn(TabScanApplication.getInstance().defaultSubscribeScheduler())
                .subscribe(new BaseSubscriber<CarBrand>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugLog2.print(e, e.getMessage());
                    }

                    @Override
                    public void onNext(CarBrand carBrand) {
                        // two installs finishing together each copy the list: one at a time, so neither brand is lost
                        synchronized (Constant.class) {
                        // The shared list is copied so that the published list is swapped in one
                        // assignment rather than changed in place.
                        List<CarBrand> carBrands = new ArrayList<>(Constant.mCarBrandList);

                        // Only the first brand whose sn code matches, ignoring case, is removed
                        // before the new one is added, so the list keeps one entry per sn code.
                        for (Iterator<CarBrand> it = carBrands.iterator(); it.hasNext(); ) {
                            CarBrand wCarBrand = it.next();
                            if (wCarBrand.getSwsncode().equalsIgnoreCase(carBrand.getSwsncode())) {
                                it.remove();
                                break;
                            }
                        }

                        carBrands.add(carBrand);

                        //重新进行排序
                        Constant.mCarBrandList = TabScanAPI.carBrandsSort(carBrands);
                        }

                        // Type 2 only: a new service package can change which vehicles support
                        // that service, so every brand's bit for it is recomputed.
                        if (carBrand.getiType() == 2) {
                            flashCarBrandByService(carBrand);
                        }

                        // Runs after the list swap, so the saved map and the version check see the
                        // new brand.
                        UpdateAllSwlist.saveLocalMapOne(carBrand);

                        //检查车型版本更新
                        UpdateAllSwlist.checkUpdateVer(false);
                    }
                });
    }

    /**
     * Returns the raw property value for key, or defaultStr when the key is absent. Callers cast
     * or parse the result, so a present but malformed value surfaces later as a parse error rather
     * than the default.
     */
    public static Object getPropertieValue(Properties props, String key, String defaultStr) {
        if (props.containsKey(key)) {
            return props.get(key);
        }
        return defaultStr;
    }


    /**
     * Runs an unfiltered query on the CollectLog table and returns an Observable that emits all
     * rows as one list when subscribed.
     */
    public static Observable<List<CollectLog>> loadAllCollectLogs() {
        return TabScanApplication.getInstance().getDaoSession().getCollectLogDao().queryBuilder().rxPlain().list();
    }


    /**
     * 批量授权车型
     */
    public void authorizeCar() {
        // Ensures the upload folder exists, then posts every unlicensed package that has a library
        // digest, together with this device's sn code. On success it empties the upload folder and
        // downloads the license archive from the server host plus the returned path.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TabScan/upload/";
        File fileDir = new File(savePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Built from Constant.mUnLicedAllList before the request, so brands added to that list
        // later are not part of this request.
        final List<UnAuthorizedBean> unAuthorizedBean = huntTxtContent();
        Rest.getRestApi().batchAuthorize(new BatchAuthorizeBean(ParamsUtil.getNativeSnCode(), true, unAuthorizedBean)).enqueue(new BaseBack<AuthorizeBean>() {
            @Override
            protected void onSuccess(AuthorizeBean bean) {
                FileUtils.deleteFileByDirectory(new File(uploadMD5Path));
                // The reply holds a path, so the host from ApiConfig is prepended to form the full
                // download URL.
                downloadEuLicense(ApiConfig.getHost() + bean.getUrl());

            }

            @Override
            protected void onError(int code, String message) {
            }
        });
    }

    /**
     * Posts a multipart form with an optional "file" part and one text part per params entry,
     * using a copy of a new client with a 30 second read timeout. A successful reply of type 134
     * empties the upload folder and downloads the archive from the URL in the data field. Any
     * other reply only logs its message.
     */
    private void downLicFile(String url, Map<String, Object> params, File file) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            String filename = file.getName();
            DebugLog2.i("filename:" + filename);
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            multipartBodyBuilder.addFormDataPart("file", filename, body);
        }
        // Keys and values are turned into text with String.valueOf, so a null value is sent as the
        // string "null".
        if (params != null) {
            // map 里面是请求中所需要的 key 和 value
            for (Map.Entry entry : params.entrySet()) {
                multipartBodyBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).post(multipartBodyBuilder.build()).tag(UsbInterFaceJniInterface.context).build();
        //发送请求获取响应
        client.newBuilder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DebugLog2.i("response:" + response);
                // A failed HTTP status is only logged; the body is read once below, and empty
                // bodies are ignored.
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    if (!StringUtils.isEmpty(resStr)) {
                        AuthorizedAllBean bean = null;
                        try {
                            // Unparseable JSON or a null bean ends the callback quietly, with no
                            // download attempted.
                            bean = GsonTools.getContent(resStr.trim(), AuthorizedAllBean.class);
                            if (bean == null) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Only reply type 134 carries a download URL in its data field; every
                        // other type just logs the server message.
                        if (bean.getType() == 134) {
                            DebugLog2.i("获取授权文件压缩包成功" + " +bean.getData():" + bean.getData());
                            FileUtils.deleteFileByDirectory(new File(uploadMD5Path));
                            downloadEuLicense(bean.getData());
                        } else {
                            DebugLog2.i(bean.getMsg());
                        }
                    }
                } else {
                    DebugLog2.i("网络连接超时");
                }
            }
        });
    }

    /**
     * 收集未授权车型的sn码和libDiag.so的MD5
     */
    private static List<UnAuthorizedBean> huntTxtContent() {
        // Copies the shared unlicensed list first, so the loop reads a snapshot; an empty list
        // yields an empty request.
        DebugLog2.i("Constant.mUnLicedAllList.size():" + Constant.mUnLicedAllList.size());
        List<UnAuthorizedBean> unAuthorizedBeans = new ArrayList<>();
        List<CarBrand> list = new ArrayList<>();
        list.addAll(Constant.mUnLicedAllList);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLibMD5() != null) {//跳过没有libDiag.so MD5的车型
                UnAuthorizedBean unAuthorizedBean = new UnAuthorizedBean();
                // Each entry pairs the package sn code with its libDiag.so digest, as set by
                // loadCar.
                unAuthorizedBean.setSncode(list.get(i).getSwsncode());
                unAuthorizedBean.setLibDiagSoMD5(list.get(i).getLibMD5());
                unAuthorizedBeans.add(unAuthorizedBean);
            }
        }

        return unAuthorizedBeans;
    }

    /**
     * Downloads the license archive into TabScan/Download on external storage. On completion it
     * starts MydownloadLicThread off the download callback to unzip and place the licenses.
     * Pending, progress, pause, error and warning callbacks do nothing.
     */
    private void downloadEuLicense(String url) {
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TabScan/Download/";
        File fileDir = new File(savePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Keeps the slash before the file name, so it is appended to the save path as is; for
        // example ".../lic/pack.zip" gives "/pack.zip".
        String sourceFile = url.substring(url.lastIndexOf("/"), url.length());
        FileDownloader.getImpl();
        FileDownloader.getImpl().create(url).setPath(savePath + sourceFile)
                .setListener(new com.liulishuo.filedownloader.FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        DebugLog2.i("下载授权文件完成");
                        // The slash is stripped again to get the bare archive name, "pack.zip" in
                        // the example, which the thread joins to the save path itself.
                        String zipPath = sourceFile.replace("/", "");
                        // The EuLicense folder doubles as the unzip target and the folder
                        // CopyLicToCar scans, so it must exist before the thread starts.
                        File selfFileDir = new File(savePath + "EuLicense");
                        if (!selfFileDir.exists()) {
                            selfFileDir.mkdirs();
                        }
                        // Unzipping and copying run on a separate thread so the download callback
                        // returns immediately.
                        MydownloadLicThread thread = new MydownloadLicThread();
                        thread.setPath(savePath, zipPath, selfFileDir);
                        new Thread(thread).start();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * Unzips a downloaded license archive and distributes its files; setPath must be called before
     * run, or all three fields are null.
     */
    public class MydownloadLicThread implements Runnable {
        private String downPath;
        private String sourceFile;
        private File downloadFolder;

        /**
         * downPath ends with a slash and sourceFile is the bare archive name, so downPath +
         * sourceFile is the archive path.
         */
        public void setPath(String downPath, String sourceFile, File downloadFolder) {
            this.downPath = downPath;
            this.sourceFile = sourceFile;
            this.downloadFolder = downloadFolder;
        }

        @Override
        public void run() {
            // Order matters: CopyLicToCar matches files against Constant.mUnLicedAllList and
            // returns early when it is empty, so the list is cleared only after copying, and the
            // extracted files are deleted only after they were copied.
            FileUtils.unZipFile(downPath + sourceFile, downPath + "EuLicense");
            //下载完成并拷贝到指定车型文件夹
            CopyLicToCar(downloadFolder);
            //复制完成后将temp目录中的授权文件删除
            FileUtils.deleteFileByDirectory(new File(downPath + "EuLicense/"));
            Constant.mUnLicedAllList.clear();
        }
    }

    /**
     * 复制授权license文件到对应的车型诊断
     */
    private static void CopyLicToCar(File folder) {
        // A null or missing folder, or a failed listing, copies nothing; any exception during
        // copying is logged and stops the remaining copies.
        try {
            if (folder != null) {
                File sourceDir = folder;
                if (sourceDir.exists()) {
                    File[] filelist = sourceDir.listFiles();
                    if (filelist != null) {
                        for (File file : filelist) {
                            if (!file.isFile()) {
                                continue;
                            }
                            // Checked for each file, so once the unlicensed list is empty the scan
                            // stops.
                            if (Constant.mUnLicedAllList == null || Constant.mUnLicedAllList.size() == 0) {
                                return;
                            }
                            for (int i = 0; i < Constant.mUnLicedAllList.size(); i++) {
                                CarBrand cb = Constant.mUnLicedAllList.get(i);
                                // A license file named after a package sn code, ignoring case, is
                                // copied into that package folder as EuLicense.lic. For example,
                                // file "TabScanBMW" lands in the BMW package folder, and the next
                                // loadCar marks it licensed.
                                if (cb != null && cb.getSwsncode() != null && cb.getSwsncode().equalsIgnoreCase(file.getName())) {
                                    FileUtils.copyReName(file.getAbsolutePath(), cb.getPath() + File.separator + "EuLicense" + ".lic");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLog2.i("授权文件-CopyLicToCar-" + e.getMessage());
        }
    }


    /**
     * Sorts the given list in place and returns the same list. Brands marked first come before
     * those marked second, then higher touch counts lead; equal keys fall back to the sort number
     * in ascending order.
     */
    public static List<CarBrand> carBrandsSort(List<CarBrand> carBrands) {
        Collections.sort(carBrands, new Comparator<CarBrand>() {
            @Override
            public int compare(CarBrand lcb, CarBrand rcb) {
                int lcount = lcb.getTouchCount();//获取点击的次数
                int rcount = rcb.getTouchCount();//获取点击的次数

                // Marked brands get the two largest int values as their key, so a marked brand
                // outranks any touch count below Integer.MAX_VALUE - 1.
                int first = lcount;
                if (lcb.isSortFirst()) {
                    first = Integer.MAX_VALUE;
                } else if (lcb.isSortSecond()) {
                    first = Integer.MAX_VALUE - 1;
                }
                int second = rcount;
                if (rcb.isSortFirst()) {
                    second = Integer.MAX_VALUE;
                } else if (rcb.isSortSecond()) {
                    second = Integer.MAX_VALUE - 1;
                }
                // Subtracting left from right puts the larger key first; for example counts 5 and
                // 3 give 3 - 5 = -2, so the brand with 5 comes first.
                int diff = second - first;
                if (diff == 0) {
                    // On a tie, numbers 10 and 200 give -190, so the brand with the smaller sort
                    // number comes first.
                    return lcb.getNumber() - rcb.getNumber();
                } else {
                    return diff;
                }
            }
        });
        return carBrands;
    }

    /**
     * Getters return the live map object, so changes made through them are seen by loadCar and
     * flashCarBrandByService.
     */
    public static Map<String, CarBrand> getMapVehicleOIL() {
        return mapVehicleOIL;
    }

    public static Map<String, CarBrand> getMapVehicleEPB() {
        return mapVehicleEPB;
    }

    public static Map<String, CarBrand> getMapVehicleTHROTTLE() {
        return mapVehicleTHROTTLE;
    }

    public static Map<String, CarBrand> getMapVehicleBMS() {
        return mapVehicleBMS;
    }

    public static Map<String, CarBrand> getMapVehicleSAS() {
        return mapVehicleSAS;
    }

    /**
     * Sort maps keyed by lower-case brand name; loadCar copies the matching entry's number, and
     * brands absent from them get 200.
     */
    private static Map<String, CarBrand> mapVehicleCN = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleEN = new ConcurrentHashMap<>();
    /**
     * Service maps keyed by lower-case brand name; being listed sets bit 2 of the brand's flag for
     * that service. They start empty, so nothing is flagged until initVehicleSort or
     * flashCarBrandByService fills them.
     */
    private static Map<String, CarBrand> mapVehicleOIL = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleEPB = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleTHROTTLE = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleBMS = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleSAS = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleDPF = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleIMMO = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleWIN_DOOR = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleABS = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleTPMS = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleCKP = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleCVT = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleLAMP = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleINJECTOR = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleAT = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleTIRE = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleRCMM = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleSRS = new ConcurrentHashMap<>();
    private static Map<String, CarBrand> mapVehicleSEATS = new ConcurrentHashMap<>();

    /**
     * Each setter replaces the whole map reference rather than merging, so later lookups use only
     * the newly set map.
     */
    public static void setMapVehicleCN(Map<String, CarBrand> mapVehicleCN) {
        TabScanAPI.mapVehicleCN = mapVehicleCN;
    }

    public static void setMapVehicleEN(Map<String, CarBrand> mapVehicleEN) {
        TabScanAPI.mapVehicleEN = mapVehicleEN;
    }

    public static void setMapVehicleOIL(Map<String, CarBrand> mapVehicleOIL) {
        TabScanAPI.mapVehicleOIL = mapVehicleOIL;
    }

    public static void setMapVehicleEPB(Map<String, CarBrand> mapVehicleEPB) {
        TabScanAPI.mapVehicleEPB = mapVehicleEPB;
    }

    public static void setMapVehicleTHROTTLE(Map<String, CarBrand> mapVehicleTHROTTLE) {
        TabScanAPI.mapVehicleTHROTTLE = mapVehicleTHROTTLE;
    }

    public static void setMapVehicleBMS(Map<String, CarBrand> mapVehicleBMS) {
        TabScanAPI.mapVehicleBMS = mapVehicleBMS;
    }

    public static void setMapVehicleSAS(Map<String, CarBrand> mapVehicleSAS) {
        TabScanAPI.mapVehicleSAS = mapVehicleSAS;
    }

    public static Map<String, CarBrand> getMapVehicleDPF() {
        return mapVehicleDPF;
    }

    public static void setMapVehicleDPF(Map<String, CarBrand> mapVehicleDPF) {
        TabScanAPI.mapVehicleDPF = mapVehicleDPF;
    }

    public static Map<String, CarBrand> getMapVehicleIMMO() {
        return mapVehicleIMMO;
    }

    public static void setMapVehicleIMMO(Map<String, CarBrand> mapVehicleIMMO) {
        TabScanAPI.mapVehicleIMMO = mapVehicleIMMO;
    }

    public static Map<String, CarBrand> getMapVehicleWIN_DOOR() {
        return mapVehicleWIN_DOOR;
    }

    public static void setMapVehicleWIN_DOOR(Map<String, CarBrand> mapVehicleWIN_DOOR) {
        TabScanAPI.mapVehicleWIN_DOOR = mapVehicleWIN_DOOR;
    }

    public static Map<String, CarBrand> getMapVehicleABS() {
        return mapVehicleABS;
    }

    public static void setMapVehicleABS(Map<String, CarBrand> mapVehicleABS) {
        TabScanAPI.mapVehicleABS = mapVehicleABS;
    }

    public static Map<String, CarBrand> getMapVehicleTPMS() {
        return mapVehicleTPMS;
    }

    public static void setMapVehicleTPMS(Map<String, CarBrand> mapVehicleTPMS) {
        TabScanAPI.mapVehicleTPMS = mapVehicleTPMS;
    }

    public static Map<String, CarBrand> getMapVehicleCKP() {
        return mapVehicleCKP;
    }

    public static void setMapVehicleCKP(Map<String, CarBrand> mapVehicleCKP) {
        TabScanAPI.mapVehicleCKP = mapVehicleCKP;
    }

    public static Map<String, CarBrand> getMapVehicleCVT() {
        return mapVehicleCVT;
    }

    public static void setMapVehicleCVT(Map<String, CarBrand> mapVehicleCVT) {
        TabScanAPI.mapVehicleCVT = mapVehicleCVT;
    }

    public static Map<String, CarBrand> getMapVehicleLAMP() {
        return mapVehicleLAMP;
    }

    public static void setMapVehicleLAMP(Map<String, CarBrand> mapVehicleLAMP) {
        TabScanAPI.mapVehicleLAMP = mapVehicleLAMP;
    }

    public static Map<String, CarBrand> getMapVehicleINJECTOR() {
        return mapVehicleINJECTOR;
    }

    public static void setMapVehicleINJECTOR(Map<String, CarBrand> mapVehicleINJECTOR) {
        TabScanAPI.mapVehicleINJECTOR = mapVehicleINJECTOR;
    }

    public static Map<String, CarBrand> getMapVehicleAT() {
        return mapVehicleAT;
    }

    public static void setMapVehicleAT(Map<String, CarBrand> mapVehicleAT) {
        TabScanAPI.mapVehicleAT = mapVehicleAT;
    }

    public static Map<String, CarBrand> getMapVehicleTIRE() {
        return mapVehicleTIRE;
    }

    public static void setMapVehicleTIRE(Map<String, CarBrand> mapVehicleTIRE) {
        TabScanAPI.mapVehicleTIRE = mapVehicleTIRE;
    }

    public static Map<String, CarBrand> getMapVehicleRCMM() {
        return mapVehicleRCMM;
    }

    public static void setMapVehicleRCMM(Map<String, CarBrand> mapVehicleRCMM) {
        TabScanAPI.mapVehicleRCMM = mapVehicleRCMM;
    }

    public static Map<String, CarBrand> getMapVehicleSRS() {
        return mapVehicleSRS;
    }

    public static void setMapVehicleSRS(Map<String, CarBrand> mapVehicleSRS) {
        TabScanAPI.mapVehicleSRS = mapVehicleSRS;
    }

    public static Map<String, CarBrand> getMapVehicleSEATS() {
        return mapVehicleSEATS;
    }

    public static void setMapVehicleSEATS(Map<String, CarBrand> mapVehicleSEATS) {
        TabScanAPI.mapVehicleSEATS = mapVehicleSEATS;
    }

    /**
     * 根据服务的新增或删除来刷新车型是否支持服务功能
     */
    private static void flashCarBrandByService(CarBrand cb) {
        // Reloads the vehicle list of the service package named by cb and re-flags every brand in
        // Constant.mCarBrandList. Names with no case here, such as suspension or aircontroldig,
        // leave every map and flag unchanged.
        Map<String, CarBrand> mapVehicleWayFile = new ConcurrentHashMap<>();
        switch (cb.getName().toLowerCase()) {
            case "oilreset":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("oilreset/vehicle.xml");
                // An empty result keeps the old map and all current flags; a non-empty one
                // replaces the map before the loop reads it.
                if (mapVehicleWayFile.size() > 0) {

                    //设置
                    setMapVehicleOIL(mapVehicleWayFile);
                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        // Listed brands gain bit 2; for example a flag of 1 becomes 3.
                        if (mapVehicleOIL.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_OIL(t.getIntegerSERVICE_OIL() | 2);
                        } else {
                            // Unlisted brands keep only bit 1 from their own ini value; for
                            // example 3 becomes 1, and 2 becomes 0.
                            t.setIntegerSERVICE_OIL(t.getIntegerSERVICE_OIL() & 1);
                        }
                    }
                }
                break;
            case "olepb":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("olepb/vehicle.xml");
                if (mapVehicleWayFile.size() > 0) {
                    // Same rule as the oil case: set bit 2 for listed brands and clear it for all
                    // others, keeping bit 1.
                    setMapVehicleEPB(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleEPB.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_EPB(t.getIntegerSERVICE_EPB() | 2);
                        } else {
                            t.setIntegerSERVICE_EPB(t.getIntegerSERVICE_EPB() & 1);
                        }
                    }
                }
                break;
            case "oltps":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("oltps/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleTHROTTLE(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleTHROTTLE.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_THROTTLE(t.getIntegerSERVICE_THROTTLE() | 2);
                        } else {
                            t.setIntegerSERVICE_THROTTLE(t.getIntegerSERVICE_THROTTLE() & 1);
                        }
                    }
                }
                break;
            case "steerreset":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("steerreset/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleSAS(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleSAS.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_SAS(t.getIntegerSERVICE_SAS() | 2);
                        } else {
                            t.setIntegerSERVICE_SAS(t.getIntegerSERVICE_SAS() & 1);
                        }
                    }
                }
                break;
            case "dpfreset":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("dpfreset/vehicle.xml");
                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleDPF(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleDPF.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_DPF(t.getIntegerSERVICE_DPF() | 2);
                        } else {
                            t.setIntegerSERVICE_DPF(t.getIntegerSERVICE_DPF() & 1);
                        }
                    }
                }
                break;
            case "immobiliser":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("immobiliser/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleIMMO(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleIMMO.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_IMMO(t.getIntegerSERVICE_IMMO() | 2);
                        } else {
                            t.setIntegerSERVICE_IMMO(t.getIntegerSERVICE_IMMO() & 1);
                        }
                    }
                }
                break;
            case "winanddoor":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("winanddoor/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    // Each remaining case repeats this pattern for its own service file, map and
                    // flag.
                    setMapVehicleWIN_DOOR(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleWIN_DOOR.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_WIN_DOOR(t.getIntegerSERVICE_WIN_DOOR() | 2);
                        } else {
                            t.setIntegerSERVICE_WIN_DOOR(t.getIntegerSERVICE_WIN_DOOR() & 1);
                        }
                    }
                }
                break;
            case "battery":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("battery/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleBMS(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleBMS.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_BMS(t.getIntegerSERVICE_BMS() | 2);
                        } else {
                            t.setIntegerSERVICE_BMS(t.getIntegerSERVICE_BMS() & 1);
                        }
                    }
                }
                break;
            case "absbleed":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("absbleed/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleABS(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleABS.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_ABS(t.getIntegerSERVICE_ABS() | 2);
                        } else {
                            t.setIntegerSERVICE_ABS(t.getIntegerSERVICE_ABS() & 1);
                        }
                    }
                }
                break;
            case "ollowtire":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("ollowtire/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleTPMS(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleTPMS.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_TPMS(t.getIntegerSERVICE_TPMS() | 2);
                        } else {
                            t.setIntegerSERVICE_TPMS(t.getIntegerSERVICE_TPMS() & 1);
                        }
                    }
                }
                break;
            case "gearlearn":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("gearlearn/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleCKP(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleCKP.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_CKP(t.getIntegerSERVICE_CKP() | 2);
                        } else {
                            t.setIntegerSERVICE_CKP(t.getIntegerSERVICE_CKP() & 1);
                        }
                    }
                }
                break;
            case "cvtreset":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("cvtreset/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleCVT(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleCVT.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_CVT(t.getIntegerSERVICE_CVT() | 2);
                        } else {
                            t.setIntegerSERVICE_CVT(t.getIntegerSERVICE_CVT() & 1);
                        }
                    }
                }
                break;
            case "headlamp":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("headlamp/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleLAMP(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleLAMP.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_LAMP(t.getIntegerSERVICE_LAMP() | 2);
                        } else {
                            t.setIntegerSERVICE_LAMP(t.getIntegerSERVICE_LAMP() & 1);
                        }
                    }
                }
                break;
            case "injector":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("injector/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleINJECTOR(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleINJECTOR.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_INJECTOR(t.getIntegerSERVICE_INJECTOR() | 2);
                        } else {
                            t.setIntegerSERVICE_INJECTOR(t.getIntegerSERVICE_INJECTOR() & 1);
                        }
                    }
                }
                break;
            case "transadaption":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("transadaption/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleAT(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleAT.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_AT(t.getIntegerSERVICE_AT() | 2);
                        } else {
                            t.setIntegerSERVICE_AT(t.getIntegerSERVICE_AT() & 1);
                        }
                    }
                }
                break;
            case "tiresize":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("tiresize/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleTIRE(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleTIRE.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_TIRE(t.getIntegerSERVICE_TIRE() | 2);
                        } else {
                            t.setIntegerSERVICE_TIRE(t.getIntegerSERVICE_TIRE() & 1);
                        }
                    }
                }
                break;
            case "rcmm":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("rcmm/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleRCMM(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleRCMM.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_RCMM(t.getIntegerSERVICE_RCMM() | 2);
                        } else {
                            t.setIntegerSERVICE_RCMM(t.getIntegerSERVICE_RCMM() & 1);
                        }
                    }
                }
                break;
            case "srsreset":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("srsreset/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleSRS(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleSRS.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_SRS(t.getIntegerSERVICE_SRS() | 2);
                        } else {
                            t.setIntegerSERVICE_SRS(t.getIntegerSERVICE_SRS() & 1);
                        }
                    }
                }
                break;
            case "seats":
                //读取文件
                mapVehicleWayFile = DomHelper.getMapService("seats/vehicle.xml");

                if (mapVehicleWayFile.size() > 0) {
                    setMapVehicleSEATS(mapVehicleWayFile);

                    //遍历更新
                    for (int i = 0; i < Constant.mCarBrandList.size(); i++) {
                        CarBrand t = Constant.mCarBrandList.get(i);
                        if (mapVehicleSEATS.containsKey(t.getName().toLowerCase())) {
                            t.setIntegerSERVICE_SEATS(t.getIntegerSERVICE_SEATS() | 2);
                        } else {
                            t.setIntegerSERVICE_SEATS(t.getIntegerSERVICE_SEATS() & 1);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Creates the TabScan, VehDiag and VehService folders when absent. mkdir makes one level only,
     * so the parent must be created first; any failure is not reported.
     */
    public static void initDiagFileDir() {

        final File mExternalStorage = Environment.getExternalStorageDirectory();
        File mPackageFile = new File(mExternalStorage, "/TabScan/");
        File vehdiagPath = new File(mExternalStorage, "/TabScan/VehDiag/");
        File vehServicePath = new File(mExternalStorage, "/TabScan/VehService/");
        if (!mPackageFile.exists()) {
            mPackageFile.mkdir();
        }
        if (!vehdiagPath.exists()) {
            vehdiagPath.mkdir();
        }
        if (!vehServicePath.exists()) {
            vehServicePath.mkdir();
        }
    }

    /**
     * Fills the static maps that loadCar uses for ranking and service bits, so it should run
     * before brands are loaded. The CN and EN sort maps come from files read through the
     * application context.
     */
    public static void initVehicleSort() {
        setMapVehicleCN(DomHelper.getMapVehicle(TabScanApplication.mContext, "vehicle_cn.xml"));
        setMapVehicleEN(DomHelper.getMapVehicle(TabScanApplication.mContext, "vehicle_en.xml"));

        // For oil, EPB, throttle, BMS and SAS, the map from the installed service package is used;
        // when it is empty, a bundled list read through the application context is used instead.
        setMapVehicleOIL(DomHelper.getMapService("oilreset/vehicle.xml"));
        if (getMapVehicleOIL().size() <= 0) {
            setMapVehicleOIL(DomHelper.getMapVehicle(TabScanApplication.mContext, "vehicle_oil.xml"));
        }
        setMapVehicleEPB(DomHelper.getMapService("olepb/vehicle.xml"));
        if (getMapVehicleEPB().size() <= 0) {
            setMapVehicleEPB(DomHelper.getMapVehicle(TabScanApplication.mContext, "vehicle_epb.xml"));
        }
        setMapVehicleTHROTTLE(DomHelper.getMapService("oltps/vehicle.xml"));
        if (getMapVehicleTHROTTLE().size() <= 0) {
            setMapVehicleTHROTTLE(DomHelper.getMapVehicle(TabScanApplication.mContext, "vehicle_throttle.xml"));
        }
        setMapVehicleBMS(DomHelper.getMapService("battery/vehicle.xml"));
        if (getMapVehicleBMS().size() <= 0) {
            setMapVehicleBMS(DomHelper.getMapVehicle(TabScanApplication.mContext, "vehicle_bms.xml"));
        }

        setMapVehicleSAS(DomHelper.getMapService("steerreset/vehicle.xml"));
        if (getMapVehicleSAS().size() <= 0) {
            setMapVehicleSAS(DomHelper.getMapVehicle(TabScanApplication.mContext, "vehicle_sas.xml"));
        }
        //获取各个功能车辆服务情况
        setMapVehicleDPF(DomHelper.getMapService("dpfreset/vehicle.xml"));
        // The other services have no bundled fallback, so a missing service package leaves its map
        // empty and no brand gets bit 2 for it.
        setMapVehicleIMMO(DomHelper.getMapService("immobiliser/vehicle.xml"));
        setMapVehicleWIN_DOOR(DomHelper.getMapService("winanddoor/vehicle.xml"));
        setMapVehicleABS(DomHelper.getMapService("absbleed/vehicle.xml"));
        setMapVehicleTPMS(DomHelper.getMapService("ollowtire/vehicle.xml"));
        setMapVehicleCKP(DomHelper.getMapService("gearlearn/vehicle.xml"));
        setMapVehicleCVT(DomHelper.getMapService("cvtreset/vehicle.xml"));
        setMapVehicleLAMP(DomHelper.getMapService("headlamp/vehicle.xml"));
        setMapVehicleINJECTOR(DomHelper.getMapService("injector/vehicle.xml"));
        setMapVehicleAT(DomHelper.getMapService("transadaption/vehicle.xml"));
        setMapVehicleTIRE(DomHelper.getMapService("tiresize/vehicle.xml"));
        setMapVehicleRCMM(DomHelper.getMapService("rcmm/vehicle.xml"));
        setMapVehicleSRS(DomHelper.getMapService("srsreset/vehicle.xml"));
        setMapVehicleSEATS(DomHelper.getMapService("seats/vehicle.xml"));
    }
}
