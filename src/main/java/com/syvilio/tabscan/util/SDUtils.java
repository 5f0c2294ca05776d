/*
 * Finds external storage locations and prepares the app's data folders. getStoragePath walks the
 * volume list from the storage service and picks a volume by its removable flag. getLocalPath and
 * getRootDir both return the primary external storage path, and createDir builds its three folder
 * paths on it. No state is kept between calls.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.blankj.utilcode.util.FileUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SDUtils {

    /**
     * Returns the path of the earliest listed volume whose removable flag equals is_removale, or
     * null when none matches or a reflective step throws one of the four caught exceptions.
     */
    public static String getStoragePath( Context mContext , boolean is_removale) {

        StorageManager mStorageManager = (StorageManager) mContext
                .getSystemService(Context.STORAGE_SERVICE);
        Class<?> storageVolumeClazz = null;
        try {
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            // getVolumeList and the two StorageVolume getters are looked up by name and invoked
            // reflectively rather than called directly.
            Method getVolumeList  = mStorageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(mStorageManager );

            // The result's element type is only known at run time, so java.lang.reflect.Array
            // reads its length and elements.
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (is_removale == removable) {
                    return path;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean ExistSDCard()
    {
        // True only for the MEDIA_MOUNTED state, so a volume mounted read-only reports false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getLocalPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static void createDir() {
        // The folders are made on the io scheduler and subscribe() returns at once, so callers
        // cannot assume the folders exist when createDir returns.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String basePath = getLocalPath() + "/TabScan/VehDiag/";
                String basePath_carService = getLocalPath() + "/TabScan/VehService/";
                String basePath_t3tpmsService = getLocalPath() + "/TabScan/VehTPMS/";
                FileUtils.createOrExistsDir(new File(basePath));
                FileUtils.createOrExistsDir(new File(basePath_carService));
                FileUtils.createOrExistsDir(new File(basePath_t3tpmsService));
                subscriber.onCompleted();
            }

        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static String getRootDir() {
        return  Environment.getExternalStorageDirectory().getPath();
    }
}
