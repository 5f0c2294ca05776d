package com.syvilio.tabscan.model.bean;

import java.io.File;

/**
 * A courseware file action (EventBus): page is the page that posts or should act (0 = ask to delete,
 * 2 = recently opened, 3 = download manager) and the file concerned.
 */
public class CoursewareFileEventBean {
    public int page;
    public File file;

    public CoursewareFileEventBean(int page, File file) {
        this.page = page;
        this.file = file;
    }
}
