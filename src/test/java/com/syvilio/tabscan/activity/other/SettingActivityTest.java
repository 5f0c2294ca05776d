/*
 * Robolectric tests of SettingActivity. They cover the unit choice, a toggle on row 2, the search
 * engine choice, the about page, the language list that depends on the serial number, and the
 * hidden server page. Each test drives the left ListView through tapRow and the right-hand page
 * through ToolsTestSupport.tap, then checks what was stored in the preferences or which activity
 * was started. setUp and tearDown reset the static state that these flows change, so that one
 * test's login, server choice or cached preferences never reach the next test.
 */
package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ToolsTestSupport.tap;
import static com.syvilio.tabscan.activity.other.ToolsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.fragment.SettingServerFragment;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.remote.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * freshPreferences drops PreferenceUtils' cached preferences before anything is stored, so
     * this test reads and writes its own application's preferences rather than those of the first
     * test that ran.
     */
    @Before
    public void setUp() {
        ToolsTestSupport.server();
        ToolsTestSupport.freshPreferences();
        TabScanApplication.setSP("s_setting_language", "en");
        // past the first second of uptime, so single taps are not "quick" taps
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
    }

    /**
     * Constant.isLogin and ApiConfig.IS_TEST are static and outlive the activity, so they must be
     * put back for the next test.
     */
    @After
    public void tearDown() {
        ApiConfig.IS_TEST = false;
        Constant.isLogin = false;
    }

    /**
     * Gets the row view from the adapter, passes the row as both position and id to
     * performItemClick, then idles the main looper so the page switch the click posts has run
     * before the caller asserts.
     */
    private static void tapRow(SettingActivity a, int row) {
        ListView list = a.findViewById(R.id.setting_left_listview);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unitPrintSearchEngineAndAboutPages() throws Exception {
        final SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        // English stores "EN" and metric stores "ME", both read back through
        // TabScanApplication.getUnitType.
        tap(a.findViewById(R.id.set_unit_english_rl));
        assertEquals("EN", TabScanApplication.getUnitType());
        tap(a.findViewById(R.id.set_unit_metric_rl));
        assertEquals("ME", TabScanApplication.getUnitType());

        // The flag is read before the tap, so the check holds whichever value it starts with: the
        // tap must invert it.
        tapRow(a, 2);
        boolean before = com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("main_dialog_tag_new");
        tap(a.findViewById(R.id.toggle_button));
        assertEquals(!before, com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("main_dialog_tag_new"));

        // Google is stored as the string "google" under s_setting_search, while Yahoo is read back
        // through PreferenceUtils as the number 2.
        tapRow(a, 3);
        tap(a.findViewById(R.id.set_search_google_rl));
        assertEquals("google", TabScanApplication.getSP("s_setting_search", ""));
        tap(a.findViewById(R.id.set_search_yahoo_rl));
        assertEquals(2, com.syvilio.tabscan.util.PreferenceUtils.getInstance().GetSettingApplicationSearch()); // the DTC web search's choice

        // The product name comes straight from Build.MODEL, but the serial is filled in later from
        // the main looper, so the test waits for it.
        tapRow(a, 4);
        assertEquals(Build.MODEL, ((TextView) a.findViewById(R.id.tv_set_product_name)).getText().toString());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ToolsTestSupport.SN.equals(((TextView) a.findViewById(R.id.tv_set_serial)).getText().toString());
            }
        });
        assertEquals("482915", ((TextView) a.findViewById(R.id.tv_set_pwd)).getText().toString());
    }

    @Test
    public void languagesAllowedForTheSerialAreOfferedAndSwitchRestarts() throws Exception {
        final SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        // The language rows get their click listeners only once the list allowed for the serial
        // has arrived, so the test waits on the DE row's listener before tapping.
        tapRow(a, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.set_language_de_rl).hasOnClickListeners();
            }
        });
        assertTrue(((String) TabScanApplication.getSP("languange_list", "")).contains("DE"));
        // Russian is not sold with this serial: the row does nothing
        tap(a.findViewById(R.id.set_language_ru_rl));
        // No started activity means the tap on a language outside the allowed list was ignored.
        assertNull(shadowOf(a).getNextStartedActivity());

        tap(a.findViewById(R.id.set_language_de_rl));
        // Switching language restarts SettingActivity with CHANGE_LANGUAGE_FLAG set, finishes the
        // current one, stores "de" and applies it to the resources' locale.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(SettingActivity.CHANGE_LANGUAGE_FLAG, false));
        assertTrue(a.isFinishing());
        assertEquals("de", TabScanApplication.getSP("s_setting_language", ""));
        assertEquals("de", a.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void fiveQuickTapsUnlockTheServerPageWhichKeepsTheUserLoggedIn() throws Exception {
        // The login happens before the activity starts, so the server page can be checked to keep
        // it.
        ToolsTestSupport.login("settings@example.com");
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        // Four quick taps are made, then two seconds of looper time pass, so the fifth tap falls
        // outside the window and opens nothing. That late tap and the next four count as a new
        // series of five, which does open the page.
        for (int i = 0; i < 4; i++) {
            tapRow(a, 0);
        }
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        tapRow(a, 0); // the fifth tap comes too late
        assertNull(shadowOf(a).getNextStartedActivity());
        for (int i = 0; i < 4; i++) {
            tapRow(a, 0);
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        // The restarted activity, built from the intent the taps produced, has seven rows; row 6
        // is the server page.
        SettingActivity b = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        ListView list = b.findViewById(R.id.setting_left_listview);
        assertEquals(7, list.getAdapter().getCount());
        tapRow(b, 6);
        // no "Server" value stored yet: opening the page must not log the user out
        assertTrue(Constant.isLogin);
        View page = serverPage(b);
        // The server page's metric row selects the test server. It sets ApiConfig.IS_TEST, logs
        // the user out and stores 0 under "Server".
        tap(page.findViewById(R.id.set_unit_metric_rl)); // test server
        assertTrue(ApiConfig.IS_TEST);
        assertFalse(Constant.isLogin);
        assertEquals(0, TabScanApplication.getSP("Server", -1));
    }

    /**
     * Returns the view of the first SettingServerFragment among the support fragments, and fails
     * the test if there is none.
     */
    private static View serverPage(SettingActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingServerFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("server page not shown");
    }
}
