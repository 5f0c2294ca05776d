package com.syvilio.tabscan.jni.diagnostic;

import android.content.Context;

/**
 * USB side of the VCI transport called by the engine; the app keeps its context here (also used
 * as the tag of its upload requests).
 */
public class UsbInterFaceJniInterface {
    public static Context context;
}
