/*
 * Static file helpers plus one singleton whose two-thread pool runs unzips in the background. The
 * recursive delete, copy, size and zip helpers walk folder trees depth first. File copies and
 * unzipped entries are written through Stream2File, which creates parent folders first. Most
 * helpers report failure as false; zipFile and one Stream2File overload throw instead.
 */
package com.syvilio.tabscan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.other.UnZipMsgBean;
import com.syvilio.tabscan.network.bean.resultbean.SoftwareProductVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The app's file helpers: folders, copy, delete, zip/unzip (also on a pool with handler messages
 * 1000 started, 1001 done, 1003 failed) and opening, printing or sharing a PDF.
 */
public class FileUtils {

    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static FileUtils instance;
    /**
     * Public and replaceable; resetThreadPool swaps in a fresh pool, and that call does nothing to
     * tasks already queued on the old one.
     */
    public ExecutorService threadPool = Executors.newFixedThreadPool(2);

    public static synchronized FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * A pool that has been shut down rejects execute with RejectedExecutionException, so this
     * gives UnZipFolder a working pool again.
     */
    public void resetThreadPool() {
        threadPool = Executors.newFixedThreadPool(2);
    }

    /** Unzips on the pool and reports to the handler: 1000 started, 1001 done, 1003 failed. */
    public void UnZipFolder(final Handler handler, final File zip, final String destDir, final SoftwareProductVersion bean) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The same bean is sent with both the start message and the result message, so the
                // handler sees one object twice.
                UnZipMsgBean msgBean = new UnZipMsgBean(zip.getName(), bean);
                msgBean.zipFile = zip;
                // Posted from the pool thread; the handler's own looper decides which thread
                // processes the message.
                handler.sendMessage(Message.obtain(handler, 1000, msgBean));
                // Runs synchronously on the pool thread, so at most two unzips run at once and
                // later requests wait in the queue.
                boolean ok = upZipFile(zip, destDir);
                handler.sendMessage(Message.obtain(handler, ok ? 1001 : 1003, msgBean));
            }
        });
    }

    public static boolean isFileExist(String path) {
        // A null path gives false instead of an exception.
        return path != null && new File(path).exists();
    }

    public static boolean createFolder(String path) {
        File dir = new File(path);
        // True when the folder already exists or was just created; a plain file at that path makes
        // it false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Creates the folder name inside parent and gives its path. */
    public static String createInFolder(String parent, String name) {
        File dir = new File(parent, name);
        // The mkdirs result is ignored, so the path is returned even if creation failed.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        // Only plain files: a folder or a missing path yields false; delFolder handles folders.
        return file != null && file.isFile() && file.delete();
    }

    /** Deletes the folder with everything in it; true when it is gone. */
    public static boolean delFolder(String path) {
        // Success is judged by the path being gone afterwards, not by the result of each delete
        // call.
        deleteFileByDirectory(new File(path));
        return !new File(path).exists();
    }

    /** Deletes what is inside the folder, keeping the folder; true when it is a folder left empty. */
    public static boolean delAllFile(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFileByDirectory(file);
            }
        }
        // A path that is not a folder lists null and gives false; a folder left empty gives true.
        String[] left = new File(path).list();
        return left != null && left.length == 0;
    }

    public static void deleteFileByDirectory(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a non-empty folder; a plain file lists
        // null and is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileByDirectory(child);
            }
        }
        // The result is ignored; callers such as delFolder check existence afterwards.
        file.delete();
    }

    /** Copies the file (or folder) src into the folder dstDir. */
    public static boolean copy(String src, String dstDir) {
        File source = new File(src);
        if (!source.exists()) {
            return false;
        }
        // The source keeps its own name inside dstDir. For example, copy("/a/b.txt", "/c") writes
        // /c/b.txt, and copying the folder /a/d yields /c/d.
        File target = new File(dstDir, source.getName());
        if (source.isDirectory()) {
            return copyFolder(src, target.getAbsolutePath());
        }
        // Only the file branch creates dstDir here; copyFolder creates its own target.
        new File(dstDir).mkdirs();
        return copyFile(source, target);
    }

    /** Copies what is inside src into dst. */
    public static boolean copyFolder(String src, String dst) {
        File[] files = new File(src).listFiles();
        // Created before the null check, so a missing or unreadable source still leaves an empty
        // target folder and returns false.
        new File(dst).mkdirs();
        if (files == null) {
            return false;
        }
        boolean ok = true;
        for (File file : files) {
            // The &= keeps going after a failure, so the remaining files are still copied, but the
            // result stays false once any copy fails.
            ok &= file.isDirectory() ? copyFolder(file.getAbsolutePath(), new File(dst, file.getName()).getAbsolutePath())
                    : copyFile(file, new File(dst, file.getName()));
        }
        return ok;
    }

    /** Copies the file src to the path dst. */
    public static boolean copyReName(String src, String dst) {
        // Unlike copy, dst is the full target path, so the file can take a new name; Stream2File
        // creates its parent folders.
        return copyFile(new File(src), new File(dst));
    }

    private static boolean copyFile(File src, File dst) {
        // This method closes the input stream; Stream2File closes only its output.
        try (InputStream in = new FileInputStream(src)) {
            return Stream2File(in, dst.getAbsolutePath());
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the stream to the file; a failed write (e.g. ENOSPC) is thrown. */
    public static void Stream2File(InputStream in, File file) throws IOException {
        // getParentFile is null for a bare file name, hence the check.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing file; the input stream belongs to the caller and
        // is not closed here.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Boolean form for callers that only need success; the exception itself is dropped.
     */
    public static boolean Stream2File(InputStream in, String path) {
        try {
            Stream2File(in, new File(path));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sums file lengths recursively. A null or missing path counts as 0, and folders add nothing
     * of their own.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static String FormetFileSize(long size) {
        // "#.00" prints two decimals, so 512 gives "512.00B" and 1536 gives "1.50KB". The
        // thresholds below are powers of 1024: 1048576 is 1024² and 1073741824 is 1024³.
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero and negative sizes both give "0B".
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        // Anything from 1024³ up is shown in GB, the largest unit.
        return df.format((double) size / 1073741824) + "GB";
    }

    /** Zips src (a file, or a folder's contents) into zip; a write error (e.g. ENOSPC) is thrown to the caller. */
    public static boolean zipFile(File src, File zip) throws IOException {
        // Creates the archive's folder first; a bare name has no parent and skips this.
        if (zip.getParentFile() != null) {
            zip.getParentFile().mkdirs();
        }
        // try-with-resources finishes and closes the archive; if adding an entry throws, the
        // stream is still closed but the partly written zip stays on disk.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // For a folder its contents go in at the archive root without the folder's own name,
            // so zipping logs/ that holds a.txt gives the entry a.txt; a single file goes in under
            // its name.
            if (src.isDirectory()) {
                File[] files = src.listFiles();
                if (files != null) {
                    for (File file : files) {
                        addToZip(out, file, file.getName());
                    }
                }
            } else {
                addToZip(out, src, src.getName());
            }
            // True whenever no exception was thrown, even for an empty folder that produced no
            // entries.
            return true;
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String name) throws IOException {
        // Folders add no entry of their own, only their files under slash-joined paths, so empty
        // subfolders do not appear in the archive.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    addToZip(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        // Each file gets one entry, opened here and closed after its bytes are copied.
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }

    /** Unzips zip into the folder dir; false when it holds no entry (e.g. not a zip at all). */
    public static boolean upZipFile(File zip, String dir) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            boolean any = false;
            // Canonical form resolves links and ".." segments so the comparison below works on
            // real paths.
            File root = new File(dir).getCanonicalFile();
            while ((entry = in.getNextEntry()) != null) {
                any = true;
                File out = new File(root, entry.getName());
                String outPath = out.getCanonicalPath();
                // Entries whose resolved path leaves the target folder, such as "../x", are
                // skipped and never written. The trailing separator stops a sibling like
                // /data/outX from matching /data/out.
                if (!outPath.equals(root.getPath()) && !outPath.startsWith(root.getPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    // Missing directory entries do no harm, because Stream2File creates each
                    // file's parent folders.
                    out.mkdirs();
                } else if (!Stream2File(in, out.getAbsolutePath())) {
                    // A write failure stops at once and leaves already extracted files in place.
                    return false;
                }
            }
            // False only when no entry was read; skipped entries still count, so an archive
            // holding only outside paths returns true.
            return any;
        } catch (IOException e) {
            // A missing or corrupt archive ends up here as false.
            return false;
        }
    }

    public static boolean unZipFile(String zip, String dir) {
        return upZipFile(new File(zip), dir);
    }

    public static void openPdf(Activity activity, String path) {
        try {
            // When no installed app can handle the intent, a toast is shown instead of a crash.
            activity.startActivity(UIUtil.getPdfFileIntent(path));
        } catch (android.content.ActivityNotFoundException e) {
            UIUtil.toast(R.string.open_apk_error);
        }
    }

    public static void printPdf(Activity activity, String path) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        // Uses default print attributes; the file name also serves as the print job name.
        printManager.print(new File(path).getName(), new PdfPrintAdapter(path), new PrintAttributes.Builder().build());
    }

    public static void sharePdf(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        // The read grant lets the receiving app open the URI that UriUtils builds for the path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.getUri(activity, path));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    /** Hands the PDF file to the print framework as it is. */
    private static class PdfPrintAdapter extends PrintDocumentAdapter {
        private final String path;

        PdfPrintAdapter(String path) {
            this.path = path;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle extras) {
            // No page count is set, so the document reports the unknown default; true marks the
            // layout as changed.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder(new File(path).getName())
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            // The requested page ranges are not used: the whole file is copied and ALL_PAGES
            // reported, so the full document is always handed over.
            try (InputStream in = new FileInputStream(path);
                 OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (IOException e) {
                // Passes the exception's message, which can be null, as the failure reason.
                callback.onWriteFailed(e.getMessage());
            }
        }
    }
}
