/*
 * Holds one StateType for a loading outcome, changeable after construction, out of four states
 * from success to expiry.
 */
package com.syvilio.tabscan.presenter;

public class UpdateAllState {

    private StateType mType;

    public UpdateAllState(StateType type) {
        this.mType = type;

    }

    public StateType getType() {
        return mType;
    }

    public void setType(StateType type) {
        this.mType = type;
    }

    public enum StateType {
        LOAD_SUCESS, QUEST_ERROR, NET_ERROR, EXPIRED_ERROR
    }

}
