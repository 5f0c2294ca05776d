/*
 * A row object whose three fields are filled either by the full constructor, in the order id, key,
 * jsonStr, or by the empty constructor and then the setters.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * Entity of table CAR_BRAND_DAO (see CarBrandDaoDao): a JSON string stored under a unique key.
 */
public class CarBrandDao {
    /**
     * A boxed Long, so the id can be null, as it is on an instance from the empty constructor.
     */
    private Long id;
    private String key;
    private String jsonStr;

    public CarBrandDao(Long id, String key, String jsonStr) {
        this.id = id;
        this.key = key;
        this.jsonStr = jsonStr;
    }

    public CarBrandDao() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getJsonStr() {
        return this.jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
