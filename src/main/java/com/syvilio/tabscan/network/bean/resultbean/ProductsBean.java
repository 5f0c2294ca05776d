package com.syvilio.tabscan.network.bean.resultbean;

import java.io.Serializable;
import java.util.List;

/**
 * Response bean for one product record. The field names must match the JSON keys, since they are
 * read by name; renaming one leaves it unset after parsing.
 */
public class ProductsBean implements Serializable {
    /**
     * id : 97
     * snCode : AM444
     * activeDate : null
     * testCode : ECHD
     * effective : 0
     * times : 0
     * isModified : false
     * isBound : false
     * updatedDate : null
     * isDeleted : 0
     * registerDate : null
     * isSpecial : false
     * type : {"id":70,"name":"测试产品","code":"Prod_Test"}
     * langs : [{"id":54,"name":"简体中文","code":"zh_CN","productCode":"By_Srv"},{"id":55,"name":"English","code":"en_US","productCode":"By_Srv"}]
     * softwares : null
     * deviceInfo : null
     * boundUser : {"id":2,"login":"admin","firstName":null,"lastName":null,"email":"","imageUrl":null,"activated":true,"langKey":null,"resetDate":null}
     * firmwareVersion : 1.23
     * bootVersion : 1.35
     * operator : null
     */

    public int id;
    public String snCode;
    public String activeDate;
    public String testCode;
    public int effective;
    public int times;
    public boolean isModified;
    public boolean isBound;
    public String updatedDate;
    public String registerDate;
    public boolean isSpecial;
    public TypeBean type;
    /**
     * Declared as Object because the sample response only ever showed null here, so any JSON shape
     * is accepted.
     */
    public Object softwares;
    public String deviceInfo;
    public BoundUserBean boundUser;
    public String firmwareVersion;
    public String bootVersion;
    public Object operator;
    /**
     * The sample carries 0 here, yet it is typed Object, so a parser may hand back a number, a
     * boolean or null.
     */
    public Object isDeleted;
    public List<LangsBean> langs;

    /**
     * Nested classes implement Serializable, so a ProductsBean with type, boundUser or langs set
     * can be serialized.
     */
    public static class TypeBean implements Serializable {
        /**
         * id : 70
         * name : 测试产品
         * code : Prod_Test
         */

        public int id;
        public String name;
        public String code;
    }

    public static class BoundUserBean implements Serializable {
        /**
         * id : 2
         * login : admin
         * firstName : null
         * lastName : null
         * email :
         * imageUrl : null
         * activated : true
         * langKey : null
         * resetDate : null
         */

        public int id;
        public String login;
        public Object firstName;
        public Object lastName;
        public String email;
        public Object imageUrl;
        public boolean activated;
        public Object langKey;
        public Object resetDate;
    }

    public static class LangsBean implements Serializable {
        /**
         * id : 54
         * name : 简体中文
         * code : zh_CN
         * productCode : By_Srv
         */

        public int id;
        public String name;
        public String code;
        public String productCode;
    }
}
