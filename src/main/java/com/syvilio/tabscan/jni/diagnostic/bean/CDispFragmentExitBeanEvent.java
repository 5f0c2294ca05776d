/*
 * Adds no fields or methods to BaseBeanEvent, so it serves only as a distinct event type.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

public class CDispFragmentExitBeanEvent extends BaseBeanEvent {
}
