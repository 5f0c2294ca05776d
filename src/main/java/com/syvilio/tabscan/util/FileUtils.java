package com.syvilio.tabscan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import com.syvilio.tabscan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Files on external storage: existence, folder sizes, deleting folders, and handing a written PDF
 * to an outside app to open, share or print.
 */
public class FileUtils {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Bytes of a file, or of everything under a folder. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** A size for people: "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /** Deletes a folder and everything in it; true when it is gone. */
    public static boolean delFolder(String folderPath) {
        delAllFile(folderPath);
        File f = new File(folderPath);
        return !f.exists() || f.delete();
    }

    /** Deletes everything inside a folder and keeps the folder; false when it is not a folder. */
    public static boolean delAllFile(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    ok &= delFolder(f.getAbsolutePath());
                } else {
                    ok &= f.delete();
                }
            }
        }
        return ok;
    }

    /** Opens the PDF in a viewer app. */
    public static void openPdf(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(UriUtils.getUri(activity, path), "application/pdf");
        startChooser(activity, intent);
    }

    /** Sends the PDF to an app the user picks. */
    public static void sharePdf(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.getUri(activity, path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startChooser(activity, intent);
    }

    private static void startChooser(Activity activity, Intent intent) {
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        } catch (Exception e) {
            UIUtil.toast(activity.getString(R.string.open_apk_error));
        }
    }

    /** Hands the PDF to the system print service. */
    public static void printPdf(Activity activity, final String path) {
        final File file = new File(path);
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        if (printManager == null) {
            return;
        }
        printManager.print(file.getName(), new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(file.getName())
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal, WriteResultCallback callback) {
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (Exception e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }
        }, null);
    }
}
