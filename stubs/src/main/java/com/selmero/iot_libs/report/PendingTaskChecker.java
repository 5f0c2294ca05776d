// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: counts reports not yet sent.
package com.selmero.iot_libs.report;

import android.content.Context;

import com.selmero.iot_libs.service.OtaService;

public final class PendingTaskChecker {

    private PendingTaskChecker() {
    }

    public static PendingTaskChecker of(Context context) {
        return new PendingTaskChecker();
    }

    public int getPendingCount() {
        return OtaService.pendingReports();
    }
}
