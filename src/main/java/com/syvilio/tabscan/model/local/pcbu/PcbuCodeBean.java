/*
 * Wraps a list of codes; the package-private constructor stores the given list reference directly.
 */
package com.syvilio.tabscan.model.local.pcbu;

import java.util.List;

public class PcbuCodeBean {
    PcbuCodeBean(List<PcbuCode> pcbuCodes) {
        this.pcbuCodes = pcbuCodes;
    }

    public List<PcbuCode> pcbuCodes;
}
