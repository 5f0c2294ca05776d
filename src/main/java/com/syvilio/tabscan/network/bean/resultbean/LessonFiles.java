/*
 * Holds one courseware file entry as plain properties with getters and setters and no logic. The
 * id is a nullable Long, while size is a primitive long that stays 0 when never set. The date is
 * kept as text and is not parsed here.
 */
package com.syvilio.tabscan.network.bean.resultbean;

/**
 * A courseware file offered by the server: title, thumbnail, file address, size in bytes and date (ISO 8601).
 */
public class LessonFiles {
    private Long id;
    private String name;
    private String title;
    private String url;
    private String fileUrl;
    private String thumb;
    /**
     * A byte count; a value like this can be shown with FileUtils.FormetFileSize, where 1536
     * becomes "1.50KB".
     */
    private long size;
    /**
     * Stored exactly as received; no conversion to a date type happens in this class.
     */
    private String createdDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
