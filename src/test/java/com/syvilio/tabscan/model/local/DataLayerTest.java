/*
 * Exercises the local data layer under Robolectric: customer and report tables through the
 * application's greenDAO session, an older-schema file opened by MyOpenHelper, copying of the
 * bundled trouble-code database controlled by preference flags, code look-ups answered over
 * EventBus, vehicle XML lists with an override read from external storage, and trimming of stored
 * reports. setUp waits until start-up has recorded the app version under "last_version_marstool"
 * before registering on the default EventBus, so onPcbu captures look-up results; tearDown
 * unregisters so later instances are not called. waitFor polls while draining the main looper.
 */
package com.syvilio.tabscan.model.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.model.local.db.DaoMaster;
import com.syvilio.tabscan.model.local.db.MyOpenHelper;
import com.syvilio.tabscan.model.local.db.RepairCustomers;
import com.syvilio.tabscan.model.local.db.RepairCustomersDao;
import com.syvilio.tabscan.model.local.db.ReportData;
import com.syvilio.tabscan.model.local.db.ReportDataDao;
import com.syvilio.tabscan.model.local.pcbu.DBFileUtils;
import com.syvilio.tabscan.model.local.pcbu.PcbuCodeBean;
import com.syvilio.tabscan.model.local.pcbu.SearchPcbuUtil;
import com.syvilio.tabscan.stub.server.CloudServer;
import com.syvilio.tabscan.util.RepairUtil;
import com.syvilio.tabscan.util.ReportUtil;
import com.syvilio.tabscan.xmlparse.DomHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The data layer under the jobs: the app's greenDAO database, the bundled trouble-code DB, vehicle xml, stored reports. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * The cast requires the manifest's application class to be TabScanApplication.
     */
    private final TabScanApplication app = (TabScanApplication) RuntimeEnvironment.getApplication();
    /**
     * Written by onPcbu; tests set it to null before each look-up and poll until it is filled.
     */
    private PcbuCodeBean lookedUp;

    /**
     * With the default POSTING mode this runs on the thread that posts the result, not necessarily
     * the main thread.
     */
    @Subscribe
    public void onPcbu(PcbuCodeBean bean) {
        lookedUp = bean;
    }

    @Before
    public void setUp() throws Exception {
        Utils.init(app); // blankj keeps the first test's application otherwise
        // the start-up thread (database set-up and bundled copies) is done once the copied version is recorded
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppUtils.getAppVersionName().equals(SPUtils.getInstance().getString("last_version_marstool"));
            }
        });
        // register() throws unless the class has at least one @Subscribe method, which onPcbu
        // provides.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 20 ms sleep is in the update clause, so it runs only after a failed check; the
        // deadline is 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }

    @Test
    public void customerRoundTripThroughTheAppSessionAndUpgradeKeepsRows() throws Exception {
        RepairCustomersDao dao = app.getDaoSession().getRepairCustomersDao();
        // Clearing the table first makes the later counts independent of earlier rows.
        dao.deleteAll();
        // A null first value lets insert assign the key, which deleteByKey uses below.
        RepairCustomers c = new RepairCustomers(null, 7, "Ann", "555", "", "ann@example.com", "", "", "", "", "", "1700000000", RepairUtil.STATE_NOR);
        dao.insert(c);
        // The query hides rows whose state is STATE_DELETE, so marking a row deleted removes it
        // from the list while the row stays.
        List<RepairCustomers> shown = RepairUtil.getRepairCustomersByDataBase(RepairCustomersDao.Properties.State.notEq(RepairUtil.STATE_DELETE));
        assertEquals(1, shown.size());
        assertEquals("ann@example.com", shown.get(0).getEmail());
        c.setState(RepairUtil.STATE_DELETE); // marked deleted: no longer listed
        dao.update(c);
        assertTrue(RepairUtil.getRepairCustomersByDataBase(RepairCustomersDao.Properties.State.notEq(RepairUtil.STATE_DELETE)).isEmpty());
        dao.deleteByKey(c.getLocalId());
        assertEquals(0, dao.count());

        // a database left by an older version (one table, one row) opened by MyOpenHelper: the row stays, missing tables come
        File old = app.getDatabasePath("old_db");
        old.getParentFile().mkdirs();
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(old, null);
        // The false argument creates the table without IF NOT EXISTS.
        RepairCustomersDao.createTable(new StandardDatabase(raw), false);
        raw.execSQL("INSERT INTO REPAIR_CUSTOMERS (_id, NAME, STATE) VALUES (?, ?, ?)", new Object[]{3, "Bob", 0});
        raw.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        raw.close();
        MyOpenHelper helper = new MyOpenHelper(app, "old_db");
        // getWritableDb triggers the upgrade; the report count then returns 0 instead of failing,
        // showing the missing table was created while the customer row stayed.
        DaoMaster upgraded = new DaoMaster(helper.getWritableDb());
        assertEquals("Bob", upgraded.newSession().getRepairCustomersDao().loadAll().get(0).getName());
        assertEquals(0, upgraded.newSession().getReportDataDao().count());
        helper.close();
    }

    @Test
    public void bundledDtcCopyIsKeptOrRenewedByItsFlagAndLooksUpOtherLanguages() throws Exception {
        File db = new File(DBFileUtils.DB_PATH + DBFileUtils.SYVILIO_DTC_DB);
        SPUtils sp = SPUtils.getInstance();
        // A one-byte file lets length tell a kept copy (1) from a renewed one (greater than 1).
        FileOutputStream junk = new FileOutputStream(db);
        junk.write('x');
        junk.close();
        sp.put("is_update_db_syvilio_dtc", false);
        DBFileUtils.createDataBase(DBFileUtils.SYVILIO_DTC_DB, R.raw.syvilio_dtc, "is_update_db_syvilio_dtc", "last_version_syvilio_dtc");
        assertEquals(1, db.length()); // no update flagged: the file present is kept
        sp.put("is_update_db_syvilio_dtc", true);
        // With the flag on and a recorded version differing from the app's, the raw resource is
        // copied over and the app version is recorded.
        sp.put("last_version_syvilio_dtc", "0.0.1");
        DBFileUtils.createDataBase(DBFileUtils.SYVILIO_DTC_DB, R.raw.syvilio_dtc, "is_update_db_syvilio_dtc", "last_version_syvilio_dtc");
        assertTrue(db.length() > 1);
        assertEquals(AppUtils.getAppVersionName(), sp.getString("last_version_syvilio_dtc"));

        // The look-up answers by event, so the result is awaited; the code comes back upper-cased
        // as "P0300".
        SearchPcbuUtil.searchDe("p0300"); // typed lower case, German table
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lookedUp != null;
            }
        });
        assertEquals(1, lookedUp.pcbuCodes.size());
        assertEquals("P0300", lookedUp.pcbuCodes.get(0).getCode());
        assertEquals("Zufällige/mehrfache Zylinderfehlzündung erkannt", lookedUp.pcbuCodes.get(0).getTrouble_detail());
        // Clearing the field first means the next wait sees only the second look-up's event.
        lookedUp = null;
        // An unknown code still posts an event, with an empty list.
        SearchPcbuUtil.searchCn("U9999");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lookedUp != null;
            }
        });
        assertTrue(lookedUp.pcbuCodes.isEmpty());
    }

    @Test
    public void shippedVehicleXmlParsesAndServiceFolderOverridesIt() throws Exception {
        for (String name : new String[]{"vehicle_cn.xml", "vehicle_en.xml", "vehicle_oil.xml", "vehicle_epb.xml",
                "vehicle_throttle.xml", "vehicle_bms.xml", "vehicle_sas.xml"}) {
            // Every shipped list must be non-empty, keyed in lower case, and give each brand a
            // number and an area.
            Map<String, CarBrand> map = DomHelper.getMapVehicle(app, name);
            assertFalse(name, map.isEmpty());
            for (Map.Entry<String, CarBrand> e : map.entrySet()) {
                // callers look brands up by their lower-cased folder name
                assertEquals(name, e.getKey().toLowerCase(), e.getKey());
                assertNotNull(name + " " + e.getKey(), e.getValue().getNumber());
                assertNotNull(name + " " + e.getKey(), e.getValue().getArea());
            }
        }
        assertEquals(2, DomHelper.getMapVehicle(app, "vehicle_cn.xml").get("benz").getNumber().intValue());

        // no TabScan/VehService list: the shipped one; a downloaded list replaces it
        TabScanAPI.initVehicleSort();
        assertEquals(DomHelper.getMapVehicle(app, "vehicle_oil.xml").keySet(), TabScanAPI.getMapVehicleOIL().keySet());
        File service = new File(Environment.getExternalStorageDirectory(), "TabScan/VehService/oilreset/vehicle.xml");
        service.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(service);
        // One vehicle: its sort value 4 becomes the brand's number; since the file sits only under
        // oilreset, the EPB map does not list kia.
        out.write("<vehicles><vehicle ID=\"kia\"><sort>4</sort><area>1</area></vehicle></vehicles>".getBytes("UTF-8"));
        out.close();
        TabScanAPI.initVehicleSort();
        assertEquals(1, TabScanAPI.getMapVehicleOIL().size());
        assertEquals(4, TabScanAPI.getMapVehicleOIL().get("kia").getNumber().intValue());
        assertNull(TabScanAPI.getMapVehicleEPB().get("kia"));
    }

    @Test
    public void storedReportsKeepTheNewestTwentyAndThosePendingUpload() throws Exception {
        // Pending reports are uploaded, so the server address must be set first.
        System.setProperty("tabscan.server", CloudServer.start());
        final ReportDataDao dao = app.getDaoSession().getReportDataDao();
        dao.deleteAll();
        final long now = System.currentTimeMillis() / 1000;
        // Times run from now - 100 (i = 0) to now - 78 (i = 22).
        for (int i = 0; i <= 22; i++) { // 23 older reports; only the oldest is still waiting for upload
            ReportBean b = new ReportBean();
            b.setDiagnostic_time(String.valueOf(now - 100 + i));
            b.setNeedUpload(i == 0);
            dao.insert(new ReportData(null, b.getDiagnostic_time(), JSON.toJSONString(b)));
        }
        ReportBean fresh = new ReportBean();
        fresh.setJob_nb("obd_flag");
        fresh.setVehicle_model("Eobd");
        fresh.setDiagnostic_time(String.valueOf(now));
        ReportUtil.addTempBean(fresh);
        // After adding the fresh report, the list settles at 22 once nothing is pending or
        // uploading: the fresh one, the 20 newest older ones (i = 22 down to 3) and the pending i
        // = 0; i = 1 and 2 are dropped.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<ReportBean> l = ReportUtil.getList();
                for (ReportBean b : l) {
                    if (b.isNeedUpload() || b.isUploading()) {
                        return false;
                    }
                }
                return l.size() == 22;
            }
        });
        List<ReportBean> list = ReportUtil.getList();
        assertEquals(String.valueOf(now), list.get(0).getDiagnostic_time()); // newest first
        assertEquals(String.valueOf(now - 100 + 3), list.get(20).getDiagnostic_time()); // the 20 newest older ones
        assertEquals(String.valueOf(now - 100), list.get(21).getDiagnostic_time()); // the pending one was kept
    }
}
