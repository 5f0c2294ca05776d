/*
 * Holds one saved data-library entry as four plain fields with a getter and setter each, and no
 * checks on any of them.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * A saved data-library entry: name, cache key of its icon, page url.
 */
public class ZlkDao {
    /**
     * Boxed, so it stays null until a constructor or setId gives it a value.
     */
    private Long id;
    private String name;
    /**
     * Holds only a key string, not the image itself; the setter stores whatever it gets, null
     * included.
     */
    private String drawableKey;
    private String url;

    public ZlkDao(Long id, String name, String drawableKey, String url) {
        this.id = id;
        this.name = name;
        this.drawableKey = drawableKey;
        this.url = url;
    }

    public ZlkDao() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDrawableKey() {
        return this.drawableKey;
    }

    public void setDrawableKey(String drawableKey) {
        this.drawableKey = drawableKey;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
