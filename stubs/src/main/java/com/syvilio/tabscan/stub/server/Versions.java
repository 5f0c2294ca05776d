// Stand-in for the vendor's cloud server: software versions held by the server (part of CloudServer).
package com.syvilio.tabscan.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.syvilio.tabscan.stub.server.CloudServer.error;
import static com.syvilio.tabscan.stub.server.CloudServer.str;

final class Versions {

    private Versions() {
    }

    private static String code(JsonObject v) {
        return str(v.getAsJsonObject("swProduct"), "code");
    }

    private static String type(JsonObject v) {
        return str(v.getAsJsonObject("swProduct").getAsJsonObject("type"), "name");
    }

    private static boolean langFits(JsonObject v, String langCode) {
        if (v.get("lang").isJsonNull() || langCode == null || langCode.isEmpty()) {
            return true;
        }
        return langCode.equalsIgnoreCase(str(v.getAsJsonObject("lang"), "code"));
    }

    private static boolean newer(JsonObject a, JsonObject b) {
        int ca = a.get("versionCode").getAsInt();
        int cb = b.get("versionCode").getAsInt();
        return ca != cb ? ca > cb : a.get("id").getAsLong() > b.get("id").getAsLong();
    }

    static JsonObject latestBySwCode(String swSnCode, String langCode) throws CloudServer.HttpError {
        if (swSnCode == null || swSnCode.isEmpty()) {
            throw error(400, "swsnnull", "swSnCode is required");
        }
        JsonObject best = null;
        for (JsonObject v : CloudServer.versions()) {
            if (swSnCode.equalsIgnoreCase(code(v)) && langFits(v, langCode) && (best == null || newer(v, best))) {
                best = v;
            }
        }
        if (best == null) {
            throw error(404, "swnotfound", swSnCode);
        }
        return best;
    }

    /** Latest version of every software, grouped by software type name, for a known device that has not expired. */
    static JsonObject allLatestByTypes(String snCode, String langCode, String apkLangCode) throws CloudServer.HttpError {
        JsonObject device = CloudServer.device(snCode);
        Date due = CloudServer.parseDate(str(device, "dueDate"));
        if (due != null && due.before(new Date())) {
            throw error(400, "hwexpired", snCode);
        }
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject v : CloudServer.versions()) {
            boolean apk = "TabScan APK".equalsIgnoreCase(type(v));
            String lang = apk && apkLangCode != null && !apkLangCode.isEmpty() ? apkLangCode : langCode;
            if (!langFits(v, lang)) {
                continue;
            }
            String key = code(v).toLowerCase();
            JsonObject old = latest.get(key);
            if (old == null || newer(v, old)) {
                latest.put(key, v);
            }
        }
        JsonObject out = new JsonObject();
        for (JsonObject v : latest.values()) {
            String t = type(v);
            if (!out.has(t)) {
                out.add(t, new JsonArray());
            }
            out.getAsJsonArray(t).add(v);
        }
        return out;
    }
}
