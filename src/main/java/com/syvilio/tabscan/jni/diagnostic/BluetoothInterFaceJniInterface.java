/*
 * Static methods that open, close, write to and read from the Bluetooth link through
 * BluetoothConnect, each first checking shared flags so nothing runs while a connection attempt is
 * under way.
 */
package com.syvilio.tabscan.jni.diagnostic;

import android.text.TextUtils;

import com.syvilio.tabscan.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscan.jni.diagnostic.utils.BluetoothConnect;

public class BluetoothInterFaceJniInterface {

    public static boolean OpenDevice() {
        boolean isOpen = false;
        // Opens only when Bluetooth is enabled and no connect is in progress; otherwise the result
        // stays false.
        if (JNIConstant.isBluetoothOpen && !BluetoothConnect.BLUETOOTH_CONNECTING) {
            isOpen = BluetoothConnect.connectBoluetooth();
        }
        return isOpen;
    }

    public static boolean CloseDevice() {
        boolean isOpen = false;
        if (!BluetoothConnect.BLUETOOTH_CONNECTING
                && JNIConstant.isBluetoothOpen) {
            isOpen = BluetoothConnect.stopReadThread();
        }
        return isOpen;
    }

    public static int SendToBlueTooth(byte[] bytes) {
        // Returns -1 without sending during a connect, or for either of the two named products.
        if (BluetoothConnect.BLUETOOTH_CONNECTING
                || TextUtils.equals(JNIConstant.ProductName, "TabScan S7")
                || TextUtils.equals(JNIConstant.ProductName, "TabScan S7C")) {
            return -1;
        }
        return BluetoothConnect.setData(bytes);
    }

    public static byte[] ReceiveFromBlueTooth() {
        byte[] readData = null;
        if (BluetoothConnect.BLUETOOTH_CONNECTING) {
            return readData;
        }
        readData = BluetoothConnect.getData();
        return readData;
    }
}
