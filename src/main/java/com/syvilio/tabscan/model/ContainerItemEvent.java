/*
 * Carries a set of integer positions plus one position. The set is kept by reference, so later
 * changes to the caller's set show through getPostion.
 */
package com.syvilio.tabscan.model;

import java.util.Set;

public class ContainerItemEvent {
    private Set<Integer> postion;
    private int pos;

    public ContainerItemEvent(Set<Integer> postion, int pos) {
        this.postion = postion;
        this.pos = pos;
    }

    public Set<Integer> getPostion() {
        return postion;
    }

    public void setPostion(Set<Integer> postion) {
        this.postion = postion;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

}
