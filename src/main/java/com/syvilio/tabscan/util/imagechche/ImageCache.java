package com.syvilio.tabscan.util.imagechche;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Icons of the software packages in the update manager, loaded from their URLs: kept in memory and as
 * files under the app cache dir (imagecache/), fetched on a small thread pool. An ImageView is set only if
 * its tag is still that URL (list rows are recycled). refresh = true fetches again even when cached.
 */
public class ImageCache {
    private static final String TAG = "ImageCache";
    private static ImageCache instance;

    private final File cacheDir;
    private final LruCache<String, Bitmap> memory;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService pool = Executors.newFixedThreadPool(3);

    private ImageCache(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "imagecache");
        cacheDir.mkdirs();
        int size = (int) (Runtime.getRuntime().maxMemory() / 16);
        memory = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized ImageCache getInstanse(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /** Fetches the image of url into the caches (no view). */
    public void loadImagesCache(final String url, final boolean refresh) {
        if (!refresh && (memory.get(url) != null || fileOf(url).isFile())) {
            return;
        }
        submit(url, refresh, null);
    }

    /** Shows the icon of package swCode (language langCode) from url in imageView. */
    public void loadImages(ImageView imageView, String swCode, String langCode, String url, boolean refresh) {
        Bitmap bitmap = refresh ? null : memory.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        Log.d(TAG, "load icon of " + swCode + "/" + langCode);
        submit(url, refresh, imageView);
    }

    private void submit(final String url, final boolean refresh, final ImageView imageView) {
        if (pool.isShutdown()) {
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url, refresh);
                if (bitmap == null || imageView == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String url, boolean refresh) {
        File file = fileOf(url);
        Bitmap bitmap = null;
        if (!refresh && file.isFile()) {
            bitmap = BitmapFactory.decodeFile(file.getPath());
        }
        if (bitmap == null) {
            bitmap = download(url, file);
        }
        if (bitmap != null) {
            memory.put(url, bitmap);
        }
        return bitmap;
    }

    private Bitmap download(String url, File file) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            File tmp = new File(file.getPath() + ".tmp");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            Bitmap bitmap = BitmapFactory.decodeFile(tmp.getPath());
            if (bitmap != null) {
                tmp.renameTo(file);
            } else {
                tmp.delete();
            }
            return bitmap;
        } catch (Exception e) {
            Log.w(TAG, "download " + url + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private File fileOf(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length() + ".img");
    }

    /** Stops pending loads and drops the memory cache (the files stay). */
    public void onDestroy() {
        pool.shutdownNow();
        memory.evictAll();
        synchronized (ImageCache.class) {
            instance = null;
        }
    }
}
