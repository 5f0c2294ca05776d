/*
 * Carries one problem report as a Serializable bean: when it was created, the problem summary and
 * description, vehicle details, contact data, software version, and paths to a zip file, a source
 * log and attached files. It has no behavior beyond construction and accessors, so callers fill it
 * either through one of the two field-by-field constructors or through setters.
 */
package com.syvilio.tabscan.model.local.db;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 车辆日志信息
 */

public class CollectLog implements Serializable {
    /**
     * A fixed serialVersionUID keeps already serialized instances readable after edits to the
     * class; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1282478222197124528L;
    /**
     * Boxed Long, so the id can be null, as it is after the no-arg constructor.
     */
    private Long id;
    //创建时间
    private Date createTime;
    //问题摘要
    private String title;
    //问题描述
    private String reason;
    //vin码
    private String vin;
    //车型
    private String vehicleModel;
    //品牌
    private String vehicleBrand;
    //汽车信息
    private String carInfo;
    //用户名
    private String contact;
    //软件版本
    private String softwareVersion;
    //手机
    private String phone;
    //邮箱
    private String email;
    //压缩包存放路劲
    private String zipPath;
    //想要传递child的路径集合
    private List<String> appendixs;
    //源日志路径
    private String sourceLogPath;
    //问题系统
    private String proSystem;
    //问题功能
    private String proFunction;
    /**
     * appendixStr is set on its own and is never derived from or synced with appendixs by any code
     * in this class.
     */
    private String appendixStr;

    /**
     * Parameter order differs from field order: appendixStr precedes proSystem and proFunction,
     * and appendixs and sourceLogPath come last, so positional callers must follow this signature.
     * The list is stored by reference.
     */
    public CollectLog(Long id, Date createTime, String title, String reason, String vin, String vehicleModel, String vehicleBrand, String carInfo, String contact, String softwareVersion, String phone, String email, String zipPath, String appendixStr, String proSystem, String proFunction, List<String> appendixs, String sourceLogPath) {
        this.id = id;
        this.createTime = createTime;
        this.title = title;
        this.reason = reason;
        this.vin = vin;
        this.vehicleModel = vehicleModel;
        this.vehicleBrand = vehicleBrand;
        this.carInfo = carInfo;
        this.contact = contact;
        this.softwareVersion = softwareVersion;
        this.phone = phone;
        this.email = email;
        this.zipPath = zipPath;
        this.appendixStr = appendixStr;
        this.proSystem = proSystem;
        this.proFunction = proFunction;
        // For the bean to serialize, the list passed in must itself be serializable, as ArrayList
        // is.
        this.appendixs = appendixs;
        this.sourceLogPath = sourceLogPath;
    }

    /**
     * Leaves every field null for setter-based filling.
     */
    public CollectLog() {
    }

    /**
     * Same as the full constructor minus its last two arguments, so appendixs and sourceLogPath
     * stay null.
     */
    public CollectLog(Long id, Date createTime, String title, String reason, String vin, String vehicleModel, String vehicleBrand, String carInfo, String contact, String softwareVersion, String phone, String email, String zipPath, String appendixStr, String proSystem, String proFunction) {
        this.id = id;
        this.createTime = createTime;
        this.title = title;
        this.reason = reason;
        this.vin = vin;
        this.vehicleModel = vehicleModel;
        this.vehicleBrand = vehicleBrand;
        this.carInfo = carInfo;
        this.contact = contact;
        this.softwareVersion = softwareVersion;
        this.phone = phone;
        this.email = email;
        this.zipPath = zipPath;
        this.appendixStr = appendixStr;
        this.proSystem = proSystem;
        this.proFunction = proFunction;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<String> getAppendixs() {
        return appendixs;
    }

    /**
     * Returns this, unlike the void setters, so calls chain, as in new
     * CollectLog().setAppendixs(paths).setSourceLogPath(path).
     */
    public CollectLog setAppendixs(List<String> appendixs) {
        this.appendixs = appendixs;
        return this;
    }

    public String getSourceLogPath() {
        return sourceLogPath;
    }

    public CollectLog setSourceLogPath(String sourceLogPath) {
        this.sourceLogPath = sourceLogPath;
        return this;
    }

    public String getAppendixStr() {
        return appendixStr;
    }

    public void setAppendixStr(String appendixStr) {
        this.appendixStr = appendixStr;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getProSystem() {
        return proSystem;
    }

    public void setProSystem(String proSystem) {
        this.proSystem = proSystem;
    }

    public String getProFunction() {
        return proFunction;
    }

    public void setProFunction(String proFunction) {
        this.proFunction = proFunction;
    }
}
