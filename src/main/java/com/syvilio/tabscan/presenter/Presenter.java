/*
 * Binds a presenter to its view between attachView and detachView.
 */
package com.syvilio.tabscan.presenter;

public interface Presenter<V> {

    void attachView(V mvpView);

    void detachView();
}
