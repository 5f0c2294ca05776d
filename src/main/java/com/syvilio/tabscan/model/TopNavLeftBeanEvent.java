package com.syvilio.tabscan.model;

/**
 * @Description： 头部导航隐藏离线包按钮的消息机制
 */

public class TopNavLeftBeanEvent {
}
