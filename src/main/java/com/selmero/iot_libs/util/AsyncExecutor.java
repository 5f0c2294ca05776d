/*
 * Runs callables on one shared single-thread executor, so tasks execute one at a time in
 * submission order; getInstance must be called before the static submit, because only getInstance
 * creates the executor.
 */
package com.selmero.iot_libs.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class AsyncExecutor {
    private static ExecutorService executor;
    private static volatile AsyncExecutor instance;
    private AsyncExecutor() {
    }
    public static AsyncExecutor getInstance() {
        if (instance == null) {
            synchronized (AsyncExecutor.class) {
                if (instance == null) {
                    instance = new AsyncExecutor();
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return instance;
    }

    public static <T> FutureTask<T> submit(Callable<T> callable) {
        // The task is wrapped in a FutureTask so the caller can wait on or cancel it directly.
        FutureTask<T> task = new FutureTask<>(callable);
        executor.submit(task);
        return task;
    }

}
