/*
 * Drives the diagnosis host as a user would, with DiagHostTestApp running the vehicle program on
 * its own engine thread. The first test covers the menu, a system scan and its report, one
 * system's functions on the right pane, the function bar's screens, and Home ending the run. The
 * second checks the per-system code counts after a scan, and that cleared codes stay cleared when
 * read again. Taps are spaced with pause(), as back() does with its 600 ms wait. Home must come
 * last, because waitForSessionEnd needs the host finishing and the exit flag set.
 */
package com.syvilio.tabscan.activity.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Menu, system scan (frame), the right pane with the function bar, and its screens; Home ends the run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiagHostTestApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DiagHostFrameTest extends DiagHostTestBase {

    @Test
    public void scanReportAndSystemFunctionsThenHome() {
        startHost();
        waitForText("Demo vehicle");
        assertShown("Vehicle selection", "TPMS");

        tap("System scan");
        waitForText("Engine");
        assertShown("Powertrain", "Airbag");
        tap(R.id.scanBTN);
        waitUntil("the scan finds codes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The report button being enabled and the scan button being shown again is taken
                // as the scan having finished with codes found.
                return host.findViewById(R.id.reportBTN).isEnabled() && host.findViewById(R.id.scanBTN).isShown();
            }
        });
        tap(R.id.reportBTN);
        waitForText("Cylinder 1 misfire detected");
        assertShown("C0035");
        back();
        waitForText("Airbag");

        // a system opens its functions on the right pane
        tap("Engine");
        // A short wait after selecting the system lets the host take in the selection before the
        // right-pane arrow is tapped.
        pause(300);
        tap(R.id.FragmentLayout_right_iv);
        waitForText("ECU information");
        assertTrue(host.findViewById(R.id.funsBarLL).isShown());
        tap("ECU information");
        waitForText("03L906018");
        back();
        waitForText("Actuation test");

        // function bar: read codes, then clear them (Yes), which ends the system's thread
        pause(900);
        tap(R.id.dqgzmBTN);
        waitForText("P0420");
        tap(R.id.clear_trouble_btn);
        waitForText("Clear all trouble codes?");
        tap("Yes");
        waitForText("Trouble codes cleared.");
        tap("OK");
        // Clearing ends the system's thread, so the right pane falls back to its empty page
        // (nullPagePrompt).
        waitUntil("the empty right page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.findViewById(R.id.nullPagePrompt).isShown();
            }
        });

        // live data: the engine's values arrive while the screen is open
        pause(900);
        tap(R.id.sjlBTN);
        waitForText("Battery voltage");
        // Live values reach the screen over time, so waiting for the number alone shows the data
        // arrived after the screen opened.
        waitForText("13.8");
        back();

        // actuation test: a button of the list reaches the engine, which changes the row
        pause(900);
        tap(R.id.dzcsBTN);
        waitForText("Fuel pump");
        // The row must not read On before Start is tapped, so seeing On afterwards shows the
        // button's effect.
        assertFalse(shown("On"));
        tap("Start");
        waitForText("On");

        tap(R.id.homeBTN);
        waitForSessionEnd();
        // DiagHostTestApp sets this flag to false when the engine thread starts, so a true value
        // here shows the session was closed.
        assertTrue(TabScanApplication.isDiagSoExit);
        // sEngine is the thread started by startSo(1); it ends once the vehicle program returns.
        assertFalse(DiagHostTestApp.sEngine.isAlive());
    }

    @Test
    public void scannedSystemsShowTheirStatesAndClearedCodesStayCleared() {
        startHost();
        tap("System scan");
        waitForText("Engine");
        pause(600);
        tap(R.id.scanBTN);
        waitUntil("the scan finds codes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.findViewById(R.id.reportBTN).isEnabled() && host.findViewById(R.id.scanBTN).isShown();
            }
        });
        // Engine holds two codes, ABS one; Transmission and Airbag none
        assertEquals("2", codeCount("Engine"));
        assertEquals("1", codeCount("ABS"));
        // dtcNoDtcRL shown marks a system scanned with no codes.
        assertTrue(row("Transmission").findViewById(R.id.dtcNoDtcRL).isShown());
        // Airbag must not be in the unknown state, only in the no-code state.
        assertFalse(row("Airbag").findViewById(R.id.dtcUnknownRL).isShown());
        assertTrue(row("Airbag").findViewById(R.id.dtcNoDtcRL).isShown());

        pause(600);
        // A single clear covers both systems with codes, so the wait needs both Engine and ABS to
        // reach the no-code state.
        tap(R.id.clearCodeBTN);
        waitUntil("the codes are cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row("Engine").findViewById(R.id.dtcNoDtcRL).isShown() && row("ABS").findViewById(R.id.dtcNoDtcRL).isShown();
            }
        });
        // the system's codes, read again, stay cleared
        pause(600);
        tap("Engine");
        pause(300);
        tap(R.id.FragmentLayout_right_iv);
        tap("Read codes");
        // The base resets StdDisp's stored codes before each test, so the cleared state here comes
        // from the clear above.
        waitForText("No trouble codes stored.");
        tap(R.id.homeBTN);
        waitForSessionEnd();
    }

    /** The system list's row of the system. */
    private View row(String system) {
        // Climbs from the matching text view to the first ancestor that contains a dtcNoDtcRL
        // view; that ancestor is taken as the system's row. For example, "Engine"'s label, then
        // its parent layout, and so on up to the list item.
        View v = waitForText(system);
        while (v.findViewById(R.id.dtcNoDtcRL) == null) v = (View) v.getParent();
        return v;
    }

    private String codeCount(String system) {
        assertTrue(system + " shows a code count", row(system).findViewById(R.id.dtcNumberRL).isShown());
        // row() is called again here, so the text is looked up a second time.
        return ((TextView) row(system).findViewById(R.id.dtcNumberTV)).getText().toString();
    }
}
