/*
 * Drives the VCI screen through three jobs under Robolectric: finding and pairing a Bluetooth
 * device, downloading and flashing the main firmware, and offering, flashing and showing TPMS
 * firmware and database packages. setUp resets static state that survives between tests (the click
 * debouncer, cached preferences, the read thread), publishes the local server's address in the
 * "tabscan.server" property, and waits until JNIConstant.ProductName is set before any activity is
 * built. Background work posts back to a paused main looper, so each test alternates looper steps
 * with polling through waitFor. firmware and tpms build the zip packages that tests register with
 * addPackage.
 */
package com.syvilio.tabscan.jni.diagnostic.vci;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.other.VCIActivity;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.so.Communication;
import com.syvilio.tabscan.jni.diagnostic.so.Tpms;
import com.syvilio.tabscan.jni.diagnostic.utils.BluetoothConnect;
import com.syvilio.tabscan.stub.server.CloudServer;
import com.syvilio.tabscan.util.PreferenceUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.widget.NumberProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VCI manager: pairing the Bluetooth VCI stand-in, its firmware and its TPMS tool's updates from the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class VciManagerJobsTest {
    /**
     * Each test gets a fresh folder; newFile throws if the name already exists, so each package
     * file name may be used only once per test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit creates a new instance per test, so this adapter is fetched again for every test.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set in setUp to a device with a fixed address; its name is later expected in the paired
     * row's tv_name.
     */
    private BluetoothDevice vci;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click debouncer is static: an earlier test's last click leaves it off
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so setBoolean takes a null receiver.
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // The property is set before reset and before any addPackage call, so every request in the
        // test goes to this server.
        System.setProperty("tabscan.server", CloudServer.start());
        CloudServer.reset();
        Field prefs = PreferenceUtils.class.getDeclaredField("mSharedPreferences"); // it keeps the first test's preferences
        prefs.setAccessible(true);
        // Clearing the static field stops getInstance from returning preferences bound to an
        // earlier test's application.
        prefs.set(null, null);
        PreferenceUtils.getInstance().setTabscanSettingLanguage("cn"); // the splash's first-run choice for this serial
        BluetoothConnect.stopReadThread(); // an earlier test's link
        // Bluetooth is switched on before the device is fetched and before the activity registers
        // for discovery broadcasts.
        adapter.enable();
        vci = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(vci).setName("MarsS7W000000001");
        // Every test depends on the product name being set, so this wait happens before any
        // activity is built.
        waitFor(new Callable<Boolean>() { // the engine's start names the product (application start-up)
            public Boolean call() {
                return "TabScan S7W".equals(JNIConstant.ProductName);
            }
        });
    }

    @After
    public void tearDown() {
        // Stopping the thread here as well means a link opened by this test does not outlive it.
        BluetoothConnect.stopReadThread();
    }

    @Test
    public void scanPairAndConnectTheBluetoothVci() throws Exception {
        // setup() runs create, start, resume and makes the window visible in one call.
        final VCIActivity a = Robolectric.buildActivity(VCIActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.vci_blue_ll).getVisibility());
        ListView list = (ListView) a.findViewById(R.id.vci_blue_list);
        // The ACTION_FOUND broadcast plays the part of discovery; idle() delivers it, after which
        // the list must hold exactly one row.
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, vci));
        idle();
        assertEquals(1, list.getAdapter().getCount());

        // Tapping row 0 saves the device, which btJson2Obj then reads back, so its address must
        // match.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertEquals(vci.getAddress(), StringUtils.btJson2Obj().getAddress());
        waitFor(new Callable<Boolean>() { // the engine opens the link to the saved VCI
            public Boolean call() {
                return JNIConstant.VciStatus == 1 && a.findViewById(R.id.vci_blue_bond_ll).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, a.findViewById(R.id.vci_blue_bond_ll).getVisibility());
        assertEquals("MarsS7W000000001", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(a.getString(R.string.vci_blue_connect), ((TextView) a.findViewById(R.id.tv_Pair)).getText().toString());

        // Each tap is followed by idle() so the click's posted work finishes before the next tap
        // and before the count check.
        a.findViewById(R.id.vci_blue_bond_ll).performClick(); // the link is dropped: the VCI is listed again
        idle();
        a.findViewById(R.id.vci_blue_bond_ll).performClick(); // the row is still there; a second tap adds nothing
        idle();
        assertEquals(1, list.getAdapter().getCount());
        // Building row 0 again checks that the adapter can still render the listed device after
        // the two taps.
        list.getAdapter().getView(0, null, list);
    }

    @Test
    public void pairedVciTakesItsFirmwareFromTheServer() throws Exception {
        // Registers a 2.20 package under "MarsTool700FirmWare" whose Marstool.bin has a 10000-byte
        // body.
        CloudServer.addPackage("Firmware Software", "MarsTool700FirmWare", "2.20", null, firmware(10000), "Faster start", null);
        // Saving the device directly starts the test already paired, skipping the list; VciStatus
        // 1 shows the link is open before the screen is built.
        StringUtils.btObj2Json(vci);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return JNIConstant.VciStatus == 1;
            }
        });
        VCIActivity a = Robolectric.buildActivity(VCIActivity.class).setup().get();
        idle();
        // Opening the update row starts a version check; the button shows the upgrade text only
        // once the server's 2.20 package has been compared.
        a.findViewById(R.id.vci_update_ll).performClick();
        idle();
        final TextView button = (TextView) a.findViewById(R.id.vci_update_btn);
        final String upgrade = a.getString(R.string.vci_sj);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return button.getText().toString().equals(upgrade);
            }
        });
        assertTrue(button.isEnabled());
        assertEquals(a.getString(R.string.vci_new_version) + " V2.20", ((TextView) a.findViewById(R.id.tvVciVerNew)).getText().toString());

        button.performClick();
        NumberProgressBar pb = (NumberProgressBar) a.findViewById(R.id.pb);
        int highest = 0;
        // runOneTask runs posted updates one at a time, so the bar's value is sampled between
        // updates and a brief 100 is not missed; the loop ends on the completion text or after 60
        // seconds.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !button.getText().toString().equals(a.getString(R.string.vci_install_complete)); ) {
            if (!ShadowLooper.shadowMainLooper().isIdle()) {
                ShadowLooper.shadowMainLooper().runOneTask();
            } else {
                Thread.sleep(50);
            }
            highest = Math.max(highest, pb.getProgress());
        }
        assertEquals(a.getString(R.string.vci_install_complete), button.getText().toString());
        // A peak of 100 shows the bar reached full during the flash, not only at the end.
        assertEquals(100, highest);
        assertFalse(Communication.IsVciInBootMode());
        // The version string joins two parts; after the flash its second part is 2.20, the version
        // in the package's VER= marker.
        assertEquals("V1.02-V2.20", Communication.Version());
        assertEquals(a.getString(R.string.vci_new_version) + " V2.20", ((TextView) a.findViewById(R.id.tvVciVerLocal)).getText().toString());
    }

    @Test
    public void tpmsFirmwareAndDatabaseAreOfferedFlashedAndShownAsCurrent() throws Exception {
        // Two CN packages: firmware 1.10 and database 2.01, each carrying a "-CN" version line in
        // its hex entry.
        CloudServer.addPackage("Firmware Software", "S7M21TSFirmWare", "1.10", "CN", tpms("fw.zip", "S7M21TSFirmWare", "1.10-CN"), "Sensors", null);
        CloudServer.addPackage("Firmware Software", "S7M21TSDatabase", "2.01", "CN", tpms("db.zip", "S7M21TSDatabase", "2.01-CN"), "Vehicles", null);
        final VCIActivity a = Robolectric.buildActivity(VCIActivity.class).setup().get();
        idle();
        a.findViewById(R.id.vci_tpms_ll).performClick();
        idle();
        final String upgrade = a.getString(R.string.vci_sj);
        final String current = a.getString(R.string.vci_current_version_new);
        final TextView fw = (TextView) a.findViewById(R.id.vci_update_btn);
        final TextView db = (TextView) a.findViewById(R.id.db_update_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fw.getText().toString().equals(upgrade) && db.getText().toString().equals(upgrade);
            }
        });
        assertEquals(a.getString(R.string.vci_new_version) + " V1.10", ((TextView) a.findViewById(R.id.tvVciVerNew)).getText().toString());

        // Each flash is awaited before the next starts; when done, its button shows the
        // current-version text and is disabled.
        fw.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fw.getText().toString().equals(current) && !fw.isEnabled();
            }
        });
        db.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return db.getText().toString().equals(current) && !db.isEnabled();
            }
        });
        // The tool reports the suffixed versions from the hex lines, while the labels show V1.10
        // and V2.01, the Ver.ini values without "-CN".
        assertEquals("1.10-CN", Tpms.FirmwareVersion());
        assertEquals("2.01-CN", Tpms.DbVersion());
        assertEquals(a.getString(R.string.current_version) + " V1.10", ((TextView) a.findViewById(R.id.tvVciVerLocal)).getText().toString());
        assertEquals(a.getString(R.string.current_version) + " V2.01", ((TextView) a.findViewById(R.id.tvDbVerLocal)).getText().toString());
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each pass moves the paused main-looper clock 100 ms, so delayed posts run (a 500 ms post
     * runs on the fifth pass), then sleeps 50 ms of real time for background threads; after 60
     * seconds it throws.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Firmware package: a folder entry first, then Marstool.bin (64-byte header with the body length, then the body). */
    private File firmware(int length) throws Exception {
        // Bytes 32 to 35 hold the body length big-endian; for 10000 (0x00002710) they are 0x00,
        // 0x00, 0x27, 0x10, each cast keeping the low 8 bits.
        byte[] bin = new byte[64 + length];
        bin[32] = (byte) (length >> 24);
        bin[33] = (byte) (length >> 16);
        bin[34] = (byte) (length >> 8);
        bin[35] = (byte) length;
        File zip = tmp.newFile("firmware.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // The empty directory entry is written before Marstool.bin, so the package's first entry
        // is a folder.
        out.putNextEntry(new ZipEntry("notes/"));
        out.closeEntry();
        byte[] mark = "VER=2.20".getBytes(StandardCharsets.US_ASCII); // the version the image carries
        // The marker sits at offset 64, the start of the body; the remaining body bytes stay zero.
        System.arraycopy(mark, 0, bin, 64, mark.length);
        out.putNextEntry(new ZipEntry("Marstool.bin"));
        out.write(bin);
        out.closeEntry();
        out.close();
        return zip;
    }

    /** TPMS package: Ver.ini and the hex lines to flash, one of them carrying the version. */
    private File tpms(String name, String code, String version) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Each byte becomes two upper-case hex digits; "VER=1.10-CN" has 11 bytes, giving a
        // 22-digit line, with 'V' as "56".
        for (byte b : ("VER=" + version).getBytes(StandardCharsets.US_ASCII)) {
            hex.append(String.format("%02X", b));
        }
        File zip = tmp.newFile(name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("Ver.ini"));
        // Ver.ini carries the version without the region suffix, for example "Ver=1.10".
        out.write(("Ver=" + version.replace("-CN", "") + "\n").getBytes(StandardCharsets.US_ASCII));
        out.closeEntry();
        out.putNextEntry(new ZipEntry(code + ".txt"));
        // The entry is named after the package code; the version line sits between two fixed hex
        // lines.
        out.write(("0102030405060708\n" + hex + "\nA0A1A2A3\n").getBytes(StandardCharsets.US_ASCII));
        out.closeEntry();
        out.close();
        return zip;
    }
}
