package com.syvilio.tabscan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.syvilio.tabscan.model.local.db.CollectLog;
import com.syvilio.tabscan.presenter.CollectDataUploadUtils;

/**
 * 自动采集日志上传: started after a diagnosis session (FragmentMainControlerActivity) and after the
 * VIN search of MainControlerDialogView with the extras "collectLog" (the record), "autoLogPath"
 * (the automatic log) and, from the dialog, "logPath" (the manual log). The logs are zipped with the
 * record's info text by CollectDataUploadUtils and sent to the server unless logs are kept locally.
 */
public class UploadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            CollectLog collectLog = (CollectLog) intent.getSerializableExtra("collectLog");
            String autoLogPath = intent.getStringExtra("autoLogPath");
            String logPath = intent.getStringExtra("logPath");
            // autoSaveLog takes several logs joined by "+"
            String path = autoLogPath;
            if (!TextUtils.isEmpty(logPath)) {
                path = TextUtils.isEmpty(path) ? logPath : path + "+" + logPath;
            }
            CollectDataUploadUtils uploadUtils = new CollectDataUploadUtils(getApplicationContext());
            if (collectLog != null) {
                uploadUtils.logUpload(collectLog, path, null, true);
            } else {
                // nothing to zip: only the zips still waiting are sent
                uploadUtils.autoSaveLog(null, path, true);
            }
        }
        return START_NOT_STICKY;
    }
}
