/*
 * Receives each HTTP log line from OkHttp's logging interceptor and discards it.
 */
package com.syvilio.tabscan.network.base;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
    }
}
