/*
 * Carries two strings, swSnCode and libDiagSoMD5, each with a getter and a setter.
 */
package com.syvilio.tabscan.network.bean.resultbean;

public class UnAuthorizedBean {
    private String swSnCode;
    private String libDiagSoMD5;

    /**
     * Named Sncode rather than after the swSnCode field it reads and writes.
     */
    public String getSncode() {
        return swSnCode;
    }

    public void setSncode(String sncode) {
        this.swSnCode = sncode;
    }

    public String getLibDiagSoMD5() {
        return libDiagSoMD5;
    }

    public void setLibDiagSoMD5(String libDiagSoMD5) {
        this.libDiagSoMD5 = libDiagSoMD5;
    }
}
