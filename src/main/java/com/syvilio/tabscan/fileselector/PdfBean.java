package com.syvilio.tabscan.fileselector;

/**
 * One tile of the file selector grids: the file's name, its path and the picture shown for it (the
 * picture itself, or the first-page thumbnail PdfUtils.getPDFToImage writes beside a PDF).
 */
public class PdfBean {
    private String name;
    private String path;
    private String imageUrl;

    public PdfBean(String name, String path, String imageUrl) {
        this.name = name;
        this.path = path;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
