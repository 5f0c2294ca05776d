/*
 * Carries a bind type, an equipment source and a serial code for a hardware bind request. All
 * three public fields are set by the constructor.
 */
package com.syvilio.tabscan.network.bean.questbody;

import com.syvilio.tabscan.network.enums.BindType;
import com.syvilio.tabscan.network.enums.EquipmentSource;

public class HwBindUser {

    public BindType bindType;

    public EquipmentSource equipmentSource;

    public String snCode;

    public HwBindUser(BindType bindType, EquipmentSource equipmentSource, String snCode) {

        this.bindType = bindType;
        this.equipmentSource = equipmentSource;
        this.snCode = snCode;
    }
}
