package com.syvilio.tabscan.util.imagechche;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Icons of the update list: fetched once per URL on a small pool, kept in memory, and shown in an
 * ImageView only while the view's tag is still that URL (list rows are recycled).
 */
public class ImageCache {
    private static ImageCache instance;
    private final LruCache<String, Bitmap> cache = new LruCache<>(64);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService pool = Executors.newFixedThreadPool(2);

    private ImageCache() {
    }

    public static synchronized ImageCache getInstanse(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /** Fetches the icon into the cache (again when reload is true). */
    public void loadImagesCache(String url, boolean reload) {
        if (reload || cache.get(url) == null) {
            fetch(url, null);
        }
    }

    /** Shows the icon of a package (swCode/langCode) in imageView, fetching it if needed. */
    public void loadImages(ImageView imageView, String swCode, String langCode, String url, boolean reload) {
        Bitmap bitmap = reload ? null : cache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            fetch(url, imageView);
        }
    }

    private void fetch(final String url, final ImageView imageView) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                cache.put(url, bitmap);
                final Bitmap shown = bitmap;
                if (imageView != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(shown);
                            }
                        }
                    });
                }
            }
        });
    }

    /** Stops pending fetches and forgets the icons (the update manager closes). */
    public synchronized void onDestroy() {
        pool.shutdownNow();
        pool = Executors.newFixedThreadPool(2);
        cache.evictAll();
    }
}
