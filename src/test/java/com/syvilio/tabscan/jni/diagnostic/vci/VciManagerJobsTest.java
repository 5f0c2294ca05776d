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
import com.syvilio.tabscan.jni.diagnostic.utils.BluetoothConnect;
import com.syvilio.tabscan.stub.server.CloudServer;
import com.syvilio.tabscan.util.PreferenceUtils;
import com.syvilio.tabscan.util.StringUtils;
import com.syvilio.tabscan.widget.NumberProgressBar;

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
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VCI manager: pairing the Bluetooth VCI stand-in, and its firmware update from the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class VciManagerJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothDevice vci;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click debouncer is static: an earlier test's last click leaves it off
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        System.setProperty("tabscan.server", CloudServer.start());
        CloudServer.reset();
        Field prefs = PreferenceUtils.class.getDeclaredField("mSharedPreferences"); // it keeps the first test's preferences
        prefs.setAccessible(true);
        prefs.set(null, null);
        PreferenceUtils.getInstance().setTabscanSettingLanguage("cn"); // the splash's first-run choice for this serial
        BluetoothConnect.stopReadThread(); // an earlier test's link
        adapter.enable();
        vci = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(vci).setName("MarsS7W000000001");
    }

    @Test
    public void scanPairAndConnectTheBluetoothVci() throws Exception {
        JNIConstant.ProductName = "TabScan S7W"; // set by the engine for a Bluetooth tablet
        VCIActivity a = Robolectric.buildActivity(VCIActivity.class).setup().get();
        idle();
        ListView list = (ListView) a.findViewById(R.id.vci_blue_list);
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, vci));
        idle();
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertEquals(vci.getAddress(), StringUtils.btJson2Obj().getAddress());
        // the engine opens the link to the saved VCI
        assertTrue(BluetoothConnect.connectBoluetooth());
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.vci_blue_bond_ll).getVisibility());
        assertEquals("MarsS7W000000001", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(a.getString(R.string.vci_blue_connect), ((TextView) a.findViewById(R.id.tv_Pair)).getText().toString());
    }

    @Test
    public void pairedVciTakesItsFirmwareFromTheServer() throws Exception {
        CloudServer.addPackage("Firmware Software", "MarsTool700FirmWare", "2.20", null, firmware(10000), "Faster start", null);
        StringUtils.btObj2Json(vci);
        assertTrue(BluetoothConnect.connectBoluetooth());
        JNIConstant.ProductName = "";
        VCIActivity a = Robolectric.buildActivity(VCIActivity.class).setup().get();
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
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !button.getText().toString().equals(a.getString(R.string.vci_install_complete)); ) {
            if (!ShadowLooper.shadowMainLooper().isIdle()) {
                ShadowLooper.shadowMainLooper().runOneTask();
            } else {
                Thread.sleep(50);
            }
            highest = Math.max(highest, pb.getProgress());
        }
        assertEquals(a.getString(R.string.vci_install_complete), button.getText().toString());
        assertEquals(100, highest);
        assertFalse(Communication.IsVciInBootMode());
        assertEquals(a.getString(R.string.vci_new_version) + " V2.20", ((TextView) a.findViewById(R.id.tvVciVerLocal)).getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        byte[] bin = new byte[64 + length];
        bin[32] = (byte) (length >> 24);
        bin[33] = (byte) (length >> 16);
        bin[34] = (byte) (length >> 8);
        bin[35] = (byte) length;
        File zip = tmp.newFile("firmware.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("notes/"));
        out.closeEntry();
        out.putNextEntry(new ZipEntry("Marstool.bin"));
        out.write(bin);
        out.closeEntry();
        out.close();
        return zip;
    }
}
