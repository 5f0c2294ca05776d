package com.syvilio.tabscan.model;

/**
 * An item of the container list was opened (EventBus): its position.
 */
public class ContainerItemShowEvent {
    private int pos;

    public ContainerItemShowEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
