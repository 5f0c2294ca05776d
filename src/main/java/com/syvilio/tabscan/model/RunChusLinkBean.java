package com.syvilio.tabscan.model;

/**
 * Gearbox service answer (EventBus): a page url or image links by position.
 */
public class RunChusLinkBean {
    private String url;
    private java.util.Map<Integer, String> links;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public java.util.Map<Integer, String> getLinks() {
        return links;
    }

    public void setLinks(java.util.Map<Integer, String> links) {
        this.links = links;
    }
}
