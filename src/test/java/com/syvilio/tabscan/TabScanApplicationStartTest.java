/*
 * Each test drives one start-up step of the application Robolectric created, calling private steps
 * through reflection. The tests check that a missing native library and OTA set-up without
 * permissions do not throw, and that the bundled database copy depends on the recorded version.
 */
package com.syvilio.tabscan;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up rules of TabScanApplication (the application is created by Robolectric as on a device). */
@RunWith(RobolectricTestRunner.class)
public class TabScanApplicationStartTest {

    private final TabScanApplication app = (TabScanApplication) RuntimeEnvironment.getApplication();

    /**
     * Looks up a private no-argument method by name; any exception it throws arrives wrapped in
     * InvocationTargetException and fails the test.
     */
    private static void call(Object target, String method) throws Exception {
        Method m = TabScanApplication.class.getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(target);
    }

    @Test
    public void missingDiagnosisLibraryIsLoggedNotFatal() {
        // The status is set to 0 first, so the assertion shows that startSo left it there.
        TabScanApplication.loadSoFileStatus = 0;
        app.startSo(10);
        assertEquals(0, TabScanApplication.loadSoFileStatus);
    }

    @Test
    public void bundledDatabasesAreCopiedOnlyForANewerAppVersion() throws Exception {
        com.blankj.utilcode.util.SPUtils sp = com.blankj.utilcode.util.SPUtils.getInstance();
        String version = com.blankj.utilcode.util.AppUtils.getAppVersionName();
        // the start-up copy is done once the copied version is recorded
        for (int i = 0; i < 100 && !version.equals(sp.getString("last_version_marstool")); i++) {
            Thread.sleep(100);
        }
        File marstool = app.getDatabasePath("marstool.db");
        marstool.delete();

        // With 99.0.0 recorded nothing is copied; with 0.9.0 recorded, below, the file is copied
        // and the app's version is recorded.
        sp.put("last_version_marstool", "99.0.0");
        call(app, "copyDBToLocal");
        assertFalse(marstool.exists());

        sp.put("last_version_marstool", "0.9.0");
        call(app, "copyDBToLocal");
        assertTrue(marstool.exists());
        assertEquals(version, sp.getString("last_version_marstool"));
    }

    @Test
    public void otaSetUpErrorsDoNotEscape() throws Exception {
        // a manifest without the permissions the OTA agent checks for
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[0];
        // The test passes as long as invoking initFota returns without throwing.
        call(app, "initFota");
    }
}
