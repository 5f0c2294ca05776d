/*
 * Carries one repair station record between the local table and the server as a mutable bean with
 * a getter and setter per field and no validation. Two keys sit side by side: a local one held as
 * a boxed Long that may be null, and a server one held as a primitive long. The owning user
 * travels with the bean but is left out of the full constructor and has to be set on its own.
 */
package com.syvilio.tabscan.model.local.db;

import com.syvilio.tabscan.network.bean.resultbean.User;

import java.io.Serializable;

/**
 * A repair station (the shop printed on reports). localId is the local key; id is the server id (0 until the server has the record); state is one of RepairUtil.STATE_*; createdDate is ISO 8601. Also the server JSON of api/repair-stations.
 */
public class RepairStations implements Serializable {
    /**
     * Boxed, so it can be null, and the no-arg constructor leaves it null; compare two values with
     * equals, not ==, since boxed Longs outside the small cached range are distinct objects.
     */
    private Long localId;
    /**
     * A primitive long, so it can never be null; a bean made with the no-arg constructor starts at
     * 0 here.
     */
    private long id;
    private String name;
    private String owner;
    private String phone;
    private String postCode;
    private String email;
    private String desc;
    private String address;
    private String note;
    private String createdDate;
    /**
     * Plain int with no range check in the setter; it starts at 0 unless the full constructor or
     * setState gives it a value.
     */
    private int state;

    /** Server owner of the record; sent to the server only, not stored in the table. */
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Sets the twelve stored fields in declaration order but not user, so a bean built here has a
     * null user until setUser is called.
     */
    public RepairStations(Long localId, long id, String name, String owner, String phone, String postCode, String email, String desc, String address, String note, String createdDate, int state) {
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.owner = owner;
        this.phone = phone;
        this.postCode = postCode;
        this.email = email;
        this.desc = desc;
        this.address = address;
        this.note = note;
        this.createdDate = createdDate;
        this.state = state;
    }

    public RepairStations() {
    }

    public Long getLocalId() {
        return this.localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostCode() {
        return this.postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
