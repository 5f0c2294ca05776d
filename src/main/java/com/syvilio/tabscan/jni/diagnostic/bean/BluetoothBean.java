/*
 * Serializable holder pairing a device name and address with an integer bond state, all set
 * through the constructor or the public fields.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

import java.io.Serializable;

public class BluetoothBean implements Serializable {

    public int mBondState;

    public String mDeviceName;
    public String mDeviceAddress;

    public BluetoothBean(String mDeviceName, String mDeviceAddress, int mBondState) {
        this.mDeviceName = mDeviceName;
        this.mDeviceAddress = mDeviceAddress;
        this.mBondState = mBondState;
    }
}
