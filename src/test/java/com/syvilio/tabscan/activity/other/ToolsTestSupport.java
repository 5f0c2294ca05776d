package com.syvilio.tabscan.activity.other;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.stub.server.CloudServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Server stand-in, login through it, and waiting for background work (tests of the tools screens). */
final class ToolsTestSupport {
    static final String SN = "S7W2000000000001";

    private ToolsTestSupport() {
    }

    static String server() {
        String url = CloudServer.start();
        System.setProperty("tabscan.server", url);
        return url;
    }

    /** The tablet's internal storage as a storage volume (SDUtils.getStoragePath(ctx, false) looks it up). */
    static void internalStorage() {
        android.os.storage.StorageManager sm = (android.os.storage.StorageManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.STORAGE_SERVICE);
        shadowOf(sm).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary",
                android.os.Environment.getExternalStorageDirectory(), "Internal storage", android.os.Process.myUserHandle(),
                android.os.Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsRemovable(false).setIsEmulated(true).build());
    }

    /** PreferenceUtils keeps the preferences of the first test's application; each test has a new one. */
    static void freshPreferences() {
        try {
            java.lang.reflect.Field f = com.syvilio.tabscan.util.PreferenceUtils.class.getDeclaredField("mSharedPreferences");
            f.setAccessible(true);
            f.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers an e-mail user on the server, logs in by api/authenticate and keeps the token as the app does. */
    static void login(String email) throws Exception {
        http("GET", "api/code/email?email=" + email + "&userMust=false", null);
        http("POST", "api/register", "{\"login\":\"" + email + "\",\"codeType\":\"email\",\"password\":\"secret1\",\"code\":\""
                + CloudServer.lastCode(email) + "\"}");
        JsonObject token = new JsonParser().parse(http("POST", "api/authenticate",
                "{\"username\":\"" + email + "\",\"password\":\"secret1\"}")).getAsJsonObject();
        TabScanApplication.setSP("java_token", "Bearer " + token.get("id_token").getAsString());
        Constant.isLogin = true;
    }

    /** A GET with the logged-in user's token. */
    static JsonObject get(String path) throws Exception {
        return new JsonParser().parse(http("GET", path, null)).getAsJsonObject();
    }

    private static String http(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(CloudServer.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", String.valueOf(TabScanApplication.getSP("java_token", "")));
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; in != null && (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toString("UTF-8");
    }

    /** A tap as the user makes it: ButterKnife's click listener takes one tap per main-loop turn. */
    static void tap(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 10 s of real time). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
