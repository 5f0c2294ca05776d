/*
 * Data has only getters, so nothing in this code sets its fields: the dates stay null and status
 * stays false unless something outside writes the private fields.
 */
package com.syvilio.tabscan.model.bean;

/**
 * Validity period of the device (older form of HardwareProductEffectiveResultBean).
 */
public class EffectiveBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String begindate;
        private String enddate;
        /**
         * Defaults to false when never set.
         */
        private boolean status;

        public String getBegindate() {
            return begindate;
        }

        public String getEnddate() {
            return enddate;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
