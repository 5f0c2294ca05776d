/*
 * Callbacks that return a list of language entries from the products data, or report that the
 * fetch failed.
 */
package com.syvilio.tabscan.view;

import com.syvilio.tabscan.network.bean.resultbean.ProductsBean;

import java.util.List;

public interface LanguageMvpView extends MvpView {

    void getSuccessful(List<ProductsBean.LangsBean> list);

    void getFailed();
}
