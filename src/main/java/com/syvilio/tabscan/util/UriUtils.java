package com.syvilio.tabscan.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The Uri handed to an outside app (PDF viewer, share, print) for a file the app wrote. From Android 7 on a plain
 * file Uri may not leave the app, so the file is served by the app's FileProvider; the intent grants read access.
 */
public class UriUtils {

    public static Uri getUri(Context context, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        }
        return Uri.fromFile(new File(path));
    }
}
