package com.syvilio.tabscan.model;

import java.util.List;

/**
 * Server answer of a VIN look-up (JSON names as sent): Info.Success and the matching vehicles. Each
 * ResultBean is written field by field into the engine's [VehicleInfo_n] section (VINUtils.formatInfo).
 */
public class VinGetBean {
    public InfoBean Info;
    public List<ResultBean> Result;

    public static class InfoBean {
        public boolean Success;
    }

    public static class ResultBean {
        public String LevelId;
        public String Language;
        public String Decode;
        public String Key;
        public String DecodeDestName;
    }
}
