/*
 * Pairs a download address and file name with the task object for that download. Nothing here
 * starts, checks or clears the task: callers set it and read it back as they need.
 */
package com.syvilio.tabscan.model;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * A courseware file to download: url, file name and its download task once started.
 */
public class CoursewareDownloadBean {
    private String url;
    private String name;
    /**
     * Null until the three-argument constructor or setTask supplies it; the no-argument
     * constructor leaves all three fields null.
     */
    private BaseDownloadTask task;

    public CoursewareDownloadBean() {
    }

    public CoursewareDownloadBean(String url, String name, BaseDownloadTask task) {
        this.url = url;
        this.name = name;
        this.task = task;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BaseDownloadTask getTask() {
        return task;
    }

    public void setTask(BaseDownloadTask task) {
        this.task = task;
    }
}
