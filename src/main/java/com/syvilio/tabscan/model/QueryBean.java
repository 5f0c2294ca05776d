/*
 * Event pairing a query flag with a VIN string and an int tag.
 */
package com.syvilio.tabscan.model;

public class QueryBean {
    public boolean query;
    public String vin;
    public int tag;

    public QueryBean(boolean query, String vin, int tag) {
        this.query = query;
        this.vin = vin;
        this.tag = tag;
    }
}
