/*
 * Keeps a tile's icon, name and url as plain fields with no checks; the no-argument constructor
 * leaves all three null until the setters run.
 */
package com.syvilio.tabscan.model.bean;

/**
 * A data-library tile: icon, name and page url.
 */
public class ZlkBean {
    /**
     * The icon is held as a loaded Drawable object rather than a resource id.
     */
    private android.graphics.drawable.Drawable drawable;
    /**
     * Public as well as exposed through getName and setName, so callers can change it without the
     * setter.
     */
    public String name;
    private String netUrl;

    public ZlkBean() {
    }

    public ZlkBean(android.graphics.drawable.Drawable drawable, String name, String netUrl) {
        this.drawable = drawable;
        this.name = name;
        this.netUrl = netUrl;
    }

    public android.graphics.drawable.Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(android.graphics.drawable.Drawable drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }
}
