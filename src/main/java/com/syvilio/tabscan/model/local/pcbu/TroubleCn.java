/*
 * Plain data holder for one row of the trouble_cn table as read and written by TroubleCnDao, with
 * a nullable Long id and four string columns.
 */
package com.syvilio.tabscan.model.local.pcbu;

public class TroubleCn {
    /**
     * Boxed so it can be null before insertion. TroubleCnDao.hasKey treats null as having no key,
     * and updateKeyAfterInsert fills it with the new row id.
     */
    private Long id;
    private String code; //故障码
    private String car_type; //该故障码适用车型
    private String trouble_detail; //故障码含义详细描述
    private String trouble_help;//故障码维修参考

    public TroubleCn(Long id, String code, String car_type, String trouble_detail, String trouble_help) {
        this.id = id;
        this.code = code;
        this.car_type = car_type;
        this.trouble_detail = trouble_detail;
        this.trouble_help = trouble_help;
    }

    /**
     * Leaves every field null. readEntity with an existing instance can then fill it in.
     */
    public TroubleCn() {
    }

    @Override
    public String toString() {
        return "TroubleCn{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", car_type='" + car_type + '\'' +
                ", trouble_detail='" + trouble_detail + '\'' +
                ", trouble_help='" + trouble_help + '\'' +
                '}';
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCar_type() {
        return this.car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getTrouble_detail() {
        return this.trouble_detail;
    }

    public void setTrouble_detail(String trouble_detail) {
        this.trouble_detail = trouble_detail;
    }

    public String getTrouble_help() {
        return this.trouble_help;
    }

    public void setTrouble_help(String trouble_help) {
        this.trouble_help = trouble_help;
    }
}
