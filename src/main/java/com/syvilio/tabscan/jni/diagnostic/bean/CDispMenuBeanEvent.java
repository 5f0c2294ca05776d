/*
 * Holds one menu screen: a title, help text and its items. addMenuItem puts each item into both
 * the shown list and a full copy, so the shown list can be swapped for a filtered one with
 * setmMenuItems while getCopyList still yields every item. The chosen item's answer passes through
 * backFlag, read once by getBackFlag.
 */
package com.syvilio.tabscan.jni.diagnostic.bean;

import android.graphics.drawable.Drawable;

import com.syvilio.tabscan.jni.diagnostic.bean.base.BaseBeanEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A menu: a title, optional help and a grid of items; the chosen item's DF_FreeBtn_ID is the answer.
 */
public class CDispMenuBeanEvent extends BaseBeanEvent {

    private String title = "";
    private String helpStr = "";
    private boolean hasImage;
    private boolean sort;
    private boolean show;
    private int mLastSelectPage;
    /**
     * -1 means no item is selected.
     */
    private int selectItemIndex = -1;
    private List<MenuItem> mMenuItems = new ArrayList<>();
    /** The full, unfiltered item list (search filters mMenuItems). */
    private List<MenuItem> copyList = new ArrayList<>();

    /**
     * Pending answer: one getBackFlag returns a set value, then reads fall back to 0x04000000.
     */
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
    public static class MenuItem implements Serializable {
        public String menu_text;
        public String menu_url;
        /**
         * Transient, so the image is dropped when the item is serialized and is null once it is
         * read back.
         */
        public transient Drawable menu_Image;
        public int DF_FreeBtn_ID;
        private boolean clicked;

        public MenuItem(String menu_text, String menu_url, Drawable menu_Image, int DF_FreeBtn_ID) {
            this.menu_text = menu_text;
            this.menu_url = menu_url;
            this.menu_Image = menu_Image;
            this.DF_FreeBtn_ID = DF_FreeBtn_ID;
        }

        public boolean isClicked() { return clicked; }
        public void setClicked(boolean clicked) { this.clicked = clicked; }
    }

    /**
     * Adds to both lists in step; once any item has an image, hasImage stays true, and a later
     * item without one does not clear it.
     */
    public void addMenuItem(MenuItem item) {
        mMenuItems.add(item);
        copyList.add(item);
        if (item.menu_Image != null) hasImage = true;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getHelpStr() { return helpStr; }
    public void setHelpStr(String helpStr) { this.helpStr = helpStr; }
    public boolean isHasImage() { return hasImage; }
    public void setHasImage(boolean hasImage) { this.hasImage = hasImage; }
    public boolean isSort() { return sort; }
    public void setSort(boolean sort) { this.sort = sort; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
    public int getmLastSelectPage() { return mLastSelectPage; }
    public void setmLastSelectPage(int mLastSelectPage) { this.mLastSelectPage = mLastSelectPage; }
    public int getSelectItemIndex() { return selectItemIndex; }
    public void setSelectItemIndex(int selectItemIndex) { this.selectItemIndex = selectItemIndex; }
    public List<MenuItem> getMenuItems() { return mMenuItems; }
    /**
     * Replaces only the shown list; copyList keeps every item ever added.
     */
    public void setmMenuItems(List<MenuItem> mMenuItems) { this.mMenuItems = mMenuItems; }
    /**
     * Returns a new list on each call, so a caller may filter or sort it without touching
     * copyList; the items themselves are shared.
     */
    public List<MenuItem> getCopyList() { return new ArrayList<>(copyList); }
}
