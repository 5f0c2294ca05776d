/*
 * Loads the support questions for the current app language and shows them in the question
 * fragment, while the host activity's status view shows a loading state. attachView must run
 * first: it stores the view and derives the host SupportActivity from it, and getQuestionList uses
 * both before any reply arrives.
 */
package com.syvilio.tabscan.presenter;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.activity.other.SupportActivity;
import com.syvilio.tabscan.activity.other.fragment.SupportQuestionFragment;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.Question;
import com.syvilio.tabscan.util.LoadingUtils;
import com.syvilio.tabscan.view.SupportQuestionMvpView;

import java.util.List;

public class QuestionFragmentPresenter implements Presenter<SupportQuestionMvpView> {
    SupportActivity supportActivity;
    private SupportQuestionMvpView mSupportQuestionMvpView;

    @Override
    public void attachView(SupportQuestionMvpView mvpView) {
        mSupportQuestionMvpView = mvpView;
        // The view must be a SupportQuestionFragment attached to a SupportActivity, or these casts
        // throw ClassCastException.
        supportActivity = (SupportActivity) ((SupportQuestionFragment) mSupportQuestionMvpView).getActivity();
    }

    @Override
    public void detachView() {
        mSupportQuestionMvpView = null;
    }

    public void getQuestionList() {
        LoadingUtils.showLoadingView(supportActivity.getMainMultiplestatusview(), mSupportQuestionMvpView.getContext().getString(R.string.loading_dialog));
        // The language code is upper-cased before it is sent, so "en" goes out as "EN".
        Rest.getRestApi().getAllQuestions(TabScanApplication.getLanguage().toUpperCase()).enqueue(new BaseBack<List<Question>>() {
            @Override
            protected void onSuccess(List<Question> obj) {
                if (null != mSupportQuestionMvpView) {
                    // An empty list is reported through showError with an empty message, not
                    // passed on as a list.
                    if (obj.size() > 0) {
                        mSupportQuestionMvpView.showQuestionList(obj);
                    } else {
                        mSupportQuestionMvpView.showError("");
                    }
                    // The loading state is cleared only while the view is still attached; after
                    // detachView the status view is left unchanged.
                    LoadingUtils.showContentView(supportActivity.getMainMultiplestatusview());
                }
            }

            @Override
            protected void onError(int code, String info) {
                if (null != mSupportQuestionMvpView) {
                    mSupportQuestionMvpView.showError(info);
                    LoadingUtils.showContentView(supportActivity.getMainMultiplestatusview());
                }
            }
        });
    }
}
