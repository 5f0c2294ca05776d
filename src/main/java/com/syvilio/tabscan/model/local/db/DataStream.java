/*
 * A row object of id, name and creation time, filled by the full constructor or by setters after
 * the empty one; it holds no reference to its frames or values.
 */
package com.syvilio.tabscan.model.local.db;

/**
 * A recorded data-stream session.
 */
public class DataStream {
    private Long id;
    private String name;
    /**
     * A mutable Date, held and returned by reference, so changes made through either side show in
     * this object.
     */
    private java.util.Date createTime;

    public DataStream(Long id, String name, java.util.Date createTime) {
        this.id = id;
        this.name = name;
        this.createTime = createTime;
    }

    public DataStream() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }
}
