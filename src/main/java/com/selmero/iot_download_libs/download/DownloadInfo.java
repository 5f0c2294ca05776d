/*
 * Mutable holder for one download's file path, byte counts and status.
 */
package com.selmero.iot_download_libs.download;

public final class DownloadInfo {
    public String filePath;
    public long downloaded, totalSize;
    public int status;
}
