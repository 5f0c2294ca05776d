package com.syvilio.tabscan.model.fragBean;

/**
 * An icon tile of a menu page: icon, title and the index of its entry in the page arrays.
 */
public class FragmentImgBean {
    private int imgId;
    private String title;
    private int iArrayPos;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getiArrayPos() {
        return iArrayPos;
    }

    public void setiArrayPos(int iArrayPos) {
        this.iArrayPos = iArrayPos;
    }
}
