/*
 * Holds one mutable int count; the constructor's argument always replaces the zero initializer.
 */
package com.syvilio.tabscan.activity.update;

public class UpdateNum  {
    private int updateNum=0;

    public UpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}
