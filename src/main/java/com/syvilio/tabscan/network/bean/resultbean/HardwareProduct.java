/*
 * Describes one hardware device: its serial and test codes, device and version strings, counters
 * and flags held as boxed Integer and Boolean, string dates, an operator, a product type, the
 * bound user, and sets of languages and software products. Each field is written either through a
 * void setter or through a fluent method that returns this, so calls can be chained. addSoftware
 * and removeSoftware update both this product's software set and the software's own hardware set,
 * while addLang and removeLang change only this side. Equality and hash code rest on id alone, and
 * that matters because instances sit in HashSets on both sides of the software link.
 */
package com.syvilio.tabscan.network.bean.resultbean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class HardwareProduct implements Serializable {

    /**
     * Java serialization checks this value on read, so changing it breaks loading of previously
     * serialized HardwareProduct data.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String snCode;

    private String testCode;

    private String deviceInfo;

    private String bootVersion;

    private String firmwareVersion;

    /**
     * effective, times and the is-flags are boxed, so they stay null until set; unboxing a null
     * into int or boolean throws NullPointerException.
     */
    private Integer effective;

    private Boolean isModified;

    private Integer times;

    private Boolean isBound;

    private Boolean isSpecial;

    private Boolean isDeleted;

    private String registerDate;

    private String activeDate;

    private String updatedDate;

    private Operator operator;

    private HwProductType type;

    private User boundUser;

    /**
     * Returns the live set rather than a copy, so adding to the result changes this product's
     * languages.
     */
    public Set<ProductLanguage> getLangs() {
        return langs;
    }

    /**
     * Starts as an empty HashSet so addLang works on a new instance; langs(...) and setLangs store
     * the set they are given, and passing null makes a later addLang or removeLang throw
     * NullPointerException.
     */
    private Set<ProductLanguage> langs = new HashSet<>();

    /**
     * Starts empty so addSoftware works on a new instance; membership follows SoftwareProduct's
     * equals and hashCode, as HashSet requires.
     */
    private Set<SoftwareProduct> softwares = new HashSet<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSnCode() {
        return snCode;
    }

    public HardwareProduct snCode(String snCode) {
        this.snCode = snCode;
        return this;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getTestCode() {
        return testCode;
    }

    public HardwareProduct testCode(String testCode) {
        this.testCode = testCode;
        return this;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public HardwareProduct deviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public HardwareProduct bootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
        return this;
    }

    public void setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public HardwareProduct firmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        return this;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public Integer getEffective() {
        return effective;
    }

    public HardwareProduct effective(Integer effective) {
        this.effective = effective;
        return this;
    }

    public void setEffective(Integer effective) {
        this.effective = effective;
    }

    /**
     * The getter name keeps the field's is-prefix, giving isIsModified; it returns a Boolean that
     * may be null. isIsBound, isIsSpecial and isIsDeleted follow the same pattern.
     */
    public Boolean isIsModified() {
        return isModified;
    }

    public HardwareProduct isModified(Boolean isModified) {
        this.isModified = isModified;
        return this;
    }

    public void setIsModified(Boolean isModified) {
        this.isModified = isModified;
    }

    public Integer getTimes() {
        return times;
    }

    public HardwareProduct times(Integer times) {
        this.times = times;
        return this;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public Boolean isIsBound() {
        return isBound;
    }

    public HardwareProduct isBound(Boolean isBound) {
        this.isBound = isBound;
        return this;
    }

    public void setIsBound(Boolean isBound) {
        this.isBound = isBound;
    }

    public Boolean isIsSpecial() {
        return isSpecial;
    }

    public HardwareProduct isSpecial(Boolean isSpecial) {
        this.isSpecial = isSpecial;
        return this;
    }

    public void setIsSpecial(Boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public Boolean isIsDeleted() {
        return isDeleted;
    }

    public HardwareProduct isDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
        return this;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public HardwareProduct registerDate(String registerDate) {
        this.registerDate = registerDate;
        return this;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public HardwareProduct activeDate(String activeDate) {
        this.activeDate = activeDate;
        return this;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public HardwareProduct updatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
        return this;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Operator getOperator() {
        return operator;
    }

    public HardwareProduct operator(Operator operator) {
        this.operator = operator;
        return this;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public HwProductType getType() {
        return type;
    }

    public HardwareProduct type(HwProductType hwProductType) {
        this.type = hwProductType;
        return this;
    }

    public void setType(HwProductType hwProductType) {
        this.type = hwProductType;
    }

    public User getBoundUser() {
        return boundUser;
    }

    public HardwareProduct boundUser(User user) {
        this.boundUser = user;
        return this;
    }

    public void setBoundUser(User user) {
        this.boundUser = user;
    }

    public HardwareProduct langs(Set<ProductLanguage> productLanguages) {
        this.langs = productLanguages;
        return this;
    }

    /**
     * Changes only this side; adding a language that is already present by equals leaves the set
     * unchanged.
     */
    public HardwareProduct addLang(ProductLanguage productLanguage) {
        this.langs.add(productLanguage);
        return this;
    }

    public HardwareProduct removeLang(ProductLanguage productLanguage) {
        this.langs.remove(productLanguage);
        return this;
    }

    public void setLangs(Set<ProductLanguage> productLanguages) {
        this.langs = productLanguages;
    }

    public Set<SoftwareProduct> getSoftwares() {
        return softwares;
    }

    public HardwareProduct softwares(Set<SoftwareProduct> softwareProducts) {
        this.softwares = softwareProducts;
        return this;
    }

    /**
     * Adds the software here, then adds this product to the software's hardware set so both sides
     * agree. Because hashCode comes from id, id must not change while this product sits in either
     * set, or later lookups and removals miss it.
     */
    public HardwareProduct addSoftware(SoftwareProduct softwareProduct) {
        this.softwares.add(softwareProduct);
        softwareProduct.getHwProducts().add(this);
        return this;
    }

    /**
     * Removes the link from both sides; a product with a null id is found in the other set only as
     * the same reference, because equals rejects null ids.
     */
    public HardwareProduct removeSoftware(SoftwareProduct softwareProduct) {
        this.softwares.remove(softwareProduct);
        softwareProduct.getHwProducts().remove(this);
        return this;
    }

    public void setSoftwares(Set<SoftwareProduct> softwareProducts) {
        this.softwares = softwareProducts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HardwareProduct hardwareProduct = (HardwareProduct) o;
        // A null id on either object returns false before ids are compared, and the getClass check
        // means a subclass instance never equals a HardwareProduct.
        if (hardwareProduct.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), hardwareProduct.getId());
    }

    @Override
    public int hashCode() {
        // Uses id only, and a null id gives 0, so every unsaved product shares one hash bucket in
        // the sets above.
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        // Prints only the scalar fields and omits operator, type, boundUser, langs and softwares,
        // so the output stays flat and does not walk the linked objects.
        return "HardwareProduct{" +
                "id=" + getId() + ", " +
                "snCode='" + getSnCode() + '\'' +
                ", testCode='" + getTestCode() + '\'' +
                ", deviceInfo='" + getDeviceInfo() + '\'' +
                ", bootVersion='" + getBootVersion() + '\'' +
                ", firmwareVersion='" + getFirmwareVersion() + '\'' +
                ", effective=" + getEffective() +
                ", isModified='" + isIsModified() + '\'' +
                ", times=" + getTimes() +
                ", isBound='" + isIsBound() + '\'' +
                ", isSpecial='" + isIsSpecial() + '\'' +
                ", isDeleted='" + isIsDeleted() + '\'' +
                ", registerDate='" + getRegisterDate() + '\'' +
                ", activeDate='" + getActiveDate() + '\'' +
                ", updatedDate='" + getUpdatedDate() + '\'' +
                '}';
    }
}
