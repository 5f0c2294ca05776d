/*
 * Drives the data-manager screens as a user would, using taps by view id or by shown text, with
 * each wait idling the main looper so screen timers can fire. Helpers write vehicle packages to
 * external storage, read view trees as text, and take a brand's diagnosis host from entry through
 * System scan and Engine into live data. diagnose, liveData and recordStream build on one another
 * in that order. Each diagnosis session ends through the home button, waits for the host to
 * finish, and then drives the controller to destroy. setUp gives every test fresh file roots and a
 * reset server, and the diagnosis tests run under DiagHostTestApp on a landscape 1280×800 mdpi
 * screen.
 */
package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ReportsTestSupport.click;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.newestPdf;
import static com.syvilio.tabscan.activity.other.ReportsTestSupport.pdfText;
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
import android.os.Looper;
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
import com.syvilio.tabscan.activity.mainactivity.DiagHostTestApp;
import com.syvilio.tabscan.activity.mainactivity.FragmentMainControlerActivity;
import com.syvilio.tabscan.jni.diagnostic.utils.DataStreamConstant;
import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBean;
import com.syvilio.tabscan.model.local.db.DataStreamRecordBeanDao;
import com.syvilio.tabscan.stub.server.CloudServer;
import com.syvilio.tabscan.util.CommonUtils;
import com.syvilio.tabscan.util.SPUtils;
import com.syvilio.tabscan.util.ReportUtil;
import com.syvilio.tabscan.util.UIUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** The data-manager jobs run as a user would, on data made through the app. */
@RunWith(RobolectricTestRunner.class)
public class ReportsJobsTest {

    @Before
    public void setUp() throws Exception {
        // Fresh file roots keep packages, recordings and PDFs from earlier tests out of the counts
        // and the newestPdf comparisons made here.
        startServer();
        ReportsTestSupport.freshFileRoots();
        CloudServer.reset();
        Constant.isLogin = false;
    }

    /**
     * setup() takes the activity through create, start and resume, so views are inflated and
     * listeners are set before a test clicks anything.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void dataManagerOpensGalleryAndItsScreens() {
        DataManagerActivity a = open(DataManagerActivity.class, new Intent());
        click(a, R.id.photoBTN);
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // activity started by the click just before it.
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        click(a, R.id.pdfBTN); // no PDF reader app installed
        assertEquals(a.getString(R.string.open_apk_error), ShadowToast.getTextOfLatestToast());
        // The two arrays pair up by index and each holds five entries; a click on ids[i] must
        // start screens[i], which the loop compares by class name.
        int[] ids = {R.id.carTypeBTN, R.id.replayBTN, R.id.testedCarBTN, R.id.customerInfoBTN, R.id.repairInfoBTN};
        Class<?>[] screens = {CarTypeManagerActivity.class, DataPlayBackActivity.class, HaveTestCarActivity.class,
                RepairCustomerActivity.class, RepairWxzActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * A vehicle package as the update manager leaves it: the server package unzipped under its group's folder
     * (ini, program, texts, icon) and VerList.ini with the installed version for the language.
     */
    private static File vehiclePackage(String group, String name, String version) throws Exception {
        // Layout is external storage/TabScan/<group>/<name>. The lower-cased name serves both as
        // ICONNAME in VerInfo.ini and as the file name under .icon, so the two stay in step.
        File dir = new File(Environment.getExternalStorageDirectory(), "TabScan/" + group + "/" + name);
        String icon = name.toLowerCase();
        new File(dir, "lang_EN").mkdirs();
        new File(dir, ".icon").mkdirs();
        new FileWriter(new File(dir, "VerInfo.ini")).append("ICONNAME=" + icon + "\nAREA=1\nVehiVer=V1.00\nEN=" + name + "\n").close();
        new FileWriter(new File(dir, "libDiag.so")).append("program of " + name).close();
        new FileWriter(new File(dir, "lang_EN/text.txt")).append("texts").close();
        new FileWriter(new File(dir, ".icon/" + icon + ".png")).append("icon").close();
        // The version written here shows on the package's row with a V before it, so 10.20 appears
        // as V10.20.
        new FileWriter(new File(dir, "VerList.ini")).append("EN=" + version + "\n").close();
        return dir;
    }

