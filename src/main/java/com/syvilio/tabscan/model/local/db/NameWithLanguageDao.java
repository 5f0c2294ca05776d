/*
 * Has the same three-field shape as CarBrandDao: a boxed id that may be null, a key, and a JSON
 * payload kept as one String.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * Brand names by language, as a JSON string under a key.
 */
public class NameWithLanguageDao {
    private Long id;
    private String key;
    /**
     * The whole JSON text sits here unparsed; a reader must decode it and cope with null.
     */
    private String jsonStr;

    public NameWithLanguageDao(Long id, String key, String jsonStr) {
        this.id = id;
        this.key = key;
        this.jsonStr = jsonStr;
    }

    public NameWithLanguageDao() {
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
