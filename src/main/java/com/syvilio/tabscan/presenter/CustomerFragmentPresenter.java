/*
 * Lists, creates and appends to the signed-in user's support feedback, and sends every result to a
 * support view. Each of the three request methods first checks connectivity and reports the
 * no-network string instead of calling the server. Otherwise it enqueues a call authorised with
 * the user token from UIUtil. attachView sets the view reference and detachView clears it, and all
 * callbacks check it before use, so responses that arrive after detach are ignored. Server error
 * messages are passed to showError unchanged.
 */
package com.syvilio.tabscan.presenter;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.questbody.FeedBack;
import com.syvilio.tabscan.network.bean.questbody.FeedBackReply;
import com.syvilio.tabscan.network.enums.EquipmentSource;
import com.syvilio.tabscan.network.enums.FeedBackReplyType;
import com.syvilio.tabscan.network.enums.FeedBackType;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.SupportCustomerMvpView;

import java.util.Collections;
import java.util.List;

public class CustomerFragmentPresenter implements Presenter<SupportCustomerMvpView> {
    private SupportCustomerMvpView mSupportCustomerMvpView;

    @Override
    public void attachView(SupportCustomerMvpView supportCustomerMvpView) {
        mSupportCustomerMvpView = supportCustomerMvpView;
    }

    @Override
    public void detachView() {
        mSupportCustomerMvpView = null;
    }

    /**
     * The list is reversed in place before display, so a server order of a, b, c is shown as c, b,
     * a. An empty list is reported through showError with the no-feedback string rather than shown
     * as an empty list.
     */
    public void getCustomerList() {
        if (!NetworkUtils.isConnected()) {
            if (mSupportCustomerMvpView != null) {
                mSupportCustomerMvpView.showError(UIUtil.getString(R.string.error_not_network));
            }
            return;
        }
        Rest.getRestApi().getMyAllFeedBacks(UIUtil.getUserToken()).enqueue(new BaseBack<List<FeedBack>>() {
            @Override
            protected void onSuccess(List<FeedBack> feedBacks) {
                if (mSupportCustomerMvpView != null) {
                    if (feedBacks.size() > 0) {
                        // This reverses the list object received from the callback itself.
                        Collections.reverse(feedBacks);
                        mSupportCustomerMvpView.showCustomerList(feedBacks);
                    } else {
                        mSupportCustomerMvpView.showError(UIUtil.getString(R.string.no_feedback));
                    }
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (mSupportCustomerMvpView != null) {
                    mSupportCustomerMvpView.showError(msg);
                }
            }
        });
    }

    /**
     * Builds a fresh reply rather than sending the one passed in. The id argument goes into the
     * solution field, only the question text is copied from the argument, and the type is always
     * APPEND. Success shows the same commit-success message as addFeedBack.
     */
    public void updateFeedBack(String id, FeedBackReply feedBack) {
        if (!NetworkUtils.isConnected()) {
            if (mSupportCustomerMvpView != null) {
                mSupportCustomerMvpView.showError(UIUtil.getString(R.string.error_not_network));
            }
            return;
        }

        FeedBackReply feedBackReply = new FeedBackReply();
        feedBackReply.setSolution(id);
        feedBackReply.setQuestion(feedBack.getQuestion());  //反馈内容
        feedBackReply.setType(FeedBackReplyType.APPEND);  //反馈类型
        Rest.getRestApi().updateFeedBack(UIUtil.getUserToken(), feedBackReply).enqueue(new BaseBack<Object>() {
            @Override
            protected void onSuccess(Object feedBacks) {
                if (mSupportCustomerMvpView != null) {
                    mSupportCustomerMvpView.showAddCustomerMsg(UIUtil.getString(R.string.question_feedback_commit_success));
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (mSupportCustomerMvpView != null) {
                    mSupportCustomerMvpView.showError(msg);
                }
            }
        });
    }

    /**
     * Creates new feedback from the plain message text. It is always tagged with question type
     * OTHER and equipment source TAB.
     */
    public void addFeedBack(String msg) {
        if (!NetworkUtils.isConnected()) {
            if (mSupportCustomerMvpView != null) {
                mSupportCustomerMvpView.showError(UIUtil.getString(R.string.error_not_network));
            }
            return;
        }
        FeedBack feedBack = new FeedBack();
        feedBack.setQuestion(msg);
        feedBack.setQuestionType(FeedBackType.OTHER);
        feedBack.setEquipmentSource(EquipmentSource.TAB);
        Rest.getRestApi().createFeedBack(UIUtil.getUserToken(), feedBack).enqueue(new BaseBack<FeedBack>() {
            @Override
            protected void onSuccess(FeedBack feedBacks) {
                if (mSupportCustomerMvpView != null) {
                    mSupportCustomerMvpView.showAddCustomerMsg(UIUtil.getString(R.string.question_feedback_commit_success));
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (mSupportCustomerMvpView != null) {
                    mSupportCustomerMvpView.showError(msg);
                }
            }
        });
    }


}
