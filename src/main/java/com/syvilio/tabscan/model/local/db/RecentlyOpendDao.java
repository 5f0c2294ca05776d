/*
 * Pairs a display name with a url as plain fields; the class stores no time or counter, so it
 * can't by itself order entries by recency.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * A recently opened courseware file: display name and file url.
 */
public class RecentlyOpendDao {
    private Long id;
    private String name;
    /**
     * Kept as the given text; nothing here checks that it is well formed.
     */
    private String url;

    public RecentlyOpendDao(Long id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public RecentlyOpendDao() {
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

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
