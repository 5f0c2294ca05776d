/*
 * Asks the server for the languages available for a product code and passes them to an attached
 * LanguageMvpView. The request is queued asynchronously and is not cancelled by detachView, so
 * both callbacks test the view for null before use.
 */
package com.syvilio.tabscan.presenter;

import com.syvilio.tabscan.network.base.BaseBack;
import com.syvilio.tabscan.network.base.Rest;
import com.syvilio.tabscan.network.bean.resultbean.ProductsBean;
import com.syvilio.tabscan.view.LanguageMvpView;

public class CheckLanguagePresenter implements Presenter<LanguageMvpView> {

    private LanguageMvpView mvpView;

    @Override
    public void attachView(LanguageMvpView view) {
        this.mvpView = view;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    /**
     * 获取可用语言列表
     */
    public void checkLanguage(String code) {
        Rest.getRestApi().getLanguage(code).enqueue(new BaseBack<ProductsBean>() {
            @Override
            protected void onSuccess(ProductsBean response) {
                if (mvpView != null) {
                    // Only the langs field of the response reaches the view.
                    mvpView.getSuccessful(response.langs);
                }
            }

            @Override
            protected void onError(int code, String message) {
                if (mvpView != null) {
                    // The error code and message are dropped; the view learns only that the
                    // request failed.
                    mvpView.getFailed();
                }
            }
        });
    }
}
