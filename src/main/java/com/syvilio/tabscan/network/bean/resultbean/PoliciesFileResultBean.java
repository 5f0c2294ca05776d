package com.syvilio.tabscan.network.bean.resultbean;

import java.io.Serializable;

/**
 * Response entry for a policy file; LangBean is Serializable, so Java serialization of a
 * non-null lang succeeds.
 */
public class PoliciesFileResultBean implements Serializable{

    public int id;
    public String type;
    public String content;
    public String equipment;
    public String createdDate;
    public LangBean lang;

    public static class LangBean implements Serializable {

        public int id;
        public String code;
        public String name;
        public String productCode;
    }
}
