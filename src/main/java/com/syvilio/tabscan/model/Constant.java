/*
 * Holds app-wide constants (storage path fragments, file names, intent extra keys, request codes)
 * alongside mutable static state that many screens read and write: login flags, car brand lists,
 * search text, install-in-progress flags. Most paths are relative fragments built on tabscanPath.
 * COURSEWARE_PDF and scvePathDir are absolute, fixed once when the class loads. The service image
 * list is loaded lazily from resources on the first call.
 */
package com.syvilio.tabscan.model;

import android.os.Environment;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.constant.UpdateState;
import com.syvilio.tabscan.model.local.db.RecentlyOpendDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description : 管理常量
 */

public class Constant {

    public final static String ZIP_MANAGER = "zipManager.db";

    // 服务图片
    public static List<String> getServiceImgs() {
        // Reloads when the cache is null or empty, so an empty resource array is read again on
        // every call. The first call needs TabScanApplication.getInstance() to already return the
        // application. Arrays.asList gives a fixed-size list, so callers cannot add or remove
        // entries.
        if (serviceImgs == null || serviceImgs.size() == 0) {
            serviceImgs = Arrays.asList(TabScanApplication.getInstance()
                    .getResources().getStringArray(R.array.tabscan_frag_service_imgs));
        }
        return serviceImgs;
    }

    /**
     * Starts null and is filled only by getServiceImgs.
     */
    private static List<String> serviceImgs = null;

    public final static String SOFTWARE_NAME = "TabScan";
    public final static String SOFTWARE_TPMS = "TabScanTPMS";
    public final static String APK_NAME = "Final_TabScanApk_";

    public final static String VEHDIAG_SIZE = "vehdiag_size";
    public final static String VEHSERVICE_SIZE = "vehservice_size";
    public final static String VEHTPMS_SIZE = "vehtpms_size";
    public final static String VCI_PUSH_EXTRA = "vci_push_extra";
    public final static String OBD_FLAG = "obd_flag";
    /**
     * Base fragment that the other path constants concatenate, e.g. down_zip becomes "/TabScan/" +
     * "UpdatePack/" + the file name. Changing it moves every derived path.
     */
    public static final String tabscanPath = "/TabScan/";
    //下载离线包存放路径
    public final static String download_path = "/TabScan/Download/";
    public final static String repair_data_path = "VehService";
    public final static String car_vehdiag_data_path = "VehDiag";
    //课程资料 PDF 路径
    public final static String COURSEWARE_PDF = Environment.getExternalStorageDirectory() + "/TabScan/EvPdf/";
    public final static String rootPath = "/TabScan/VehDiag/";
    public final static String tpmsPath = "/TabScan/VehTPMS/";
    public final static String maintainRootPath = "/TabScan/VehService/";

    //VCI远程更新下载路径
    public static final String down_zip = tabscanPath + "UpdatePack/Marstool.zip";
    public static final String down_vci = tabscanPath + "UpdatePack/Marstool.bin";
    //VCI权限更新下载路径(VCI888号)
    public static final String vci_no_limit_update = tabscanPath + "UpdatePack/VCI888/";
    //VCI本地更新路径
    public static final String vci_local_update = tabscanPath + "UpdatePack/local/";


    // 触发下载到这个地方
    public final static String upzip_ = tabscanPath + "UpdatePack/";
    //T3新设备升级接口相关，so存放路径
    public static final String Local_So = tabscanPath + "UPDATESO/";
    public static final String LIBDIAG_SO = "libDiag.so";
    public static final String T3_FIRM_WARE_NAME = "wiScanT3FirmWare.bin";

    public final static String LICENSE_NAME = "EuLicense.lic";
    public final static String DATABASE_NAME = "marstool.db";

    public final static int REQUEST_SCREENRECORD_CODE = 997;
    /**
     * Fixed 1024 by 600 values, not read from the display.
     */
    public final static int mScreenWidth = 1024;
    public final static int mScreenHeight = 600;
    public static int pdfImgScale;
    public static long totalMem;
    /**
     * Evaluates to 30000; ScreenRecordMaxTime below evaluates to 600000 on the same scale.
     */
    public static final int TIME_OUT = 30 * 1000; // 超时时间
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLca8dZHCamo77GNpYGP1XbTh9\n" +
            "Ip3/Ah60DLY6JX5GTGO5LkuO+YBSoqiAKLBQYbKxFMNxpf5owloq4Bxmf795igZO\n" +
            "Qs6QMbB1Z/6UWhYnuANWlSvqJPmCFsG9BTNqQjB8DnvJIeMXJwF2B9Dh1q6ayNrM\n" +
            "OIDexSe90Ih84iPr7QIDAQAB";
    /**
     * Holds 27 values, each of 0 through 26 exactly once, in a fixed order that is not ascending.
     * Code that walks the array follows this order, so reordering it changes that sequence. The
     * reference is final but the elements can still be assigned.
     */
    public static final int[] Protocols = new int[]{0, 2, 1, 3, 5, 4, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
            6,
            7,
            8,};
    public static boolean isLoadSdCard = false;
    public static boolean isLoadTpmsVer = false;

