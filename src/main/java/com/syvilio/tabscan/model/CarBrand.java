/*
 * Holds one vehicle brand or series entry: its display name, a logo as a resource id or a URI
 * string, version, icon file name, file path, a touch counter, file size, modify time, link,
 * per-language names and PDF paths, licence data and a set of Integer service flags. Most setters
 * return this so calls can be chained, but a few return void. Only eleven fields cross a Parcel,
 * written by writeToParcel and read back by the Parcel constructor in the same order; every other
 * field comes back at its initializer. isSortFirst and isSortSecond give ordering hints, and
 * isSortSecond compares against a static name that setSortSecond sets and all instances share.
 */
package com.syvilio.tabscan.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CarBrand implements Parcelable {
    /**
     * Public key strings for brand attributes; nothing in this class reads them, and the class
     * itself does not link any K_SERVICE_ key to the matching Integer field below.
     */
    public static final String K_ICONNAME = "ICONNAME";
    public static final String K_AREA = "AREA";
    public static final String K_VEHIVER = "VehiVer";
    public static final String K_DIAGVAR = "DiagVer";
    public static final String K_LINK = "Link";
    public static final String K_SERVICE_OIL = "SERVICE_OIL";
    public static final String K_SERVICE_TPMS = "SERVICE_TPMS";
    public static final String K_SERVICE_EPB = "SERVICE_EPB";
    public static final String K_SERVICE_SAS = "SERVICE_SAS";
    public static final String K_SERVICE_THROTTLE = "SERVICE_THROTTLE";
    public static final String K_SERVICE_DPF = "SERVICE_DPF";
    public static final String K_SERVICE_IMMO = "SERVICE_IMMO";
    public static final String K_SERVICE_BMS = "SERVICE_BMS";
    public static final String K_SERVICE_SRS = "SERVICE_SRS";
    public static final String K_SERVICE_ABS = "SERVICE_ABS";
    public static final String K_SERVICE_CKP = "SERVICE_CKP";
    public static final String K_SERVICE_CVT = "SERVICE_CVT";
    public static final String K_SERVICE_LAMP = "SERVICE_LAMP";
    public static final String K_SERVICE_SUSPENSION = "SERVICE_SUSPENSION";
    public static final String K_SERVICE_INJECTOR = "SERVICE_INJECTOR";
    public static final String K_SERVICE_WIN_DOOR = "SERVICE_WIN_DOOR";
    public static final String K_SERVICE_AT = "SERVICE_AT";
    public static final String K_SERVICE_TIRE = "SERVICE_TIRE";
    public static final String K_SERVICE_SEATS = "SERVICE_SEATS";
    public static final String K_SERVICE_RCMM = "SERVICE_RCMM";
    public static final String K_CODING_CODE = "CODING_CODE";
    public static final String K_NEWENERGY_EV = "NEWENERGY_EV";
    public static final String K_TPMS_RETROFIT = "TPMS_RETROFIT";
    public static final String K_AIRCONTROLDIG = "AIRCONTROLDIG";

    /**
     * Android uses this to rebuild instances from a Parcel: createFromParcel hands off to the
     * protected Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<CarBrand> CREATOR =
            new Parcelable.Creator<CarBrand>() {
                @Override
                public CarBrand createFromParcel(Parcel source) {
                    return new CarBrand(source);
                }

                @Override
                public CarBrand[] newArray(int size) {
                    return new CarBrand[size];
                }
            };
    /**
     * Integer rather than int, so it stays null until setArea is called; it appears in toString
     * but is not parceled.
     */
    private Integer area;
    /**
     * 车系名称
     */
    private String name;
    /**
     * 系列logo图片ID
     */
    private int logo;
    /**
     * 系列logo图片地址
     */
    private String logoUri;
    /**
     * 版本号
     */
    private String vehiVer;
    /**
     * 存储icon图标文件名
     */
    private String iconName;
    /**
     * 解压后的文件路径
     */
    private String path;
    /**
     * 底部快速搜索栏选择次数
     */
    private int touchCount;
    /**
     * The size is kept as a String exactly as it is set, so no unit or number format is enforced
     * here.
     */
    private String fileSize;
    /**
     * Defaults to 0 when never set, and it survives parceling as a long.
     */
    private long lastModifyDate;
    /**
     * Not parceled, so a copy received through a Parcel has no image; toString prints the
     * Drawable's own toString.
     */
    private Drawable carLocalImage;
    private String link;
    private String language;
    /**
     * Both maps are keyed by a language string; a second put for the same language replaces the
     * earlier value, and neither map is parceled.
     */
    private Map<String, String> pdfWithLanguage = new HashMap<>();
    private Map<String, String> nameWithLanguage = new HashMap<>();
    /**
     * Null until setNumber is called; it is neither parceled nor printed by toString.
     */
    private Integer number;
    /**
     * 字段辅助升级更新车型的功能，默认为false不升级
     */
    private boolean haveUpdate = false;
    /**
     * Defaults to false and is printed by toString, but it is not parceled, so a received copy
     * reads as unlicensed.
     */
    private boolean isLicensed = false;
    /**
     * Both start as empty strings rather than null, so callers get "" until a setter stores
     * something else.
     */
    private String swsncode = "";
    private String libMD5 = "";
    /**
     * Each service flag starts at 0; because the type is Integer, a setter can store null, and a
     * caller that unboxes the getter's result would then throw NullPointerException.
     */
    private Integer integerSERVICE_OIL = 0;
    private Integer integerSERVICE_EPB = 0;
    private Integer integerSERVICE_THROTTLE = 0;
    private Integer integerSERVICE_SAS = 0;
    private Integer integerSERVICE_DPF = 0;
    private Integer integerSERVICE_IMMO = 0;
    private Integer integerSERVICE_WIN_DOOR = 0;
    private Integer integerSERVICE_BMS = 0;
    private Integer integerSERVICE_ABS = 0;
    private Integer integerSERVICE_TPMS = 0;
    private Integer integerSERVICE_CKP = 0;
    private Integer integerSERVICE_CVT = 0;
    private Integer integerSERVICE_LAMP = 0;
    private Integer integerSERVICE_INJECTOR = 0;
    private Integer integerSERVICE_AT = 0;
    private Integer integerSERVICE_TIRE = 0;
    private Integer integerSERVICE_RCMM = 0;
    private Integer integerSERVICE_SRS = 0;
    private Integer integerSERVICE_SEATS = 0;
    private Integer integerSERVICE_SUSPENSION = 0;
    private Integer integerCODING_CODE = 0;
    private Integer integerNEWENERGY_EV = 0;
    private Integer integerTPMS_RETROFIT = 0;
    private Integer integerAIRCONTROLDIG = 0;
    /**
     * Defaults to 1; the value 2 is what makes isSortFirst return true without the EOBD name.
     */
    private int iType = 1;
    /**
     * Static, so a single value is shared by every CarBrand in the process; it starts as "" and is
     * never parceled.
     */
    private static String strSortSecond = "";

    /**
     * Leaves every field at its initializer, so name, path and logoUri are null, the maps are
     * empty and iType is 1.
     */
    public CarBrand() {

    }

    /**
     * For a logo given as an int resource id; logoUri stays null.
     */
    public CarBrand(String name, int logo) {
        this.name = name;
        this.logo = logo;
    }

    /**
     * For a logo given as a URI string; logo stays 0.
     */
    public CarBrand(String name, String logoUri) {
        this.name = name;
        this.logoUri = logoUri;
    }

    /**
     * Reads must follow writeToParcel's order and types exactly, because a Parcel holds no field
     * names; any field added to one method must go into the other at the same position. Fields not
     * read here keep their initializers.
     */
    protected CarBrand(Parcel in) {
        this.name = in.readString();
        this.logo = in.readInt();
        this.logoUri = in.readString();
        this.vehiVer = in.readString();
        this.iconName = in.readString();
        this.path = in.readString();
        this.touchCount = in.readInt();
        this.fileSize = in.readString();
        this.lastModifyDate = in.readLong();
        this.link = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        this.haveUpdate = in.readByte() != 0;
    }

    public int getTouchCount() {
        return touchCount;
    }

    /**
     * Returns this so that setters can be chained on one expression, for example new
     * CarBrand().setName(n).setPath(p).
     */
    public CarBrand setTouchCount(int touchCount) {
        this.touchCount = touchCount;
        return this;
    }

    public String getName() {
        return name;
    }

    public CarBrand setName(String name) {
        this.name = name;
        return this;
    }

    public int getLogo() {
        return logo;
    }

    public CarBrand setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public String getLogoUri() {
        return logoUri;
    }

    public CarBrand setLogoUri(String logoUri) {
        this.logoUri = logoUri;
        return this;
    }

    public String getVehiVer() {
        return vehiVer;
    }

    public CarBrand setVehiVer(String vehiVer) {
        this.vehiVer = vehiVer;
        return this;
    }

    public String getIconName() {
        return iconName;
    }

    public CarBrand setIconName(String iconName) {
        this.iconName = iconName;
        return this;
    }

    public String getPath() {
        return path;
    }

    public CarBrand setPath(String path) {
        this.path = path;
        return this;
    }

    public Integer getArea() {
        return area;
    }

    public CarBrand setArea(Integer area) {
        this.area = area;
        return this;
    }

    public Integer getNumber() {
        return number;
    }

    public CarBrand setNumber(Integer number) {
        this.number = number;
        return this;
    }

    /**
     * Stores the PDF path under the given language, replacing any earlier path for that language.
     */
    public CarBrand setPdfPath(String language, String path) {
        pdfWithLanguage.put(language, path);
        return this;
    }

    /**
     * Only fills the per-language map; the plain name field that getName() and the sort checks use
     * is left unchanged.
     */
    public CarBrand setName(String language, String name) {
        nameWithLanguage.put(language, name);
        return this;
    }

    /**
     * Returns null when the language has no entry.
     */
    public String getPdfPath(String language) {
        return pdfWithLanguage.containsKey(language) ? pdfWithLanguage.get(language) : null;
    }

    /**
     * Returns "" when the language is missing, unlike getPdfPath, which returns null. An entry
     * stored with a null value still returns null: setName("en", null) followed by getName("en")
     * gives null.
     */
    public String getName(String language) {
        return nameWithLanguage.containsKey(language) ? nameWithLanguage.get(language) : "";
    }

    public boolean isHaveUpdate() {
        return haveUpdate;
    }

    public CarBrand setHaveUpdate(boolean haveUpdate) {
        this.haveUpdate = haveUpdate;
        return this;
    }

    public String getFileSize() {
        return fileSize;
    }

    public CarBrand setFileSize(String fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public String getLibMD5() {
        return libMD5;
    }

    /**
     * Returns void, unlike most setters here, so it cannot take part in a chain.
     */
    public void setLibMD5(String libMD5) {
        this.libMD5 = libMD5;
    }

    public long getLastModifyDate() {
        return lastModifyDate;
    }

    public CarBrand setLastModifyDate(long lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
        return this;
    }

    public Drawable getCarLocalImage() {
        return carLocalImage;
    }

    public CarBrand setCarLocalImage(Drawable carLocalImage) {
        this.carLocalImage = carLocalImage;
        return this;
    }

    public String getLink() {
        return link;
    }

    public CarBrand setLink(String link) {
        this.link = link;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * The stored language is not used by getName(String) or getPdfPath, which both take their
     * language as an argument.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public Integer getIntegerSERVICE_OIL() {
        return integerSERVICE_OIL;
    }

    /**
     * These service-flag setters return void and accept null, as noted at the field declarations.
     */
    public void setIntegerSERVICE_OIL(Integer integerSERVICE_OIL) {
        this.integerSERVICE_OIL = integerSERVICE_OIL;
    }

    public Integer getIntegerSERVICE_EPB() {
        return integerSERVICE_EPB;
    }

    public void setIntegerSERVICE_EPB(Integer integerSERVICE_EPB) {
        this.integerSERVICE_EPB = integerSERVICE_EPB;
    }

    public Integer getIntegerSERVICE_THROTTLE() {
        return integerSERVICE_THROTTLE;
    }

    public void setIntegerSERVICE_THROTTLE(Integer integerSERVICE_THROTTLE) {
        this.integerSERVICE_THROTTLE = integerSERVICE_THROTTLE;
    }

    public Integer getIntegerSERVICE_SAS() {
        return integerSERVICE_SAS;
    }

    public void setIntegerSERVICE_SAS(Integer integerSERVICE_SAS) {
        this.integerSERVICE_SAS = integerSERVICE_SAS;
    }

    public Integer getIntegerSERVICE_DPF() {
        return integerSERVICE_DPF;
    }

    public void setIntegerSERVICE_DPF(Integer integerSERVICE_DPF) {
        this.integerSERVICE_DPF = integerSERVICE_DPF;
    }

    public Integer getIntegerSERVICE_IMMO() {
        return integerSERVICE_IMMO;
    }

    public void setIntegerSERVICE_IMMO(Integer integerSERVICE_IMMO) {
        this.integerSERVICE_IMMO = integerSERVICE_IMMO;
    }

    public Integer getIntegerSERVICE_WIN_DOOR() {
        return integerSERVICE_WIN_DOOR;
    }

    public void setIntegerSERVICE_WIN_DOOR(Integer integerSERVICE_WIN_DOOR) {
        this.integerSERVICE_WIN_DOOR = integerSERVICE_WIN_DOOR;
    }

    public Integer getIntegerSERVICE_BMS() {
        return integerSERVICE_BMS;
    }

    public void setIntegerSERVICE_BMS(Integer integerSERVICE_BMS) {
        this.integerSERVICE_BMS = integerSERVICE_BMS;
    }

    public Integer getIntegerSERVICE_ABS() {
        return integerSERVICE_ABS;
    }

    public void setIntegerSERVICE_ABS(Integer integerSERVICE_ABS) {
        this.integerSERVICE_ABS = integerSERVICE_ABS;
    }

    public Integer getIntegerSERVICE_TPMS() {
        return integerSERVICE_TPMS;
    }

    public void setIntegerSERVICE_TPMS(Integer integerSERVICE_TPMS) {
        this.integerSERVICE_TPMS = integerSERVICE_TPMS;
    }

    public Integer getIntegerSERVICE_CKP() {
        return integerSERVICE_CKP;
    }

    public void setIntegerSERVICE_CKP(Integer integerSERVICE_CKP) {
        this.integerSERVICE_CKP = integerSERVICE_CKP;
    }

    public Integer getIntegerSERVICE_CVT() {
        return integerSERVICE_CVT;
    }

    public void setIntegerSERVICE_CVT(Integer integerSERVICE_CVT) {
        this.integerSERVICE_CVT = integerSERVICE_CVT;
    }

    public Integer getIntegerSERVICE_LAMP() {
        return integerSERVICE_LAMP;
    }

    public void setIntegerSERVICE_LAMP(Integer integerSERVICE_LAMP) {
        this.integerSERVICE_LAMP = integerSERVICE_LAMP;
    }

    public Integer getIntegerSERVICE_INJECTOR() {
        return integerSERVICE_INJECTOR;
    }

    public void setIntegerSERVICE_INJECTOR(Integer integerSERVICE_INJECTOR) {
        this.integerSERVICE_INJECTOR = integerSERVICE_INJECTOR;
    }

    public Integer getIntegerSERVICE_AT() {
        return integerSERVICE_AT;
    }

    public void setIntegerSERVICE_AT(Integer integerSERVICE_AT) {
        this.integerSERVICE_AT = integerSERVICE_AT;
    }

    public Integer getIntegerSERVICE_TIRE() {
        return integerSERVICE_TIRE;
    }

    public void setIntegerSERVICE_TIRE(Integer integerSERVICE_TIRE) {
        this.integerSERVICE_TIRE = integerSERVICE_TIRE;
    }

    public Integer getIntegerSERVICE_RCMM() {
        return integerSERVICE_RCMM;
    }

    public void setIntegerSERVICE_RCMM(Integer integerSERVICE_RCMM) {
        this.integerSERVICE_RCMM = integerSERVICE_RCMM;
    }

    public Integer getIntegerSERVICE_SRS() {
        return integerSERVICE_SRS;
    }

    public void setIntegerSERVICE_SRS(Integer integerSERVICE_SRS) {
        this.integerSERVICE_SRS = integerSERVICE_SRS;
    }

    public Integer getIntegerSERVICE_SEATS() {
        return integerSERVICE_SEATS;
    }

    public void setIntegerSERVICE_SEATS(Integer integerSERVICE_SEATS) {
        this.integerSERVICE_SEATS = integerSERVICE_SEATS;
    }

    public Integer getIntegerSERVICE_SUSPENSION() {
        return integerSERVICE_SUSPENSION;
    }

    public void setIntegerSERVICE_SUSPENSION(Integer integerSERVICE_SUSPENSION) {
        this.integerSERVICE_SUSPENSION = integerSERVICE_SUSPENSION;
    }

    public Integer getIntegerCODING_CODE() {
        return integerCODING_CODE;
    }

    public void setIntegerCODING_CODE(Integer integerCODING_CODE) {
        this.integerCODING_CODE = integerCODING_CODE;
    }

    public Integer getIntegerNEWENERGY_EV() {
        return integerNEWENERGY_EV;
    }

    public void setIntegerNEWENERGY_EV(Integer integerNEWENERGY_EV) {
        this.integerNEWENERGY_EV = integerNEWENERGY_EV;
    }

    public Integer getIntegerTPMS_RETROFIT() {
        return integerTPMS_RETROFIT;
    }

    public void setIntegerTPMS_RETROFIT(Integer integerTPMS_RETROFIT) {
        this.integerTPMS_RETROFIT = integerTPMS_RETROFIT;
    }

    public Integer getIntegerAIRCONTROLDIG() {
        return integerAIRCONTROLDIG;
    }

    public void setIntegerAIRCONTROLDIG(Integer integerAIRCONTROLDIG) {
        this.integerAIRCONTROLDIG = integerAIRCONTROLDIG;
    }

    /**
     * Prints one field per line; number, language, swsncode, libMD5, iType and the service flags
     * are left out.
     */
    @Override
    public String toString() {
        return "CarBrand{" +
                "\n area=" + area +
                "\n name=" + name +
                "\n logo=" + logo +
                "\n logoUri=" + logoUri +
                "\n vehiVer=" + vehiVer +
                "\n iconName=" + iconName +
                "\n path=" + path +
                "\n touchCount=" + touchCount +
                "\n fileSize=" + fileSize +
                "\n lastModifyDate=" + lastModifyDate +
                "\n carLocalImage=" + carLocalImage +
                "\n link=" + link +
                "\n pdfWithLanguage=" + pdfWithLanguage +
                "\n nameWithLanguage=" + nameWithLanguage +
                "\n haveUpdate=" + haveUpdate +
                "\n isLicensed=" + isLicensed +
                "\n}";
    }

    public boolean isLicensed() {
        return isLicensed;
    }

    public void setLicensed(boolean licensed) {
        isLicensed = licensed;
    }

    public String getSwsncode() {
        return swsncode;
    }

    public void setSwsncode(String swsncode) {
        this.swsncode = swsncode;
    }

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.logo);
        dest.writeString(this.logoUri);
        dest.writeString(this.vehiVer);
        dest.writeString(this.iconName);
        dest.writeString(this.path);
        dest.writeInt(this.touchCount);
        dest.writeString(this.fileSize);
        dest.writeLong(this.lastModifyDate);
        dest.writeString(this.link);
        dest.writeByte(this.haveUpdate ? (byte) 1 : (byte) 0);
    }

    /**
     * Uses equalsIgnoreCase on the literal, so a null name gives false instead of throwing.
     * Example: name "eobd" with iType 1 returns true, and name "Foo" with iType 2 also returns
     * true.
     */
    public boolean isSortFirst() {  //EOBD及类型2的车型置顶
        return "EOBD".equalsIgnoreCase(getName()) || getiType() == 2;
    }

    /**
     * Compares this name with the static value ignoring case, so after setSortSecond on an entry
     * named "BMW", another entry named "bmw" also returns true. A null name returns false, and so
     * does any name while the static value is null.
     */
    public boolean isSortSecond() {  //标记上次选择的车型置顶
        return name != null && name.equalsIgnoreCase(strSortSecond);
    }

    /**
     * Overwrites the shared static value, so whichever entry was marked before stops matching; the
     * mark lasts only while the process runs, because it is never saved or parceled.
     */
    public void setSortSecond() {
        strSortSecond = name;
    }
}
