/*
 * Owns the single Bluetooth serial socket to the saved VCI in static state. connectBoluetooth
 * opens the socket and starts a reader thread that appends incoming bytes to a shared buffer.
 * getData drains that buffer, and setData writes straight to the socket. stopReadThread is the
 * deliberate shutdown, while a reader that ends on its own closes its socket and reports the loss;
 * both paths report through setStatus.
 */
package com.syvilio.tabscan.jni.diagnostic.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.syvilio.tabscan.jni.diagnostic.bean.EventBean;
import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * The Bluetooth (RFCOMM, serial-port profile) link to the paired VCI used by the engine through
 * BluetoothInterFaceJniInterface: connect, a read thread buffering what arrives, send, stop.
 * Connection changes set JNIConstant.VciStatus and post EventBean(1012).
 */
public class BluetoothConnect {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static volatile boolean BLUETOOTH_CONNECTING = false;
    public static volatile boolean BLUETOOTH_STOP_FLAG = false;

    private static BluetoothSocket sSocket;
    private static Thread sReadThread;
    private static final ByteArrayOutputStream sBuffer = new ByteArrayOutputStream();

    /** Connects to the device saved by the pairing screen; true when connected. */
    public static synchronized boolean connectBoluetooth() {
        if (sSocket != null && sSocket.isConnected()) return true;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice saved = StringUtils.btJson2Obj();
        if (adapter == null || !adapter.isEnabled() || saved == null) return false;
        BLUETOOTH_CONNECTING = true;
        // Clearing the stop flag left by an earlier stopReadThread lets the new reader loop run.
        BLUETOOTH_STOP_FLAG = false;
        try {
            adapter.cancelDiscovery();
            // The saved device is looked up again by address. A malformed address throws
            // IllegalArgumentException, which is handled below like a failed connect.
            BluetoothDevice device = adapter.getRemoteDevice(saved.getAddress());
            sSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up or fails. The class lock is held the whole time, so
            // stopReadThread waits behind it.
            sSocket.connect();
            JNIConstant.pairedSuccessAddress = device.getAddress();
            startReadThread(sSocket.getInputStream());
            setStatus(1);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            closeSocket();
            setStatus(0);
            return false;
        } finally {
            BLUETOOTH_CONNECTING = false;
        }
    }

    private static void startReadThread(final InputStream in) {
        final BluetoothSocket own = sSocket;
        sReadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    int n;
                    // The loop ends on a stop request, when read returns -1 or 0, or when closing
                    // the socket makes read throw.
                    while (!BLUETOOTH_STOP_FLAG && (n = in.read(buf)) > 0) {
                        synchronized (sBuffer) {
                            sBuffer.write(buf, 0, n);
                        }
                    }
                } catch (IOException ignored) {
                }
                synchronized (BluetoothConnect.class) {
                    // Only a reader that ended by itself, and whose socket is still the current
                    // one, tears down and reports 0. A deliberate stop, or a newer connection made
                    // in the meantime, is left alone.
                    if (!BLUETOOTH_STOP_FLAG && sSocket == own) {
                        closeSocket();
                        setStatus(0);
                    }
                }
            }
        }, "vci-bt-read");
        sReadThread.start();
    }

    /** Stops reading and closes the link; true when a link was closed. */
    public static synchronized boolean stopReadThread() {
        // Setting the flag before closing stops the reader, which wakes when the socket closes,
        // from posting a second disconnect.
        BLUETOOTH_STOP_FLAG = true;
        boolean had = sSocket != null;
        closeSocket();
        if (had) setStatus(0);
        return had;
    }

    /** Sends bytes to the VCI; the count sent, or -1. */
    public static int setData(byte[] data) {
        // The local copy keeps this unsynchronized send on one socket even if another thread
        // clears sSocket meanwhile. A write to a closed socket fails and returns -1.
        BluetoothSocket s = sSocket;
        if (s == null || data == null) return -1;
        try {
            s.getOutputStream().write(data);
            s.getOutputStream().flush();
            return data.length;
        } catch (IOException e) {
            return -1;
        }
    }

    /** What arrived since the last call (null when nothing). */
    public static byte[] getData() {
        synchronized (sBuffer) {
            // Draining under the same lock as the reader's writes hands out each byte once. For
            // example, two reads of 10 and 6 bytes before a call come back as one 16-byte array.
            if (sBuffer.size() == 0) return null;
            byte[] data = sBuffer.toByteArray();
            sBuffer.reset();
            return Arrays.copyOf(data, data.length);
        }
    }

    private static void closeSocket() {
        if (sSocket != null) {
            try {
                sSocket.close();
            } catch (IOException ignored) {
            }
            sSocket = null;
        }
    }

    /**
     * The status is 1 after a connect and 0 after any failure, loss or stop.
     */
    private static void setStatus(int status) {
        JNIConstant.VciStatus = status;
        EventBus.getDefault().post(new EventBean(1012, status));
    }
}
