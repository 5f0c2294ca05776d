/*
 * Callbacks that report a loaded list of lesson files or a failure message.
 */
package com.syvilio.tabscan.view;

import com.syvilio.tabscan.network.bean.resultbean.LessonFiles;

import java.util.List;

public interface CoursewareFragmentMvpView extends MvpView {
    void loadSucess(List<LessonFiles> lessonFiles);

    void loadError(String message);

}
