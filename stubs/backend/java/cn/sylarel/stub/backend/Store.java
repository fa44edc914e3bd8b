// Stand-in for the app's backend, which can't be had here: its in-memory state, loaded from the data files.
package cn.sylarel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class Store {
    static final class Code {
        String code;
        long issued;
        boolean used;
    }

    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonArray users;
    /** token -> userId, or "wx:<openid>" for a WeChat session that still has to bind a phone. */
    final JsonObject tokens;
    final JsonArray categories;
    final JsonArray messages;
    final JsonObject app;
    final Map<String, String> wxSessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, JsonObject> orders = new HashMap<>();
    final Map<String, Integer> tracks = new HashMap<>();
    String lastSubscribe;
    private int nextId = 100;

    Store() {
        JsonObject u = load("users.json");
        JsonObject m = load("messages.json");
        users = u.getAsJsonArray("users");
        tokens = u.getAsJsonObject("tokens");
        categories = m.getAsJsonArray("categories");
        messages = m.getAsJsonArray("messages");
        app = load("app.json");
    }

    private static JsonObject load(String file) {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/backend/" + file),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(file, e);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    String newId(String prefix) {
        return prefix + nextId++;
    }

    JsonObject user(String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : users) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject addUser(String phone, String nickname, String password) {
        boolean noPassword = password == null || password.isEmpty();
        JsonObject u = new JsonObject();
        u.addProperty("userId", newId("u"));
        u.addProperty("phone", phone);
        u.addProperty("password", noPassword ? null : password);
        u.addProperty("nickname", nickname == null || nickname.isEmpty()
                ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nickname);
        u.addProperty("authStatus", false);
        u.addProperty("score", 0);
        u.addProperty("scoreUrl", "{base}/h5/score?userId=" + str(u, "userId"));
        u.addProperty("needPassword", noPassword);
        u.addProperty("userType", 2);
        users.add(u);
        return u;
    }

    String newToken(String owner) {
        String token = "tk_" + Long.toHexString(RANDOM.nextLong());
        tokens.addProperty(token, owner);
        return token;
    }

    void issueCode(String phone) {
        Code c = new Code();
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.issued = System.currentTimeMillis();
        codes.put(phone, c);
        System.out.println("[SMS] " + phone + ": " + c.code);
    }

    /** Fails unless code is the last one issued for phone, unused and not older than 5 minutes. */
    void checkCode(String phone, String code) {
        Code c = phone == null ? null : codes.get(phone);
        if (c == null || !c.code.equals(code)) {
            throw new Apis.Fail(1, "验证码错误");
        }
        if (c.used || System.currentTimeMillis() - c.issued > CODE_TTL) {
            throw new Apis.Fail(1, "验证码已失效");
        }
    }

    void useCode(String phone) {
        codes.get(phone).used = true;
    }
}
