package com.syvilio.tabscan.model.bean;

import android.view.View;

/**
 * An input field was tapped (EventBus), so the list can scroll it above the keyboard.
 */
public class InputEdtClickBean {
    public View inputll;

    public InputEdtClickBean(View inputll) {
        this.inputll = inputll;
    }
}
