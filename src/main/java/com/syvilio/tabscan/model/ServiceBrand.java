/*
 * Describes a service brand by name, logo string and an int icmd, plus an optional Drawable. The
 * Drawable is set only through setSerLocalImage.
 */
package com.syvilio.tabscan.model;

import android.graphics.drawable.Drawable;

public class ServiceBrand {

    private String name;
    private String logo;
    private int icmd;

    public Drawable getSerLocalImage() {
        return serLocalImage;
    }

    /**
     * Null until setSerLocalImage runs; no constructor sets it.
     */
    private Drawable serLocalImage;



    public void setSerLocalImage(Drawable serLocalImage) {
        this.serLocalImage = serLocalImage;
    }

    public int getIcmd() {
        return icmd;
    }

    /**
     * Returns void, unlike setName and setLogo, so it cannot be used inside a chain.
     */
    public void setIcmd(int icmd) {
        this.icmd = icmd;
    }

    public ServiceBrand(String name, String logo, int icmd) {
        this.name = name;
        this.logo = logo;
        this.icmd = icmd;
    }

    public String getName() {
        return name;
    }

    public ServiceBrand setName(String name) {
        this.name = name;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public ServiceBrand setLogo(String logo) {
        this.logo = logo;
        return this;
    }
}