    @Test
    public void vehicleSoftwareListedAndDeleted() throws Exception {
        TabScanApplication.setSP("s_setting_language", "en"); // the language the user chose
        File benz = vehiclePackage("VehDiag", "Benz", "10.20");
        vehiclePackage("VehDiag", "Bmw", "11.00");
        File oil = vehiclePackage("VehService", "OilReset", "1.05");
        Constant.traversal = 0;
        CarTypeManagerActivity a = open(CarTypeManagerActivity.class, new Intent());
        final ExpandableListView list = a.findViewById(R.id.carTypeExlistView);
        // VehDiag (Benz, Bmw) and VehService (OilReset) give two groups; the checks below take
        // group 0 to be VehDiag, with two children, and group 1 to be VehService, with one.
        waitFor("two groups", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        list.expandGroup(0);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        // The installed version must already be in the version map for group 1 before anything is
        // deleted, so its absence later shows the delete removed it.
        assertTrue(SPUtils.getVerMap(1).containsKey("tabscanbenz_en"));
        // delete one package: its folder, the brand list entry and its version go
        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // The order of the two children is not fixed, so the second child is used when the first
        // one is not Benz.
        if (!texts(child).contains("Benz")) {
            child = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        }
        String row = texts(child);
        assertTrue(row, row.contains("Benz") && row.contains("V10.20")); // name, date, size, version
        // The row's delete button marks the package, and app_del_quick then carries out the
        // delete.
        child.findViewById(R.id.btn_delete).performClick();
        click(a, R.id.app_del_quick);
        // Polls until both the folder is gone and group 0 has one child, because the delete
        // finishes asynchronously.
        waitFor("Benz deleted", () -> !benz.exists() && list.getExpandableListAdapter().getChildrenCount(0) == 1);
        for (CarBrand b : Constant.mCarBrandList) {
            assertFalse(b.getName().equals("Benz"));
        }
        assertFalse(SPUtils.getVerMap(1).containsKey("tabscanbenz_en"));
        assertTrue(SPUtils.getVerMap(1).containsKey("tabscanbmw_en"));
        // clear the whole service group
        View group = list.getExpandableListAdapter().getGroupView(1, true, null, list);
        group.findViewById(R.id.clear_rl).performClick(); // first tap shows the clear button
        group.findViewById(R.id.clear_iv).performClick();
        waitFor("service group cleared", () -> !oil.exists() && list.getExpandableListAdapter().getGroupCount() == 1);
    }

    /**
     * Flattens a view tree into its texts. A TextView, including an EditText, returns its text; a
     * ViewGroup joins its children's results, each followed by '|'; any other view gives "". For
     * example, a row holding "Benz" and "V10.20" gives "Benz|V10.20|".
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i))).append('|');
            }
        }
        return sb.toString();
    }

    /** The shown text view with this text, or null. */
    private static View find(View v, String text) {
        // A view that is not shown cuts off its whole subtree, so text in hidden panels is never
        // matched. EditText is skipped so that typed search text does not match, and the search is
        // depth-first, returning the first exact match in child order.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Records the stand-in vehicle program's live data as a user does: the brand's diagnosis host, a system, live
     * data, record, stop (the screen stores the record), home.
     */
    private static void recordStream(String brandName) throws Exception {
        // The first tap on jiluBTN starts recording and the second stops it; in between, the test
        // polls until queue 0 holds at least three frames.
        ActivityController<FragmentMainControlerActivity> c = liveData(brandName);
        final Activity host = c.get();
        tap(host, R.id.jiluBTN);
        waitFor("three frames", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS); // the screen's refresh timer
            return DataStreamConstant.getRecordQueues(0).size() >= 3;
        });
        tap(host, R.id.jiluBTN);
        tap(host, R.id.homeBTN);
        waitFor("the session ends", () -> TabScanApplication.isDiagSoExit && host.isFinishing());
        // Drives the finished host through pause, stop and destroy so that the next session starts
        // from a destroyed host.
        c.pause().stop().destroy();
    }

