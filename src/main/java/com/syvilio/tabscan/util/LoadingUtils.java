/*
 * Wraps MultipleStatusView so that each screen state (loading, content, network error, empty or
 * failure) can be shown with one static call. Every method does nothing when the view is null, so
 * callers need not check whether the view exists. The integer constants name the same five states.
 */
package com.syvilio.tabscan.util;

import android.view.View;

import com.syvilio.tabscan.view.MultipleStatusView;

/**
 * 主要封装了页面加载的工具类
 */
public class LoadingUtils {
    /**内容*/
    public static final int CONTENT = 0;
    /**空数据*/
    public static final int EMPTY = 1;
    /**出错*/
    public static final int FAIL = 2;
    /**网络错误*/
    public static final int NET_ERROR =3;
    /**正在加载*/
    public static final int LOADING = 4;


    /**
     * 正在加载界面
     *
     * @param loadingName           过程显示文字
     */
    public static void showLoadingView(MultipleStatusView multipleStatusView, String loadingName) {
        // The given text is passed to the view as the message shown while loading.
        if (multipleStatusView != null) {
            multipleStatusView.showLoading(loadingName);
        }
    }

    /**
     * 内容界面
     */
    public static void showContentView(MultipleStatusView multipleStatusView) {
        if (multipleStatusView != null) {
            multipleStatusView.showContent();
        }
    }

    /**
     * 网络错误界面
     */
    public static void showNetWorkErrorView(MultipleStatusView multipleStatusView) {
        if (multipleStatusView != null) {
            multipleStatusView.showNoNetwork();
        }
    }

    /**
     * 空数据界面
     *
     * @param tips                  提示文字
     */
    public static void showEmptyView(MultipleStatusView multipleStatusView,String tips) {
        // tips is passed to the view as the message shown for the empty state.
        if (multipleStatusView != null) {
            multipleStatusView.showEmpty(tips);
        }
    }

    /**
     * 加载失败界面
     */
    public static void showFailView(MultipleStatusView multipleStatusView) {
        if (multipleStatusView != null) {
            multipleStatusView.showError();
        }
    }

    /**
     * 指定视图重试监听
     */
    public static void setOnRetryClickListener(MultipleStatusView mMultipleStatusView, View.OnClickListener onRetryClickListener) {
        // Registers the handler that the view uses for its retry action.
        if (mMultipleStatusView != null) {
            mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
        }
    }

}
