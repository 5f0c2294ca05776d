/*
 * Locates, reads and checks the update packages for the diagnostic interface box under the
 * TabScan/UpdatePack folder on external storage, and works out the box's model and firmware
 * version. The model and version are read through Communication, and each result is cached in a
 * static field. Package paths come from getRootPath, and getVciPathByType, getVciIniFile and
 * getLocalFileVer build on it. When a package carries no Ver.ini version, the version that
 * requestVer fetched and stored through SoftVersionUtils is used instead. That same stored type
 * decides which header judgeFile and huntVciHead expect at the start of the package.
 */
package com.syvilio.tabscan.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;
import com.syvilio.tabscan.network.util.SoftVersionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class VCIUpdateUtils {
    private static String TAG = "VCIUpdateUtils";
    private static String VciProductType;
    /**
     * Holds the last real device version. Because 0.00 and 1.00 are never stored here, a box that
     * reports them is queried again on every call.
     */
    private static String localVer;//初始为null，未刷新会一直保持

    public static void resetLocalVer(){
        localVer =null;
    }

    private static final String BIN_NAME = "Marstool.bin";
    private static final String ZIP_NAME = "Marstool.zip";
    private static final String INI_NAME = "Ver.ini";

    //INT to byte 字节序
    private static boolean m_bBigEndian = true;

    /**
     * Reports only whether the VCI888 folder exists. It does not look at what the folder contains.
     */
    public static boolean isVCI888Exist(){
        String extPath=Environment.getExternalStorageDirectory().getAbsolutePath();
        String savePath = extPath + File.separator+"TabScan"+File.separator+"UpdatePack/VCI888/";
        File file = new File(savePath);
        if (file.exists()){
            return true;
        }
        return false;
    }

    public static boolean isVCILocalUpdate() {
        String extPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String savePath = extPath + File.separator + "TabScan" + File.separator + "UpdatePack/local/";
        File file = new File(savePath);
        if (file.exists()) {
            return true;
        }
        return false;
    }


    public static boolean isVCIBinFileExist(){
        String extPath=Environment.getExternalStorageDirectory().getAbsolutePath();
        String savePath = extPath + File.separator+"TabScan"+File.separator+"UpdatePack/" + BIN_NAME;
        File file = new File(savePath);
        if (file.exists()){
            return true;
        }
        return false;
    }


    /**
     * 内置卡路径
     *
     * @return
     */
    public static String getVciSavePath() {
        String extPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String savePath = extPath + File.separator+"TabScan"+
                File.separator+"UpdatePack/"+ZIP_NAME;
        return savePath;
    }

    public static String getVciFolderPath() {
        String extPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String savePath = extPath + File.separator + "TabScan" +
                File.separator + "UpdatePack/";
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return savePath;
    }

    /**
     * The path is relative to the storage root and has no external-storage prefix, so callers must
     * join it to a root themselves.
     */
    public static String getVciUnzipPath(){
        return  "/TabScan"+
                File.separator+"UpdatePack/";
    }

    //已缓存的型号包含 IC 时直接返回，否则从 jni 重新获取
    public static String GetVciProductType() {
        // A cached value that lacks "IC" is fetched from the native layer again every time.
        // Because huntVciName turns "T6 IC" into "T6", only unmapped names such as "S7 IC" stay
        // cached.
        if (TextUtils.isEmpty(VciProductType) || !VciProductType.contains("IC")){
            VciProductType = huntVciName(Communication.GetVciProductType());
        }
        return VciProductType;
    }

    //获取本地设备版本
    public static String getLocalVciVersion() {
        if (TextUtils.isEmpty(localVer) || !VciProductType.contains("IC")) {
            // GetDeviceConfig(0) is called before Version(), so the version string is read after
            // the device configuration has been requested.
            Communication.GetDeviceConfig(0);
            String s = Communication.Version();
            // Drops everything up to the first "-" and removes every "V", so "XX-V2.15" becomes
            // "2.15". Without a "-", indexOf returns -1 and the whole string is kept.
            s = s.substring(s.indexOf("-") + 1).replace("V", "");
            if (s.isEmpty()) {
                s = "0.00";
            }
            //判断为新盒子
            String type = GetVciProductType();
            // recoverS7 changes the type only on an S7 or S7C tablet whose box type lacks "S7". In
            // that case the version is forced to 1.00.
            if (!type.equalsIgnoreCase(recoverS7(type))){
                s="1.00";
            }
            //0.00 和 1.00 不作为有效版本号缓存
            if (!s.equals("0.00") && !s.equals("1.00")){
                localVer = s;
            }
            return s;
        }
        return localVer;
    }

    public static File getBinFile(File binFile) {
        // Falls back to Marstool.bin under the first SD card root, then under the second. The
        // later root is tried only if the earlier one gives no regular file, and an unusable input
        // comes back unchanged when neither root is set.
        if (binFile == null || !binFile.isFile()) {
            if (GlobalUtil.SDCartoPath1 != null && !"".equalsIgnoreCase(GlobalUtil.SDCartoPath1.trim())) {
                String mUpdatePath = GlobalUtil.SDCartoPath1 + File.separator + "TabScan" + File.separator + "UpdatePack" + File.separator + "Marstool.bin";
                binFile = new File(mUpdatePath);
            }
            if ((binFile == null || !binFile.isFile()) && (GlobalUtil.SDCartoPath2 != null && !"".equalsIgnoreCase(GlobalUtil.SDCartoPath2.trim()))) {
                String mUpdatePath = GlobalUtil.SDCartoPath2 + File.separator + "TabScan" + File.separator + "UpdatePack" + File.separator + "Marstool.bin";
                binFile = new File(mUpdatePath);
            }
        }
        return binFile;

    }


    /**
     * 获取文件夹
     */
    public static String getRootPath(String type) {
        String extStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        return extStoragePath + File.separator + "TabScan" + File.separator + "UpdatePack/" + type;
    }

    /**
     * 获取 zip or bin 文件
     *
     */
    public static File getVciPathByType(String type, boolean isZip) {
        String rootPath = getRootPath(type);
        if (isZip) {
            return new File(rootPath, ZIP_NAME);
        } else {
            File binFiles = new File(rootPath);
            // listFiles returns null when the folder is missing. The first name ending in ".bin"
            // wins, in whatever order the listing gives.
            File[] listFiles = binFiles.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File listFile : listFiles) {
                    if (listFile.getName().endsWith(".bin")) return listFile;
                }
            }
            // When no .bin file is found, the default Marstool.bin path is returned, whether or
            // not that file exists.
            return new File(rootPath, BIN_NAME);
        }
    }

    /**
     * 获取 Ver.ini 文件
     *
     */
    public static File getVciIniFile(String type) {
        String rootPath = getRootPath(type);
        return new File(rootPath, INI_NAME);
    }


    /**
     * 获取 Ver.ini 中的版本
     *
     */
    public static String getLocalFileVer(String type) {
        File iniFile = getVciIniFile(type);
        boolean exists = iniFile.exists();
        String version = "";
        if (exists) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(iniFile);
                Properties pps = new Properties();
                // Ver.ini is parsed as a UTF-8 properties file, so a line such as Ver=2.15 yields
                // "2.15".
                pps.load(new InputStreamReader(fis, "utf-8"));
                if (pps.containsKey("Ver")) {
                    String strKey = "Ver";
                    version = (String) pps.get(strKey);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // An empty result covers a missing file, a missing Ver key and a read error. In each case
        // the version saved by requestVer is used instead.
        if (StringUtils.isEmpty(version)) {
            SoftwareProductVersion softwareProductVersion = SoftVersionUtils.getVciTypeVersion();
            version = softwareProductVersion.getVersionNo();
        }
        return version;
    }


    /**
     * 把java 的int 转成 so 库 用的bytes 4
     */
    public static byte[] javaInt2Byte(long value) {
        // Both branches write bits 8i to 8i+7 into buffer[i], so the lowest byte comes first
        // whichever branch runs. For example, 0x12345678 gives {0x78, 0x56, 0x34, 0x12}, and bits
        // above 32 are dropped.
        byte[] buffer = new byte[4];

        if (m_bBigEndian) {
            for (int i = 0; i < 4; i++) {
                long offset = i * 8;
                buffer[i] = (byte) ((value >> offset) & 0xff);
            }
        } else {
            for (int i = 3; i >= 0; i--) {
                long offset = i * 8;
                buffer[i] = (byte) ((value >> offset) & 0xff);
            }
        }
        return buffer;
    }

    /**
     * 将byte数组中的数据转换为int数据
     *
     */
    public static int javaByte2Int(byte[] res, int offset) {
        int targets = 0;

        // Reads four bytes starting at offset, lowest byte first, so {0x78, 0x56, 0x34, 0x12}
        // gives 0x12345678. The masks stop sign extension of the lower bytes, and the array needs
        // at least offset+4 entries.
        targets = (res[offset + 0] & 0xff) | ((res[offset + 1] << 8) & 0xff00) // | 表示按位或

                | ((res[offset + 2] << 16) & 0xff0000) | ((res[offset + 3] << 24) & 0xff000000);
        return targets;
    }


    /**
     * The request runs asynchronously. Only a successful reply is saved under the given type, and
     * errors are ignored, so any earlier saved version stays.
     */
    public static void requestVer(final String type) {
        Rest.getRestApi()
                .getVciaUpdateSoftware(TabScanApplication.getLanguage().toUpperCase(), type, ParamsUtil.getNativeSnCode())
                .enqueue(new BaseBack<SoftwareProductVersion>() {
                    @Override
                    protected void onSuccess(SoftwareProductVersion softwareProductVersion) {
                        SoftVersionUtils.saveSoftVerByType(type, softwareProductVersion);
                    }

                    @Override
                    protected void onError(int errCode, String errMsg) {
                    }
                });
    }

    public static String recoverS7(String type){//把S7 还原过来，用于逻辑
        // The tablet model comes from Build.MODEL, so the result depends on the device the app
        // runs on as well as on the box type passed in.
        boolean s7 = "TabScan S7".equalsIgnoreCase(Build.MODEL)|| "TabScan S7C".equalsIgnoreCase(Build.MODEL);
        if (s7 && !type.contains("S7")){
            type = "S7";
        }
        return type;
    }




    /**
     * Maps a box type to the name of its firmware. Any type not listed returns an empty string.
     */
    public static String huntVciFirmWare(String type){
        String s="";
        switch (type){
            case "S7":
            case "S7 IC":
                s="MarsTool700FirmWare";
                break;
            case "T6":
            case "T6 S":
            case "T6 Plus":
            case "T6 IC":
                s="MarsTool500FirmWare";
                break;
            case "T6 Pro":
                s="wiScanT6ProFirmWare";
                break;
            case "T3":
                s="wiScanT3FirmWare";
                break;
        }
        return s;
    }

    /**
     * 是否存在bin文件 并且判断正确性
     */
    public static boolean judgeFile() {
        // Uses the type saved by SoftVersionUtils, not the type read from the box, to pick both
        // the folder and the expected header.
        File binJudgeFile = VCIUpdateUtils.getVciPathByType(SoftVersionUtils.getVciTypeVersion().getType(), false);
        return binJudgeFile.exists() && huntVciHead(binJudgeFile.getPath());
    }


    public static boolean huntVciHead(String VciPath){
        String s="";
        final SoftwareProductVersion softwareProductVersion = SoftVersionUtils.getVciTypeVersion();
        // The expected prefix depends on the saved type, not on VciPath. An unlisted type leaves
        // the prefix empty, and the check then fails.
        switch (softwareProductVersion.getType()){
            case "S7":
            case "S7 IC":
                s="EUCLEIALTD";
                break;
            case "T6":
            case "T6 Plus":
            case "T6 IC":
            case "T6 S":
                s="EUCL_MARST500";
                break;
            case "T6 Pro":
                s="wiScan T6 PRO";
                break;
            case "T3":
                s="wiScan T3";
                break;
        }
       // The whole file is read into one string just to test how it starts.
       String ss=FileIOUtils.readFile2String(VciPath);
       if (ss!=null&&!s.isEmpty()){
            return ss.startsWith(s);
       }
       return false;
    }




    /**
     * Folds the native model names into the few types used for folders and versions. Any name not
     * listed is returned unchanged.
     */
    private static String huntVciName(String nativeType) {
        String s = nativeType;
        switch (nativeType) {
            case "S7-C11":
                s = "S7C";
                break;
            case "T6":
            case "T6 Plus":
                s="T6";
                break;
            case "T6 Plus Bg":
                s = "T6";
                break;
            case "T6 IC":
                s = "T6";
                break;
            case "T6 S":
                s="T6";
                break;
            case "T6 N":
                s = "T6 Pro";
                break;
            case "T6 NS":
                s = "T6 Pro";
                break;
            case "T6 Pro":
                s = "T6 Pro";
                break;
            case "T6 SS":
                s = "T6S";
                break;
            case "T3":
                s = "T3";
                break;

            default:
        }
        return s;
    }

}
