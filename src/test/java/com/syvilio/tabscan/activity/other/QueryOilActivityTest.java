/*
 * Checks the oil and service query screen and its picture zoom viewer against a local test server.
 * The activity reads and writes global statics: the VCI connection status, the login flag and the
 * two stored query fields. tearDown resets all four, so one test's connection or typed mileages
 * never reach the next. The first test fetches the vehicle's level id from the server and
 * registers a gearbox record carrying a picture URL. It then marks the device connected, fills the
 * VIN from the device, queries it and opens the picture. The second test queries with mileages and
 * counts the service-cycle rows. The third opens the viewer with no link.
 */
package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ToolsTestSupport.tap;
import static com.syvilio.tabscan.activity.other.ToolsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.stub.server.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class QueryOilActivityTest {
    /**
     * Seventeen characters long: the VIN the device read fills in, and the VIN the server knows.
     */
    private static final String VCI_VIN = "WVWZZZ1KZAW000001";

    @After
    public void tearDown() {
        JNIConstant.VciStatus = 0;
        Constant.isLogin = false;
        Constant.queryEdt1 = "";
        Constant.queryEdt2 = "";
    }

    @Test
    public void vinFromTheVciIsQueriedAndTransferBoxPictureOpens() throws Exception {
        ToolsTestSupport.server();
        ToolsTestSupport.login("oil@example.com");
        // The level id is taken from the first entry of the server's Result array for this VIN;
        // the gearbox record is stored under it.
        String levelId = ToolsTestSupport.get("api/vin/vehicle?vin=" + VCI_VIN)
                .getAsJsonArray("Result").get(0).getAsJsonObject().get("LevelId").getAsString();
        JsonObject box = new JsonObject();
        box.addProperty("front_lock_oil_img", CloudServer.baseUrl() + "files/front.png");
        CloudServer.addGearbox(levelId, 2, box);
        // Set before the activity is created, so the read-VIN button sees a connected device.
        JNIConstant.VciStatus = 1;

        final QueryOilActivity a = Robolectric.setupActivity(QueryOilActivity.class);
        final EditText vin = a.findViewById(R.id.inputET);
        vin.setText("wvw12");
        // The field upper-cases what is typed: "wvw12" reads back as "WVW12".
        assertEquals("WVW12", vin.getText().toString());
        tap(a.findViewById(R.id.query_btn));
        // A five-character VIN is rejected locally with a toast, before any request.
        assertEquals(a.getString(R.string.not_vin_hint2), ShadowToast.getTextOfLatestToast());

        // Cleared first, so the poll below only succeeds once the device's VIN has been filled in.
        vin.setText("");
        tap(a.findViewById(R.id.getvin_btn));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return VCI_VIN.equals(vin.getText().toString());
            }
        });
        tap(a.findViewById(R.id.query_btn));
        final TextView title = a.findViewById(R.id.titleTxt);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // endsWith is used because the result title may carry text before the queryResult
                // string.
                return title.getText().toString().endsWith(a.getString(R.string.queryResult));
            }
        });
        assertEquals("Volkswagen", ((TextView) a.findViewById(R.id.brand_tv)).getText().toString());

        // Tapping the gearbox picture starts ZoomViewActivity with the registered URL as its link
        // extra. The start happens asynchronously, so peek is polled without consuming the intent.
        tap(a.findViewById(R.id.front_lock_oil_img));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent zoom = shadowOf(a).getNextStartedActivity();
        assertEquals(ZoomViewActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(CloudServer.baseUrl() + "files/front.png", zoom.getStringExtra("linkurl_extra"));

        // back to the form
        tap(a.findViewById(R.id.return_btn));
        // The return button switches the same title view back to the form's title.
        assertTrue(title.getText().toString().equals(a.getString(R.string.queryVIn)));
    }

    /** The stand-in holds this vehicle's records: the rows due between the last service and the current mileage show. */
    @Test
    public void heldVehicleShowsItsOilFluidAndServiceCycle() throws Exception {
        ToolsTestSupport.server();
        ToolsTestSupport.login("cycle@example.com");
        // The last service is at 10000 and the current mileage at 31000. The cycle rows listed are
        // the ones due in between.
        final QueryOilActivity a = Robolectric.setupActivity(QueryOilActivity.class);
        ((EditText) a.findViewById(R.id.inputET)).setText(VCI_VIN);
        ((EditText) a.findViewById(R.id.inputET1)).setText("10000");
        ((EditText) a.findViewById(R.id.inputET2)).setText("31000");
        tap(a.findViewById(R.id.query_btn));
        final LinearLayout cycle = a.findViewById(R.id.linearLayout_views);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cycle.getChildCount() > 0;
            }
        });
        // The engine-oil section is shown once the query returns.
        assertEquals(View.VISIBLE, a.findViewById(R.id.oil_result_engineoil_view).getVisibility());
        LinearLayout fluids = a.findViewById(R.id.ll_engineoil);
        assertEquals("Engine oil", ((TextView) fluids.getChildAt(0).findViewById(R.id.productCategoryName)).getText().toString());
        assertEquals("5W-30", ((TextView) fluids.getChildAt(0).findViewById(R.id.grade)).getText().toString());
        // Child 4 is brake fluid, so the fluid list has at least five rows, and engine oil comes
        // first.
        assertEquals("Brake fluid", ((TextView) fluids.getChildAt(4).findViewById(R.id.productCategoryName)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cycle_view).getVisibility());
        // 15,000 km items (passed 15,000 and 30,000), 30,000 km items and the brake fluid (by time); not the 60,000 km ones
        assertEquals(6, cycle.getChildCount());
        // The first cycle row shows the bydm_001 string in its first column and the oil change in
        // its fourth.
        assertEquals(a.getString(R.string.bydm_001), ((TextView) cycle.getChildAt(0).findViewById(R.id.result_item1)).getText().toString());
        assertEquals("Engine oil change", ((TextView) cycle.getChildAt(0).findViewById(R.id.result_item4)).getText().toString());
    }

    @Test
    public void zoomViewWithoutALinkSaysNoDataAndCloses() {
        // Started without the link extra: the viewer toasts no_data_prompt and finishes at once.
        ZoomViewActivity z = Robolectric.setupActivity(ZoomViewActivity.class);
        assertEquals(z.getString(R.string.no_data_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue(z.isFinishing());
    }
}
