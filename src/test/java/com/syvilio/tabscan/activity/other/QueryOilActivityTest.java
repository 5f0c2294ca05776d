package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ToolsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
    private static final String VCI_VIN = "WVWZZZ1KZAW000001";

    @After
    public void tearDown() {
        JNIConstant.VciStatus = 0;
        Constant.isLogin = false;
    }

    @Test
    public void zoomViewWithoutALinkSaysNoDataAndCloses() {
        ZoomViewActivity z = Robolectric.setupActivity(ZoomViewActivity.class);
        assertEquals(z.getString(R.string.no_data_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue(z.isFinishing());
    }
}
