/*
 * Serializable record of one diagnosed vehicle: title, year, time key, image and record locations,
 * English and localized car names, car path, software version, VIN, vehicle info, fault count,
 * date, month, technician and company contact details, a note, a language field and a link string.
 * The full constructor sets every field except link, which only setLink fills. Fields are split
 * between the top and the bottom of the class, and the constructor's parameter order follows
 * neither layout exactly.
 */
package com.syvilio.tabscan.model.local.db;

import java.io.Serializable;
import java.util.Date;

/**
 * 诊断过的车型
 */
public class HaveRepairBean implements Serializable{

    /**
     * Java serialization compares this value when reading objects back. Changing it makes
     * previously serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 894128033L;
    /**
     * A boxed Long, so it can be null until a value is assigned.
     */
    private Long id;//id
    /**
     * The name is spelled haveRepairTitile, and its getter and setter use the same spelling.
     */
    private String haveRepairTitile;   //车标题
    private String haveRepairYear;   //车年份
    private String haveRepairTimeKey;   // 诊断时间
    private String haveRepairImgUrl;  //车图片保存的地址
    private String haveRepairCarName;  //车名字英文
    private String haveRepairLanguageCarName;  //车名字语言名字
    private String haveRepairCarPath;       //车路径
    private String haveRepairSoftVersion;   //车软件版本
    private String haveRepairVin;  //车的VIN码
    private String haveRepairVehicleInfo;  //车的信息
    private String haveRepairRecordInfo; // 诊断数据保存的地址
    /**
     * Not a constructor parameter, so a bean built with the full constructor has link null until
     * setLink is called.
     */
    private String  link;  //串码
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
    public HaveRepairBean() {
    }
    /**
     * Takes 21 values; only link is left out. The order matters: haveRepairLanguage is the 13th
     * argument although it is declared last, and the date is the only non-String value after id.
     * Swapping two String arguments still compiles but fills the wrong fields.
     */
    public HaveRepairBean(Long id, String haveRepairTitile, String haveRepairYear, String haveRepairTimeKey,
            String haveRepairImgUrl, String haveRepairCarName, String haveRepairLanguageCarName, String haveRepairCarPath,
            String haveRepairSoftVersion, String haveRepairVin, String haveRepairVehicleInfo, String haveRepairRecordInfo,
            String haveRepairLanguage, String haveRepairNum, Date haveRepairDate, String haveMonth, String haveRepairUser,
            String haveRepairTele, String haveRepairPhone, String haveRepairEmail, String haveRepairNote) {
        this.id = id;
        this.haveRepairTitile = haveRepairTitile;
        this.haveRepairYear = haveRepairYear;
        this.haveRepairTimeKey = haveRepairTimeKey;
        this.haveRepairImgUrl = haveRepairImgUrl;
        this.haveRepairCarName = haveRepairCarName;
        this.haveRepairLanguageCarName = haveRepairLanguageCarName;
        this.haveRepairCarPath = haveRepairCarPath;
        this.haveRepairSoftVersion = haveRepairSoftVersion;
        this.haveRepairVin = haveRepairVin;
        this.haveRepairVehicleInfo = haveRepairVehicleInfo;
        this.haveRepairRecordInfo = haveRepairRecordInfo;
        // These assignments target fields declared further down the class. This is valid Java,
        // because a field's position in the class body does not matter for constructor code.
        this.haveRepairLanguage = haveRepairLanguage;
        this.haveRepairNum = haveRepairNum;
        this.haveRepairDate = haveRepairDate;
        this.haveMonth = haveMonth;
        this.haveRepairUser = haveRepairUser;
        this.haveRepairTele = haveRepairTele;
        this.haveRepairPhone = haveRepairPhone;
        this.haveRepairEmail = haveRepairEmail;
        this.haveRepairNote = haveRepairNote;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getHaveRepairTimeKey() {
        return this.haveRepairTimeKey;
    }
    public void setHaveRepairTimeKey(String haveRepairTimeKey) {
        this.haveRepairTimeKey = haveRepairTimeKey;
    }
    public String getHaveRepairImgUrl() {
        return this.haveRepairImgUrl;
    }
    public void setHaveRepairImgUrl(String haveRepairImgUrl) {
        this.haveRepairImgUrl = haveRepairImgUrl;
    }
    public String getHaveRepairCarName() {
        return this.haveRepairCarName;
    }
    public void setHaveRepairCarName(String haveRepairCarName) {
        this.haveRepairCarName = haveRepairCarName;
    }
    public String getHaveRepairLanguageCarName() {
        return this.haveRepairLanguageCarName;
    }
    public void setHaveRepairLanguageCarName(String haveRepairLanguageCarName) {
        this.haveRepairLanguageCarName = haveRepairLanguageCarName;
    }
    public String getHaveRepairCarPath() {
        return this.haveRepairCarPath;
    }
    public void setHaveRepairCarPath(String haveRepairCarPath) {
        this.haveRepairCarPath = haveRepairCarPath;
    }
    public String getHaveRepairSoftVersion() {
        return this.haveRepairSoftVersion;
    }
    public void setHaveRepairSoftVersion(String haveRepairSoftVersion) {
        this.haveRepairSoftVersion = haveRepairSoftVersion;
    }
    public String getHaveRepairVin() {
        return this.haveRepairVin;
    }
    public void setHaveRepairVin(String haveRepairVin) {
        this.haveRepairVin = haveRepairVin;
    }
    public String getHaveRepairVehicleInfo() {
        return this.haveRepairVehicleInfo;
    }
    public void setHaveRepairVehicleInfo(String haveRepairVehicleInfo) {
        this.haveRepairVehicleInfo = haveRepairVehicleInfo;
    }
    public String getHaveRepairRecordInfo() {
        return this.haveRepairRecordInfo;
    }
    public void setHaveRepairRecordInfo(String haveRepairRecordInfo) {
        this.haveRepairRecordInfo = haveRepairRecordInfo;
    }
    public String getHaveRepairLanguage() {
        return this.haveRepairLanguage;
    }
    public void setHaveRepairLanguage(String haveRepairLanguage) {
        this.haveRepairLanguage = haveRepairLanguage;
    }
    public String getHaveRepairNum() {
        return this.haveRepairNum;
    }
    public void setHaveRepairNum(String haveRepairNum) {
        this.haveRepairNum = haveRepairNum;
    }
    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this bean's
     * date.
     */
    public Date getHaveRepairDate() {
        return this.haveRepairDate;
    }
    public void setHaveRepairDate(Date haveRepairDate) {
        this.haveRepairDate = haveRepairDate;
    }
    public String getHaveMonth() {
        return this.haveMonth;
    }
    public void setHaveMonth(String haveMonth) {
        this.haveMonth = haveMonth;
    }
    public String getHaveRepairUser() {
        return this.haveRepairUser;
    }
    public void setHaveRepairUser(String haveRepairUser) {
        this.haveRepairUser = haveRepairUser;
    }
    public String getHaveRepairTele() {
        return this.haveRepairTele;
    }
    public void setHaveRepairTele(String haveRepairTele) {
        this.haveRepairTele = haveRepairTele;
    }
    public String getHaveRepairPhone() {
        return this.haveRepairPhone;
    }
    public void setHaveRepairPhone(String haveRepairPhone) {
        this.haveRepairPhone = haveRepairPhone;
    }
    public String getHaveRepairEmail() {
        return this.haveRepairEmail;
    }
    public void setHaveRepairEmail(String haveRepairEmail) {
        this.haveRepairEmail = haveRepairEmail;
    }
    public String getHaveRepairNote() {
        return this.haveRepairNote;
    }
    public void setHaveRepairNote(String haveRepairNote) {
        this.haveRepairNote = haveRepairNote;
    }

    /**
     * The fault count is kept as a String, so any arithmetic on it needs parsing first.
     */
    private String haveRepairNum; // 诊断故障个数
    /**
     * Kept alongside the String haveRepairTimeKey; the two are separate fields, and neither is
     * derived from the other here.
     */
    private Date haveRepairDate; //诊断时间
    private String haveMonth;  //哪个月诊断的车
    private String haveRepairUser;  //技师姓名
    private String haveRepairTele;  //公司电话
    private String haveRepairPhone;  //公司手机
    private String haveRepairEmail;  //公司邮箱
    private String haveRepairNote;  //公司备注
    /**
     * Assigned from the 13th constructor parameter.
     */
    private String haveRepairLanguage;   //兼容

    /**
     * Prints every field except haveRepairTitile, haveRepairYear and link. String values appear in
     * single quotes, so a null shows as 'null'; id and haveRepairDate are printed unquoted, the
     * date through Date.toString.
     */
    @Override
    public String toString() {
        return "HaveRepairBean{" +
                "id=" + id +
                ", haveRepairTimeKey='" + haveRepairTimeKey + '\'' +
                ", haveRepairImgUrl='" + haveRepairImgUrl + '\'' +
                ", haveRepairCarName='" + haveRepairCarName + '\'' +
                ", haveRepairLanguageCarName='" + haveRepairLanguageCarName + '\'' +
                ", haveRepairCarPath='" + haveRepairCarPath + '\'' +
                ", haveRepairSoftVersion='" + haveRepairSoftVersion + '\'' +
                ", haveRepairVin='" + haveRepairVin + '\'' +
                ", haveRepairVehicleInfo='" + haveRepairVehicleInfo + '\'' +
                ", haveRepairRecordInfo='" + haveRepairRecordInfo + '\'' +
                ", haveRepairLanguage='" + haveRepairLanguage + '\'' +
                ", haveRepairNum='" + haveRepairNum + '\'' +
                ", haveRepairDate=" + haveRepairDate +
                ", haveMonth='" + haveMonth + '\'' +
                ", haveRepairUser='" + haveRepairUser + '\'' +
                ", haveRepairTele='" + haveRepairTele + '\'' +
                ", haveRepairPhone='" + haveRepairPhone + '\'' +
                ", haveRepairEmail='" + haveRepairEmail + '\'' +
                ", haveRepairNote='" + haveRepairNote + '\'' +
                '}';
    }

    /**
     * The title accessors sit after toString but follow the same plain get and set pattern as the
     * others.
     */
    public String getHaveRepairTitile() {
        return haveRepairTitile;
    }

    public void setHaveRepairTitile(String haveRepairTitile) {
        this.haveRepairTitile = haveRepairTitile;
    }

    /**
     * The year is held as a String, not a number.
     */
    public String getHaveRepairYear() {
        return haveRepairYear;
    }

    public void setHaveRepairYear(String haveRepairYear) {
        this.haveRepairYear = haveRepairYear;
    }

}
