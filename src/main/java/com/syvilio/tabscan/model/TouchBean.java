/*
 * Mutable x and y pair; both are 0 until assigned.
 */
package com.syvilio.tabscan.model;

/**
 * @Description： 点击范围报告
 */

public class TouchBean {

    public int x;
    public int y;
}
