// Stand-in for OkGo 2.x (com.lzy.net:okgo), not served here: only the members the app calls; downloads with OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Saves the response body as destFileDir + destFileName (the dir is made if missing), reporting progress. */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // This stub uses a null or empty dir or name as given, but OkGo fills in a default dir and
        // takes the name from the response or its URL.
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        final long total = body.contentLength();
        long done = 0;
        long start = System.currentTimeMillis();
        long lastReport = 0;
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 200 || done == total) {
                    lastReport = now;
                    postProgress(done, total, (now - start) > 0 ? done * 1000 / (now - start) : 0);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (lastReport == 0 || done != total) {
            postProgress(done, total < 0 ? done : total, 0);
        }
        return file;
    }

    private void postProgress(final long current, final long total, final long speed) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, total > 0 ? (float) current / total : 0f, speed);
            }
        });
    }
}
