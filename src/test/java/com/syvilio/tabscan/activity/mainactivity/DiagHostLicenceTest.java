/*
 * Runs with the default application instead of DiagHostTestApp, so the host's start is not
 * replaced by the engine thread. The test then expects the licence refusal text, taps OK, and
 * checks that the session ends with the exit flag set.
 */
package com.syvilio.tabscan.activity.mainactivity;

import static org.junit.Assert.assertTrue;

import com.syvilio.tabscan.TabScanApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The real entrance(): with no licence file the program shows the refusal and returns. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DiagHostLicenceTest extends DiagHostTestBase {

    @Test
    public void withoutLicenceTheRefusalIsShownAndTheSessionEnds() {
        startHost();
        waitForText("No valid licence for this vehicle program.");
        tap("OK");
        waitForSessionEnd();
        assertTrue(TabScanApplication.isDiagSoExit);
    }
}
