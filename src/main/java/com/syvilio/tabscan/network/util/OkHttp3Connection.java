// Missing app class (in place of cn.dreamtobe.filedownloader:filedownloader-okhttp3-connection): FileDownloader's
// connection over OkHttp 3, installed by TabScanApplication through its Creator.
package com.syvilio.tabscan.network.util;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download request made with OkHttp: headers are added, execute() runs it, then the response code, headers and
 * body stream are read; ending() closes the body.
 */
public class OkHttp3Connection implements FileDownloadConnection {
    /**
     * Shared with every connection made by the same Creator, so they all reuse that client's
     * connection pool.
     */
    private final OkHttpClient mClient;
    private final Request.Builder mRequestBuilder;
    /**
     * Built lazily from mRequestBuilder on first need and then kept. Headers added after
     * getRequestHeaderFields or execute have already built it do not reach the request.
     */
    private Request mRequest;
    /**
     * Null until execute succeeds and again after ending; each response getter checks it before
     * use.
     */
    private Response mResponse;

    public OkHttp3Connection(String url, OkHttpClient client) {
        mRequestBuilder = new Request.Builder().url(url);
        mClient = client;
    }

    @Override
    public void addHeader(String name, String value) {
        mRequestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // Always false: this connection does nothing itself with the etag or the offset.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Only valid after execute; calling earlier gives an IOException instead of a null stream.
        if (mResponse == null) {
            throw new IOException("Please invoke #execute first!");
        }
        ResponseBody body = mResponse.body();
        if (body == null) {
            throw new IOException("No body found on response!");
        }
        // The stream stays open until ending closes the body.
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        // Building here fixes the request, so a later execute reuses this same object.
        if (mRequest == null) {
            mRequest = mRequestBuilder.build();
        }
        return mRequest.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        // Null before execute or after ending, so callers must handle a missing map.
        return mResponse == null ? null : mResponse.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return mResponse == null ? null : mResponse.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // A null body is passed. OkHttp accepts that for GET or HEAD but throws
        // IllegalArgumentException for methods that require a body, such as POST.
        mRequestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (mRequest == null) {
            mRequest = mRequestBuilder.build();
        }
        Call call = mClient.newCall(mRequest);
        // Runs synchronously on the calling thread; a network failure is thrown as IOException and
        // leaves mResponse unchanged.
        mResponse = call.execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (mResponse == null) {
            // Unlike getInputStream, this throws an unchecked IllegalStateException when execute
            // has not run.
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return mResponse.code();
    }

    @Override
    public void ending() {
        // Closing the body frees the shared client's connection. Clearing both fields lets a later
        // execute build a fresh request from the builder, which still holds every header added so
        // far.
        if (mResponse != null && mResponse.body() != null) {
            mResponse.body().close();
        }
        mRequest = null;
        mResponse = null;
    }

    /** Makes the connections; all share one client. */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        /**
         * One client per Creator, so all connections it creates share one pool and dispatcher.
         */
        private final OkHttpClient mClient;

        public Creator() {
            mClient = new OkHttpClient();
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            return new OkHttp3Connection(url, mClient);
        }
    }
}
