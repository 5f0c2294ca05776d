// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the download listener.
package com.selmero.iot_libs.callback;

public interface DownloadListener {
    void onPrepare();

    void onDownloadProgress(long downloadedSize, long totalSize);

    void onFailed(int errorCode);

    void onCompleted();

    void onCancel();
}
