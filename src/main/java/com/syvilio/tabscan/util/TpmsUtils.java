/*
 * Powers the TPMS module and reads its versions through native Tpms calls on RxJava's io
 * scheduler, keeping those calls off the main thread. Static Constant flags are the shared state.
 * powerOff clears both install flags and posts a DOWN_STATUS event, and readVersion does nothing
 * while either flag is set. readVersion powers the module on if needed, polls
 * Constant.isTpmsPower, then stores both version strings.
 */
package com.syvilio.tabscan.util;

import android.os.SystemClock;

import com.syvilio.tabscan.jni.diagnostic.so.Tpms;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.model.StatusBeanEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * TPMS工具组
 */
public class TpmsUtils {
    /**
     * 关闭TPMS
     */
    public static void powerOff() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Powers off only when the module reads as on.
                if (Tpms.ReadPowerStatus())
                    Tpms.PowerOff();
                // The install flags are cleared and the event posted even if the module was
                // already off.
                Constant.isTpmsVciInstalling = false;
                Constant.isTpmsDbInstalling = false;
                EventBus.getDefault().post(new StatusBeanEvent(StatusBeanEvent.DOWN_STATUS_EVENT_MSG, 0));
                subscriber.onCompleted();

            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * 开启TPMS
     */
    public static void powerOn() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (!Tpms.ReadPowerStatus())
                    Tpms.PowerOn();
                subscriber.onCompleted();

            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }


    /**
     * 读取并保存TPMS固件和数据库版本,正在升级时跳过
     */
    public static void readVersion(final boolean needPowerOff) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Completes without emitting while an install runs, so versions are not read
                // mid-update.
                if (TpmsUtils.isTpmsUpdate()) {
                    subscriber.onCompleted();
                    return;
                }

                // With needPowerOff, waits 2 seconds before reading and powers off afterwards.
                if (needPowerOff)
                    SystemClock.sleep(2000);
                if (!Constant.isTpmsPower) {
                    Tpms.PowerOn();
                    // Polls every 100 ms with no limit, so this io thread waits until the flag
                    // becomes true.
                    while (!Constant.isTpmsPower)
                        SystemClock.sleep(100);
                }
                // Both versions are trimmed before saving, and setTpmsLoadVer(true) is set only
                // after both are saved.
                SPUtils.saveTpmsFirmVer(Tpms.FirmwareVersion().trim());
                SPUtils.saveTpmsDbVer(Tpms.DbVersion().trim());
                SPUtils.setTpmsLoadVer(true);
                if (needPowerOff)
                    Tpms.PowerOff();

                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * True while either the database or the VCI install is running.
     */
    public static boolean isTpmsUpdate() {
        return Constant.isTpmsDbInstalling || Constant.isTpmsVciInstalling;
    }
}
