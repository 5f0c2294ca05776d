/*
 * Robolectric tests of UpdateManagerActivity and the OTA agent against CloudServer, on a 1024×600
 * landscape screen. setUp resets the static state that survives between tests: ButterKnife's
 * debouncer, CommonUtils' click guard, PreferenceUtils' cache and the Constant flags. It then
 * waits for the application's start-up job, sets the free space, adds an internal storage volume
 * and binds FileDownloader's service inside this process. Tests publish packages with
 * CloudServer.addPackage, using zips built by vehicle, open the activity through start, read the
 * list with rows and press row buttons with tapUpdate. waitFor advances the looper clock on each
 * turn so that delayed posts run.
 */
package com.syvilio.tabscan.activity.update;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.selmero.iot_libs.bean.RegisterInfo;
import com.selmero.iot_libs.bean.VersionInfo;
import com.selmero.iot_libs.config.OtaConfig;
import com.selmero.iot_libs.service.OtaService;
import com.selmero.iot_libs.utils.ConfigPrefs;
import butterknife.internal.DebouncingOnClickListener;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.mainactivity.SplashActivity;
import com.syvilio.tabscan.activity.other.LoginActivity;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.local.TabScanAPI;
import com.syvilio.tabscan.stub.server.CloudServer;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.PreferenceUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The software update manager against the cloud stand-in, logged in, on the VCI stand-in's device
 * (serial S7W2000000000001, language cn): list, filter, download and install, system OTA, errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class UpdateManagerJobsTest {
    /**
     * Holds the package zips and the OTA image, and is emptied after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder where packages are unpacked (VehDiag/<model>) and downloaded
     * (Download/<name>.zip).
     */
    private final File tabscan = new File(Environment.getExternalStorageDirectory(), "TabScan");

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click debouncer is static: an earlier test's last click leaves it off
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // With the debouncer left disabled, the first click of this test would be dropped.
        debounce.setBoolean(null, true);
        Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime"); // so is the double-click guard
        lastClick.setAccessible(true);
        // Zero puts the last click far in the past, so the first tap is not taken as a double
        // click.
        lastClick.setLong(null, 0);
        // The server's address must be set before the wait below, because the application's
        // start-up runs against it.
        System.setProperty("tabscan.server", CloudServer.start());
        CloudServer.reset();
        Field prefs = PreferenceUtils.class.getDeclaredField("mSharedPreferences"); // it keeps the first test's preferences
        prefs.setAccessible(true);
        prefs.set(null, null);
        // The language is stored before any activity reads it; the packages below are published
        // for the "CN" area.
        PreferenceUtils.getInstance().setTabscanSettingLanguage("cn"); // the splash's first-run choice for this serial
        final JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job 888 marks the end of the application's start-up. Constant.isLogin is set only after
        // it, so that start-up's sync sees no login.
        waitFor(new Callable<Boolean>() { // the application's start-up (its repair sync reads the login) is done
            public Boolean call() {
                return scheduler.getPendingJob(888) != null;
            }
        });
        Constant.isLogin = true;
        Constant.isSysInstalling = false; // an earlier test's install
        // traversal 1 with an empty list means the local package scan is done and found nothing.
        Constant.traversal = 1; // the brand grid has scanned the local packages (none yet)
        Constant.mCarBrandList = new ArrayList<CarBrand>();
        // 262144 blocks are set as total, free and available; the error test later sets 0.
        setFreeSpace(262144);
        // the tablet's internal storage volume
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("internal",
                Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        // FileDownloader's download service, bound in this process
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        // Makes a bindService to FileDownloader's service return this in-process binder, so
        // downloads run inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        // Together with the order in setUp, this keeps the next application's start-up from
        // syncing.
        Constant.isLogin = false; // the next application's start-up syncs nothing without a login
        System.clearProperty("tabscan.ota.version");
        System.clearProperty("tabscan.ota.file");
    }

    @Test
    public void listFilterDownloadAndInstallTwoVehiclePackages() throws Exception {
        // Two packages go under "TabScan Diagnoses" and one under "TabScan Service"; the list
        // shows them as the groups "Diagnosis" and "Service".
        CloudServer.addPackage("TabScan Diagnoses", "TabScanAudi", "1.10", "CN", vehicle("Audi"), "Audi programs", null);
        CloudServer.addPackage("TabScan Diagnoses", "TabScanBenz", "2.05", "CN", vehicle("Benz"), "Benz programs", null);
        CloudServer.addPackage("TabScan Service", "TabScanOIL", "1.00", "CN", vehicle("OIL"), "Oil reset", null);

        Constant.isLogin = false;
        // Without a login the activity only starts LoginActivity, with login_extra set to 1.
        UpdateManagerActivity gate = Robolectric.buildActivity(UpdateManagerActivity.class).setup().get();
        Intent login = shadowOf(gate).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("login_extra", 0));

        Constant.isLogin = true;
        // traversal 0 makes SplashActivity scan the local packages; the scan sets it back to 1
        // and, with nothing installed, leaves the brand list empty.
        Constant.traversal = 0; // a tablet with no package: the splash's start-up scan finds none
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Constant.traversal == 1;
            }
        });
        assertTrue(Constant.mCarBrandList.isEmpty());
        final UpdateManagerActivity a = start();
        assertEquals("[# Diagnosis, TabScanAudi 1.10, TabScanBenz 2.05, # Service, TabScanOIL 1.00]", rows(a).toString());

        a.findViewById(R.id.car_title_search_iv).performClick();
        // "benz" matches "TabScanBenz", so the filter ignores case and keeps only the matching row
        // with its group header.
        a.etSearch.setText("benz");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(a).size() == 2;
            }
        });
        assertEquals("[# Diagnosis, TabScanBenz 2.05]", rows(a).toString());
        // Clearing the search brings back all five rows.
        a.findViewById(R.id.ivDelete).performClick();
        assertEquals(5, rows(a).size());

        tapUpdate(a, "TabScanAudi 1.10");
        tapUpdate(a, "TabScanBenz 2.05");
        // Installed packages leave the list, so only the Service group remains, and the brand list
        // now holds Audi and Benz.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(a).toString().equals("[# Service, TabScanOIL 1.00]") && Constant.mCarBrandList.size() == 2;
            }
        });
        // VerList.ini records the installed version per area. props turns "{CN=1.10}" into
        // "CN=1.10".
        assertEquals("CN=1.10", props(new File(tabscan, "VehDiag/Audi/VerList.ini")));
        assertEquals("CN=2.05", props(new File(tabscan, "VehDiag/Benz/VerList.ini")));
        // the brand grid and the software manager find both, still unlicensed (the licence request is refused)
        List<String> found = new ArrayList<>();
        // getCarBrands(true) is an observable; toBlocking().first() takes its first emitted list.
        for (CarBrand brand : TabScanAPI.getCarBrands(true).toBlocking().first()) {
            found.add(new File(brand.getPath()).getName() + (brand.isLicensed() ? " licensed" : " unlicensed"));
        }
        assertEquals("[Audi unlicensed, Benz unlicensed]", sorted(found).toString());
        assertFalse(new File(tabscan, "VehDiag/Audi/EuLicense.lic").exists());
        // unzipEnd "1" in update.db's trouble_cx table marks the Audi package as fully unzipped.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("update.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("select unzipEnd from trouble_cx where name = ?", new String[]{"TabScanAudi"});
        assertTrue(c.moveToFirst());
        assertEquals("1", c.getString(0));
        c.close();
        db.close();
    }

    @Test
    public void aSystemVersionAnnouncedByPushIsOfferedDownloadedAndItsInstallRequested() throws Exception {
        File image = tmp.newFile("update.zip");
        Files.write(image.toPath(), "system image".getBytes(StandardCharsets.UTF_8));
        // These two properties set the offered OTA version and the image file; tearDown clears
        // both.
        System.setProperty("tabscan.ota.version", "2.0.1");
        System.setProperty("tabscan.ota.file", image.getPath());
        // The broadcast is sticky, so any later receiver for ACTION_BATTERY_CHANGED reads level
        // 80.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        assertFalse(StringUtils.getSysUpdate());

        // the maker's push to this tablet (alias = serial number), once the app has registered with the push service
        final String push = "{\"msgType\":\"update_sys\",\"content\":{\"title\":\"System update\",\"desc\":\"2.0.1\"}}";
        // sendToAlias is retried until it returns true, which happens once the app has registered
        // for push.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MiPushClient.sendToAlias("S7W2000000000001", push);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Running the main looper delivers the push, which sets the system-update flag that was
        // false before.
        assertTrue(StringUtils.getSysUpdate());

        UpdateManagerActivity a = start();
        // The system update is listed as its own group, with the row text "System ".
        assertEquals("[# System Update, System ]", rows(a).toString());
        assertTrue(ConfigPrefs.getString("key_version_info", "").contains("2.0.1")); // the agent keeps the offer
        tapUpdate(a, "System ");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return OtaService.installRequest() != null;
            }
        });
        // The install is requested for the agent's download path, and the bytes there match the
        // image the test wrote.
        assertEquals(OtaConfig.current.downloadPath, OtaService.installRequest());
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(new File(OtaConfig.current.downloadPath).toPath()));
    }

    @Test
    public void theOtaAgentCompletesItsStart() throws Exception {
        final JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        waitFor(new Callable<Boolean>() { // the application's start: registered, daily job 888
            public Boolean call() {
                return scheduler.getPendingJob(888) != null && RegisterInfo.getInstance().registerId != null;
            }
        });
        // 86400000 ms is 24 hours, so job 888 repeats daily.
        assertEquals(86400000L, scheduler.getPendingJob(888).getIntervalMillis());
        assertEquals("tabscan-product-S7W2000000000001", ConfigPrefs.getString(ConfigPrefs.KEY_REGISTER_ID, ""));
        assertEquals(64, ConfigPrefs.getString("deviceSecret", "").length());

        // a later start restores the version the agent stored
        ConfigPrefs.putString("key_version_info", "{\"versionNo\":\"2.0.1\",\"name\":\"System V2.0.1\"}");
        // initFota is private on the application, so it is called through reflection to repeat
        // that part of the start-up.
        Method initFota = app.getClass().getDeclaredMethod("initFota");
        initFota.setAccessible(true);
        initFota.invoke(app);
        assertEquals("2.0.1", VersionInfo.getInstance().versionNo);
    }

    @Test
    public void downloadWithoutFreeSpaceOrNetworkShowsTheError() throws Exception {
        CloudServer.addPackage("TabScan Diagnoses", "TabScanAudi", "1.10", "CN", vehicle("Audi"), "Audi programs", null);
        UpdateManagerActivity a = start();

        // With 0 free blocks the update button only shows out_of_memory_exception.
        setFreeSpace(0);
        tapUpdate(a, "TabScanAudi 1.10");
        assertEquals(app.getString(R.string.out_of_memory_exception), ShadowToast.getTextOfLatestToast());

        // A null active network makes "update all" show error_not_network; neither attempt leaves
        // a zip in Download.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.updateAllTV).performClick();
        assertEquals(app.getString(R.string.error_not_network), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(tabscan, "Download/TabScanAudi.zip").exists());
    }

    // ---------------------------------------------------------------------------------------------

    private UpdateManagerActivity start() throws Exception {
        // The list's adapter is set and the list made visible only after the server's answer
        // arrives, so start waits for both.
        final UpdateManagerActivity a = Robolectric.buildActivity(UpdateManagerActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.mListView.getExpandableListAdapter() != null && a.mListView.getVisibility() == View.VISIBLE;
            }
        });
        return a;
    }

    /** Group titles ("# ...") and item names as the list shows them. */
    private static List<String> rows(UpdateManagerActivity a) {
        // Each group and child view is built new (null convertView). A group adds "# " plus its
        // title; a child adds its name text, for example "TabScanAudi 1.10".
        ExpandAdapter ad = (ExpandAdapter) a.mListView.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            out.add("# " + ((TextView) ad.getGroupView(g, true, null, a.mListView).findViewById(R.id.cxTitleTV)).getText());
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                out.add(((TextView) ad.getChildView(g, c, false, null, a.mListView).findViewById(R.id.updateSoftNameTV)).getText().toString());
            }
        }
        return out;
    }

    /**
     * Clicks updateBTN on the first child whose name text equals name, idles the main looper, and
     * fails the test if no row matches.
     */
    private static void tapUpdate(UpdateManagerActivity a, String name) {
        ExpandAdapter ad = (ExpandAdapter) a.mListView.getExpandableListAdapter();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                View row = ad.getChildView(g, c, false, null, a.mListView);
                if (name.equals(((TextView) row.findViewById(R.id.updateSoftNameTV)).getText().toString())) {
                    row.findViewById(R.id.updateBTN).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            // idleFor advances Robolectric's looper clock by 100 ms, so posts delayed by the app
            // also run; the limit is 60 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static void setFreeSpace(int blocks) {
        // The same count is used for total, free and available blocks on external storage.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
    }

    private static String props(File f) throws Exception {
        java.util.Properties p = new java.util.Properties();
        p.load(new java.io.FileInputStream(f));
        // Properties.toString gives, for example, "{CN=2.05}"; removing the braces leaves
        // "CN=2.05".
        return p.toString().replaceAll("[{}]", "");
    }

    private static List<String> sorted(List<String> l) {
        // Sorts in place and returns the same list, so the comparison does not depend on the order
        // brands are found in.
        java.util.Collections.sort(l);
        return l;
    }

    /** A vehicle package as the server holds it: the model's folder with its programs, texts and icon. */
    private File vehicle(String model) throws Exception {
        // Writes one zip with four entries under the model's folder. For "Audi" these are
        // Audi/VerInfo.ini (ICONNAME=audi, with EN and CN names), Audi/libDiag.so,
        // Audi/lang_CN/text.txt and Audi/.icon/audi.png.
        File zip = tmp.newFile(model + ".zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        String[][] entries = {
                {model + "/VerInfo.ini", "ICONNAME=" + model.toLowerCase() + "\nAREA=1\nVehiVer=V1.00\nEN=" + model + "\nCN=" + model + "\n"},
                {model + "/libDiag.so", "program of " + model},
                {model + "/lang_CN/text.txt", "texts"},
                {model + "/.icon/" + model.toLowerCase() + ".png", "icon"}};
        for (String[] e : entries) {
            out.putNextEntry(new ZipEntry(e[0]));
            out.write(e[1].getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        out.close();
        return zip;
    }
}
