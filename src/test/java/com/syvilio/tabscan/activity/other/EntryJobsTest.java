/*
 * Exercises the diagnosis entry path with Robolectric against a stub cloud server started once per
 * class. The paths covered are the brand grid built from packages on external storage, licence
 * refusals, the OBD start, brand search, the vehicle-info dialog, screen recording into the
 * collected-data form, automatic log upload and saving and reopening that form. Before each test
 * the server, language, static diagnosis fields and ButterKnife's click gate are reset, and two
 * vehicle packages are installed. The static helpers install, write, waitUntil, findText, tapText
 * and click are package-visible; CarBrandVehicleListTest uses install, write, waitUntil and
 * tapText.
 */
package com.syvilio.tabscan.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.CollectDataActivity;
import com.syvilio.tabscan.activity.mainactivity.FragmentMainControlerActivity;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.local.db.CollectLog;
import com.syvilio.tabscan.stub.server.CloudServer;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.MainControlerDialogView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Brand grid, licence check, search, vehicle-info dialog, recording and the collected-data form. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w1024dp-h600dp-land")
public class EntryJobsTest {

    /**
     * Runs once for the class; both properties get the same URL, so whichever of them the app
     * reads leads to the stub.
     */
    @BeforeClass
    public static void server() {
        String url = CloudServer.start();
        System.setProperty("tabscan.server", url);
        System.setProperty("tabscan.server.test", url);
    }

    @Before
    public void packages() throws Exception {
        // ButterKnife drops a click until the frame after the previous one; a frame lost with the
        // previous test's looper must not hold it back
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Static fields in Constant and JNIConstant keep their values between tests, so they are
        // reset here with the server and language.
        CloudServer.reset();
        TabScanApplication.setSP("s_setting_language", "cn");
        Constant.DiagnoseType = 1;
        JNIConstant.isRecording = false;
        JNIConstant.mHaveRepairCarInfoBean = null;
        install("Benz", "奔驰", "Benz", 2);
        install("BMW", "宝马", "BMW", 2);
    }

