/*
 * Lists three VCI firmware update states: initial, failed to get update, waiting to connect.
 */
package com.syvilio.tabscan.jni.diagnostic.constant;

public enum UpdateState {
    /**
     * 下载VCI固件之前的初始状态
     */
    VCI_INIT,
    /**
     * 升级获取VCI失败的状态
     */
    VCI_GET_UPDATE_FAIL,
    /**
     * 等待连接状态,获取VCI信息即处于此状态
     */
    VCI_WAIT_CONNECT,
}
