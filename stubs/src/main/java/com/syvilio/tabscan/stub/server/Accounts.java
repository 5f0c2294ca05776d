// Stand-in for the vendor's cloud server: accounts, codes, device binding (part of CloudServer).
package com.syvilio.tabscan.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import static com.syvilio.tabscan.stub.server.CloudServer.error;
import static com.syvilio.tabscan.stub.server.CloudServer.iso;
import static com.syvilio.tabscan.stub.server.CloudServer.str;

final class Accounts {

    private static final long YEAR_MS = 365L * 24 * 3600 * 1000;

    private Accounts() {
    }

    private static String hash(long uid, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((uid + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user whose login, e-mail or mobile is name, or null. */
    static JsonObject find(String name) {
        JsonObject u = CloudServer.userBy("login", name);
        if (u == null) {
            u = CloudServer.userBy("email", name);
        }
        if (u == null) {
            u = CloudServer.userBy("phone", name);
        }
        return u;
    }

    private static JsonObject checkPassword(String name, String password) throws CloudServer.HttpError {
        JsonObject u = find(name);
        if (u == null || password == null) {
            throw error(400, "userorpwderror", "wrong user or password");
        }
        long uid = u.get("id").getAsLong();
        if (!hash(uid, password).equals(CloudServer.passwords().get(uid))) {
            throw error(400, "userorpwderror", "wrong user or password");
        }
        return u;
    }

    static JsonObject authenticate(JsonObject body) throws CloudServer.HttpError {
        JsonObject u = checkPassword(str(body, "username"), str(body, "password"));
        long uid = u.get("id").getAsLong();
        boolean verifyBind = body.has("verifyBind") && body.get("verifyBind").getAsBoolean();
        String sn = str(body, "snCode");
        if (verifyBind) {
            JsonObject d = CloudServer.device(sn);
            if (!String.valueOf(str(d, "testCode")).equals(str(body, "testCode"))) {
                throw error(400, "testcodeerr", "wrong check code");
            }
            JsonObject bound = d.get("boundUser").isJsonNull() ? null : d.getAsJsonObject("boundUser");
            if (bound != null && bound.get("id").getAsLong() != uid) {
                throw error(400, "userbound", "the device is bound to another user");
            }
            if (bound == null) {
                bind(d, u);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("id_token", CloudServer.issueToken(uid));
        return out;
    }

    private static void bind(JsonObject d, JsonObject u) {
        d.add("boundUser", CloudServer.userSummary(u));
        d.addProperty("isBound", true);
        d.addProperty("updatedDate", iso(new Date()));
        if (d.get("activeDate").isJsonNull()) {
            Date now = new Date();
            d.addProperty("activeDate", iso(now));
            d.addProperty("dueDate", iso(new Date(now.getTime() + YEAR_MS)));
        }
    }

    static Object register(JsonObject body) throws CloudServer.HttpError {
        String login = str(body, "login");
        String type = str(body, "codeType");
        String password = str(body, "password");
        if (login == null || login.trim().isEmpty() || password == null || password.length() < 4) {
            throw error(400, "userillegal", "login and a password of 4 or more characters are required");
        }
        boolean sms = "sms".equalsIgnoreCase(type);
        if (!sms && !"email".equalsIgnoreCase(type)) {
            throw error(400, "invalidatecode", "codeType must be sms or email");
        }
        if (find(login) != null) {
            throw error(400, sms ? "mobileexist" : "userexists", login);
        }
        CloudServer.useCode(login, str(body, "code"));
        long uid = CloudServer.newId();
        JsonObject u = new JsonObject();
        u.addProperty("id", uid);
        u.addProperty("login", login.trim().toLowerCase());
        u.add("firstName", JsonNull.INSTANCE);
        u.add("lastName", JsonNull.INSTANCE);
        if (sms) {
            u.add("email", JsonNull.INSTANCE);
        } else {
            u.addProperty("email", login.trim().toLowerCase());
        }
        u.add("imageUrl", JsonNull.INSTANCE);
        u.addProperty("activated", true);
        u.addProperty("langKey", "en");
        u.addProperty("createdBy", "anonymousUser");
        u.addProperty("createdDate", iso(new Date()));
        u.add("resetDate", JsonNull.INSTANCE);
        JsonArray roles = new JsonArray();
        roles.add("ROLE_USER");
        u.add("authorities", roles);
        JsonObject extra = new JsonObject();
        extra.addProperty("id", uid);
        extra.add("nickName", JsonNull.INSTANCE);
        extra.add("qq", JsonNull.INSTANCE);
        extra.addProperty("sex", 0);
        if (sms) {
            extra.addProperty("phone", login.trim());
        } else {
            extra.add("phone", JsonNull.INSTANCE);
        }
        extra.add("birthday", JsonNull.INSTANCE);
        extra.add("companyName", JsonNull.INSTANCE);
        extra.add("addressCode", JsonNull.INSTANCE);
        extra.add("address", JsonNull.INSTANCE);
        u.add("extra", extra);
        CloudServer.users().put(uid, u);
        CloudServer.passwords().put(uid, hash(uid, password));
        return null;
    }

    static Object resetPassword(JsonObject body) throws CloudServer.HttpError {
        String login = str(body, "login");
        boolean sms = "sms".equalsIgnoreCase(str(body, "codeType"));
        JsonObject u = CloudServer.userBy(sms ? "phone" : "email", login);
        if (u == null) {
            throw error(400, sms ? "mobilenotfound" : "emailnotfound", login);
        }
        String pw = str(body, "newPassword");
        if (pw == null || pw.length() < 4) {
            throw error(400, "userillegal", "a password of 4 or more characters is required");
        }
        long uid = u.get("id").getAsLong();
        if (hash(uid, pw).equals(CloudServer.passwords().get(uid))) {
            throw error(400, "samepassword", "the new password is the old one");
        }
        CloudServer.useCode(login, str(body, "code"));
        CloudServer.passwords().put(uid, hash(uid, pw));
        u.addProperty("resetDate", iso(new Date()));
        return null;
    }

    static JsonObject updateEmail(long uid, JsonObject body) throws CloudServer.HttpError {
        String email = str(body, "email");
        JsonObject other = CloudServer.userBy("email", email);
        if (other != null && other.get("id").getAsLong() != uid) {
            throw error(400, "emailexists", email);
        }
        CloudServer.useCode(email, str(body, "code"));
        JsonObject u = CloudServer.users().get(uid);
        u.addProperty("email", email.trim().toLowerCase());
        return u;
    }

    static JsonObject updateMobile(long uid, String mobile, String code) throws CloudServer.HttpError {
        JsonObject other = CloudServer.userBy("phone", mobile);
        if (other != null && other.get("id").getAsLong() != uid) {
            throw error(400, "mobileexist", mobile);
        }
        CloudServer.useCode(mobile, code);
        JsonObject u = CloudServer.users().get(uid);
        u.getAsJsonObject("extra").addProperty("phone", mobile.trim());
        return u;
    }

    private static JsonObject extraOut(long uid) {
        JsonObject u = CloudServer.users().get(uid);
        JsonObject extra = CloudServer.copy(u.getAsJsonObject("extra"));
        extra.add("user", CloudServer.userSummary(u));
        return extra;
    }

    static JsonObject getExtra(long uid, String id) throws CloudServer.HttpError {
        if (!String.valueOf(uid).equals(id)) {
            throw error(403, "nopermission", "not your profile");
        }
        return extraOut(uid);
    }

    /** Saves the editable profile fields; the phone changes only through update-mobile. */
    static JsonObject updateExtra(long uid, JsonObject body) throws CloudServer.HttpError {
        if (str(body, "id") != null && body.get("id").getAsLong() != uid) {
            throw error(403, "nopermission", "not your profile");
        }
        JsonObject extra = CloudServer.users().get(uid).getAsJsonObject("extra");
        for (String f : new String[]{"nickName", "qq", "sex", "birthday", "companyName", "addressCode", "address"}) {
            if (body.has(f)) {
                extra.add(f, body.get(f));
            }
        }
        return extraOut(uid);
    }

    static Object unbind(JsonObject body) throws CloudServer.HttpError {
        JsonObject u = checkPassword(str(body, "login"), str(body, "password"));
        JsonObject d = CloudServer.device(str(body, "snCode"));
        JsonObject bound = d.get("boundUser").isJsonNull() ? null : d.getAsJsonObject("boundUser");
        if (bound == null || bound.get("id").getAsLong() != u.get("id").getAsLong()) {
            throw error(400, "unbinderr", "the device is not bound to this user");
        }
        d.add("boundUser", JsonNull.INSTANCE);
        d.addProperty("isBound", false);
        d.addProperty("updatedDate", iso(new Date()));
        return null;
    }

    static JsonObject effective(JsonObject d) throws CloudServer.HttpError {
        if (d.get("activeDate").isJsonNull()) {
            throw error(400, "hwnotactivite", str(d, "snCode"));
        }
        Date due = CloudServer.parseDate(str(d, "dueDate"));
        JsonObject out = new JsonObject();
        out.add("activeDate", d.get("activeDate"));
        out.add("dueDate", d.get("dueDate"));
        out.addProperty("isExpired", due != null && due.before(new Date()));
        return out;
    }
}