    /** A vehicle package as the update manager leaves it in TabScan/VehDiag/<model>. */
    static File install(String model, String cn, String en, int area) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "TabScan/VehDiag/" + model);
        new File(dir, "lang_CN").mkdirs();
        new File(dir, "lang_EN").mkdirs();
        new File(dir, ".icon").mkdirs();
        write(new File(dir, "libDiag.so"), "diagnosis program " + model);
        write(new File(dir, "VerInfo.ini"), "ICONNAME=" + model.toLowerCase() + "\nAREA=" + area
                + "\nVehiVer=V10.20\nCN=" + cn + "\nEN=" + en + "\n");
        write(new File(dir, "VerList.ini"), "CN=V10.20\nEN=V10.20\n");
        write(new File(dir, ".icon/" + model.toLowerCase() + ".png"), "png");
        return dir;
    }

    /**
     * UTF-8 keeps the Chinese names intact; try-with-resources closes the stream even when the
     * write throws.
     */
    static void write(File f, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Allows up to thirty seconds of real time. Each round advances the main looper 50 ms and
     * checks the condition, then sleeps 20 ms for background threads. On timeout, the message
     * carries the latest toast, which usually shows what the app reported instead.
     */
    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting until " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    static View findText(View v, String text) {
        // Edit fields are skipped so typed search text never counts as a shown label; the walk is
        // depth-first and returns the first match.
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the tile showing the text: the nearest parent that takes the click gets it. */
    static void tapText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("'" + text + "' is shown", v);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        assertNotNull(v);
        v.performClick();
        // Running the main looper after the click lets posted work, including ButterKnife's
        // re-enabling of clicks, happen before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the frame passes (as between a user's taps). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CarBrandActivity openBrands() throws Exception {
        final CarBrandActivity a = Robolectric.buildActivity(CarBrandActivity.class).setup().get();
        // The language is Chinese, so the wait is for the Chinese label of one installed package.
        waitUntil("the brand tiles show", () -> findText(a.getWindow().getDecorView(), "宝马") != null);
        return a;
    }

    @Test
    public void brandTilesWithoutLicenceAreRefused() throws Exception {
        // BMW carries a licence file that was not made for this device
        File lic = new File(Environment.getExternalStorageDirectory(), "TabScan/VehDiag/BMW/EuLicense.lic");
        // The content is not a licence made for this device.
        write(lic, "bm90IGEgbGljZW5jZQ==");
        final CarBrandActivity a = openBrands();
        final String refused = a.getString(R.string.authorization_used_up);

        tapText(a.getWindow().getDecorView(), "奔驰");
        waitUntil("the server's refusal is shown", () -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The toast is cleared so the next wait can only match a new toast; 600 ms of looper time
        // then clears the half-second tap limit.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // one tap per half second

        tapText(a.getWindow().getDecorView(), "宝马");
        waitUntil("the refusal is shown", () -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused licence file is deleted from the package folder.
        assertFalse("the unfit licence is dropped", lic.exists());
        assertEquals("no diagnosis started", null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void obdCheckStartAnswersWithoutAndWithTheEobdPackage() throws Exception {
        Constant.traversal = 0; // the package is looked up in its folder
        ObdDetectActivity a = Robolectric.buildActivity(ObdDetectActivity.class).setup().get();
        final String damaged = a.getString(R.string.file_damage);
        // No package is installed yet, so starting reports a damaged file; once the package is
        // installed, the answer becomes the licence refusal.
        click(a.findViewById(R.id.obddetect_start));
        waitUntil("the damaged-file message", () -> damaged.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        install("Eobd", "EOBD", "EOBD", 2);
        ShadowToast.reset();
        final String refused = a.getString(R.string.authorization_used_up);
        click(a.findViewById(R.id.obddetect_start));
        waitUntil("the licence answer", () -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("no diagnosis started", null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void searchFindsBrandByNameAndByPinyinInitials() throws Exception {
        CarBrandActivity brands = openBrands();
        click(brands.findViewById(R.id.car_title_search_iv));
        Intent intent = shadowOf(brands).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        final SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitUntil("the grid shows", () -> findText(s.getWindow().getDecorView(), "奔驰") != null);
        final EditText search = s.findViewById(R.id.etSearchWithDel);

        // The filter runs on text change; each wait needs the wanted tile present and the other
        // one gone.
        search.setText("宝马");
        waitUntil("only BMW is found", () -> findText(s.getWindow().getDecorView(), "宝马") != null
                && findText(s.getWindow().getDecorView(), "奔驰") == null);
        // Lower-case initials must find the package by its pinyin initials.
        search.setText("bc");
        waitUntil("Benz is found by its initials", () -> findText(s.getWindow().getDecorView(), "奔驰") != null
                && findText(s.getWindow().getDecorView(), "宝马") == null);
    }

    @Test
    public void tileBehindTheCheckOpensVehicleInfoDialogThenDiagnosis() throws Exception {
        CarBrandActivity a = openBrands();
        CarBrand bmw = null;
        // Picks the entry from the list the brand screen filled; if no entry has that name, null
        // is passed on.
        for (CarBrand c : Constant.mDiagnosisList) if (c.getName().equals("BMW")) bmw = c;
        // behind the licence check: what the tile runs once the check passes
        UIUtil.startJniClick(a, bmw, "VehDiag", new MainControlerDialogView(a));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_vin)).setText("wbapk7c59ba000001");
        ((EditText) dialog.findViewById(R.id.edt_now_mileage)).setText("52000");
        // The VIN is typed in lower case, and the saved preference is expected to hold it in upper
        // case.
        click(dialog.findViewById(R.id.next_step));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance().getString("car_information").contains("WBAPK7C59BA000001"));
        Intent host = shadowOf(a).getNextStartedActivity();
        assertEquals(FragmentMainControlerActivity.class.getName(), host.getComponent().getClassName());
        // The diagnosis host is started with HaveTestEntry set; the package path and the Chinese
        // name (language is cn) are left in JNIConstant.
        assertTrue(host.getBooleanExtra(FragmentMainControlerActivity.HaveTestEntry, false));
        assertEquals(bmw.getPath(), JNIConstant.VehiclePath);
        assertEquals("宝马", JNIConstant.mHaveRepairCarInfoBean.carLanguageName);
    }

    @Test
    public void recordedSessionOpensFormWhichSavesAndSends() throws Exception {
        CarBrandActivity a = openBrands();
        // The first tap sets the recording flag; the second stops recording and opens the form
        // with the log path as an extra.
        click(a.findViewById(R.id.car_screenrecordBTN));
        assertTrue(JNIConstant.isRecording);
        click(a.findViewById(R.id.car_screenrecordBTN));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(CollectDataActivity.class.getName(), intent.getComponent().getClassName());
        String log = intent.getStringExtra(CollectDataActivity.EXTRA_JNI_LOG_PATH);
        assertTrue(new File(log).exists());

        final CollectDataActivity form = Robolectric.buildActivity(CollectDataActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.reasonET)).setText("Engine light stays on");
        ((CheckBox) form.findViewById(R.id.cb_engine)).setChecked(true);
        click(form.findViewById(R.id.feedbackBTN));
        // Sending finishes the form; the server then holds one error log whose zip text carries
        // the reason and the engine label.
        waitUntil("the form is sent and closes", form::isFinishing);

        List<com.google.gson.JsonObject> logs = CloudServer.errorLogs();
        assertEquals(1, logs.size());
        String info = infoText(CloudServer.file(logs.get(0).get("logFile").getAsString()));
        assertTrue(info, info.contains("Engine light stays on") && info.contains(form.getString(R.string.engine)));
        assertFalse("the sent record is removed", new File(log).exists());
    }

    @Test
    public void sessionLogIsUploadedAutomaticallyAfterTheSession() throws Exception {
        // Starting then stopping the automatic log yields the path of the log file handed to the
        // upload service.
        com.syvilio.tabscan.jni.diagnostic.so.Communication.AutoLogStart();
        String autoLog = com.syvilio.tabscan.jni.diagnostic.so.Communication.AutoLogStop();
        CollectLog record = new CollectLog();
        record.setVehicleModel("BMW");
        record.setVin("WBAPK7C59BA000001");
        record.setCarInfo("");
        record.setReason("auto");
        Intent intent = new Intent(TabScanApplication.getInstance(), com.syvilio.tabscan.service.UploadService.class);
        intent.putExtra("collectLog", record);
        intent.putExtra("autoLogPath", autoLog);
        // create then startCommand with flags 0 and start id 1, as the system would deliver the
        // intent.
        Robolectric.buildService(com.syvilio.tabscan.service.UploadService.class, intent).create().startCommand(0, 1);
        waitUntil("the log reaches the server", () -> CloudServer.errorLogs().size() == 1);
        // The "auto" field marks the upload as automatic, and the local file is removed once sent.
        assertTrue(CloudServer.errorLogs().get(0).get("auto").getAsBoolean());
        assertFalse("the log was handed over", new File(autoLog).exists());
    }

    /** The info text inside the uploaded zip. */
    static String infoText(byte[] zip) throws IOException {
        assertNotNull(zip);
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (e.getName().endsWith(".txt") && !e.getName().startsWith("comm")) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    int n;
                    while ((n = in.read(b)) > 0) out.write(b, 0, n);
                    return out.toString("UTF-8");
                }
            }
        }
        return "";
    }

    @Test
    public void savedFormReopensWithItsCheckedAreas() throws Exception {
        Intent intent = CollectDataActivity.startActionForNew(TabScanApplication.getInstance(), null);
        final CollectDataActivity form = Robolectric.buildActivity(CollectDataActivity.class, intent).setup().get();
        ((CheckBox) form.findViewById(R.id.cb_airbag)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_rdtc)).setChecked(true);
        // Saving finishes the form and stores one CollectLog row whose zip path exists on disk;
        // reopening that row must restore the two checked areas and leave engine unchecked.
        click(form.findViewById(R.id.saveBTN));
        waitUntil("the form is saved", form::isFinishing);

        List<CollectLog> saved = TabScanApplication.getInstance().getDaoSession().getCollectLogDao().loadAll();
        assertEquals(1, saved.size());
        assertTrue(new File(saved.get(0).getZipPath()).exists());
        CollectDataActivity old = Robolectric.buildActivity(CollectDataActivity.class,
                CollectDataActivity.startActionForOld(TabScanApplication.getInstance(), saved.get(0))).setup().get();
        assertTrue(((CheckBox) old.findViewById(R.id.cb_airbag)).isChecked());
        assertTrue(((CheckBox) old.findViewById(R.id.cb_rdtc)).isChecked());
        assertFalse(((CheckBox) old.findViewById(R.id.cb_engine)).isChecked());
    }

    @Test
    public void dialogRefusesShortVinAndLastMileageAboveCurrent() throws Exception {
        CarBrandActivity a = openBrands();
        MainControlerDialogView dialog = new MainControlerDialogView(a);
        // Uses the first entry of the list filled by the brand screen.
        dialog.setNextStep(Constant.mDiagnosisList.get(0), "VehDiag");
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edt_vin)).setText("WBAPK7C59");
        click(dialog.findViewById(R.id.next_step));
        assertEquals(a.getString(R.string.not_vin_hint2), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_vin)).setText("WBAPK7C59BA000001");
        ((EditText) dialog.findViewById(R.id.edt_now_mileage)).setText("1000");
        ((EditText) dialog.findViewById(R.id.edt_last_mileage)).setText("2000");
        click(dialog.findViewById(R.id.next_step));
        assertEquals(a.getString(R.string.kilometer_input_error), ShadowToast.getTextOfLatestToast());
        // After both refusals the dialog stays open and no activity is started.
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
