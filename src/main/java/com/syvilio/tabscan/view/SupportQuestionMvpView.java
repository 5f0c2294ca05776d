/*
 * Callback contract for a view that shows a list of support questions or an error message.
 */
package com.syvilio.tabscan.view;

import com.syvilio.tabscan.network.bean.resultbean.Question;

import java.util.List;

public interface SupportQuestionMvpView extends MvpView {
    void showQuestionList(List<Question> questionList);

    void showError(String error);
}
