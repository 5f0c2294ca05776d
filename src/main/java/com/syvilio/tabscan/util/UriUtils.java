package com.syvilio.tabscan.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The Uri handed to an outside app (PDF viewer, share, print) for a file the app wrote.
 */
public class UriUtils {

    public static Uri getUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
