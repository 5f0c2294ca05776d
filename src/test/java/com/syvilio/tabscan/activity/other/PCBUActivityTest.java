/*
 * Looks up trouble codes typed on the tools keypad. setUp forces the English language setting and
 * initialises blankj's Utils with this test's application. It sets the update flag and copies the
 * bundled raw database before the activity starts, so searches have data. type clears the field,
 * moves the paused main looper's clock past the search's one-second guard, then taps the keys.
 * Results arrive asynchronously and are awaited by polling. The single test runs four cases in
 * order: an empty search, a single hit shown in the log, two hits that open a chooser, and no hit,
 * which shows the network hint and then starts a web search on OK.
 */
package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ToolsTestSupport.tap;
import static com.syvilio.tabscan.activity.other.ToolsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscan.model.local.pcbu.DBFileUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PCBUActivityTest {
    /**
     * The activity and its log view are replaced in each setUp and shared by the helpers below.
     */
    private PCBUActivity a;
    private TextView log;

    @Before
    public void setUp() throws Exception {
        TabScanApplication.setSP("s_setting_language", "en");
        // the start-up copy of the bundled trouble-code database, as TabScanApplication makes it (blankj's
        // static application is the first test's one, so the copy in onCreate can't be relied on here)
        Utils.init(RuntimeEnvironment.getApplication());
        // The flag is set to true under the same key that createDataBase receives as its
        // update-flag name.
        SPUtils.getInstance().put("is_update_db_syvilio_dtc", true);
        DBFileUtils.createDataBase(DBFileUtils.SYVILIO_DTC_DB, R.raw.syvilio_dtc, "is_update_db_syvilio_dtc", "last_version_syvilio_dtc");
        a = Robolectric.setupActivity(PCBUActivity.class);
        log = a.findViewById(R.id.logtv);
    }

    private void type(int... keys) {
        tap(a.findViewById(R.id.pcbu_del));
        // idleFor moves Robolectric's main-looper clock rather than sleeping, so the two seconds
        // cost no real time.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS); // the search ignores taps within a second
        for (int key : keys) {
            tap(a.findViewById(key));
        }
    }

    /**
     * Polls through ToolsTestSupport.waitFor, because the lookup writes its result to the log
     * after returning from the tap.
     */
    private void waitForLog(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return log.getText().toString().contains(text);
            }
        });
    }

    @Test
    public void codeFromTheKeypadIsLookedUpOneHitSeveralHitsOrNone() throws Exception {
        // no code typed: the search button does nothing
        tap(a.findViewById(R.id.pcbu_search_btn));
        // The log still shows the hint text, so an empty field starts no search.
        assertEquals(a.getString(R.string.pcbu_hint), log.getText().toString());

        type(R.id.pc_p, R.id.pc_0, R.id.pc_oth3, R.id.pc_oth0, R.id.pc_oth0);
        // Five taps build the five-character code shown in the field.
        assertEquals("P0300", ((TextView) a.findViewById(R.id.pcbu_edt)).getText().toString());
        waitForLog("Random/Multiple Cylinder Misfire Detected");

        // This code has two matching entries in the database, so a chooser dialog opens instead of
        // a log line.
        type(R.id.pc_p, R.id.pc_1, R.id.pc_oth1, R.id.pc_oth0, R.id.pc_oth1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView list = chooser.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Clicks position 1 with id 1 through a freshly built row, which runs the list's
        // item-click listener for the second entry.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitForLog("Mercury");

        // A code with no entry leads to the network hint.
        type(R.id.pc_p, R.id.pc_0, R.id.pc_oth9, R.id.pc_oth9, R.id.pc_oth9);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.pcbu_network_hint_ll).getVisibility() == View.VISIBLE;
            }
        });
        // Nothing is started until OK is pressed. Then an ACTION_VIEW intent opens a search URL
        // that ends with the typed code.
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(a.findViewById(R.id.btn_OK));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.baidu.com/s?wd=P0999", web.getDataString());
    }
}
