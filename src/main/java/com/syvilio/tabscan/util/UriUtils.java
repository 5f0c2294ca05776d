package com.syvilio.tabscan.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uri of a local file to hand to another app (share/view): a FileProvider content Uri from Android N on
 * (authority "<package>.fileprovider"), a file Uri before, or when no provider is declared.
 */
public class UriUtils {

    public static Uri getUri(Context context, String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                android.util.Log.w("UriUtils", "no FileProvider for " + path + ": " + e);
            }
        }
        return Uri.fromFile(file);
    }
}
