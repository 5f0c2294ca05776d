/*
 * Holds lowercase string keys such as "usernotfound" or "maxbindlimit" as interface constants,
 * which Java makes public, static and final. Classes can implement the interface or read
 * NetErrorKey fields to compare a received key with equals.
 */
package com.syvilio.tabscan.network.base;

public interface NetErrorKey {

    /**
     * Being compile-time constants, these values are inlined into code that reads them, so
     * changing one needs those callers recompiled.
     */
    String USERBOUND = "userbound";
    String SNEXISTS = "snexists";
    String HWNOTFOUND = "hwnotfound";
    String HWCODEERR = "hwcodeerr";
    String HWEXPIRED = "hwexpired";
    String MAXBINDLIMIT = "maxbindlimit";
    String USERNOTFOUND = "usernotfound";
    String ERRPASSWORD = "errpassword";
    String NOPERMISSION = "nopermission";
    String HWNOTACTIVITE = "hwnotactivite";
    String INVALIDATECODE = "invalidatecode";
    String EMAILNOTFOUND = "emailnotfound";
    String RESETAGAIN = "resetagain";
    String SWNOTFOUND = "swnotfound";
    String SNCODENULL = "sncodenull";
    String EMAILEXISTS = "emailexists";
    String USERORPWDERROR = "userorpwderror";
    String SNCODEERR = "sncodeerr";
    String USEREXISTS = "userexists";
    String BLACKUSER = "blackuser";
    String USERILLEGAL = "userillegal";
    String SWSNNULL = "swsnnull";
    String TESTCODEERR = "testcodeerr";
    String MOBILEEXIST = "mobileexist";
    String MOBILENOTFOUND = "mobilenotfound";
    String MODIFYEMAILBYLOGIN  ="modifyemailbylogin";
    String AUTHEMPTY = "authempty";
    String SAMEPASSWORD = "samepassword";
    String UNBINDERR ="unbinderr";
    String IDEXISTS = "idexists";
    String IDNULL = "idnull";


}
