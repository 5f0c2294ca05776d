/*
 * Extracts zip archives off the main thread and reports results through EventBus. unZipVci streams
 * a firmware package into a folder under external storage, remembers the last .bin entry, and
 * posts UnZipBeanEvent 19 with that file or 20 on error. It deletes the archive in its finally
 * block. upZip extracts into any directory on the io scheduler and posts UnZipEvent with the
 * caller's type and a success flag. It deletes the archive only on success. Every written path
 * passes through checkInside, which throws for entries whose canonical path leaves the target
 * directory.
 */
package com.syvilio.tabscan.util;

import android.os.Environment;

import com.blankj.utilcode.util.CloseUtils;
import com.syvilio.tabscan.model.UnZipBeanEvent;
import com.syvilio.tabscan.model.UnZipEvent;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 解压工具
 */
public class UnZipUtils {
    //解压类型,升级标记
    public static final int TYPE_WISCAN_TPMS_VCI = 0;//VCI设备固件
    /**
     * These values are only passed to upZip as its type, which is echoed back in UnZipEvent.
     */
    public static final int TYPE_WISCAN_TPMS_DB = 1;//数据库文件

    /**
     * 根据压缩包中的结构重新构造文件
     *
     * @param archive 压缩包路径
     * @param decompressDir 解压的目标目录
     */
    public static void unZipVci(final String archive, final String decompressDir) {
        // decompressDir is appended directly to the storage root, so it needs a leading separator:
        // "/vci" lands in "<root>/vci".
        final String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + decompressDir;
        new Thread(new Runnable() {
            @SuppressWarnings({"ResultOfMethodCallIgnored", "WeakerAccess"})
            @Override
            public void run() {
                BufferedInputStream bis;
                File desFile = new File(folderPath);
                // 如果指定文件不存在,则创建目录文件夹
                if (!desFile.exists()) {
                    desFile.mkdirs();
                }
                String targetBinName = folderPath;
                ZipInputStream zipInputStream = null;
                BufferedOutputStream bos = null;
                try {
                    zipInputStream = new ZipInputStream(new FileInputStream(archive));
                    // Reads through bis return -1 at the end of the current entry, and
                    // getNextEntry then moves the stream to the next one.
                    bis = new BufferedInputStream(zipInputStream);
                    ZipEntry zip;
                    File targetBin = null;
                    // ZipEntry中包含了Zip压缩文件中的一个条目
                    while ((zip = zipInputStream.getNextEntry()) != null) {
                        if (zip.isDirectory()) {
                            continue;
                        }
                        // 每一个条目对应的目标文件
                        File file = checkInside(desFile, new File(targetBinName, zip.getName()));
                        // If several entries end in ".bin", the last one wins. With none, the
                        // event carries a null file.
                        if (zip.getName().endsWith(".bin"))
                            targetBin = file;
                        // 如果指定文件不存在则创建
                        if (!file.exists()) {
                        	// Creates missing parent folders, because directory entries are
                        	// skipped above.
                        	new File(file.getParent()).mkdirs();
                        }
                        FileOutputStream fos = new FileOutputStream(file);
                        bos = new BufferedOutputStream(fos);
                        int i;
                        // Copies one byte at a time through the buffered streams until the entry
                        // ends.
                        while ((i = bis.read()) != -1) {
                            bos.write(i);
                        }
                        // 多次close()之间没有影响.所以可以这样写
                        bos.close();
                        fos.close();
                    }
                    bis.close();
                    zipInputStream.close();
                    DebugLog2.i("VciUpdateFragment", "解压成功,删除压缩包!:" + archive);
                    // Posted before the finally block deletes the archive.
                    EventBus.getDefault().post(new UnZipBeanEvent(19, targetBin));
                } catch (Exception e) {
                    e.printStackTrace();
                    // getMessage() may be null; string concatenation then logs "null".
                    DebugLog2.i("VciUpdateFragment", "解压异常" + e.getMessage());
                    EventBus.getDefault().post(new UnZipBeanEvent(20));
                } finally {
                    // Closes whatever was open when an exception struck, and closing twice is
                    // harmless. The archive is deleted whether extraction succeeded or failed.
                    CloseUtils.closeIO(bos, zipInputStream);
                    delete(archive);
                }
            }
        }).start();

    }
    /**
     * 通用解压缩
     *
     * @param type          解压缩的类型
     * @param zipFilePath   文件路径
     * @param decompressDir 目标路径
     */
    public static void upZip(final int type, final String zipFilePath, final String decompressDir) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @SuppressWarnings("ResultOfMethodCallIgnored")
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                ZipFile zipFile = null;
                FileOutputStream out = null;
                InputStream in = null;
                try {
                    zipFile = new ZipFile(zipFilePath);
                    Enumeration<?> entries = zipFile.entries();
                    while (entries.hasMoreElements()) {
                        java.util.zip.ZipEntry entry =
                                (java.util.zip.ZipEntry) entries.nextElement();
                        String entryName = entry.getName();
                        if (entry.isDirectory()) {
                            // Directory entry names end with "/", which is stripped, so "a/b/"
                            // becomes "a/b".
                            String name = entryName.
                                    substring(0, entryName.length() - 1);
                            File folder = checkInside(new File(decompressDir + File.separator),
                                    new File(decompressDir + File.separator + name));
                            folder.mkdirs();
                        } else {
                            File file = checkInside(new File(decompressDir + File.separator),
                                    new File(decompressDir + File.separator + entryName));
                            if (!file.exists())
                                file.getParentFile().mkdirs();
                            file.createNewFile();
                            out =
                                    new FileOutputStream(file);
                            in =
                                    new BufferedInputStream(zipFile.getInputStream(entry));
                            // Copies in 8 KB chunks, writing only the count each read returns.
                            byte buffer[] = new byte[8192];
                            while (true) {
                                int count = in.read(buffer);
                                if (count == -1)
                                    break;
                                out.write(buffer, 0, count);
                            }
                            // Closed per entry, so only the current entry's streams are still open
                            // if a later step throws.
                            out.close();
                            in.close();
                        }
                    }
                    zipFile.close();
                    // Deleted only after every entry is written. On IOException the archive stays
                    // and a failure event is posted.
                    FileUtils.deleteFile(zipFilePath);
                    EventBus.getDefault().post(new UnZipEvent(type, true));
                } catch (IOException e) {
                    EventBus.getDefault().post(new UnZipEvent(type, false));
                    e.printStackTrace();
                } finally {
                    CloseUtils.closeIO(out, in, zipFile);
                }

            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * 确认解压目标位于目标目录之内
     */
    private static File checkInside(File baseDir, File file) throws IOException {
        // Canonical paths resolve ".." and symlinks. With base "/d/x", the entry "../y" resolves
        // to "/d/y" and throws.
        String base = baseDir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator keeps a sibling such as "/d/xy" from passing as inside "/d/x".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + file.getPath());
        }
        return file;
    }

    /**
     * 删除指定文件
     *
     * @param filename 文件路径
     */
    public static void delete(String filename) {
        // A missing file is ignored, and the result of delete is not checked.
        File file = new File(filename);
        if (file.exists())
            file.delete();
    }
}
