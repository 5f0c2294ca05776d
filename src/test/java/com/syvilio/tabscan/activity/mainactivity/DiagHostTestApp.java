package com.syvilio.tabscan.activity.mainactivity;

import android.os.Handler;
import android.os.Looper;

import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.jni.diagnostic.bean.CDispFragmentExitBeanEvent;
import com.syvilio.tabscan.jni.diagnostic.so.StdDisp;

import org.greenrobot.eventbus.EventBus;

/**
 * The app as it is, except that the host's startSo(1) begins the stand-in's vehicle program behind
 * the licence check (StdDisp.runProgram, what entrance() runs once the check passes) on an engine
 * thread, and posts the exit event when it returns, as the app's runner does.
 */
public class DiagHostTestApp extends TabScanApplication {
    static Thread sEngine;

    @Override
    public void startSo(int flag) {
        if (flag != 1) {
            super.startSo(flag);
            return;
        }
        sEngine = new Thread(new Runnable() {
            @Override
            public void run() {
                isDiagSoExit = false;
                StdDisp.runProgram();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        CDispFragmentExitBeanEvent event = new CDispFragmentExitBeanEvent();
                        event.event_what = 1999;
                        EventBus.getDefault().post(event);
                    }
                });
            }
        }, "engine");
        sEngine.start();
    }
}
