/*
 * Callbacks that hand car brand lists to the view, one for display, one after an update check and
 * one once loading is done.
 */
package com.syvilio.tabscan.view;

import com.syvilio.tabscan.model.CarBrand;

import java.util.List;

public interface CarBrandFragmentMvpView extends MvpView {

    void showCarBrands(List<CarBrand> carBrands);

    void checkUpdateFinish(List<CarBrand> carBrands);

    void loadedCarBrands(List<CarBrand> carBrands);
}
