package com.syvilio.tabscan.activity.other;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.syvilio.tabscan.TabScanApplication;
import com.syvilio.tabscan.model.Constant;
import com.syvilio.tabscan.stub.server.CloudServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Shared steps of the report and record tests: the server stand-in, a signed-in user, waiting, PDF text. */
public final class ReportsTestSupport {

    private ReportsTestSupport() {
    }

    static String startServer() {
        String url = CloudServer.start();
        System.setProperty("tabscan.server", url);
        return url;
    }

    /** Registers and signs in a user on the server stand-in the way the app keeps a session (token, user id, flag). */
    static long signIn(String email) throws Exception {
        String base = CloudServer.baseUrl();
        http("GET", base + "api/code/email?email=" + email + "&userMust=false", null, null);
        http("POST", base + "api/register", "{\"login\":\"" + email + "\",\"password\":\"secret1\",\"codeType\":\"email\",\"code\":\""
                + CloudServer.lastCode(email) + "\"}", null);
        return logIn(email);
    }

    /** Logs a registered user in as the app does: the token kept as "Bearer <id_token>", user id, flag. */
    static long logIn(String email) throws Exception {
        String base = CloudServer.baseUrl();
        String token = "Bearer " + JSON.parseObject(http("POST", base + "api/authenticate",
                "{\"username\":\"" + email + "\",\"password\":\"secret1\"}", null)).getString("id_token");
        long id = JSON.parseObject(http("GET", base + "api/account", null, token)).getLongValue("id");
        TabScanApplication.setSP("java_token", token);
        TabScanApplication.setSP("user_id", id);
        TabScanApplication.setSP("java_username", email);
        TabScanApplication.setSP("java_loginstatus", true);
        Constant.isLogin = true;
        return id;
    }

    /** token: the Authorization value as the app keeps it ("Bearer ..."), or null. */
    static String http(String method, String url, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        Scanner sc = in == null ? null : new Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = sc != null && sc.hasNext() ? sc.next() : "";
        if (code >= 400) {
            throw new IllegalStateException(method + " " + url + " -> " + code + " " + text);
        }
        return text;
    }

    /** Runs the main looper until the condition holds (background threads post back to it), at most 10 s. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String pdfText(String path) throws Exception {
        PdfReader reader = new PdfReader(path);
        try {
            PdfTextExtractor extractor = new PdfTextExtractor(reader);
            StringBuilder sb = new StringBuilder();
            for (int p = 1; p <= reader.getNumberOfPages(); p++) {
                sb.append(extractor.getTextFromPage(p)).append('\n');
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }

    /** The newest PDF the app wrote under <ext>/PDF, or null. */
    /** FileProvider keeps the storage folder of the first test that used it as its root; each test has its own. */
    public static void freshFileRoots() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static File newestPdf() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "PDF").listFiles();
        File newest = null;
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".pdf") && (newest == null || f.lastModified() >= newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return newest;
    }
}
