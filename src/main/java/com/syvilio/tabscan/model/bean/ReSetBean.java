package com.syvilio.tabscan.model.bean;

/**
 * Asks the oil query pages to clear their input (EventBus).
 */
public class ReSetBean {
}
