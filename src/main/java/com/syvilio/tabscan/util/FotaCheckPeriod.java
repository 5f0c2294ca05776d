package com.syvilio.tabscan.util;

import com.selmero.iot_libs.OtaAgentPolicy;
import com.selmero.iot_libs.config.OtaConfig;
import com.selmero.iot_libs.service.OtaService;
import com.syvilio.tabscan.TabScanApplication;

import java.io.File;

/**
 * Makes sure the OTA agent is set up before a version check (the application may have skipped initFota).
 */
public class FotaCheckPeriod {

    public static void initFotaModel() {
        if (OtaAgentPolicy.context == null) {
            OtaAgentPolicy.context = TabScanApplication.getInstance().getApplicationContext();
            OtaService.init(OtaAgentPolicy.context);
        }
        if (OtaConfig.current == null) {
            OtaConfig.current = new OtaConfig();
        }
        if (OtaConfig.current.downloadPath == null) {
            OtaConfig.current.downloadPath = OtaAgentPolicy.context.getFilesDir() + File.separator + "update.zip";
        }
    }
}
