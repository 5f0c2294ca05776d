/*
 * Sets up process-wide state when the app starts, and only the main process does the heavy work.
 * That work records the Wi-Fi state, initializes utility, network and crash libraries, loads the
 * native diagnostic library, and starts a background thread for the rest. The thread opens the
 * local database, refreshes the bundled databases, and initializes crash reporting, the
 * firmware-update agent and the push service. Static fields hold the instance, context,
 * library-load status and unit type, so other code can read them without a reference. The static
 * settings helpers delegate to SPUtils with the instance, so they depend on onCreate having set it
 * first.
 */
package com.syvilio.tabscan;

import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.selmero.iot_libs.OtaAgentPolicy;
import com.selmero.iot_libs.bean.DeviceInfo;
import com.selmero.iot_libs.bean.RegisterInfo;
import com.selmero.iot_libs.callback.OtaMqttListener;
import com.selmero.iot_libs.callback.RegisterCallback;
import com.selmero.iot_libs.config.OtaConfig;
import com.selmero.iot_libs.config.TrustStore;
import com.selmero.iot_libs.exception.OtaException;
import com.selmero.iot_libs.util.CallbackHolder;
import com.selmero.iot_libs.utils.ConfigPrefs;
import com.selmero.iot_libs.utils.DirUtils;
import com.selmero.iot_libs.utils.OtaHostnameVerifier;
import com.selmero.http_libs.HttpConfig;
import com.selmero.mqtt_libs.client.MqttManager;
import com.selmero.iot_libs.service.JobSchedulerService;
import com.selmero.iot_libs.service.OtaService;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscan.database.DBHelper;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispFragmentExitBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.receive.WifiConnectChangedReceiver;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.jni.diagnostic.so.StdDisp;
import com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.local.db.DaoMaster;
import com.syvilio.tabscan.model.local.db.DaoSession;
import com.syvilio.tabscan.model.local.db.MyOpenHelper;
import com.syvilio.tabscan.model.local.pcbu.DBFileUtils;
import com.syvilio.tabscan.model.remote.ApiConfig;
import com.syvilio.tabscan.network.util.OkHttp3Connection;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.CrashHandler;
import com.syvilio.tabscan.util.DebugLog2;
import com.syvilio.tabscan.util.ProcessNameUtil;
import com.syvilio.tabscan.util.RepairUtil;
import com.syvilio.tabscan.util.ReportUtil;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.widget.common.formatter.FormatterFactory;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import rx.Scheduler;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class TabScanApplication extends Application {
    /**
     * Assigned at the top of onCreate; getInstance and the static settings helpers see null before
     * that.
     */
    private static TabScanApplication instance;
    private static String TAG = TabScanApplication.class.getSimpleName();
    public DaoSession daoSession;
    public MyOpenHelper helper;
    public SQLiteDatabase db;
    public DaoMaster daoMaster;
    public static Context mContext;
    public static boolean isAppStart = false;
    /**
     * Stays 0 until startSo loads the native library, then 1, so later startSo calls skip the
     * load.
     */
    public static int loadSoFileStatus = 0;

    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    /**
     * Cleared when MyAsyncTask enters the native entry point; no code in this class sets it back
     * to true.
     */
    public static boolean isDiagSoExit = true;
    private static OkHttpClient client;
    public static boolean isHomeBack = false;
    /**
     * Created only by startSo when its flag is 1; onCreate passes 10, so startup leaves it null.
     */
    public MyAsyncTask startSoThread;

    /**
     * Reads UNIT_TYPE on each call rather than capturing it, so later changes from initSP or
     * setUnitType are returned.
     */
    public static FormatterFactory.GetShowUnitTypeCallback getShowUnitTypeCallback=new FormatterFactory.GetShowUnitTypeCallback() {
        @Override
        public String getShowUnitType() {
            return UNIT_TYPE;
        }
    };
    /**
     * Default used until initSP or getUnitType replaces it with the stored s_setting_unit value.
     */
    public static String UNIT_TYPE= "ME";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other step so the static helpers used further down already have an
        // instance.
        instance = this;
        mContext=this;
        // the bundled databases go where getDatabasePath puts this app's databases
        DBFileUtils.DB_PATH = getDatabasePath(DBFileUtils.SYVILIO_DTC_DB).getParent() + File.separator;

        // Runs in every process of the app, unlike the block below.
        ConfigPrefs.init(getApplicationContext());

        // Both checks must pass: the process name must equal the package name literal, and
        // shouldInit must find this pid under that name. Any other process of the app skips all of
        // the setup below.
        if (ProcessNameUtil.getCurProcessName(this).equals("com.syvilio.tabscan") && shouldInit()) {
            DebugLog2.i("onCreate");
            isAppStart = true;
            initNet();
            //初始化utils
            Utils.init((Application) getApplicationContext());
            //网络框架
            com.lzy.okgo.OkGo.init(this);
            //Crash Report
            CrashHandler.getInstance().init(getApplicationContext());
            //初始化网络
            UIUtil.setHeaders();
            // Database, crash reporting, FOTA and push setup run on this plain thread,
            // concurrently with the startSo call on the next line; no ordering between them is
            // enforced.
            new Thread(new initSoThread()).start();
            //加载诊断SO库
            getInstance().startSo(10);
            ReportUtil.updateList();

            FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(new OkHttp3Connection.Creator());

            // Runs after the thread start, so it can overlap with the background setup.
            initSP();
        }
    }

    private void initNet() {
        android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Seeds the receiver's static flag from the Wi-Fi state at launch.
        boolean wifi = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTED;
        if(wifi){
            WifiConnectChangedReceiver.bWifiConnected=true;
        }else {
            WifiConnectChangedReceiver.bWifiConnected=false;
        }
    }

    /**
     * 初始化FOTA
     */
    private void initFota() {
        DebugLog2.i("initFota:"+"初始化FOTA");
        // Constant.SNCODE keeps the raw value, which may be empty, because the fallback below is
        // applied afterwards.
        String deviceId = ParamsUtil.getNativeSnCode();
        Constant.SNCODE = deviceId;
        if (TextUtils.isEmpty(deviceId)) {
            // With this fallback, mid is never empty when it is copied into policyConfig, so the
            // mid check further down passes.
            deviceId = "000000000000000";
        }
        DebugLog2.i("mid:"+deviceId);
        // The chosen id, including the fallback, is written to a fixed file path.
        FileIOUtils.writeFileFromString("/data/data/ota/.serial", deviceId);
        try {
            HttpConfig httpConfig = HttpConfig.with(getApplicationContext());
            // Zero delay and three retries; the SSL setup pairs the trust-store password with the
            // bundled keystore asset and a custom hostname verifier before apply.
            httpConfig.retryDelay = 0;
            httpConfig.retryCount = 3;
            httpConfig.ssl(new String(TrustStore.PASSWORD), "/assets/adcom.bks", new OtaHostnameVerifier()).apply();
            //初始化OTA策略
            Context applicationContext = getApplicationContext();
            // Replaces any previous config object, so every field set below starts from a freshly
            // constructed OtaConfig.
            OtaConfig.current = new OtaConfig();
            OtaAgentPolicy.context = applicationContext;
            OtaConfig policyConfig = OtaConfig.current;
            policyConfig.mid = deviceId;
            policyConfig.debug = Boolean.valueOf(true);
            ConfigPrefs.init(OtaAgentPolicy.context);
            OtaService.init(OtaAgentPolicy.context);
            DeviceInfo.init(OtaAgentPolicy.context);
            // 下载路径不可用时使用默认路径
            if (TextUtils.isEmpty(policyConfig.downloadPath) || !DirUtils.isUsable(new File(policyConfig.downloadPath).getParentFile().getAbsolutePath())) {
                policyConfig.downloadPath = OtaAgentPolicy.context.getFilesDir() + File.separator + "update.zip";
            }
            // 日志路径不可用时使用默认路径
            if (TextUtils.isEmpty(policyConfig.logPath) || !DirUtils.isUsable(new File(policyConfig.logPath).getParentFile().getAbsolutePath())) {
                Context logContext = OtaAgentPolicy.context;
                // If external storage is mounted and the API is 23 or higher, the log goes in the
                // external cache dir. If it is mounted on an older API, it goes at the root of
                // external storage. Otherwise it goes in the internal cache dir.
                policyConfig.logPath = Environment.getExternalStorageState().equals("mounted")
                        ? Build.VERSION.SDK_INT >= 23 ? logContext.getExternalCacheDir() + "/iport_log.txt"
                        : Environment.getExternalStorageDirectory() + "/iport_log.txt"
                        : logContext.getCacheDir().getAbsolutePath() + File.separator + "iport_log.txt";
            }
            // debug was set true above, so this always selects level 3.
            com.selmero.trace.Logger.setLevel(policyConfig.debug ? 3 : 7);
            com.selmero.trace.Logger.setLogFile(policyConfig.logPath);
            com.selmero.trace.Logger.init();
            // Thrown only when both mid sources are empty; the catch at the end prints it, and the
            // rest of FOTA setup is skipped.
            if (TextUtils.isEmpty(policyConfig.mid) && (policyConfig.deviceInfo == null || TextUtils.isEmpty(policyConfig.deviceInfo.mid))) {
                throw new RuntimeException("mid can not be null");
            }
            // A mid from deviceInfo takes precedence over the config's own mid.
            if (policyConfig.deviceInfo != null && !TextUtils.isEmpty(policyConfig.deviceInfo.mid)) {
                DeviceInfo.getInstance().setMid(policyConfig.deviceInfo.mid);
            } else {
                DeviceInfo.getInstance().setMid(policyConfig.mid);
            }
            Context otaContext = OtaAgentPolicy.context;
            com.selmero.trace.Logger.log("OtaAgentPolicy", "%s%s%s", "--------------------------", "init Fota",
                    "--------------------------");
            TrustStore.init();
            // A failed manifest check throws here, so no registration, MQTT or job setup happens.
            if (!com.selmero.iot_libs.utils.ManifestChecker.check(otaContext)) {
                throw new RuntimeException("AndroidManifest element and permissions is lack");
            }
            // Without a supplied deviceInfo, product keys come from manifest meta-data and the
            // other fields from system properties; otherwise every field is copied from the
            // config.
            if (OtaConfig.current.deviceInfo == null) {
                // 从Manifest的meta-data和系统属性读取设备信息
                DeviceInfo deviceInfo = DeviceInfo.getInstance();
                com.selmero.trace.Logger.log("DeviceInfo", "%s%s%s", "--------------------------", "init info",
                        "--------------------------");
                try {
                    ApplicationInfo applicationInfo = DeviceInfo.context.getPackageManager()
                            .getApplicationInfo(DeviceInfo.context.getPackageName(), 128);
                    String productId = applicationInfo.metaData.getString("fota_configuration_product_id");
                    String productSecret = applicationInfo.metaData.getString("fota_configuration_product_secret");
                    // Both values must be present and start with "string/"; for example
                    // "string/abc " becomes "abc" after the prefix is removed and the result is
                    // trimmed.
                    if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productSecret) || !productId.startsWith("string/")
                            || !productSecret.startsWith("string/")) {
                        throw new OtaException();
                    }
                    deviceInfo.productId = productId.replace("string/", "").trim();
                    deviceInfo.productSecret = productSecret.replace("string/", "").trim();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    throw new OtaException(e);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    throw new OtaException(203, e);
                }
                try {
                    // SystemProperties.get is reached by reflection; any failure, including a
                    // missing class or method, becomes OtaException code 202.
                    Class propertiesClass = DeviceInfo.context.getClassLoader().loadClass("android.os.SystemProperties");
                    Method getMethod = propertiesClass.getMethod("get", String.class);
                    // get is static, so the receiver passed to invoke is ignored.
                    deviceInfo.version = (String) getMethod.invoke(propertiesClass, "ro.fota.version");
                    deviceInfo.oem = (String) getMethod.invoke(propertiesClass, "ro.fota.oem");
                    deviceInfo.models = (String) getMethod.invoke(propertiesClass, "ro.fota.device");
                    deviceInfo.platform = (String) getMethod.invoke(propertiesClass, "ro.fota.platform");
                    deviceInfo.deviceType = (String) getMethod.invoke(propertiesClass, "ro.fota.type");
                } catch (Exception e) {
                    throw new OtaException(202, e);
                }
                // The product secret is replaced by "***" in the log.
                com.selmero.trace.Logger.log("DeviceInfo",
                        String.format("productId:%s,product_secret:%s,version:%s,oem:%s,models:%s,platform:%s,deviceType:%s",
                        deviceInfo.productId, "***", deviceInfo.version, deviceInfo.oem, deviceInfo.models, deviceInfo.platform, deviceInfo.deviceType));
            } else {
                DeviceInfo deviceInfo = DeviceInfo.getInstance();
                String version = OtaConfig.current.deviceInfo.version;
                String oem = OtaConfig.current.deviceInfo.oem;
                String models = OtaConfig.current.deviceInfo.models;
                String platform = OtaConfig.current.deviceInfo.platform;
                String deviceType = OtaConfig.current.deviceInfo.deviceType;
                String productId = OtaConfig.current.deviceInfo.productId;
                String productSecret = OtaConfig.current.deviceInfo.productSecret;
                com.selmero.trace.Logger.log("DeviceInfo", "%s%s%s", "--------------------------", "init other info",
                        "--------------------------");
                deviceInfo.productId = productId;
                deviceInfo.productSecret = productSecret;
                deviceInfo.oem = oem;
                deviceInfo.models = models;
                deviceInfo.platform = platform;
                deviceInfo.deviceType = deviceType;
                deviceInfo.version = version;
                com.selmero.trace.Logger.log("DeviceInfo",
                        String.format("productId:%s,product_secret:%s,version:%s,oem:%s,models:%s,platform:%s,deviceType:%s",
                        productId, "***", version, oem, models, platform, deviceType));
            }
            // 未注册时先注册
            RegisterInfo registerInfo = RegisterInfo.getInstance();
            // Registration is requested only when either stored value is missing, with the
            // callback parked in CallbackHolder before the OtaService action is started.
            String deviceSecret = ConfigPrefs.getString("deviceSecret", "");
            String registerId = ConfigPrefs.getString(ConfigPrefs.KEY_REGISTER_ID, "");
            if (TextUtils.isEmpty(deviceSecret) || TextUtils.isEmpty(registerId)) {
                com.selmero.trace.Logger.log("RegisterInfo", "init() first register");
                RegisterCallback registerCallback = new RegisterCallback(registerInfo);
                com.selmero.trace.Logger.log("OtaAgentPolicy", "%s%s%s", "--------------------------", "register",
                        "--------------------------");
                CallbackHolder.setRegisterCallback(registerCallback);
                OtaService.startAction("action_register");
            }
            // Stored values are copied into RegisterInfo even when registration was just requested
            // above.
            if (!TextUtils.isEmpty(deviceSecret)) {
                registerInfo.deviceSecret = deviceSecret;
            }
            if (!TextUtils.isEmpty(registerId)) {
                registerInfo.registerId = registerId;
            }
            MqttManager.getInstance();
            // Initialized with the context before the listener is attached and the connection
            // flags are cleared.
            MqttManager.init(OtaAgentPolicy.context);
            MqttManager.getInstance().listener = OtaMqttListener.getInstance();
            MqttManager mqttManager = MqttManager.getInstance();
            // Both flags are reset so the manager starts out in the not-connecting state.
            mqttManager.connecting = false;
            if (mqttManager.options != null) {
                mqttManager.options.running = false;
            }
            // Saved version info is restored only when a non-empty string was stored.
            String versionInfo = ConfigPrefs.getString("key_version_info", "");
            if (!TextUtils.isEmpty(versionInfo)) {
                com.selmero.trace.Logger.log("BeanUtils", "setVersionInfoFromLocal() set version info");
                com.selmero.iot_libs.utils.BeanUtils.setVersionInfoFromLocal(versionInfo);
            }
            // Repeats the HttpConfig setup from the start of the method with the same values, this
            // time on otaContext.
            HttpConfig otaHttpConfig = HttpConfig.with(otaContext);
            otaHttpConfig.retryDelay = 0;
            otaHttpConfig.retryCount = 3;
            otaHttpConfig.ssl(new String(TrustStore.PASSWORD), "/assets/adcom.bks", new OtaHostnameVerifier()).apply();
            // On API 21 and up, the service is started and job 888 is scheduled. It runs every
            // 86,400,000 ms (24 hours) whenever any network is available (type 1). It is persisted
            // across reboots. Scheduling the same id again replaces the existing job.
            if (Build.VERSION.SDK_INT >= 21) {
                // 每天定时检查一次
                Intent intent = new Intent(OtaAgentPolicy.context, JobSchedulerService.class);
                OtaAgentPolicy.context.startService(intent);
                ComponentName serviceName = new ComponentName(OtaAgentPolicy.context, JobSchedulerService.class);
                JobInfo info = new JobInfo.Builder(888, serviceName).setPeriodic(86400000L).setRequiredNetworkType(1)
                        .setPersisted(true).build();
                ((JobScheduler) OtaAgentPolicy.context.getSystemService("jobscheduler")).schedule(info);
            }
            com.selmero.iot_libs.bean.VersionInfo.getInstance().extra = null;
        } catch (OtaException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Push registration repeats the main-process check, then sets the alias to the device serial;
     * the logger below is installed either way.
     */
    private void initMiPush() {
        if (shouldInit()) {
            // 注册push服务
            MiPushClient.registerPush(this, APP_ID, APP_KEY);
            UIUtil.setAlias(ParamsUtil.getNativeSnCode());
        }
        // 使用自定义的Logger，不输出日志
        Logger.setLogger(this, new LoggerInterface() {

            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                // Both log callbacks drop their content, so the push SDK produces no output
                // through this logger.
                String tag = TAG;
            }

            @Override
            public void log(String content) {
                String tag = TAG;
            }
        });
    }

    /**
     * Returns true only when a running-process entry has this pid and a name equal to the package
     * name.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lazily builds one client shared by all callers. It has a 10 * 1024 * 1024 = 10,485,760-byte
     * cache in a "client" directory on external storage, and 30-second connect, read and write
     * timeouts.
     */
    public static OkHttpClient getDefaultOkhttpClient() {
        if (client == null) {
            synchronized (TabScanApplication.class) {
                if (client == null) {
                    File sdcache = new File(Environment.getExternalStorageDirectory(), "client");
                    int catchSize = 10 * 1024 * 1024;
                    client = new OkHttpClient.Builder()
                            .cache(new Cache(sdcache, catchSize))
                            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                            .readTimeout(30000L, TimeUnit.MILLISECONDS)
                            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    private Scheduler defaultSubscribeScheduler;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    /**
     * 加载诊断库
     */
    private void loadCommunicationLib() {
        Communication.Entry();
    }

    /**
     * 加载诊断SO库
     */
    public void startSo(int flag) {
        // Loads the library from /data/updateSo when that file exists, otherwise the packaged
        // libStdDisp. Status becomes 1 only after a load returns, so a failed load leaves 0 and a
        // later call tries again.
        try {
            if (loadSoFileStatus == 0) {
                if (com.blankj.utilcode.util.FileUtils.isFileExists("/data/updateSo/libStdDisp.so")) {
                    System.load("/data/updateSo/libStdDisp.so");
                } else {
                    System.loadLibrary("StdDisp");
                }
                loadSoFileStatus = 1;
                DebugLog2.d("-- load了so没有问题.");
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            DebugLog2.d("-- 诊断程序打不开!");
        }
        // The task is started for flag 1 regardless of whether the load above succeeded.
        if (flag == 1) {
            startSoThread = new MyAsyncTask();
            startSoThread.execute();
        }
    }

    /**
     * doInBackground blocks until the native entry point returns; onPostExecute then runs on the
     * main thread and announces the end through EventBus.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            DebugLog2.d("-- 开启diag.so的线程了！");
            try {
                // Cleared before the native call so other code can tell the diagnostic loop has
                // started.
                isDiagSoExit = false;
                StdDisp.entrance();
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog2.d("-- so诊断程序异常了！");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            DebugLog2.d("-- so诊断程序结束！");

            CDispFragmentExitBeanEvent event = new CDispFragmentExitBeanEvent();
            // Subscribers receive event_what 1999 whether the native call returned normally or
            // threw an Exception.
            event.event_what = 1999;
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }


    /**
     *
     * @param key_backups 数据库名称
     */
    private void setupDatabase(String key_backups) {
        // helper is built with the given name, while daoMaster and daoSession come from
        // MyOpenHelper's static getters; db is not assigned here.
        helper = new MyOpenHelper(this, key_backups);
        daoMaster = MyOpenHelper.getDaoMaster(this);
        daoSession = MyOpenHelper.getDaoSession(this);
    }

    public DaoSession getDaoSession() {
        // Lazy setup with the default name; the startup thread also calls setupDatabase, so an
        // early call here may set up a second time.
        if (daoSession == null) {
            this.setupDatabase("tabscan_db");
        }
        return daoSession;
    }

    public SQLiteDatabase getDb() {
        // Returns the public db field, which this class never assigns.
        return db;
    }


    public static TabScanApplication getInstance() {
        return instance;
    }

    /**
     * Maps stored codes "ia" to "en" and "br" to "pt"; any other value is returned as stored, and
     * an empty string is returned when the setting is absent.
     */
    public static String getLanguage() {
        String language = (String) getSP("s_setting_language", "");
        if ("ia".equals(language)) {
            language = "en";
        } else if ("br".equals(language)) {
            language = "pt";
        }
        return language;
    }

    public static String getActualLanguage() {
        String lang = (String) getSP("s_setting_language", "");
        return lang;
    }

    /**
     * Uses the last two characters of Build.DISPLAY when it is longer than 7 characters. For
     * example, "ABCD123cn" gives "cn", with its case kept. A shorter display such as "V1.0", or a
     * suffix other than EN, CN or HK, gives "EN".
     */
    public static String getSignedLanguage()
    {
        String preLang="";
        int len=7;
        if(Build.DISPLAY!= null && Build.DISPLAY.length()>len) {
            preLang=Build.DISPLAY.substring(Build.DISPLAY.length()-2);
        }else{
            preLang="EN";
        }
        if(!preLang.equalsIgnoreCase("EN") && !preLang.equalsIgnoreCase("CN") && !preLang.equalsIgnoreCase("HK") )
        {
            preLang="EN";
        }
        return preLang;
    }

    public static String getResStringById(int string_no_data) {
        return instance.getResources().getString(string_no_data);
    }

    /**
     * 获取当前app的实例
     */
    public static TabScanApplication get(Context c) {
        // The cast succeeds only when the context's application object is this class.
        return (TabScanApplication) c.getApplicationContext();
    }

    public static boolean getTest() {
        return true;
    }

    /**
     * Created lazily as the RxJava io scheduler unless setDefaultSubscribeScheduler supplied one
     * first.
     */
    public Scheduler defaultSubscribeScheduler() {
        if (defaultSubscribeScheduler == null)
            defaultSubscribeScheduler = rx.schedulers.Schedulers.io();

        return defaultSubscribeScheduler;
    }

    public void setDefaultSubscribeScheduler(Scheduler subscribeScheduler) {
        defaultSubscribeScheduler = subscribeScheduler;
    }

    public static void setSP(String key, Object value)
    {
        SPUtils.setSP(getInstance(), key, value);
    }

    public static Object getSP(String key, Object defValue)
    {
        return SPUtils.getSp(getInstance(), key, defValue);
    }

    public static void removeSPByKey(String key)
    {
        SPUtils.cleanSPByKey(getInstance(), key);
    }

    public static String getStringById(int id)
    {
        return getInstance().getResources().getString(id);
    }

    public void initSP() {
        UNIT_TYPE =getUnitType();

        // Defaults to 1 when unset; a stored 0 sets ApiConfig.IS_TEST to true, and any other value
        // sets it to false.
        int server = (int) getSP("Server", 1);
        DebugLog2.d("zhangsan --- server:"+server);
        if (server==0){
            ApiConfig.IS_TEST=true;
        }else{
            ApiConfig.IS_TEST=false;
        }
    }
    public static String getUnitType()
    {
        // Reads the stored unit, defaulting to the current UNIT_TYPE, and writes the result back
        // to the static field. String.valueOf also turns a non-string stored value into text.
        UNIT_TYPE = String.valueOf(getSP("s_setting_unit", UNIT_TYPE));
        return UNIT_TYPE;
    }
    public static void setUnitType(String type)
    {
        // Persists first, then updates the static field so getShowUnitTypeCallback returns the new
        // unit at once.
        setSP("s_setting_unit", type);
        UNIT_TYPE=type;
    }

    private class initSoThread implements Runnable {
        @Override
        public void run() {
            // Order matters here: daoSession must exist before createAllTables. The bundled
            // databases are copied before tables are created, and with ifNotExists true, existing
            // tables are kept.
            loadCommunicationLib();

            setupDatabase("tabscan_db");
            DBHelper.myContext = mContext;

            copyDBToLocal();
            DaoMaster.createAllTables(daoSession.getDatabase(), true);

            RepairUtil.copyRepair();

            // Crash reporting is set up only in non-debug builds; inside this branch isAppDebug is
            // false, so the device is never marked as a development device.
            if (!com.blankj.utilcode.util.AppUtils.isAppDebug()) {
                // 获取Context
                Context context = getApplicationContext();
                // Bugly SDK初始化
                CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID");
                boolean isDeveloperDevices = com.blankj.utilcode.util.AppUtils.isAppDebug();
                CrashReport.setIsDevelopmentDevice(mContext, isDeveloperDevices);
                // 设置Bugly用户ID
                CrashReport.setUserId(mContext, ParamsUtil.getNativeSnCode());
            }
            // FOTA and push setup run last, after the database work on this thread has finished.
            initFota();
            initMiPush();
        }
    }

    private void copyDBToLocal() {
        // This update flag is set on every call, while the other two databases get their flag only
        // inside their version branch.
        com.blankj.utilcode.util.SPUtils.getInstance().put("is_update_db_syvilio_dtc", true);
        // 比较版本号
        if (CommonUtils.compareVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName(), com.blankj.utilcode.util.SPUtils.getInstance().getString("last_version_syvilio_dtc", "0.0.0"))) {
            DBFileUtils.createDataBase("syvilio_dtc.db", R.raw.syvilio_dtc, "is_update_db_syvilio_dtc", "last_version_syvilio_dtc");
        }

        if (CommonUtils.compareVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName(), com.blankj.utilcode.util.SPUtils.getInstance().getString("last_version_levelidtocar", "0.0.0"))) {
            com.blankj.utilcode.util.SPUtils.getInstance().put("is_update_db_levelidtocar", true);
            DBFileUtils.createDataBase("levelidtocar.db", R.raw.levelidtocar, "is_update_db_levelidtocar", "last_version_levelidtocar");
        }
        if (CommonUtils.compareVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName(), com.blankj.utilcode.util.SPUtils.getInstance().getString("last_version_marstool", "0.0.0"))) {
            com.blankj.utilcode.util.SPUtils.getInstance().put("is_update_db_marstool", true);
            DBFileUtils.createDataBase("marstool.db", R.raw.marstool, "is_update_db_marstool", "last_version_marstool");
        }
    }
}
