/*
 * Groups a hardware serial code, a needBound flag and a list of UnAuthorizedBean entries for one
 * batch authorization; the constructor stores the given list itself, not a copy.
 */
package com.syvilio.tabscan.network.bean.resultbean;

import java.util.List;

public class BatchAuthorizeBean {
    public String hwSnCode;

    public boolean needBound;

    public List<UnAuthorizedBean> swSnCodes;

    public BatchAuthorizeBean(String hwSnCode, boolean needBound, List<UnAuthorizedBean> swSnCodes) {
        this.hwSnCode = hwSnCode;
        this.needBound = needBound;
        this.swSnCodes = swSnCodes;
    }
}
