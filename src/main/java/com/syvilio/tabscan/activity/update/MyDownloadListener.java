package com.syvilio.tabscan.activity.update;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.g_2;

/**
 * A listener with no-op callbacks; subclasses override only the events they need.
 */
public class MyDownloadListener extends g_2 {

    @Override
    public void pending(a_2 task, long soFarBytes, long totalBytes) {

    }

    @Override
    public void progress(a_2 task, long soFarBytes, long totalBytes) {

    }

    @Override
    public void completed(a_2 task) {

    }

    @Override
    public void paused(a_2 task, long soFarBytes, long totalBytes) {

    }

    @Override
    public void error(a_2 task, Throwable e) {

    }

    @Override
    public void warn(a_2 task) {

    }

    @Override
    public void retry(a_2 task, Throwable ex, int retryingTimes, long soFarBytes) {
        // The callbacks that are not empty here hand the event on to the base class.
        super.retry(task, ex, retryingTimes, soFarBytes);
    }

    @Override
    public void connected(a_2 task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }


    @Override
    public void started(a_2 task) {
        super.started(task);
    }

    @Override
    public void blockComplete(a_2 task) {
        super.blockComplete(task);
    }
}
