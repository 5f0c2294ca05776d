/*
 * Describes a log upload: an int type, a software version, two serial codes, a file name, a log
 * file, a VIN and a vehicle string. Each is read and written through a getter and setter pair.
 * setVihicle is the only setter that changes its input before storing it; every other setter
 * stores its value unchanged.
 */
package com.syvilio.tabscan.network.bean.questbody;

import android.text.TextUtils;

public class UploadLogBean {
    private int type;
    private String swVersion;
    private String sncode;
    private String swSnCode;
    private String fileName;
    private String logFile;
    private String vin;

    private String vihicle;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public String getSncode() {
        return sncode;
    }

    public void setSncode(String sncode) {
        this.sncode = sncode;
    }

    public String getSwSnCode() {
        return swSnCode;
    }

    public void setSwSnCode(String swSnCode) {
        this.swSnCode = swSnCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLogFile() {
        return logFile;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVihicle() {
        return vihicle;
    }

    public void setVihicle(String vihicle) {
        // replaceAll treats ".zip" as a regex in which the dot matches any character, and it
        // removes every match. For example, "audi.zip" becomes "audi", and "audiXzip" also becomes
        // "audi". Null and empty input skip the replacement and are stored exactly as given.
        if (!TextUtils.isEmpty(vihicle)) {
            vihicle = vihicle.replaceAll(".zip", "");
        }
        this.vihicle = vihicle;
    }
}
