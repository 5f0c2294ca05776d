/*
 * Drives Bluetooth discovery and bonding through one shared instance. initBltManager, or the first
 * clickBlt, fetches the default adapter. registerBltReceiver installs one receiver that turns
 * found-device, bond-state and discovery-finished broadcasts into OnRegisterBltReceiver calls.
 * clickBlt switches Bluetooth on when needed and starts a scan, and createBond stops any scan
 * before bonding the chosen device. registerBltReceiver and unregisterReceiver are meant to be
 * used as a pair on the same context.
 */
package com.syvilio.tabscan.jni.diagnostic.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Bluetooth discovery and pairing for the VCI pairing screen: scans, reports found devices and
 * bond-state changes through OnRegisterBltReceiver, and bonds a chosen device.
 */
public class BltManager {

    public interface OnRegisterBltReceiver {
        void onBluetoothDevice(BluetoothDevice device);

        void onBltIng(BluetoothDevice device);

        void onBltEnd(BluetoothDevice device);

        void onBltNone(BluetoothDevice device);

        void onBltSearchFinish();
    }

    /**
     * Created lazily under the class lock by getInstance, so every caller shares one adapter and
     * one registered receiver.
     */
    private static BltManager sInstance;
    private BluetoothAdapter mBluetoothAdapter;
    private BroadcastReceiver mReceiver;

    public static synchronized BltManager getInstance() {
        if (sInstance == null) sInstance = new BltManager();
        return sInstance;
    }

    public void initBltManager() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothAdapter getmBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public void registerBltReceiver(Context context, final OnRegisterBltReceiver listener) {
        // The previous receiver is dropped first so that at most one stays registered. Without
        // this, a second call would deliver each event to two listeners.
        unregisterReceiver(context);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    if (device != null) listener.onBluetoothDevice(device);
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    // A missing extra reads as BOND_NONE and so reaches onBltNone. BOND_BONDING
                    // maps to onBltIng and BOND_BONDED maps to onBltEnd.
                    int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    if (state == BluetoothDevice.BOND_BONDING) listener.onBltIng(device);
                    else if (state == BluetoothDevice.BOND_BONDED) listener.onBltEnd(device);
                    else listener.onBltNone(device);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    listener.onBltSearchFinish();
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(mReceiver, filter);
    }

    /** Starts a fresh discovery (turning the adapter on first if needed). */
    public void clickBlt(Context context, int requestCode) {
        if (mBluetoothAdapter == null) initBltManager();
        if (mBluetoothAdapter == null) return;
        if (!mBluetoothAdapter.isEnabled()) {
            // The one-shot state receiver is registered on the application context, so it can
            // still unregister itself after the calling screen has gone.
            final Context app = context.getApplicationContext();
            final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // Intermediate states such as turning on are ignored. The receiver stays until
                    // the adapter settles on on or off, and only on starts the scan.
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        app.unregisterReceiver(this);
                        if (state == BluetoothAdapter.STATE_ON) mBluetoothAdapter.startDiscovery();
                    }
                }
            };
            app.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            // If the enable request is refused, no state change will come, so the receiver is
            // removed at once. Either way this call returns without scanning now.
            if (!mBluetoothAdapter.enable()) app.unregisterReceiver(stateReceiver);
            return;
        }
        // Cancelling a running scan first makes each click restart discovery from the beginning.
        if (mBluetoothAdapter.isDiscovering()) mBluetoothAdapter.cancelDiscovery();
        mBluetoothAdapter.startDiscovery();
    }

    public boolean createBond(BluetoothDevice device) {
        // Any scan is cancelled before bonding. A null device then yields false.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) mBluetoothAdapter.cancelDiscovery();
        return device != null && device.createBond();
    }

    public void unregisterReceiver(Context context) {
        if (mReceiver != null) {
            try {
                context.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            mReceiver = null;
        }
    }
}
