/*
 * Passes only when the generated R class sits in the app's package, showing that resources were
 * generated for it.
 */
package com.syvilio.tabscan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BuildSmokeTest {
    @Test
    public void appPackageResolves() {
        assertEquals("com.syvilio.tabscan", R.class.getPackage().getName());
    }
}
