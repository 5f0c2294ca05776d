package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ReportsTestSupport.click;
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

/** The data-manager jobs run as a user would, on data made through the app. */
@RunWith(RobolectricTestRunner.class)
public class ReportsJobsTest {

    @Before
    public void setUp() {
        startServer();
        CloudServer.reset();
        Constant.isLogin = false;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void dataManagerOpensGalleryAndItsScreens() {
        DataManagerActivity a = open(DataManagerActivity.class, new Intent());
        click(a, R.id.photoBTN);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        click(a, R.id.pdfBTN); // no PDF reader app installed
        assertEquals(a.getString(R.string.open_apk_error), ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.carTypeBTN, R.id.replayBTN, R.id.testedCarBTN, R.id.customerInfoBTN, R.id.repairInfoBTN};
        Class<?>[] screens = {CarTypeManagerActivity.class, DataPlayBackActivity.class, HaveTestCarActivity.class,
                RepairCustomerActivity.class, RepairWxzActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static File vehiclePackage(String group, String name, String version) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "TabScan/" + group + "/" + name);
        new File(dir, "lang_EN").mkdirs();
        new File(dir, ".icon").mkdirs();
        new FileWriter(new File(dir, ".icon/" + name + "_new.png")).append("png").close();
        new FileWriter(new File(dir, "VerInfo.ini")).append("ICONNAME=" + name + "\nAREA=1\nVehiVer=" + version + "\n").close();
        new FileWriter(new File(dir, "lang_EN/text.txt")).append("text").close();
        return dir;
    }

    @Test
    public void vehicleSoftwareListedAndDeleted() throws Exception {
        File benz = vehiclePackage("VehDiag", "Benz", "V10.20");
        vehiclePackage("VehDiag", "Bmw", "V11.00");
        File oil = vehiclePackage("VehService", "OilReset", "V1.05");
        Constant.traversal = 0;
        CarTypeManagerActivity a = open(CarTypeManagerActivity.class, new Intent());
        final ExpandableListView list = a.findViewById(R.id.carTypeExlistView);
        waitFor("two groups", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        list.expandGroup(0);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        // delete one package: its folder, the brand list entry and its version go
        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertTrue(texts(child).contains("V10.20"));
        child.findViewById(R.id.btn_delete).performClick();
        click(a, R.id.app_del_quick);
        waitFor("Benz deleted", () -> !benz.exists() && list.getExpandableListAdapter().getChildrenCount(0) == 1);
        for (CarBrand b : Constant.mCarBrandList) {
            assertFalse(b.getName().equals("Benz"));
        }
        // clear the whole service group
        View group = list.getExpandableListAdapter().getGroupView(1, true, null, list);
        group.findViewById(R.id.clear_rl).performClick(); // first tap shows the clear button
        group.findViewById(R.id.clear_iv).performClick();
        waitFor("service group cleared", () -> !oil.exists());
    }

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

    /** A recorded stream as the data-stream screen stores it when recording stops (record2Local). */
    private static long recordStream(String name, long time) {
        List<DataStreamRecordChartBean> rows = new ArrayList<>();
        String[][] data = {{"Engine speed", "rpm", "800", "850", "900"}, {"Coolant temperature", "C", "80", "82", "85"}};
        for (String[] d : data) {
            List<DataStreamChartBean> frames = new ArrayList<>();
            for (int i = 2; i < d.length; i++) {
                DataStreamChartBean f = new DataStreamChartBean();
                f.setCurrTime(time + i * 1000L);
                f.setChartValue(d[i]);
                frames.add(f);
            }
            DataStreamRecordChartBean row = new DataStreamRecordChartBean();
            row.setStrName(d[0]);
            row.setStrUnit(d[1]);
            row.setStrValue(d[d.length - 1]);
            row.setRecordList(JSON.toJSONString(frames));
            rows.add(row);
        }
        DataStreamRecordBean r = new DataStreamRecordBean();
        r.setLinkedList(JSON.toJSONString(rows));
        r.setName(name);
        r.setVinCode("WBA00000000000001");
        r.setInfo("320i 2.0L");
        r.setPath("Bmw > Engine > Data stream");
        r.setIconPath("");
        r.setCurrTime(time);
        r.setIsRangable(false);
        r.setTitleName("Name");
        r.setTitleValue("Value");
        r.setTitleUnit("Unit");
        r.setTitleRange("");
        return TabScanApplication.getInstance().getDaoSession().getDataStreamRecordBeanDao().insert(r);
    }

    @Test
    public void recordedStreamsListedByMonthSearchedAndDeleted() throws Exception {
        recordStream("Bmw", System.currentTimeMillis());
        recordStream("Audi", System.currentTimeMillis() - 1000);
        recordStream("Ford", System.currentTimeMillis() - 40L * 24 * 3600 * 1000);
        DataPlayBackActivity a = open(DataPlayBackActivity.class, new Intent());
        final RecyclerView rv = a.findViewById(R.id.datasRV);
        waitFor("two month groups", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        click(a, R.id.data_play_back_title_search_iv);
        EditText search = a.findViewById(R.id.etSearchWithDel);
        search.setText("Bmw");
        DataPlaybackGroupAdapter g = (DataPlaybackGroupAdapter) rv.getAdapter();
        assertEquals("Bmw", g.getGroups().get(0).getDataStreamRecordBean().get(0).getName());
        search.setText("Audi"); // a second search looks at all records again
        assertEquals(1, g.getGroups().get(0).getDataStreamRecordBean().size());
        assertEquals("Audi", g.getGroups().get(0).getDataStreamRecordBean().get(0).getName());
        click(a, R.id.ivSearchReturn);
        waitFor("all back", () -> ((DataPlaybackGroupAdapter) rv.getAdapter()).getGroups().get(0).getDataStreamRecordBean().size() == 2);
        // delete the older month: tap its clear button twice
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        View older = rv.getLayoutManager().findViewByPosition(1);
        older.findViewById(R.id.clear_rl).performClick();
        older.findViewById(R.id.clear_rl).performClick();
        waitFor("Ford's month deleted", () -> TabScanApplication.getInstance().getDaoSession().getDataStreamRecordBeanDao().count() == 2);
    }

    @Test
    public void recordedStreamPlayedBackAndSavedAsPdf() throws Exception {
        long id = recordStream("Bmw", System.currentTimeMillis());
        Intent i = new Intent().putExtra(DataPlayBackDetailActivity.DATA_PLAY_BACK_DETAIL_EVENT_FLAG, id);
        DataPlayBackDetailActivity a = open(DataPlayBackDetailActivity.class, i);
        final TextView index = a.findViewById(R.id.frameIndexTV);
        waitFor("frames", () -> index.getText().toString().contains("3"));
        String first = index.getText().toString();
        click(a, R.id.nextFrameBTN);
        assertFalse(first.equals(index.getText().toString()));
        click(a, R.id.prevFrameBTN);
        assertEquals(first, index.getText().toString());
        File before = newestPdf();
        click(a, R.id.data_play_back_detail_printBTN);
        waitFor("pdf", () -> newestPdf() != null && !newestPdf().equals(before));
        String text = pdfText(newestPdf().getPath());
        assertTrue(text, text.contains("Engine speed") && text.contains("Coolant temperature"));
    }
}
