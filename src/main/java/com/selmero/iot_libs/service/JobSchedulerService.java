/*
 * Runs a periodic background job that restarts a disconnected MQTT client when the config flag
 * asks for MQTT, starts OtaService to report pending tasks, and starts a version check every three
 * days. The job stays open for 30 seconds. A delayed task on a one-thread executor then checks
 * MQTT and the pending count and calls jobFinished, asking for a reschedule if either still needs
 * work.
 */
package com.selmero.iot_libs.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.selmero.iot_libs.report.PendingTaskChecker;
import com.selmero.iot_libs.utils.ConfigPrefs;
import com.selmero.iot_libs.MqttStarter;
import com.selmero.mqtt_libs.client.MqttManager;
import com.selmero.trace.Logger;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("JobSchedulerService", "onCreate() ");
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        Logger.log("JobSchedulerService", "onStartJob() ");

        // 1、重新连接mqtt
        if (ConfigPrefs.getBoolean("config_mqtt_connect") && !MqttManager.getInstance().isConnected())
            MqttStarter.start();

        // 2、尝试执行未成功上报的任务
        if (PendingTaskChecker.of(this).getPendingCount() != 0) {
            OtaService.start("action_report");
        }
        // A new single-thread executor is made for each job run to hold the 30-second follow-up
        // check.
        ScheduledThreadPoolExecutor service = new ScheduledThreadPoolExecutor(1);
        service.schedule(new Runnable() {
            @Override
            public final void run() {
                // 30秒后，检测mqtt是否连接成功
                if (ConfigPrefs.getBoolean("config_mqtt_connect") && !MqttManager.getInstance().isConnected()) {
                    // When MQTT should be connected but is not, the job is reported with a
                    // reschedule request and the pending-count check below is skipped.
                    jobFinished(params, true);
                    return;
                }
                // 然后检测是否有待进行的任务，再尝试执行
                if (PendingTaskChecker.of(JobSchedulerService.this).getPendingCount() == 0) {
                    jobFinished(params, false);
                } else {
                    jobFinished(params, true);
                }
            }
        }, 30, TimeUnit.SECONDS);
        // Shutdown refuses new tasks, but under the executor's default policy the already
        // scheduled delayed check still runs before the thread exits.
        service.shutdown();

        // 3、每3天检测一次服务端版本
        if (System.currentTimeMillis() - ConfigPrefs.getLong("spf_static_check_version_cycle", -1) >= 3L * 24 * 60 * 60 * 1000) {
            ConfigPrefs.putLong("spf_static_check_version_cycle", System.currentTimeMillis());
            OtaService.start("action_static_check_version");
        }
        // Returning true keeps the job open until the delayed task calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        Logger.log("JobSchedulerService", "onStopJob() ");
        // Returning false asks the system not to reschedule the job when it stops it early.
        return false;
    }
}
