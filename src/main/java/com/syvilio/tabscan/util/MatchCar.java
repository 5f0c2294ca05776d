package com.syvilio.tabscan.util;

import java.util.List;

/**
 * EventBus message of VinCodeSearchUtil.getMatchedCarTypes: the model folders matched to a VIN and
 * the id the caller passed along.
 */
public class MatchCar {
    public List<String> brands;
    public int assetId;

    public MatchCar(List<String> brands, int assetId) {
        this.brands = brands;
        this.assetId = assetId;
    }
}
