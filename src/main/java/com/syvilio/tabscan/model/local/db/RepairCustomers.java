/*
 * Keeps thirteen fields plus a user reference, all exposed through plain accessors with no checks.
 * The full constructor sets the thirteen fields but not user, so user is null whichever
 * constructor is used until setUser runs. Because the class is Serializable, Java serialization
 * writes user along with it, which needs User to be serializable whenever user is set.
 */
package com.syvilio.tabscan.model.local.db;

import com.syvilio.tabscan.network.bean.resultbean.User;

import java.io.Serializable;

/**
 * A car customer of the repair shop. localId is the local key; id is the server id (0 until the server has the record); state is one of RepairUtil.STATE_*; createdDate is ISO 8601. Also the server JSON of api/repair-customers.
 */
public class RepairCustomers implements Serializable {
    /**
     * A boxed Long, so a record built by the empty constructor has a null localId, while the
     * primitive id beside it can never be null.
     */
    private Long localId;
    private long id;
    private String name;
    private String phone;
    private String tel;
    private String email;
    private String address;
    private String carInfo;
    private String oldId;
    private String avator;
    private String localImg;
    /**
     * Kept as text rather than a Date, so ordering or comparing records by it relies on every
     * string having the same format.
     */
    private String createdDate;
    /**
     * The setter accepts any int; nothing here limits it to the RepairUtil.STATE_* values.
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
     * The thirteen parameters run in field order, with ten Strings from name to createdDate, so
     * swapped arguments compile unnoticed; user is not among them.
     */
    public RepairCustomers(Long localId, long id, String name, String phone, String tel, String email, String address, String carInfo, String oldId, String avator, String localImg, String createdDate, int state) {
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.tel = tel;
        this.email = email;
        this.address = address;
        this.carInfo = carInfo;
        this.oldId = oldId;
        this.avator = avator;
        this.localImg = localImg;
        this.createdDate = createdDate;
        this.state = state;
    }

    public RepairCustomers() {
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

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTel() {
        return this.tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCarInfo() {
        return this.carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public String getOldId() {
        return this.oldId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public String getAvator() {
        return this.avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getLocalImg() {
        return this.localImg;
    }

    public void setLocalImg(String localImg) {
        this.localImg = localImg;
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