    /** The brand's diagnosis host on the live data of its engine. */
    private static ActivityController<FragmentMainControlerActivity> liveData(String brandName) throws Exception {
        // Each tap waits until its target is shown, and the two pauses give the host's
        // asynchronous steps time before the next screen's controls are used.
        ActivityController<FragmentMainControlerActivity> c = diagnose(brandName);
        final Activity host = c.get();
        tap(host, "System scan");
        tap(host, "Engine");
        pause(300);
        tap(host, R.id.FragmentLayout_right_iv);
        await(host, "Actuation test");
        pause(900);
        tap(host, R.id.sjlBTN);
        await(host, "Battery voltage");
        return c;
    }

    /** The brand's diagnosis host, entered as a brand tile enters it (UIUtil.EnterJni). */
    private static ActivityController<FragmentMainControlerActivity> diagnose(String brandName) throws Exception {
        // lastClickTime is a private static, so reflection sets it to 0; otherwise a tap in this
        // session could fall inside the interval measured from the last one.
        Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime"); // the double-tap guard of an earlier run
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // Both flags are static and set before every entry, because the session before may have
        // left them changed.
        TabScanApplication.isDiagSoExit = true;
        TabScanApplication.isHomeBack = false;
        // A bare Activity supplies the context EnterJni starts from. The intent it starts, taken
        // from its shadow, builds the host with the package path filesDir/VehDiag/<brand>.
        Activity brands = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtil.EnterJni(brands, new CarBrand(brandName, "").setPath(brands.getFilesDir() + "/VehDiag/" + brandName), "VehDiag");
        return Robolectric.buildActivity(FragmentMainControlerActivity.class, shadowOf(brands).getNextStartedActivity()).setup();
    }

    /**
     * Sleeps in real time for work on other threads, then advances the looper clock by the same
     * span so posted timers fire as well.
     */
    private static void pause(long ms) throws Exception {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Polls until a shown, non-editable TextView with exactly this text is in the window.
     */
    private static void await(Activity a, String text) throws Exception {
        waitFor("'" + text + "' shown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS); // the screens' timers
            return find(a.getWindow().getDecorView(), text) != null;
        });
    }