    /**
     * Mutable and shared; starts at 1.
     */
    public static int DiagnoseType = 1;
    public static final int ScreenRecordMaxTime = 1000 * 60 * 10;

    public static int traversal = 0;
    public static UpdateState updateState;
    public static boolean isSendDataStreamMsg = true;
    /**
     * These lists are plain ArrayLists with no locking. Code that touches them from more than one
     * thread must coordinate on its own.
     */
    public static List<CarBrand> mCarBrandList = new ArrayList<>();

    //在线
    public static List<CarBrand> mDiagnosisList = new ArrayList<>();
    public static List<CarBrand> mMaintenanceList = new ArrayList<>();
    public static List<CarBrand> mCodingList = new ArrayList<>();

    //UDS
    public static List<CarBrand> mCarBrandEvList = new ArrayList<>();
    //TPMS
    public static List<CarBrand> mCarBrandTpmsList = new ArrayList<>();

    public static boolean isLogin = false;
    public static boolean isAutoLogin = false;
    public static final String SEARCH_EXTRA = "setSearch";
    public final static String LOGIN_EXTRA = "login_extra";
    public static final String LINKURL_EXTRA = "linkurl_extra";

    //下载异常返回时的地址
    public static ArrayList<String> errFileNameCX = new ArrayList<>();
    public static ArrayList<String> errFileNameBy = new ArrayList<>();
    public static ArrayList<String> errFileNameTpms = new ArrayList<>();

    //存放最佳定位出的车系,用于在诊断列表优先显示
    public static List<CarBrand> locatedBeanList = new ArrayList<>();
    /**
     * Starts as an empty string, not null.
     */
    public static String SNCODE = "";
    //打开离线包传参
    public static CarBrand carBrand;


    public static List<CarBrand> mUnLicedAllList = new ArrayList<>(); //未授权车系
    public static List<RecentlyOpendDao> recentlyOpendBean = new ArrayList<>(); //最近打开


    /**
     * All three start as empty strings, not null.
     */
    public static String queryEdt = "";
    public static String queryEdt1 = "";
    public static String queryEdt2 = "";

    /**
     * Absolute path outside the TabScan folder, fixed at class load.
     */
    public static final String scvePathDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScreenRecord/";

    /**
     * Auto-collected data uses separate zip, temp and crash-log folders from the manual ones
     * below.
     */
    public static final String zip_auto_upload_path = tabscanPath + "CollectData/AutoZips/";
    public static final String zip_auto_temp_path = tabscanPath + "CollectData/AutoTemps/";
    public static final String zip_auto_crash_path = tabscanPath + "CollectData/AutoCrashLog/";

    public static final String zip_upload_path = tabscanPath + "CollectData/Zips/";
    public static final String zip_temp_path = tabscanPath + "CollectData/Temps/";

    public static long LogStartTime = 0;

    //TPMS 数据包
    public static final String TpmsVCI_Path = upzip_ + "TpmsVCI/";
    public static final String TpmsVCI_INI = TpmsVCI_Path + "Ver.ini";
    public static final String TpmsVCI_File = TpmsVCI_Path + "S7M21TSFirmWare.txt";
    public static final String TpmsDB_Path = upzip_ + "TpmsDB/";
    public static final String TpmsDB_INI = TpmsDB_Path + "Ver.ini";
    public static final String TpmsDB_File = TpmsDB_Path + "S7M21TSDatabase.txt";

    public static int totalDownload = 0;

    public static boolean isVinHintGone = false;
    public static final String LANGUAGE_CN = "CN";
    public static final String LANGUAGE_HK = "HK";
    public static final String MIPUSHTYPE_UPDATE = "update";
    public static final String MIPUSHTYPE_TOPIC = "appupdate";
    public static int lines = 0;
    public static int databaseLines = 0;
    public static final String File_Suffix = ".zip";
    public static boolean isDownload = false;
    /**
     * Only these two flags are volatile, so a write on one thread is seen by reads on others. The
     * other flags here give no such guarantee.
     */
    public static volatile boolean Flash_Status = false;
    public static volatile boolean isTpmsPower = false;
    /**
     * Each flag marks one kind of install as in progress; all start false.
     */
    public static boolean isSysInstalling = false;
    public static boolean isApkInstalling = false;
    public static boolean isVciInstalling = false;

    public static boolean isLibInstalling = false;

    public static boolean isTpmsDbInstalling = false;
    public static boolean isTpmsVciInstalling = false;
}
