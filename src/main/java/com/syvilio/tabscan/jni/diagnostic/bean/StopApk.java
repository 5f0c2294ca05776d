/*
 * Empty class; an instance carries no data, only its type.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

public class StopApk {
}
