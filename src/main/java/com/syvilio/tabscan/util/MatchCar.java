package com.syvilio.tabscan.util;

import java.util.List;

/**
 * EventBus event: the car brands matched for a VIN (VinCodeSearchUtil.getMatchedCarTypes) and the asset
 * (vehicle list) they were looked up for.
 */
public class MatchCar {
    private List<String> brands;
    private int assetId;

    public MatchCar(List<String> brands, int assetId) {
        this.brands = brands;
        this.assetId = assetId;
    }

    public List<String> getBrands() {
        return brands;
    }

    public int getAssetId() {
        return assetId;
    }
}
