// Stand-in for the vendor's cloud server (JHipster-style REST under "api/", Bearer id_token), which can't be had here.
// A small in-memory server on 127.0.0.1 that does the work of every endpoint the app calls; the licence endpoints
// always refuse. Tests and the start command start it in-process: start() gives the base URL (ending in "/").
// What the maker's server holds before any run adds to it (the devices it made, such as the tablet the VCI stand-in
// reports; the oil and service records of vehicles) comes from the data files beside this class: devices.json, vehicles.json.
package com.syvilio.tabscan.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CloudServer {

    private static HttpServer server;
    private static String baseUrl;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long TOKEN_LIFE_MS = 24L * 3600 * 1000;
    private static final long DAY_MS = 24L * 3600 * 1000;

    // ---- store ----
    private static final AtomicLong IDS = new AtomicLong(1000);
    private static byte[] tokenKey;
    private static final Map<Long, JsonObject> users = new LinkedHashMap<>();      // account JSON (with "extra")
    private static final Map<Long, String> passwords = new ConcurrentHashMap<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();   // target (lower case) -> code
    private static final Map<String, JsonObject> devices = new LinkedHashMap<>(); // snCode -> hardware product
    private static final List<JsonObject> feedBacks = new ArrayList<>();
    private static final List<JsonObject> replies = new ArrayList<>();
    private static final List<JsonObject> questions = new ArrayList<>();
    private static final List<JsonObject> policies = new ArrayList<>();
    private static final List<JsonObject> lessons = new ArrayList<>();
    private static final List<JsonObject> reports = new ArrayList<>();
    private static final List<JsonObject> customers = new ArrayList<>();
    private static final List<JsonObject> stations = new ArrayList<>();
    private static final List<JsonObject> errorLogs = new ArrayList<>();
    private static final List<JsonObject> versions = new ArrayList<>();
    private static final Map<String, JsonElement> gearboxes = new ConcurrentHashMap<>(); // "ids|method" -> result
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();          // served path -> bytes
    private static final List<JsonObject> vehicles = new ArrayList<>();                  // oil and service records per vehicle

    private CloudServer() {
    }

    // ======================================================================= lifecycle

    /** Starts the server on 127.0.0.1 with a free port (once per JVM; later calls give the same URL). */
    public static synchronized String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (server != null) {
            return baseUrl;
        }
        loadHeld();
        try {
            tokenKey = new byte[32];
            RANDOM.nextBytes(tokenKey);
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    serve(ex);
                }
            });
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
            server = s;
            baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the cloud stand-in", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** Forgets every stored record (users, devices, codes, data, files) and holds again those of its data files. */
    public static synchronized void reset() {
        users.clear(); passwords.clear(); codes.clear(); devices.clear(); feedBacks.clear(); replies.clear();
        questions.clear(); policies.clear(); lessons.clear(); reports.clear(); customers.clear(); stations.clear();
        errorLogs.clear(); versions.clear(); gearboxes.clear(); files.clear(); vehicles.clear();
        loadHeld();
    }

    /** The records the server holds from its start: the devices.json and vehicles.json files beside this class. */
    private static void loadHeld() {
        for (JsonElement e : dataFile("devices.json")) {
            JsonObject d = e.getAsJsonObject();
            JsonArray l = d.getAsJsonArray("langs");
            String[] langs = new String[l.size()];
            for (int i = 0; i < langs.length; i++) {
                langs[i] = l.get(i).getAsString();
            }
            addDevice(str(d, "snCode"), str(d, "testCode"), langs);
        }
        for (JsonElement e : dataFile("vehicles.json")) {
            addVehicle(e.getAsJsonObject());
        }
    }

    private static JsonArray dataFile(String name) {
        InputStream in = CloudServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("the cloud stand-in's data file " + name + " is not on the class path");
        }
        try {
            return new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // read already
            }
        }
    }

    // ======================================================================= what tests read and add

    /** The last code "sent" by sms or e-mail to this mobile number or address, or null. */
    public static String lastCode(String target) {
        return target == null ? null : codes.get(target.trim().toLowerCase(Locale.ROOT));
    }

    /** Adds a device made by the maker: serial, check (test) code and the language codes it is sold with. */
    public static synchronized JsonObject addDevice(String snCode, String testCode, String... langCodes) {
        JsonObject d = new JsonObject();
        d.addProperty("id", IDS.incrementAndGet());
        d.addProperty("snCode", snCode);
        d.addProperty("testCode", testCode);
        d.addProperty("effective", 365);
        d.addProperty("times", 0);
        d.addProperty("isModified", false);
        d.addProperty("isBound", false);
        d.addProperty("isSpecial", false);
        d.addProperty("isDeleted", false);
        d.addProperty("registerDate", iso(new Date()));
        d.addProperty("updatedDate", iso(new Date()));
        d.add("activeDate", JsonNull.INSTANCE);
        d.add("dueDate", JsonNull.INSTANCE);
        d.add("boundUser", JsonNull.INSTANCE);
        JsonArray langs = new JsonArray();
        for (String code : langCodes) {
            JsonObject l = new JsonObject();
            l.addProperty("id", IDS.incrementAndGet());
            l.addProperty("code", code);
            l.addProperty("name", langName(code));
            l.addProperty("productCode", snCode);
            langs.add(l);
        }
        d.add("langs", langs);
        devices.put(snCode, d);
        return d;
    }

    /** Moves a device's due date (e.g. into the past to make it expired). */
    public static synchronized void setDueDate(String snCode, Date due) {
        JsonObject d = devices.get(snCode);
        if (d != null) {
            d.addProperty("dueDate", iso(due));
        }
    }

    /**
     * Holds a software package: type name (e.g. "TabScan Diagnoses", "TabScan APK", "Firmware Software"),
     * software code (swSnCode), version ("V1.02"), language code (null = every language), and the file served.
     */
    public static synchronized JsonObject addPackage(String typeName, String swSnCode, String versionNo, String langCode,
                                                     File file, String summary, String addition) {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            long id = IDS.incrementAndGet();
            String path = "files/packages/" + id + "/" + file.getName();
            files.put(path, bytes);
            JsonObject type = new JsonObject();
            type.addProperty("id", Math.abs(typeName.hashCode()) % 1000);
            type.addProperty("name", typeName);
            JsonObject product = new JsonObject();
            product.addProperty("id", Math.abs(swSnCode.hashCode()) % 100000);
            product.addProperty("name", swSnCode);
            product.addProperty("code", swSnCode);
            product.addProperty("isDeleted", false);
            product.add("type", type);
            JsonObject v = new JsonObject();
            v.addProperty("id", id);
            v.addProperty("name", swSnCode + " " + versionNo);
            v.addProperty("versionNo", versionNo);
            v.addProperty("versionCode", versionCode(versionNo));
            v.addProperty("publishStatus", "PUBLISHED");
            v.addProperty("createdDate", iso(new Date()));
            v.addProperty("updatedDate", iso(new Date()));
            v.addProperty("summary", summary);
            v.addProperty("addition", addition);
            v.addProperty("url", baseUrl + path);
            v.addProperty("size", (long) bytes.length);
            if (langCode != null) {
                JsonObject lang = new JsonObject();
                lang.addProperty("id", Math.abs(langCode.hashCode()) % 1000);
                lang.addProperty("code", langCode);
                lang.addProperty("name", langName(langCode));
                v.add("lang", lang);
            } else {
                v.add("lang", JsonNull.INSTANCE);
            }
            v.add("swProduct", product);
            versions.add(v);
            return v;
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + file, e);
        }
    }

    public static synchronized JsonObject addQuestion(String langCode, String question, String solution, String equipmentSource) {
        JsonObject q = new JsonObject();
        q.addProperty("id", IDS.incrementAndGet());
        q.addProperty("question", question);
        q.addProperty("solution", solution);
        q.addProperty("type", "OTHER");
        q.addProperty("langCode", langCode);
        q.addProperty("equipmentSource", equipmentSource);
        q.addProperty("createdDate", iso(new Date()));
        questions.add(q);
        return q;
    }

    public static synchronized JsonObject addPolicy(String langCode, String type, String content) {
        JsonObject p = new JsonObject();
        p.addProperty("id", IDS.incrementAndGet());
        p.addProperty("type", type);
        p.addProperty("content", content);
        p.addProperty("equipment", "TAB");
        p.addProperty("createdDate", iso(new Date()));
        JsonObject lang = new JsonObject();
        lang.addProperty("id", Math.abs(langCode.hashCode()) % 1000);
        lang.addProperty("code", langCode);
        lang.addProperty("name", langName(langCode));
        lang.addProperty("productCode", "TAB");
        p.add("lang", lang);
        policies.add(p);
        return p;
    }

    /** A lesson: its file (served as fileUrl/url) and an optional thumbnail file. */
    public static synchronized JsonObject addLessonFile(String name, String title, File file, File thumb) {
        try {
            long id = IDS.incrementAndGet();
            byte[] bytes = Files.readAllBytes(file.toPath());
            String path = "files/lessons/" + id + "/" + file.getName();
            files.put(path, bytes);
            JsonObject l = new JsonObject();
            l.addProperty("id", id);
            l.addProperty("name", name);
            l.addProperty("title", title);
            l.addProperty("url", baseUrl + path);
            l.addProperty("fileUrl", baseUrl + path);
            if (thumb != null) {
                String tpath = "files/lessons/" + id + "/" + thumb.getName();
                files.put(tpath, Files.readAllBytes(thumb.toPath()));
                l.addProperty("thumb", baseUrl + tpath);
            } else {
                l.add("thumb", JsonNull.INSTANCE);
            }
            l.addProperty("size", (long) bytes.length);
            l.addProperty("createdDate", iso(new Date()));
            lessons.add(l);
            return l;
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + file, e);
        }
    }

    /**
     * Holds the oil, fluid and service-cycle records of a vehicle, in the shape of a vehicles.json entry: "vinPrefix"
     * (the first 8 VIN characters) and "year" (model year) name the vehicle; "vehicle" gives its details (Series,
     * Models, FuelType, ... as api/vin/vehicle answers them), "fluid" and "cycle" its rows as api/vin/vehicle/all
     * answers them (bydz: the interval in km, or a dash when it does not go by mileage). Replaces an earlier record
     * of the same vehicle.
     */
    public static synchronized JsonObject addVehicle(JsonObject record) {
        String prefix = str(record, "vinPrefix");
        if (prefix == null || !prefix.matches("[A-HJ-NPR-Z0-9]{8}") || str(record, "year") == null) {
            throw new IllegalArgumentException("a vehicle record needs vinPrefix (8 VIN characters) and year: " + record);
        }
        JsonObject old = vehicle(prefix, record.get("year").getAsInt());
        if (old != null) {
            vehicles.remove(old);
        }
        vehicles.add(record);
        return record;
    }

    /** Gearbox data for a vehicle level id and a method (1, 2: an object of image/file URLs; 3-5: a URL string). */
    public static void addGearbox(String levelId, int method, JsonElement result) {
        gearboxes.put(levelId + "|" + method, result);
    }

    /** The support desk answers a feedback thread. */
    public static synchronized JsonObject answerFeedBack(long feedBackId, String solution) {
        JsonObject fb = byId(feedBacks, feedBackId);
        if (fb == null) {
            return null;
        }
        return addReply(fb, "ANSWER", solution);
    }

    public static synchronized List<JsonObject> errorLogs() {
        return new ArrayList<>(errorLogs);
    }

    /** Bytes of a file the server holds or was sent, by its URL (or path under the base URL). */
    public static byte[] file(String url) {
        String path = url.startsWith("http") ? url.substring(url.indexOf('/', url.indexOf("//") + 2) + 1) : url;
        return files.get(path);
    }

    // ======================================================================= HTTP plumbing

    static final class HttpError extends Exception {
        final int status;
        final String key;

        HttpError(int status, String key, String message) {
            super(message);
            this.status = status;
            this.key = key;
        }
    }

    static final class Req {
        HttpExchange ex;
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        byte[] body;

        String q(String name) {
            return query.get(name);
        }

        JsonObject json() throws HttpError {
            try {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e == null || !e.isJsonObject()) {
                    throw new HttpError(400, "idnull", "a JSON object is required");
                }
                return e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new HttpError(400, "idnull", "the body is not JSON");
            }
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath();
        r.path = URLDecoder.decode(raw.startsWith("/") ? raw.substring(1) : raw, "UTF-8");
        String rq = ex.getRequestURI().getRawQuery();
        if (rq != null) {
            for (String pair : rq.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                r.query.put(k, v);
            }
        }
        r.body = readAll(ex.getRequestBody());
        try {
            Object result;
            synchronized (CloudServer.class) {
                result = route(r);
            }
            if (result instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) result);
            } else if (result == null) {
                send(ex, 200, null, new byte[0]);
            } else {
                send(ex, r.method.equals("POST") && result instanceof JsonObject && r.path.matches(
                        "api/(feed-backs|feed-back-replies|repair-customers|repair-stations|diag-reports)") ? 201 : 200,
                        "application/json;charset=UTF-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (HttpError e) {
            JsonObject err = new JsonObject();
            err.addProperty("type", "http://www.jhipster.tech/problem/problem-with-message");
            err.addProperty("title", e.status == 401 ? "Unauthorized" : e.status == 404 ? "Not Found" : "Bad Request");
            err.addProperty("status", e.status);
            err.addProperty("message", "error." + e.key);
            err.addProperty("errorKey", e.key);
            err.addProperty("entityName", entityOf(r.path));
            err.addProperty("params", e.getMessage());
            send(ex, e.status, "application/problem+json", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String entityOf(String path) {
        String[] parts = path.split("/");
        return parts.length > 1 ? parts[1] : path;
    }

    private static Object route(Req r) throws HttpError {
        String p = r.path;
        String m = r.method;
        if (m.equals("GET") && files.containsKey(p)) {
            return files.get(p);
        }
        if (p.equals("api/code/sms") && m.equals("GET")) return sendCode(r.q("mobile"), "sms", Boolean.parseBoolean(r.q("userMust")));
        if (p.equals("api/code/email") && m.equals("GET")) return sendCode(r.q("email"), "email", Boolean.parseBoolean(r.q("userMust")));
        if (p.equals("api/authenticate") && m.equals("POST")) return Accounts.authenticate(r.json());
        if (p.equals("api/register") && m.equals("POST")) return Accounts.register(r.json());
        if (p.equals("api/account/reset-password") && m.equals("POST")) return Accounts.resetPassword(r.json());
        if (p.equals("api/account") && m.equals("GET")) return users.get(userOf(r));
        if (p.equals("api/user/update-email") && m.equals("POST")) return Accounts.updateEmail(userOf(r), r.json());
        if (p.equals("api/user/update-mobile") && m.equals("POST")) return Accounts.updateMobile(userOf(r), r.q("mobile"), r.q("code"));
        if (p.equals("api/user-extras") && m.equals("PUT")) return Accounts.updateExtra(userOf(r), r.json());
        if (p.startsWith("api/user-extras/") && m.equals("GET")) return Accounts.getExtra(userOf(r), p.substring(16));
        if (p.equals("api/hardware-products/unbind-user") && m.equals("POST")) return Accounts.unbind(r.json());
        if (p.startsWith("api/hardware-products/sncode/") && m.equals("GET")) return device(p.substring(29));
        if (p.startsWith("api/hardware-products/effective/") && m.equals("GET")) {
            userOf(r);
            return Accounts.effective(device(p.substring(32)));
        }
        if ((p.equals("api/hardware-products/authorize") || p.equals("api/hardware-products/batch-authorize")) && m.equals("POST")) {
            throw new HttpError(400, "authempty", "no licence is granted");
        }
        if (p.equals("api/my-feed-backs") && m.equals("GET")) return myFeedBacks(userOf(r));
        if (p.equals("api/feed-backs") && m.equals("POST")) return createFeedBack(userOf(r), r.json());
        if (p.equals("api/feed-back-replies") && m.equals("POST")) return createReply(userOf(r), r.json());
        if (p.equals("api/questions") && m.equals("GET")) return byLang(questions, r.q("langCode"), null);
        if (p.equals("api/service-policies") && m.equals("GET")) return byLang(policies, r.q("langCode"), r.q("type"));
        if (p.equals("api/lesson-files") && m.equals("GET")) return lessons;
        if (p.equals("api/diag-reports")) {
            if (m.equals("POST")) return saveReport(r.json(), false);
            if (m.equals("PUT")) return saveReport(r.json(), true);
            if (m.equals("GET")) return listReports(r);
        }
        if (p.equals("api/my-repair-customers") && m.equals("GET")) return page(r, mine(customers, userOf(r)));
        if (p.equals("api/my-repair-stations") && m.equals("GET")) return page(r, mine(stations, userOf(r)));
        if (p.equals("api/repair-customers")) return repair(r, customers, null);
        if (p.equals("api/repair-stations")) return repair(r, stations, null);
        if (p.startsWith("api/repair-customers/")) return repair(r, customers, p.substring(21));
        if (p.startsWith("api/repair-stations/")) return repair(r, stations, p.substring(20));
        if (p.equals("api/ossUpload/files") && m.equals("POST")) return upload(r);
        if ((p.equals("api/app-err-logs") || p.equals("api/app-auto-err-logs")) && m.equals("POST")) return errorLog(r, p);
        if (p.equals("api/software-product-versions/latest-byswcode") && m.equals("GET")) {
            return Versions.latestBySwCode(r.q("swSnCode"), r.q("langCode"));
        }
        if (p.equals("api/software-product-versions/all-latest-bytypes") && m.equals("GET")) {
            return Versions.allLatestByTypes(r.q("snCode"), r.q("langCode"), r.q("apkSpecialLangCode"));
        }
        if (p.equals("api/vin/vehicle") && m.equals("GET")) {
            userOf(r);
            return Vin.vehicle(r.q("vin"));
        }
        if (p.equals("api/vin/vehicle/all") && m.equals("GET")) {
            userOf(r);
            return Vin.vehicleAll(r.q("vin"), r.q("startmiles"), r.q("endmiles"));
        }
        if (p.equals("api/vin/gearbox") && m.equals("GET")) {
            userOf(r);
            return gearbox(r.q("ids"), r.q("method"));
        }
        throw new HttpError(404, "notfound", r.method + " " + p);
    }

    // ======================================================================= shared helpers (package)

    static HttpError error(int status, String key, String message) {
        return new HttpError(status, key, message);
    }

    static long newId() {
        return IDS.incrementAndGet();
    }

    static Map<Long, JsonObject> users() {
        return users;
    }

    static Map<Long, String> passwords() {
        return passwords;
    }

    static Map<String, JsonObject> devices() {
        return devices;
    }

    static List<JsonObject> versions() {
        return versions;
    }

    /** The oil and service record held for a vehicle (first 8 VIN characters, model year), or null. */
    static JsonObject vehicle(String vinPrefix, int year) {
        for (JsonObject v : vehicles) {
            if (vinPrefix.equals(str(v, "vinPrefix")) && v.get("year").getAsInt() == year) {
                return v;
            }
        }
        return null;
    }

    static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** Reads ISO 8601, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or epoch milliseconds; null when unreadable. */
    static Date parseDate(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        if (s.matches("\\d{9,}")) {
            return new Date(Long.parseLong(s));
        }
        String t = s.endsWith("Z") ? s.substring(0, s.length() - 1) + "+00:00" : s;
        String[] formats = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String fmt : formats) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(fmt, Locale.ROOT);
                f.setLenient(false);
                return f.parse(t);
            } catch (Exception ignored) {
                // next format
            }
        }
        return null;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    static JsonObject device(String snCode) throws HttpError {
        if (snCode == null || snCode.isEmpty()) {
            throw new HttpError(400, "sncodenull", "snCode is required");
        }
        JsonObject d = devices.get(snCode);
        if (d == null) {
            throw new HttpError(404, "hwnotfound", snCode);
        }
        return d;
    }

    static String issueToken(long userId) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", str(users.get(userId), "login"));
        claims.addProperty("uid", userId);
        claims.addProperty("auth", "ROLE_USER");
        claims.addProperty("exp", (System.currentTimeMillis() + TOKEN_LIFE_MS) / 1000);
        String payload = b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + b64.encodeToString(hmac(header + "." + payload));
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user id of the request's Bearer token; 401 when it is missing, forged, expired or of an unknown user. */
    static long userOf(Req r) throws HttpError {
        String h = r.ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Bearer ")) {
            throw new HttpError(401, "userillegal", "no token");
        }
        String[] parts = h.substring(7).trim().split("\\.");
        if (parts.length != 3 || !java.security.MessageDigest.isEqual(
                Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(parts[0] + "." + parts[1])).getBytes(StandardCharsets.UTF_8),
                parts[2].getBytes(StandardCharsets.UTF_8))) {
            throw new HttpError(401, "userillegal", "invalid token");
        }
        JsonObject claims = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                .getAsJsonObject();
        long uid = claims.get("uid").getAsLong();
        if (claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis() || !users.containsKey(uid)) {
            throw new HttpError(401, "userillegal", "expired token");
        }
        return uid;
    }

    /** Checks and uses up a code sent to target. */
    static void useCode(String target, String code) throws HttpError {
        String key = lower(target);
        String sent = key == null ? null : codes.get(key);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            throw new HttpError(400, "invalidatecode", "wrong or unknown code");
        }
        codes.remove(key);
    }

    static JsonObject userBy(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject u : users.values()) {
            String v = field.equals("phone") ? str(u.getAsJsonObject("extra"), "phone") : str(u, field);
            if (v != null && v.equalsIgnoreCase(value.trim())) {
                return u;
            }
        }
        return null;
    }

    static JsonObject copy(JsonObject o) {
        return GSON.fromJson(o, JsonObject.class);
    }

    static JsonObject userSummary(JsonObject account) {
        JsonObject u = CloudServer.copy(account);
        u.remove("extra");
        u.remove("authorities");
        return u;
    }

    // ======================================================================= codes

    private static Object sendCode(String target, String type, boolean userMust) throws HttpError {
        boolean sms = type.equals("sms");
        if (target == null || target.trim().isEmpty()
                || (sms ? !target.trim().matches("\\+?[0-9]{5,15}") : !target.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
            throw new HttpError(400, sms ? "mobilenotfound" : "emailnotfound", "not a valid " + (sms ? "mobile" : "email"));
        }
        JsonObject user = userBy(sms ? "phone" : "email", target);
        if (userMust && user == null) {
            throw new HttpError(400, sms ? "mobilenotfound" : "emailnotfound", target);
        }
        if (!userMust && user != null) {
            throw new HttpError(400, sms ? "mobileexist" : "emailexists", target);
        }
        codes.put(lower(target), String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        return null;
    }

    // ======================================================================= feedback

    private static JsonObject byId(List<JsonObject> list, long id) {
        for (JsonObject o : list) {
            if (o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray myFeedBacks(long uid) {
        JsonArray out = new JsonArray();
        for (JsonObject fb : feedBacks) {
            if (fb.getAsJsonObject("user").get("id").getAsLong() == uid) {
                JsonObject copy = CloudServer.copy(fb);
                JsonArray rs = new JsonArray();
                for (JsonObject reply : replies) {
                    if (reply.getAsJsonObject("question").get("id").getAsLong() == fb.get("id").getAsLong()) {
                        rs.add(reply);
                    }
                }
                copy.add("replies", rs);
                out.add(copy);
            }
        }
        return out;
    }

    private static JsonObject createFeedBack(long uid, JsonObject body) throws HttpError {
        String question = str(body, "question");
        if (question == null || question.trim().isEmpty()) {
            throw new HttpError(400, "idnull", "question is required");
        }
        JsonObject fb = new JsonObject();
        fb.addProperty("id", newId());
        fb.addProperty("questionType", str(body, "questionType") == null ? "OTHER" : str(body, "questionType"));
        fb.addProperty("question", question);
        fb.addProperty("images", str(body, "images"));
        fb.addProperty("equipmentSource", str(body, "equipmentSource") == null ? "TAB" : str(body, "equipmentSource"));
        fb.addProperty("createdDate", iso(new Date()));
        fb.addProperty("updatedDate", iso(new Date()));
        fb.add("user", userSummary(users.get(uid)));
        feedBacks.add(fb);
        JsonObject out = CloudServer.copy(fb);
        out.add("replies", new JsonArray());
        return out;
    }

    private static JsonObject createReply(long uid, JsonObject body) throws HttpError {
        JsonElement q = body.get("question");
        if (q == null || !q.isJsonObject() || str(q.getAsJsonObject(), "id") == null) {
            throw new HttpError(400, "idnull", "question.id is required");
        }
        JsonObject fb = byId(feedBacks, q.getAsJsonObject().get("id").getAsLong());
        if (fb == null) {
            throw new HttpError(404, "idnull", "no such feedback");
        }
        if (fb.getAsJsonObject("user").get("id").getAsLong() != uid) {
            throw new HttpError(403, "nopermission", "not your feedback");
        }
        String solution = str(body, "solution");
        if (solution == null || solution.trim().isEmpty()) {
            throw new HttpError(400, "idnull", "solution is required");
        }
        return addReply(fb, str(body, "type") == null ? "APPEND" : str(body, "type"), solution);
    }

    private static JsonObject addReply(JsonObject fb, String type, String solution) {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", newId());
        reply.addProperty("type", type);
        reply.addProperty("solution", solution);
        reply.addProperty("createdDate", iso(new Date()));
        reply.addProperty("updatedDate", iso(new Date()));
        reply.add("question", CloudServer.copy(fb));
        fb.addProperty("updatedDate", iso(new Date()));
        replies.add(reply);
        return reply;
    }

    // ======================================================================= questions, policies

    private static JsonArray byLang(List<JsonObject> list, String langCode, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            String code = o.has("lang") ? str(o.getAsJsonObject("lang"), "code") : str(o, "langCode");
            if ((langCode == null || langCode.equalsIgnoreCase(code)) && (type == null || type.equalsIgnoreCase(str(o, "type")))) {
                out.add(o);
            }
        }
        return out;
    }

    // ======================================================================= diagnosis reports

    private static JsonObject saveReport(JsonObject body, boolean edit) throws HttpError {
        if (str(body, "snCode") == null) {
            throw new HttpError(400, "sncodenull", "snCode is required");
        }
        if (edit) {
            if (str(body, "id") == null) {
                throw new HttpError(400, "idnull", "id is required");
            }
            JsonObject old = byId(reports, body.get("id").getAsLong());
            if (old == null) {
                throw new HttpError(404, "idnull", "no such report");
            }
            if (!str(old, "snCode").equals(str(body, "snCode"))) {
                throw new HttpError(403, "nopermission", "report of another device");
            }
            reports.set(reports.indexOf(old), body);
        } else {
            if (str(body, "id") != null) {
                throw new HttpError(400, "idexists", "a new report cannot have an id");
            }
            body.addProperty("id", newId());
            if (str(body, "createdDate") == null) {
                body.addProperty("createdDate", iso(new Date()));
            }
            reports.add(body);
        }
        return body;
    }

    private static JsonArray listReports(Req r) throws HttpError {
        String sn = r.q("snCode");
        if (sn == null || sn.isEmpty()) {
            throw new HttpError(400, "sncodenull", "snCode is required");
        }
        String sw = r.q("swSnCode");
        Date from = parseDate(r.q("fromDate"));
        Date to = parseDate(r.q("toDate"));
        if (to != null && r.q("toDate").length() <= 10) {
            to = new Date(to.getTime() + DAY_MS - 1); // a day given: up to its end
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rep : reports) {
            Date created = parseDate(str(rep, "createdDate"));
            if (sn.equals(str(rep, "snCode")) && (sw == null || sw.isEmpty() || sw.equalsIgnoreCase(str(rep, "swSnCode")))
                    && (from == null || (created != null && !created.before(from)))
                    && (to == null || (created != null && !created.after(to)))) {
                found.add(rep);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong());
            }
        });
        return page(r, found);
    }

    private static JsonArray page(Req r, List<JsonObject> all) {
        int page = r.q("page") == null ? 0 : Integer.parseInt(r.q("page"));
        int size = r.q("size") == null ? 20 : Integer.parseInt(r.q("size"));
        r.ex.getResponseHeaders().set("X-Total-Count", String.valueOf(all.size()));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    // ======================================================================= repair customers and stations

    private static List<JsonObject> mine(List<JsonObject> list, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (o.has("user") && o.get("user").isJsonObject() && str(o.getAsJsonObject("user"), "id") != null
                    && o.getAsJsonObject("user").get("id").getAsLong() == uid) {
                out.add(o);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private static Object repair(Req r, List<JsonObject> list, String idPart) throws HttpError {
        long uid = userOf(r);
        if (idPart != null) {
            if (!r.method.equals("DELETE") && !r.method.equals("GET")) {
                throw new HttpError(405, "nopermission", r.method);
            }
            JsonObject o = byId(list, Long.parseLong(idPart));
            if (o == null || o.getAsJsonObject("user").get("id").getAsLong() != uid) {
                throw new HttpError(404, "idnull", "no such record");
            }
            if (r.method.equals("GET")) {
                return o;
            }
            list.remove(o);
            return null;
        }
        JsonObject body = r.json();
        body.add("user", userSummary(users.get(uid)));
        if (r.method.equals("POST")) {
            if (str(body, "id") != null) {
                throw new HttpError(400, "idexists", "a new record cannot have an id");
            }
            body.addProperty("id", newId());
            if (str(body, "createdDate") == null) {
                body.addProperty("createdDate", iso(new Date()));
            }
            list.add(body);
            return body;
        }
        if (r.method.equals("PUT")) {
            if (str(body, "id") == null) {
                throw new HttpError(400, "idnull", "id is required");
            }
            JsonObject old = byId(list, body.get("id").getAsLong());
            if (old == null || old.getAsJsonObject("user").get("id").getAsLong() != uid) {
                throw new HttpError(404, "idnull", "no such record");
            }
            list.set(list.indexOf(old), body);
            return body;
        }
        throw new HttpError(405, "nopermission", r.method);
    }

    // ======================================================================= uploads, error logs, gearbox

    private static JsonArray upload(Req r) throws HttpError {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            throw new HttpError(400, "idnull", "multipart body expected");
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        JsonArray urls = new JsonArray();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher fm = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!fm.find()) {
                continue;
            }
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = new File(new String(fm.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getName();
            String path = "files/upload/" + newId() + "/" + name;
            files.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
            urls.add(baseUrl + path);
        }
        if (urls.size() == 0) {
            throw new HttpError(400, "idnull", "no file part");
        }
        return urls;
    }

    private static Object errorLog(Req r, String path) throws HttpError {
        JsonObject log = r.json();
        if (str(log, "sncode") == null) {
            throw new HttpError(400, "sncodenull", "sncode is required");
        }
        if (str(log, "swSnCode") == null) {
            throw new HttpError(400, "swsnnull", "swSnCode is required");
        }
        log.addProperty("id", newId());
        log.addProperty("auto", path.contains("auto"));
        log.addProperty("createdDate", iso(new Date()));
        errorLogs.add(log);
        return null;
    }

    private static JsonObject gearbox(String ids, String method) throws HttpError {
        if (ids == null || method == null) {
            throw new HttpError(400, "idnull", "ids and method are required");
        }
        return gearbox(ids, Integer.parseInt(method.trim()));
    }

    static JsonObject gearbox(String ids, int method) {
        JsonObject out = new JsonObject();
        JsonElement found = gearboxes.get(ids + "|" + method);
        out.addProperty("recode", found == null ? "0002" : "0000");
        out.addProperty("msg", found == null ? "no record" : "ok");
        out.add("result", found == null ? JsonNull.INSTANCE : found);
        return out;
    }

    // ======================================================================= small helpers

    static String langName(String code) {
        String c = code == null ? "" : code.toUpperCase(Locale.ROOT);
        if (c.equals("CN")) {
            return "Chinese (Simplified)";
        }
        if (c.equals("HK") || c.equals("TW")) {
            return "Chinese (Traditional)";
        }
        String name = new Locale(c.toLowerCase(Locale.ROOT)).getDisplayLanguage(Locale.ENGLISH);
        return name.isEmpty() ? code : name;
    }

    static int versionCode(String versionNo) {
        String digits = versionNo == null ? "" : versionNo.replaceAll("[^0-9.]", "");
        int code = 0;
        for (String part : digits.split("\\.")) {
            if (!part.isEmpty()) {
                code = code * 100 + Integer.parseInt(part) % 100;
            }
        }
        return code;
    }
}
