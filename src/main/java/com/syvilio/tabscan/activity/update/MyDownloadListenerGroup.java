/*
 * Lets one listener object serve many downloads. Callers register MyDownloadListener objects under
 * a key with addListener. Each callback looks up the list using task.getUrl(), so a key gets
 * events only when it is exactly the task's URL string. Listeners under the same key are called in
 * the order they were added, and they stay registered until clearListener or clearAllListener
 * removes them.
 */
package com.syvilio.tabscan.activity.update;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single download listener that fans each event out to every MyDownloadListener registered under
 * the task key that task.getUrl() returns.
 */
public class MyDownloadListenerGroup extends FileDownloadLargeFileListener {
    /**
     * Maps each key to its listeners in the order they were added. A listener added twice appears
     * twice and is called twice.
     */
    Map<String, List<MyDownloadListener>> listenerMap = new HashMap<>();

    /**
     * 提供对外调用，将监听器传递进来
     * @param urlkey 监听器对应的key
     * @param downloadlisterner 一个key可以添加多个监听器
     */
    public void addListener(String urlkey, MyDownloadListener downloadlisterner) {
        // A null listener is ignored, so addListener never puts null into a list.
        if (downloadlisterner == null) {
            return;
        }
        if (listenerMap.containsKey(urlkey)) {
            // Handles a key that is present but mapped to null, which HashMap allows, by giving it
            // a new empty list.
            if (listenerMap.get(urlkey) == null) {
                listenerMap.put(urlkey, new ArrayList<MyDownloadListener>());
            }
            listenerMap.get(urlkey).add(downloadlisterner);
        } else {
            // The first add for a key creates its list. For example, addListener("u", a) and then
            // addListener("u", b) give "u" → [a, b].
            listenerMap.put(urlkey, new ArrayList<MyDownloadListener>());
            listenerMap.get(urlkey).add(downloadlisterner);
        }
    }

    public void clearListener(String urlkey) {
        if (listenerMap.containsKey(urlkey)) {
            // Removes the whole list for the key; a key that is not registered is left alone.
            listenerMap.remove(urlkey);
        }
    }

    public void clearAllListener() {
        listenerMap.clear();
    }

    @Override
    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        // A task whose URL was never registered is ignored here. The same lookup is used in every
        // callback below.
        if (listenerMap.containsKey(task.getUrl())) {
            // A listener must not add listeners for this same key from inside a callback, because
            // the for-each iterator over the ArrayList would throw
            // ConcurrentModificationException.
            for (MyDownloadListener downloadlisterner : listenerMap.get(task.getUrl())) {
                downloadlisterner.pending(task, soFarBytes, totalBytes);
            }
        }
    }

    @Override
    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        if (listenerMap.containsKey(task.getUrl())) {
            for (MyDownloadListener downloadlisterner : listenerMap.get(task.getUrl())) {
                downloadlisterner.progress(task, soFarBytes, totalBytes);

            }
        }
    }

    @Override
    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        if (listenerMap.containsKey(task.getUrl())) {
            for (MyDownloadListener downloadlisterner : listenerMap.get(task.getUrl())) {
                downloadlisterner.paused(task, soFarBytes, totalBytes);
            }
        }
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        if (listenerMap.containsKey(task.getUrl())) {
            for (MyDownloadListener downloadlisterner : listenerMap.get(task.getUrl())) {
                downloadlisterner.error(task, e);
            }
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        if (listenerMap.containsKey(task.getUrl())) {
            for (MyDownloadListener downloadlisterner : listenerMap.get(task.getUrl())) {
                downloadlisterner.completed(task);
            }
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        if (listenerMap.containsKey(task.getUrl())) {
            for (MyDownloadListener downloadlisterner : listenerMap.get(task.getUrl())) {
                downloadlisterner.warn(task);
            }
        }
    }

    @Override
    protected void started(BaseDownloadTask task) {
        // started, blockComplete, retry and connected call the superclass first and then the
        // registered listeners. The other six callbacks only dispatch to the listeners.
        super.started(task);
        if (listenerMap.containsKey(task.getUrl())) {
            for (MyDownloadListener downloadlisterner : listenerMap.get(task.getUrl())) {
                downloadlisterner.started(task);
            }
        }
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) throws Throwable {
        // If any listener throws, the loop stops, the listeners after it are not called, and the
        // exception goes back to the downloader.
        super.blockComplete(task);
        if (listenerMap.containsKey(task.getUrl())) {
            for (MyDownloadListener downloadlisterner : listenerMap.get(task.getUrl())) {
                downloadlisterner.blockComplete(task);
            }
        }
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, long soFarBytes) {
        super.retry(task, ex, retryingTimes, soFarBytes);
        if (listenerMap.containsKey(task.getUrl())) {
            for (MyDownloadListener downloadlisterner : listenerMap.get(task.getUrl())) {
                downloadlisterner.retry(task, ex, retryingTimes, soFarBytes);
            }
        }
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        if (listenerMap.containsKey(task.getUrl())) {
            for (MyDownloadListener downloadlisterner : listenerMap.get(task.getUrl())) {
                downloadlisterner.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }
        }
    }
}
