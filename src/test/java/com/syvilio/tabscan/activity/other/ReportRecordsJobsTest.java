/*
 * Runs end-to-end journeys for tested-car reports, customers and repair shops against a local
 * CloudServer, on data made through the app itself. setUp starts the server, gives each test new
 * file roots, empties the server and logs out. freshProcess clears the static database helper and
 * the SPUtils cache, which would otherwise stay bound to the first test's application. diagnoseObd
 * fills the global vehicle statics and stores a report through ReportUtil, just as a diagnosis
 * would. reinstallAndLogIn waits until every local row is uploaded, then wipes local rows and
 * settings before logging in again. Uploads, syncs and saves run on background threads, so each
 * step is awaited by polling with ReportsTestSupport.waitFor.
 */
package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ReportsTestSupport.click;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.logIn;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.newestPdf;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.pdfText;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.signIn;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.startServer;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.adapter.DataPlaybackGroupAdapter;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTroubleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.bean.DataStreamChartBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.EditReportBean;
import com.syvilio.tabscan.model.bean.HaveRepairCarInfoBean;
import com.syvilio.tabscan.model.bean.InspectionObdresultsBean;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBean;
import com.syvilio.tabscan.model.local.db.DataStreamRecordChartBean;
import com.syvilio.tabscan.model.local.db.RepairCustomers;
import com.syvilio.tabscan.model.local.db.RepairStations;
import com.syvilio.tabscan.jni.diagnostic.receive.WifiConnectChangedReceiver;
import com.syvilio.tabscan.stub.server.CloudServer;
import com.syvilio.tabscan.util.RepairUtil;
import com.syvilio.tabscan.util.ReportUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Tested-car reports, customers and repair shops, as a user would run them on data made through the app. */
@RunWith(RobolectricTestRunner.class)
public class ReportRecordsJobsTest {

    /**
     * The server is started before its data is reset. The login flag is cleared so each test
     * begins logged out until it logs in or signs in.
     */
    @Before
    public void setUp() throws Exception {
        startServer();
        ReportsTestSupport.freshFileRoots();
        CloudServer.reset();
        Constant.isLogin = false;
    }

