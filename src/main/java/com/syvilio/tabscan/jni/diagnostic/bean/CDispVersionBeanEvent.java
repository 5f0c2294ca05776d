/*
 * Holds one version-information screen for the UI: a title and GroupItem sections, each a title
 * over name/value Item rows. The group and row lists start empty and their getters return the live
 * lists, so a builder adds groups to getItemList() and rows to each group's getItems(). The back
 * flag keeps the screen's answer until the engine reads it once.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;


import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Version information: groups of name/value rows under a title.
 */
public class CDispVersionBeanEvent extends BaseBeanEvent {

    private String textTitle = "";
    private List<GroupItem> itemList = new ArrayList<>();

    private int backFlag = 0x04000000;

    /** Reading the back flag resets it to the default 0x04000000 (no answer yet). */
    public int getBackFlag() {
        int f = backFlag;
        backFlag = 0x04000000;
        return f;
    }

    public void setBackFlag(int backFlag) {
        this.backFlag = backFlag;
    }
    public static class GroupItem implements Serializable {
        private String title;
        private List<Item> items = new ArrayList<>();

        public GroupItem(String title) {
            this.title = title;
        }

        public String getTitle() { return title; }
        public List<Item> getItems() { return items; }
    }

    public static class Item implements Serializable {
        /**
         * Both values are fixed at construction and there are no setters, so changing a row means
         * replacing the Item.
         */
        private String name, value;

        public Item(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() { return name; }
        public String getValue() { return value; }
    }

    public String getTextTitle() { return textTitle; }
    public void setTextTitle(String textTitle) { this.textTitle = textTitle; }
    public List<GroupItem> getItemList() { return itemList; }
}
