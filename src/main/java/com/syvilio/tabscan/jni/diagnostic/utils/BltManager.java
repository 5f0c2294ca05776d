package com.syvilio.tabscan.jni.diagnostic.utils;

public class BltManager {
}
