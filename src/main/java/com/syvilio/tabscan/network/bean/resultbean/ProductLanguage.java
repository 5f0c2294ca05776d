package com.syvilio.tabscan.network.bean.resultbean;

import java.io.Serializable;

/**
 * A language a product is offered in (code as used in the vehicle software folders).
 */
public class ProductLanguage implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String code;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
