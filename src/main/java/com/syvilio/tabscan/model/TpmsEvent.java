package com.syvilio.tabscan.model;

/**
 * A TPMS board callback (EventBus): type 0 power, 1 firmware update, 2 database update, 3 erase; state its status byte.
 */
public class TpmsEvent {
    private int type;
    private byte state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int isState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }
}
