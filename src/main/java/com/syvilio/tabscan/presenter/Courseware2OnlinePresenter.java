/*
 * Fetches the online courseware list for a courseware view and reports either the files or an
 * error message back to it. The view is held between attachView and detachView, and every result
 * path checks it for null, so a response that arrives after detach is dropped.
 */
package com.syvilio.tabscan.presenter;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.LessonFiles;
import com.syvilio.tabscan.util.MsgTransferUtil;
import com.syvilio.tabscan.util.UIUtil;
import com.syvilio.tabscan.view.CoursewareFragmentMvpView;

import java.util.List;

/**
 * @describe 在线课件presenter
**/
public class Courseware2OnlinePresenter implements Presenter<CoursewareFragmentMvpView> {
    private CoursewareFragmentMvpView mvpView;

    @Override
    public void attachView(CoursewareFragmentMvpView mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    /**
     * When offline it reports the no-network message and sends nothing. Otherwise the request is
     * queued, and server errors reach the view after MsgTransferUtil translates them.
     */
    public void requestOnlineCourseware() {
        if(!NetworkUtils.isConnected()) {
            if(mvpView != null){
                mvpView.loadError(UIUtil.getString(R.string.error_not_network));
            }
            return;
        }
        Rest.getRestApi().getLessonFiles().enqueue(new BaseBack<List<LessonFiles>>() {
            @Override
            protected void onSuccess(List<LessonFiles> bean) {
                if(mvpView != null){
                    mvpView.loadSucess(bean);
                }
            }
            @Override
            protected void onError(int code, String msg) {
                if(mvpView != null){
                    mvpView.loadError(MsgTransferUtil.getMsgByType(msg));
                }
            }
        });
    }
}
