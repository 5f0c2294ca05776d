/*
 * Robolectric tests of the rules the report jobs depend on. They cover a ReportBean built from a
 * trouble event or an OBD result, queueing and upload through ReportUtil against the local
 * CloudServer, and an edit that carries a server id. They also cover the OBD PDF and detail
 * screen, an empty online answer on the report screen, and the ShowMoreHelper upgrade. Every test
 * reads static globals in JNIConstant and Constant, so setUp rewrites them before each one.
 */
package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ReportsTestSupport.pdfText;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.signIn;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.startServer;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.database.ShowMoreHelper;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispTroubleBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.bean.HaveRepairCarInfoBean;
import com.syvilio.tabscan.model.bean.InspectionObdresultsBean;
import com.syvilio.tabscan.model.bean.ReportBean;
import com.syvilio.tabscan.network.bean.resultbean.VehicleAllBean;
import com.syvilio.tabscan.stub.server.CloudServer;
import com.syvilio.tabscan.util.ReportUtil;
import com.syvilio.tabscan.util.pdf.CDispOBDReportPDFGen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/** Rules that the report jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReportsFaultsTest {

    /**
     * Runs before every test, because the vehicle globals are static and would otherwise keep
     * whatever an earlier test left in them.
     */
    @Before
    public void setUp() {
        startServer();
        CloudServer.reset();
        // Each test starts signed out; only the OBD test signs in, and it does so itself.
        Constant.isLogin = false;
        JNIConstant.mHaveRepairCarInfoBean = new HaveRepairCarInfoBean(); // as UIUtil.EnterJni fills it
        // The first test expects exactly this value back as the report's vehicle make.
        JNIConstant.mHaveRepairCarInfoBean.carLanguageName = "EOBD";
        JNIConstant.mHaveRepairCarInfoBean.carVehiver = "10.00";
        JNIConstant.VIN_CODE = "WBA00000000000001";
        JNIConstant.VehicleModel = "Eobd";
        Constant.carBrand = new CarBrand().setName("Eobd");
        Constant.carBrand.setSwsncode("TabScanEobd");
    }

    @Test
    public void reportsTakeTheCarInfoAndUploadedOnesLeaveTheQueue() throws Exception {
        // A bean made from an empty trouble event is only checked for its make and is never
        // queued; only the OBD bean below goes through addTempBean.
        CDispTroubleBeanEvent trouble = new CDispTroubleBeanEvent();
        ReportBean full = ReportUtil.getReportBean(trouble);
        assertEquals("EOBD", full.getVehicle_make());
        InspectionObdresultsBean obd = new InspectionObdresultsBean();
        obd.setProtocol("ISO 15765-4 CAN");
        ReportUtil.addTempBean(ReportUtil.getReportBean(obd));
        // Passes only when the list holds exactly one report with both needUpload and uploading
        // false, so the upload finished and cleared both flags.
        waitFor("uploaded and marked done", () -> {
            List<ReportBean> l = ReportUtil.getList();
            return l.size() == 1 && !l.get(0).isNeedUpload() && !l.get(0).isUploading();
        });
        // an edit of the report as listed from the server (server id) lands on the same local row
        ReportBean listed = ReportUtil.getList().get(0);
        // The id is changed to a server-style value; the list must still hold one row carrying the
        // new make, so the edit matched the existing local row instead of adding a second one.
        listed.setId(987654L);
        listed.setVehicle_make("Edited");
        ReportUtil.EditReport(listed);
        waitFor("local row edited", () -> ReportUtil.getList().size() == 1
                && "Edited".equals(ReportUtil.getList().get(0).getVehicle_make()));
    }

    @Test
    public void obdPdfMilRowAndOnlineMakeFollowTheReport() throws Exception {
        InspectionObdresultsBean obd = new InspectionObdresultsBean();
        obd.setProtocol("ISO 15765-4 CAN");
        obd.setMil_status_int(1); // lamp on now, off at key-on and engine start
        ReportBean bean = ReportUtil.getReportBean(obd);
        bean.setVehicle_vin("WBAI0000000000001"); // known prefix in marstool.db, not a valid VIN online
        // genPDF returns an observable, and toBlocking().first() waits for it to emit the written
        // file's path.
        String path = new CDispOBDReportPDFGen(TabScanApplication.getInstance()).setTitle("OBD").setCreateDateTime(new Date())
                .setPageTitle("Report").addReportBean(bean).genPDF().toBlocking().first();
        String text = pdfText(path);
        int mil = text.indexOf("MIL status");
        // Strips the label from the text after "MIL status" and requires the rest to start with
        // "On"; passing the whole PDF text as the message shows it when the check fails.
        assertTrue(text, mil >= 0 && text.substring(mil).trim().replace("MIL status", "").trim().startsWith("On"));
        // cn + signed in: the server finds nothing, the make from marstool.db is shown
        signIn("obd@example.com");
        // The language is set after signing in and before the screen opens, so the detail screen
        // takes the signed-in, cn path for the make lookup.
        TabScanApplication.setSP("s_setting_language", "cn");
        CarOBDReportDetailActivity d = Robolectric.buildActivity(CarOBDReportDetailActivity.class,
                new Intent().putExtra("reportBean", bean)).setup().get();
        final TextView make = d.findViewById(R.id.report00);
        waitFor("make from marstool", () -> make.getText().toString().contains("BMW"));
        // The model still equals the VehicleModel set in setUp, so the make lookup left it
        // unchanged.
        assertEquals("Eobd", bean.getVehicle_model());
    }

    @Test
    public void reportScreenTakesAnEmptyOnlineAnswer() {
        ReportBean bean = ReportUtil.getReportBean(new CDispTroubleBeanEvent());
        CarReportDetailActivity d = Robolectric.buildActivity(CarReportDetailActivity.class,
                new Intent().putExtra("reportBean", bean)).setup().get();
        d.getLevelOilSucess(new VehicleAllBean()); // no Result
        // The only requirement is that the screen stays open after an answer with no Result.
        assertFalse(d.isFinishing());
    }

    @Test
    public void showMoreUpgradeDropsItsTable() {
        ShowMoreHelper helper = ShowMoreHelper.getInstance(TabScanApplication.getInstance());
        SQLiteDatabase db = helper.getWritableDatabase();
        // A row goes in before the upgrade so that a count of zero afterwards shows the upgrade
        // emptied the table; queryNumEntries would throw if the table were not there at all.
        db.execSQL("INSERT INTO moreuser (username) VALUES (?)", new Object[]{"ann"});
        helper.onUpgrade(db, 1, 2);
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, ShowMoreHelper.TROUBLE_NAME));
        assertNotNull(db);
    }
}
