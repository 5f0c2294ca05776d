/*
 * Holds the fields of an error response: type, title, numeric status, message, error key, entity
 * name and params.
 */
package com.syvilio.tabscan.network.bean.resultbean;

public class ErrorBodyBean {

        public String type;
        public String title;
        public int status;
        public String message;
        public String errorKey;
        public String entityName;
        public String params;
    }
