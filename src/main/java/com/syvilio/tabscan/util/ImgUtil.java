package com.syvilio.tabscan.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.InputStream;

/**
 * Reads the picture picked from the gallery (ACTION_PICK / GET_CONTENT result) into a Bitmap.
 */
public class ImgUtil {

    /** Android 4.4+: the result may be a document Uri; resolve it to the media file, else read the stream. */
    public static Bitmap handleImageOnKitKat(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        String imagePath = null;
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                imagePath = getImagePath(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = getImagePath(activity, contentUri, null, null);
                } catch (NumberFormatException e) {
                    imagePath = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(activity, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        return decode(activity, uri, imagePath);
    }

    public static Bitmap handleImageBeforeKitKat(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        return decode(activity, uri, getImagePath(activity, uri, null, null));
    }

    private static Bitmap decode(Activity activity, Uri uri, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                return bitmap;
            }
        }
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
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

    private static String getImagePath(Activity activity, Uri uri, String selection, String[] args) {
        String path = null;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, null, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