    /** Taps the text as a user does: the nearest view that takes the click gets it. */
    private static void tap(Activity a, String text) throws Exception {
        // A one-element array lets the lambda hand back the view it found. When the walk up the
        // parents reaches the root with no click listener, the result is null and the poll tries
        // again.
        final View[] v = new View[1];
        waitFor("'" + text + "' can be tapped", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            v[0] = find(a.getWindow().getDecorView(), text);
            while (v[0] != null && !v[0].hasOnClickListeners()) {
                v[0] = v[0].getParent() instanceof View ? (View) v[0].getParent() : null;
            }
            return v[0] != null;
        });
        v[0].performClick();
        // Idling after the click runs whatever the click posted to the main looper before the
        // caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) throws Exception {
        // The resource entry name of the id is used as the message shown if the wait fails.
        waitFor(a.getResources().getResourceEntryName(id) + " shown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            return a.findViewById(id) != null && a.findViewById(id).isShown();
        });
        click(a, id);
    }

    /** Live data: show-top within a search, then the search cleared while frozen, shows every row again; a zoom of the fused curves lasts. */
    @Test
    @Config(application = DiagHostTestApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
    public void liveDataShowTopInSearchAndFusedZoom() throws Exception {
        ActivityController<FragmentMainControlerActivity> c = liveData("Bmw");
        final Activity host = c.get();
        final ListView rows = host.findViewById(R.id.dataStreamLV);
        EditText search = host.findViewById(R.id.etSearchWithDel);
        tap(host, R.id.title_search_iv);
        search.setText("speed");
        // Both the adapter count and the number of laid-out children must be 2, because the
        // adapter can change before the list lays out its rows.
        waitFor("two rows found", () -> idled(rows.getAdapter().getCount() == 2 && rows.getChildCount() == 2));
        select(rows, "Engine speed");
        tap(host, R.id.zhidingBTN);
        tap(host, R.id.dongjieZBTN); // frozen: no refresh puts the rows back
        // The search is cleared while the list is frozen, so the four rows have to come back from
        // clearing the search alone.
        search.setText("");
        waitFor("all four rows back", () -> idled(rows.getAdapter().getCount() == 4 && rows.getChildCount() == 4));
        tap(host, R.id.dongjieZBTN);
        select(rows, "Coolant temperature");
        tap(host, R.id.quxianRHBTN);
        // The chart is looked up inside fuseLL; looking it up from the activity could return a
        // row's own chart with the same id.
        final View chart = host.findViewById(R.id.fuseLL).findViewById(R.id.fuseLineChart); // the rows have charts of their own
        waitFor("curves drawn", () -> idled(xLabels(chart) > 0));
        int unzoomed = xLabels(chart);
        tap(host, R.id.fuseScalePlusBTN);
        pause(1000); // five refreshes
        // Zooming in must leave fewer time labels, and the later redraw has to keep that count.
        assertTrue(unzoomed + " time labels before the zoom", xLabels(chart) < unzoomed);
        tap(host, R.id.fuseZoomCB);
        tap(host, R.id.homeBTN);
        waitFor("the session ends", () -> TabScanApplication.isDiagSoExit && host.isFinishing());
        c.pause().stop().destroy();
    }

    /**
     * The caller's condition is evaluated before the looper advances, so a false result is checked
     * again on the next poll, after the refresh timer has run.
     */
    private static boolean idled(boolean result) {
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS); // the screen's refresh timer
        return result;
    }

    /**
     * Clicks the check box of every laid-out row whose texts contain the name, which may be more
     * than one row; rows scrolled off the screen are not seen.
     */
    private static void select(ListView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                rows.getChildAt(i).findViewById(R.id.selectCB).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The time labels (m:ss) the chart draws under its x axis. */
    private static int xLabels(View chart) {
        // Drawing needs a size; until the chart is laid out the result is 0, which keeps the
        // "curves drawn" wait polling.
        if (chart.getWidth() == 0) {
            return 0; // not laid out yet
        }
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        int n = 0;
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            // Counts every drawn text event containing ':' in the shadow canvas's text history,
            // which is why it counts the m:ss labels.
            n += shadowOf(canvas).getDrawnTextEvent(i).text.contains(":") ? 1 : 0;
        }
        return n;
    }

    @Test
    @Config(application = DiagHostTestApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
    public void recordedStreamsListedByMonthSearchedAndDeleted() throws Exception {
        DataStreamRecordBeanDao dao = TabScanApplication.getInstance().getDaoSession().getDataStreamRecordBeanDao();
        recordStream("Ford");
        DataStreamRecordBean ford = dao.loadAll().get(0); // recorded last month: the test can't wait, so it is dated back
        // The 40L keeps the product in long: 40 × 24 × 3600 × 1000 = 3,456,000,000 ms, above the
        // int maximum of 2,147,483,647. Forty days is more than any month, so the record always
        // lands in a different month.
        ford.setCurrTime(ford.getCurrTime() - 40L * 24 * 3600 * 1000);
        dao.update(ford);
        recordStream("Bmw");
        // The yyyy-MM form of the back-dated time is the month heading the list is expected to
        // show.
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(new Date(ford.getCurrTime()));
        DataPlayBackActivity a = open(DataPlayBackActivity.class, new Intent());
        final RecyclerView rv = a.findViewById(R.id.datasRV);
        waitFor("two month groups", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertTrue(listed(rv), listed(rv).contains(lastMonth));
        click(a, R.id.data_play_back_title_search_iv);
        EditText search = a.findViewById(R.id.etSearchWithDel);
        search.setText("Bmw");
        // The filter applies as the text changes, so the list is read right away without a wait.
        assertTrue(listed(rv), listed(rv).contains("Bmw") && !listed(rv).contains("Ford"));
        search.getText().replace(0, 3, "For"); // letters replaced by as many others search again
        assertTrue(listed(rv), listed(rv).contains("Ford") && !listed(rv).contains("Bmw"));
        search.setText("Ford"); // a second search looks at all records again
        assertTrue(listed(rv), listed(rv).contains("Ford") && !listed(rv).contains("Bmw"));
        click(a, R.id.ivSearchReturn);
        // After the search closes, the month heading must be back, while Ford's record name is not
        // among the laid-out texts.
        waitFor("all back", () -> listed(rv).contains(lastMonth) && !listed(rv).contains("Ford"));
        // delete the older month: tap its clear button twice
        View older = rv.getLayoutManager().findViewByPosition(1);
        older.findViewById(R.id.clear_rl).performClick();
        older.findViewById(R.id.clear_rl).performClick();
        waitFor("Ford's month deleted", () -> dao.count() == 1 && !listed(rv).contains(lastMonth));
        // Only the Bmw recording may survive the delete of the older month.
        assertEquals("Bmw", dao.loadAll().get(0).getName());
    }

    /** The list's texts as laid out on the screen. */
    private static String listed(RecyclerView rv) {
        // Exact measure and layout specs make the RecyclerView create child views for its items;
        // without them texts would find no children to read.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return texts(rv);
    }

    @Test
    @Config(application = DiagHostTestApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
    public void recordedStreamPlayedBackAndSavedAsPdf() throws Exception {
        recordStream("Bmw");
        DataPlayBackActivity list = open(DataPlayBackActivity.class, new Intent());
        final RecyclerView rv = list.findViewById(R.id.datasRV);
        waitFor("the record", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Each month item holds its own RecyclerView with the same id; when it is not shown, a
        // click on the month opens it and the items are laid out again.
        RecyclerView records = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.datasRV);
        if (!records.isShown()) {
            rv.getLayoutManager().findViewByPosition(0).performClick(); // the month opens
            shadowOf(Looper.getMainLooper()).idle();
            rv.layout(0, 0, 1000, 2000);
            records = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.datasRV);
        }
        records.measure(0, 0);
        records.layout(0, 0, 1000, 1000);
        assertTrue(texts(records).contains("Bmw"));
        records.getLayoutManager().findViewByPosition(0).findViewById(R.id.playBTN).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        DataPlayBackDetailActivity a = open(DataPlayBackDetailActivity.class, play);
        final TextView index = a.findViewById(R.id.frameIndexTV);
        // The total after the slash must be 3–9 or two or more digits, so "1/3" and "2/12" pass
        // and "1/2" does not.
        waitFor("frames", () -> index.getText().toString().matches("\\d+/([3-9]|\\d\\d+)")); // at least three recorded
        ListView rows = a.findViewById(R.id.dataStreamLV);
        waitFor("rows", () -> rows.getChildCount() > 0);
        // Each heading's horizontal midpoint must lie strictly inside the matching cell of the
        // first row. For example, a heading at x=400 with width 100 has its midpoint at 450, which
        // passes for a cell spanning 420 to 520.
        for (int id : new int[]{R.id.valueTV, R.id.minMaxLL, R.id.unitTV}) { // each heading over its own column
            View head = a.findViewById(R.id.titleLL).findViewById(id), cell = rows.getChildAt(0).findViewById(id);
            int[] h = new int[2], c = new int[2];
            head.getLocationInWindow(h);
            cell.getLocationInWindow(c);
            assertTrue(a.getResources().getResourceEntryName(id), h[0] + head.getWidth() / 2 > c[0] && h[0] + head.getWidth() / 2 < c[0] + cell.getWidth());
        }
        String first = index.getText().toString();
        click(a, R.id.nextFrameBTN);
        // Next must change the index and prev must restore the exact text, so the two buttons move
        // by the same frame.
        assertFalse(first.equals(index.getText().toString()));
        click(a, R.id.prevFrameBTN);
        assertEquals(first, index.getText().toString());
        // The newest PDF is taken before printing, so a differing newest file afterwards proves a
        // new one was written.
        File before = newestPdf();
        click(a, R.id.data_play_back_detail_printBTN);
        final String saving = a.getString(R.string.dialog_save_title);
        assertNotNull(find(a.getWindow().getDecorView(), saving));
        // The save dialog must appear at once and then go away, with no save-failed toast as the
        // last one.
        waitFor("pdf saved", () -> find(a.getWindow().getDecorView(), saving) == null); // the app hands it to print when done
        assertFalse(a.getString(R.string.save_pdf_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(newestPdf().equals(before));
        String text = pdfText(newestPdf().getPath());
        assertTrue(text, text.contains("Engine speed") && text.contains("Coolant temperature"));
        // Each range text must appear in the PDF next to the parameter names.
        assertTrue(text, text.contains("0 - 6500") && text.contains("-40 - 130") && text.contains("11 - 15"));
    }

    @Test
    @Config(application = DiagHostTestApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
    public void scanReportIsListedAndItsPdfCarriesEachCode() throws Exception {
        ActivityController<FragmentMainControlerActivity> c = diagnose("Bmw");
        final Activity host = c.get();
        tap(host, "System scan");
        tap(host, R.id.scanBTN);
        waitFor("the scan finds codes", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            // Scanning is done once reportBTN is enabled and scanBTN is shown again.
            return host.findViewById(R.id.reportBTN).isEnabled() && host.findViewById(R.id.scanBTN).isShown();
        });
        tap(host, R.id.reportBTN);
        await(host, "C0035");
        // The report counts only once it is uploaded (needUpload false) and its JSON contains the
        // code that was on screen.
        waitFor("the report uploaded", () -> ReportUtil.getList().stream()
                .anyMatch(r -> !r.isNeedUpload() && JSON.toJSONString(r).contains("C0035")));
        tap(host, R.id.homeBTN);
        waitFor("the session ends", () -> TabScanApplication.isDiagSoExit && host.isFinishing());
        c.pause().stop().destroy();

        HaveTestCarActivity list = open(HaveTestCarActivity.class, new Intent());
        final ListView lv = list.findViewById(R.id.HaveRepairCarTypeExlistView);
        waitFor("listed", () -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 1);
        int scan = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // scan is overwritten on every match, so the last listed report containing the code is
            // the one opened.
            if (JSON.toJSONString(lv.getAdapter().getItem(i)).contains("C0035")) scan = i;
        }
        assertTrue("the scan's report is listed", scan >= 0);
        shadowOf(lv).performItemClick(scan);
        CarReportDetailActivity d = open(CarReportDetailActivity.class, shadowOf(list).getNextStartedActivity());
        click(d, R.id.title_share);
        waitFor("viewer", () -> {
            // peekNextStartedActivity leaves the intent in place, so the poll can check it many
            // times while the PDF is written.
            Intent v = shadowOf(d).peekNextStartedActivity();
            return v != null && Intent.ACTION_CHOOSER.equals(v.getAction());
        });
        String text = pdfText(newestPdf().getPath());
        // The PDF must carry every code and the misfire text.
        assertTrue(text, text.contains("P0301") && text.contains("P0420") && text.contains("C0035")
                && text.contains("Cylinder 1 misfire detected"));
    }
}
