/*
 * Helpers for Bluetooth devices: a name filter that accepts only device names of one fixed shape,
 * plus reflection wrappers that call hidden BluetoothDevice pairing methods by name on the given
 * class and device.
 */
package com.syvilio.tabscan.jni.diagnostic.utils;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MyBlueToothUtils {
    /**
     * 过滤非匹配的卡牌
     */
    public static boolean isConnFilter(BluetoothDevice connectedDevice) {

        // Rejects a null device, a null or empty name, and any name that is not exactly 16
        // characters, before checking the prefix.
        if (null == connectedDevice)
            return false;
        String mecName = connectedDevice.getName();

        if (TextUtils.isEmpty(mecName) || mecName.length() != 16){
            return false;
        }

        // The prefix test is case-sensitive; only the two spellings of one prefix are accepted in
        // both cases.
        if (mecName.startsWith("T6") || mecName.startsWith("T5")
                || mecName.startsWith("T3") || mecName.startsWith("T2") || mecName.startsWith("Maxi")
                || mecName.startsWith("Mars") || mecName.startsWith("acme") || mecName.startsWith("Acme")) {
            return true;
        }

        return false;
    }

    public static boolean createBond(Class btClass, BluetoothDevice btDevice)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // getMethod finds only public methods, including inherited ones; the Boolean result is
        // unboxed.
        Method createBondMethod = btClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();

    }

    /**
     * 通过反射设置配对码
     */
    public static boolean setPin(Class btClass, BluetoothDevice btDevice,
                                 String str) {
        try {
            // getDeclaredMethod sees only methods declared on btClass itself. Any failure is
            // printed and turned into false rather than thrown.
            Method removeBondMethod = btClass.getDeclaredMethod("setPin",
                    new Class[]{byte[].class});
            // str.getBytes() uses the platform default charset to turn the PIN into the byte
            // array.
            removeBondMethod.invoke(btDevice,
                    new Object[]{str.getBytes()});
            return true;
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean cancelPairingUserInput(Class btClass, BluetoothDevice device)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Method createBondMethod = btClass.getMethod("cancelPairingUserInput");
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        return returnValue.booleanValue();

    }

    public static boolean setPairingConfirmation(Class<?> btClass, BluetoothDevice device, boolean isConfirm)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Unlike createBond, reflection errors here propagate to the caller as checked exceptions.
        Method cancelPaiRingMethod = btClass.getDeclaredMethod("setPairingConfirmation", boolean.class);
        Boolean returnValue = (Boolean) cancelPaiRingMethod.invoke(device, isConfirm);
        return returnValue.booleanValue();

    }

}
