package com.syvilio.tabscan.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Reads the picture a gallery app returned (ACTION_GET_CONTENT "image/*") as a bitmap.
 */
public class ImgUtil {

    /** 4.4 and later: the result is a content URI. */
    public static Bitmap handleImageOnKitKat(Activity activity, Intent data) {
        return decode(activity, data);
    }

    /** Before 4.4: the result is a content or file URI. */
    public static Bitmap handleImageBeforeKitKat(Activity activity, Intent data) {
        return decode(activity, data);
    }

    private static Bitmap decode(Activity activity, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            UIUtil.LogD("ImgUtil: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
