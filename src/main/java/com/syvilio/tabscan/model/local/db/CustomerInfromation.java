/*
 * Holds one customer record as ten fields, set together by the full constructor or one by one
 * through the empty constructor and the setters. No value is checked, trimmed or derived on the
 * way in or out, and there is no equals or hashCode, so two instances with the same values stay
 * distinct.
 */
package com.syvilio.tabscan.model.local.db;

import java.util.Date;

/**
 * Entity of the legacy table CUSTOMER_INFROMATION; RepairUtil.copyRepair moves its rows to REPAIR_CUSTOMERS.
 */
public class CustomerInfromation {
    /**
     * A primitive long, unlike the boxed ids of the other entities here, so it is never null and
     * an instance from the empty constructor has id 0.
     */
    private long id;
    private String img_path;
    private String customerName;
    private String customerMobile;
    private String customerID;
    private String customerPnohe;
    private String customerEmail;
    private String customerAdress;
    private String customerCarInfor;
    /**
     * Date is mutable and is stored and returned by reference, so a caller that changes the Date
     * it passed in or got back changes this record too.
     */
    private java.util.Date customerDate;

    /**
     * Eight String parameters follow id in a row, so passing two of them in the wrong order
     * compiles without warning; keep calls in the order the fields are declared.
     */
    public CustomerInfromation(long id, String img_path, String customerName, String customerMobile, String customerID, String customerPnohe, String customerEmail, String customerAdress, String customerCarInfor, java.util.Date customerDate) {
        this.id = id;
        this.img_path = img_path;
        this.customerName = customerName;
        this.customerMobile = customerMobile;
        this.customerID = customerID;
        this.customerPnohe = customerPnohe;
        this.customerEmail = customerEmail;
        this.customerAdress = customerAdress;
        this.customerCarInfor = customerCarInfor;
        this.customerDate = customerDate;
    }

    /**
     * Leaves every String and the date null and id 0 until the setters run.
     */
    public CustomerInfromation() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg_path() {
        return this.img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return this.customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerID() {
        return this.customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCustomerPnohe() {
        return this.customerPnohe;
    }

    public void setCustomerPnohe(String customerPnohe) {
        this.customerPnohe = customerPnohe;
    }

    public String getCustomerEmail() {
        return this.customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerAdress() {
        return this.customerAdress;
    }

    public void setCustomerAdress(String customerAdress) {
        this.customerAdress = customerAdress;
    }

    public String getCustomerCarInfor() {
        return this.customerCarInfor;
    }

    public void setCustomerCarInfor(String customerCarInfor) {
        this.customerCarInfor = customerCarInfor;
    }

    public java.util.Date getCustomerDate() {
        return this.customerDate;
    }

    public void setCustomerDate(java.util.Date customerDate) {
        this.customerDate = customerDate;
    }
}
