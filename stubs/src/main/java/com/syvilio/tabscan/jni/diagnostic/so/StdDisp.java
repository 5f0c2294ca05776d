package com.syvilio.tabscan.jni.diagnostic.so;

public class StdDisp {
}