    /** MyOpenHelper and blankj's SPUtils keep the first test's database and settings; each test has a new app and files. */
    @After
    public void freshProcess() throws Exception {
        // Nulls the three static fields by their declared names, so the next access builds a
        // helper for the new application's database. A renamed field makes getDeclaredField throw,
        // which fails the teardown.
        for (String name : new String[]{"sHelper", "sDaoMaster", "sDaoSession"}) {
            java.lang.reflect.Field f = com.syvilio.tabscan.model.local.db.MyOpenHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Emptying SP_UTILS_MAP makes the next SPUtils.getInstance build a new instance on the
        // next application's preferences.
        java.lang.reflect.Field sp = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        sp.setAccessible(true);
        ((java.util.Map<?, ?>) sp.get(null)).clear();
    }

    /** A fresh install, once the app's upload and follow-up sync are done (the local rows are the server's copies):
     *  its local customers/shops and its settings are gone; the user logs in again. */
    private static void reinstallAndLogIn(String email) throws Exception {
        // Waits until no customer or shop row has a state other than STATE_UPLOADED, and at least
        // one row exists. The count check stops two empty tables from passing the wait before
        // anything was saved.
        final com.syvilio.tabscan.model.local.db.DaoSession db = TabScanApplication.getInstance().getDaoSession();
        waitFor("synced down", () -> db.getRepairCustomersDao().queryBuilder().where(com.syvilio.tabscan.model.local.db
                .RepairCustomersDao.Properties.State.notEq(RepairUtil.STATE_UPLOADED)).count() == 0
                && db.getRepairStationsDao().queryBuilder().where(com.syvilio.tabscan.model.local.db
                .RepairStationsDao.Properties.State.notEq(RepairUtil.STATE_UPLOADED)).count() == 0
                && db.getRepairCustomersDao().count() + db.getRepairStationsDao().count() > 0);
        // Deleting the rows and clearing "tabscan_sp" imitates a new install. commit writes the
        // cleared settings synchronously, before the login reads them.
        RepairUtil.delAll();
        TabScanApplication.getInstance().getSharedPreferences("tabscan_sp", 0).edit().clear().commit();
        Constant.isLogin = false;
        logIn(email);
    }

    /**
     * setup drives the activity through create, start and resume, so its views are ready to find.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** An OBD report as the diagnosis screen builds and stores it (ReportUtil.getReportBean + addTempBean). */
    private static void diagnoseObd(String vin, int faults) {
        // The VIN, model and brand statics are filled before getReportBean, which builds the
        // report from this global state.
        JNIConstant.VIN_CODE = vin;
        JNIConstant.VehicleModel = "Eobd";
        JNIConstant.StrVehicleInfo = "EOBD";
        HaveRepairCarInfoBean car = new HaveRepairCarInfoBean();
        car.carLanguageName = "EOBD";
        car.carVehiver = "10.00";
        car.carLogoUri = "";
        JNIConstant.mHaveRepairCarInfoBean = car;
        Constant.carBrand = new CarBrand().setName("Eobd");
        Constant.carBrand.setSwsncode("TabScanEobd");
        InspectionObdresultsBean obd = new InspectionObdresultsBean();
        obd.setProtocol("ISO 15765-4 CAN");
        obd.setFaults_total(faults);
        // Any fault turns the MIL on: 2 faults gives 1, and 0 faults gives 0.
        obd.setMil_status_int(faults > 0 ? 1 : 0);
        ReportUtil.addTempBean(ReportUtil.getReportBean(obd));
    }

    @Test
    public void testedCarReportsListedSearchedAndOpened() throws Exception {
        diagnoseObd("WBA00000000000001", 2);
        // Waits for exactly one stored report that no longer needs uploading.
        waitFor("report uploaded", () -> ReportUtil.getList().size() == 1 && !ReportUtil.getList().get(0).isNeedUpload());
        HaveTestCarActivity a = open(HaveTestCarActivity.class, new Intent());
        final ListView list = a.findViewById(R.id.HaveRepairCarTypeExlistView);
        waitFor("one report", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Opens the search box. "Audi" matches nothing, and "EOB" matches the one report's EOBD
        // name.
        click(a, R.id.have_test_title_search_iv);
        ((EditText) a.findViewById(R.id.etSearchWithDel)).setText("Audi");
        assertEquals(0, list.getAdapter().getCount());
        ((EditText) a.findViewById(R.id.etSearchWithDel)).setText("EOB");
        assertEquals(1, list.getAdapter().getCount());
        // The shadow's performItemClick(0) runs the row's click, which starts the OBD detail
        // screen.
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CarOBDReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        // the OBD report screen shows the make found for the VIN in marstool.db
        CarOBDReportDetailActivity d = open(CarOBDReportDetailActivity.class, detail);
        String shown = ((TextView) d.findViewById(R.id.report00)).getText().toString();
        assertTrue(shown, shown.contains("BMW"));
        // The MIL-on string shows because the report was made with 2 faults.
        assertEquals(d.getString(R.string.mil_status_on), ((TextView) d.findViewById(R.id.tv8)).getText().toString());
        // a VIN read only in part still opens, its make found by the first letters it has
        ReportBean partial = (ReportBean) detail.getSerializableExtra("reportBean");
        partial.setVehicle_vin("WBA1");
        d = open(CarOBDReportDetailActivity.class, new Intent(detail).putExtra("reportBean", partial));
        shown = ((TextView) d.findViewById(R.id.report00)).getText().toString();
        assertTrue(shown, shown.contains("BMW"));
    }

    @Test
    public void fullReportEditedExportedAndListReloaded() throws Exception {
        diagnoseObd("WBA00000000000001", 0); // sets the car; then a fault-code screen's report
        waitFor("obd report uploaded", () -> ReportUtil.getList().size() == 1 && !ReportUtil.getList().get(0).isNeedUpload());
        Thread.sleep(1100); // reports are keyed by their second
        // The model and software code are switched, so the second report, built from a fault-code
        // event, belongs to different software.
        JNIConstant.VehicleModel = "Bmw";
        Constant.carBrand.setSwsncode("TabScanBmw");
        CDispTroubleBeanEvent trouble = new CDispTroubleBeanEvent();
        trouble.getTroubleItems().add(new CDispTroubleBeanEvent.TroubleItem("P0301", "Cylinder 1 misfire", "Current", ""));
        JNIConstant.SystemName = "Engine";
        ReportUtil.addTempBean(ReportUtil.getReportBean(trouble));
        // Both reports must finish uploading before the list is opened.
        waitFor("reports uploaded", () -> ReportUtil.getList().size() == 2 && !ReportUtil.getList().get(0).isNeedUpload()
                && !ReportUtil.getList().get(1).isNeedUpload());
        HaveTestCarActivity list = open(HaveTestCarActivity.class, new Intent());
        final ListView lv = list.findViewById(R.id.HaveRepairCarTypeExlistView);
        waitFor("listed", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        shadowOf(lv).performItemClick(0); // the newest: the fault-code report
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals(CarReportDetailActivity.class.getName(), i.getComponent().getClassName());
        CarReportDetailActivity d = open(CarReportDetailActivity.class, i);
        // edit: the edit screen returns its bean, the report is saved on the server
        click(d, R.id.title_edit);
        Intent edit = shadowOf(d).getNextStartedActivity();
        // The edit screen is built from the intent that title_edit started. Its OK shows a confirm
        // dialog, and only the dialog's yes button sets RESULT_OK.
        EditReportActivity e = Robolectric.buildActivity(EditReportActivity.class, edit).setup().get();
        ((EditText) e.findViewById(R.id.edit_brand)).setText("Bmw 320i");
        ((EditText) e.findViewById(R.id.edit_mileage)).setText("15000");
        click(e, R.id.title_ok);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_edit_yes).performClick();
        assertEquals(EditReportActivity.RESULT_OK, shadowOf(e).getResultCode());
        // Robolectric does not deliver activity results on its own, so the edit result is handed
        // to the detail screen's result handling here.
        shadowOf(d).receiveResult(edit, EditReportActivity.RESULT_OK, shadowOf(e).getResultIntent());
        // Polls the server's report list for this device's serial code until the edited make
        // appears.
        waitFor("edited on the server", () -> ReportsTestSupport.http("GET", CloudServer.baseUrl() + "api/diag-reports?snCode="
                + com.syvilio.tabscan.jni.diagnostic.utils.ParamsUtil.getNativeSnCode(), null, null).contains("Bmw 320i"));
        // Still two reports: the edit changed the existing one and added none.
        assertEquals(2, ReportUtil.getList().size());
        // PDF of the report opens in a viewer and reads back with the edit
        click(d, R.id.title_share);
        // The PDF is written in the background. peek leaves the chooser intent in place for the
        // getNextStartedActivity below.
        waitFor("viewer", () -> {
            Intent v = shadowOf(d).peekNextStartedActivity();
            return v != null && Intent.ACTION_CHOOSER.equals(v.getAction());
        });
        // the viewer reads the file through the app's FileProvider (a file Uri may not leave the app on Android 7+)
        Intent viewed = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", viewed.getData().getScheme());
        assertTrue((viewed.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = d.getContentResolver().openInputStream(viewed.getData())) {
            // Matching lengths show that the content Uri reads the newest PDF in full.
            assertEquals(newestPdf().length(), in.readAllBytes().length);
        }
        String text = pdfText(newestPdf().getPath());
        assertTrue(text, text.contains("Bmw 320i") && text.contains("P0301") && text.contains("Cylinder 1 misfire"));
        // a PDF that can't be written (a file stands where its folder goes) takes the overlay away again, nothing opens
        File pdfDir = new File(Environment.getExternalStorageDirectory(), "PDF");
        File kept = new File(pdfDir.getPath() + ".kept");
        // The PDF folder is renamed aside and a plain file is created in its place. Both steps
        // must succeed for the failure case to hold.
        assertTrue(pdfDir.renameTo(kept) && pdfDir.createNewFile());
        click(d, R.id.title_share);
        waitFor("overlay gone", () -> d.findViewById(R.id.shape_dialog_ll).getVisibility() == View.GONE);
        assertEquals(null, shadowOf(d).getNextStartedActivity());
        // The folder is restored, so nothing later finds a file where the folder belongs.
        assertTrue(pdfDir.delete() && kept.renameTo(pdfDir));
        // diagnose again: the installed package of the report's software opens the diagnosis host (its licence check next)
        Constant.mCarBrandList.add(Constant.carBrand.setPath(new File(Environment.getExternalStorageDirectory(), "TabScan/VehDiag/Bmw").getPath()));
        click(d, R.id.diag_again);
        Intent again = shadowOf(d).getNextStartedActivity();
        assertEquals(com.syvilio.tabscan.activity.mainactivity.FragmentMainControlerActivity.class.getName(), again.getComponent().getClassName());
        // The vehicle model static holds the report's model after diag_again.
        assertEquals("Bmw", JNIConstant.VehicleModel);
        // back on the list, returning from the detail reloads it from the server
        shadowOf(list).receiveResult(new Intent(list, CarReportDetailActivity.class), Activity.RESULT_CANCELED, null);
        waitFor("list reloaded", () -> lv.getAdapter().getCount() == 2
                && "Bmw 320i".equals(((ReportBean) lv.getAdapter().getItem(0)).getVehicle_make()));
    }

    @Test
    public void customerTypedInReachesTheServerAndComesBackAfterReinstall() throws Exception {
        signIn("shop@example.com");
        // Sets the receiver's static wifi flag before the screens start.
        WifiConnectChangedReceiver.bWifiConnected = true;
        ActivityController<RepairCustomerActivity> c = Robolectric.buildActivity(RepairCustomerActivity.class).setup();
        click(c.get(), R.id.addBTN);
        RepairCustomerDetailActivity d = open(RepairCustomerDetailActivity.class, shadowOf(c.get()).getNextStartedActivity());
        ((EditText) d.findViewById(R.id.nameET)).setText("Ann Lee");
        ((EditText) d.findViewById(R.id.phoneNumberET)).setText("5550101");
        ((EditText) d.findViewById(R.id.carinfoET)).setText("Bmw 320i");
        click(d, R.id.customer_infor_finish_btn);
        assertTrue(d.isFinishing());
        // the form saves on an io thread (RepairUtil.updateRepairCustomer) and the list reloads on another
        waitFor("saved", () -> TabScanApplication.getInstance().getDaoSession().getRepairCustomersDao().count() == 1);
        // The detail screen's own result code is forwarded to the list screen, which then reloads.
        shadowOf(c.get()).receiveResult(new Intent(c.get(), RepairCustomerDetailActivity.class), shadowOf(d).getResultCode(), null);
        final RecyclerView rv = c.get().findViewById(R.id.customersRV);
        waitFor("listed", () -> rv.getAdapter().getItemCount() == 1);
        c.pause().stop().destroy(); // leaving the screen uploads
        // Reads the server's customer list with the token stored under "java_token" at sign-in.
        waitFor("on the server", () -> ReportsTestSupport.http("GET", CloudServer.baseUrl() + "api/my-repair-customers",
                null, (String) TabScanApplication.getSP("java_token", "")).contains("Ann Lee"));
        // fresh install: the local table is empty, the list syncs from the server
        reinstallAndLogIn("shop@example.com");
        RepairCustomerActivity again = open(RepairCustomerActivity.class, new Intent());
        final RecyclerView rv2 = again.findViewById(R.id.customersRV);
        waitFor("synced back", () -> rv2.getAdapter().getItemCount() == 1);
        // After the sync, the one local row carries the typed name.
        List<RepairCustomers> local = TabScanApplication.getInstance().getDaoSession().getRepairCustomersDao().loadAll();
        assertEquals("Ann Lee", local.get(0).getName());
    }

    @Test
    public void repairShopTypedInReachesTheServerAndComesBackAfterReinstall() throws Exception {
        signIn("station@example.com");
        WifiConnectChangedReceiver.bWifiConnected = true;
        ActivityController<RepairWxzActivity> c = Robolectric.buildActivity(RepairWxzActivity.class).setup();
        click(c.get(), R.id.repairaddBTN);
        RepairWxzDetailActivity d = open(RepairWxzDetailActivity.class, shadowOf(c.get()).getNextStartedActivity());
        ((EditText) d.findViewById(R.id.repairNameET)).setText("North Garage");
        ((EditText) d.findViewById(R.id.phoneNumberET)).setText("5550202");
        // No local-save wait is needed here. The server poll below passes only once the shop has
        // been saved and then uploaded.
        click(d, R.id.finishBTN);
        c.pause().stop().destroy();
        waitFor("on the server", () -> ReportsTestSupport.http("GET", CloudServer.baseUrl() + "api/my-repair-stations",
                null, (String) TabScanApplication.getSP("java_token", "")).contains("North Garage"));
        reinstallAndLogIn("station@example.com");
        RepairWxzActivity again = open(RepairWxzActivity.class, new Intent());
        final RecyclerView rv = again.findViewById(R.id.repairsRV);
        waitFor("synced back", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        List<RepairStations> local = TabScanApplication.getInstance().getDaoSession().getRepairStationsDao().loadAll();
        assertEquals("North Garage", local.get(0).getName());
        // renamed on the server (from another tablet): the next visit takes the new name into its one row
        String token = (String) TabScanApplication.getSP("java_token", "");
        // Takes the first shop from the server, renames it and stores it back with PUT, just as
        // another device would.
        com.alibaba.fastjson.JSONObject shop = com.alibaba.fastjson.JSON.parseArray(ReportsTestSupport.http("GET",
                CloudServer.baseUrl() + "api/my-repair-stations", null, token)).getJSONObject(0);
        shop.put("name", "North Garage Ltd");
        ReportsTestSupport.http("PUT", CloudServer.baseUrl() + "api/repair-stations", shop.toJSONString(), token);
        // Opening the screen again syncs. The wait requires exactly one local row with the new
        // name, so the rename updates the row and does not add one.
        open(RepairWxzActivity.class, new Intent());
        waitFor("renamed", () -> {
            List<RepairStations> rows = TabScanApplication.getInstance().getDaoSession().getRepairStationsDao().loadAll();
            return rows.size() == 1 && "North Garage Ltd".equals(rows.get(0).getName());
        });
    }
}
