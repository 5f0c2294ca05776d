/*
 * A no-op base for FileDownloader large-file callbacks, so users override only the events they
 * care about. Six callbacks (pending, progress, completed, paused, error, warn) are empty. The
 * other four (retry, connected, started, blockComplete) pass the call to the superclass.
 */
package com.syvilio.tabscan.activity.update;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

public class MyDownloadListener extends FileDownloadLargeFileListener {

    /**
     * Left empty, so an instance that is not subclassed ignores this event when
     * MyDownloadListenerGroup forwards it.
     */
    @Override
    public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

    }

    @Override
    public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

    }

    @Override
    public void completed(BaseDownloadTask task) {

    }

    @Override
    public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {

    }

    @Override
    public void warn(BaseDownloadTask task) {

    }

    /**
     * These four overrides call the superclass, so whatever behaviour it has for these events is
     * kept.
     */
    @Override
    public void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, long soFarBytes) {
        super.retry(task, ex, retryingTimes, soFarBytes);
    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }


    @Override
    public void started(BaseDownloadTask task) {
        super.started(task);
    }

    @Override
    public void blockComplete(BaseDownloadTask task) throws Throwable {
        super.blockComplete(task);
    }
}
