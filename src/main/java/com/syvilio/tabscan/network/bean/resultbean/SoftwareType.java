/*
 * Carries one software product type as an id and a name through plain getters and setters, with no
 * checks or logic.
 */
package com.syvilio.tabscan.network.bean.resultbean;

import java.io.Serializable;

/**
 * A software product type.
 */
public class SoftwareType implements Serializable {
    /**
     * Pinned at 1, so serialized copies stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
