/*
 * Drives the cleaning screen against seeded storage. It writes files under external storage and
 * one recently-opened row to the database, and registers a stub media provider. It then taps
 * select-none, select-all and clean. It waits for the finished hint and checks which files and
 * rows are gone and that the vehicle library remains. MediaIndex absorbs the screen's calls to the
 * media authority, and file() creates each seeded file.
 */
package com.syvilio.tabscan.activity.other;

import static com.syvilio.tabscan.activity.other.ToolsTestSupport.tap;
import static com.syvilio.tabscan.activity.other.ToolsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.local.db.RecentlyOpendDao;
import com.syvilio.tabscan.model.local.db.RecentlyOpendDaoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    /**
     * Every operation is a no-op: query and insert return null, while delete and update report
     * zero rows. It is registered under the "media" authority so the activity's media-index calls
     * reach it.
     */
    public static class MediaIndex extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes 100 zero bytes at the path under external storage, making parent folders first and
     * overwriting any existing file.
     */
    private static File file(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[100]);
        out.close();
        return f;
    }

    @Test
    public void cleanDeletesChosenFilesAndTablesButKeepsVehicleSoftware() throws Exception {
        ToolsTestSupport.internalStorage();
        File report = file("PDF/report.pdf");
        File shot = file("Screenshots/shot.png");
        File download = file("TabScan/Download/pack.zip");
        // Both files sit in the same vehicle folder, so the later checks show cleaning there works
        // per file: the PDF goes while the .so stays.
        File manual = file("TabScan/VehDiag/BMW/manual.pdf");
        File lib = file("TabScan/VehDiag/BMW/libDiag.so");
        RecentlyOpendDaoDao dao = TabScanApplication.getInstance().getDaoSession().getRecentlyOpendDaoDao();
        // A null id lets the DAO assign the key; this single row is what the later count of zero
        // proves was removed.
        dao.insert(new RecentlyOpendDao(null, "a.pdf", "/x/a.pdf"));

        // the device's media index, which has not listed the screenshot (Robolectric's refuses such a delete)
        ShadowContentResolver.registerProviderInternal("media", new MediaIndex());
        final CleanActivity a = Robolectric.setupActivity(CleanActivity.class);
        final TextView hint = a.findViewById(R.id.clean_hint);
        // Only the label prefixes are checked, leaving the figures free.
        assertTrue(((TextView) a.findViewById(R.id.clean_num)).getText().toString().startsWith("RAM"));
        assertTrue(((TextView) a.findViewById(R.id.clean_num1)).getText().toString().startsWith("Storage"));
        // nothing chosen: the clean button is off
        tap(a.findViewById(R.id.clean_selectnone));
        assertFalse(a.findViewById(R.id.clean_fun).isEnabled());

        // Select-all should check every box; check11 is the one sampled.
        tap(a.findViewById(R.id.clean_selectall));
        assertTrue(((CheckBox) a.findViewById(R.id.clean_check11)).isChecked());
        tap(a.findViewById(R.id.clean_fun));
        // Cleaning completes asynchronously; the hint switching to clean_hint2 is the signal that
        // file and table state can be checked.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.getString(R.string.clean_hint2).equals(hint.getText().toString());
            }
        });
        assertFalse(report.exists());
        assertFalse(shot.exists());
        assertFalse(download.exists());
        assertFalse(manual.exists());
        assertTrue(lib.exists());
        assertEquals(0, TabScanApplication.getInstance().getDaoSession().getRecentlyOpendDaoDao().count());
        // After a run the clean button is relabelled with the retry text.
        assertEquals(a.getString(R.string.clean_retry), ((TextView) a.findViewById(R.id.clean_fun)).getText().toString());
    }
}
