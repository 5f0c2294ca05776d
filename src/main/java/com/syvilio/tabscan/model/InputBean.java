/*
 * Bundles an EditText with a string, a maximum length and an input-type string. All fields are
 * public and can be changed after construction.
 */
package com.syvilio.tabscan.model;

import android.widget.EditText;

/**
 * @Description： 存放输入控件的类
 */

public class InputBean {
    public EditText edt;
    public String str;
    public int maxLength;
    public String intype;

    public InputBean(EditText edt, String str, int maxLength, String intype) {
        this.edt = edt;
        this.str = str;
        this.maxLength = maxLength;
        this.intype = intype;
    }

    /**
     * Uses the EditText's own toString, not the text it contains.
     */
    @Override
    public String toString() {
        return "InputBean{" +
                "edt=" + edt +
                ", str='" + str + '\'' +
                ", maxLength=" + maxLength +
                ", intype='" + intype + '\'' +
                '}';
    }
}
