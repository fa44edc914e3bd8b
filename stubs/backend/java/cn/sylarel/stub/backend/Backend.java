// Stand-in for the app's backend, which can't be had here: the HTTP server the app talks to at <base>/m/ and <base>/img/.
package cn.sylarel.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** {base}/img/<kind>/<name>.png: every image of a kind is the data files' placeholder <kind>.png. */
    private static final Pattern IMAGE = Pattern.compile("/img/([a-z]+)/\\w+\\.png");
    private static HttpServer server;
    private static Store store;

    private Backend() {
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        if (store == null) {
            reset();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/", Backend::handle);
        server.createContext("/img/", Backend::image);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Drops all changes: state is read again from the data files. */
    public static synchronized void reset() {
        store = new Store();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/m/");
    }

    public static synchronized String lastCode(String phone) {
        Store.Code c = store.codes.get(phone);
        return c == null ? null : c.code;
    }

    /** How often mtop.adv.track&lt;kind&gt; ("view" or "click") was called for that position and id. */
    public static synchronized int trackCount(String kind, String position, String id) {
        return store.tracks.getOrDefault(kind + "|" + position + "|" + id, 0);
    }

    public static synchronized String lastSubscribe() {
        return store.lastSubscribe;
    }

    /** Makes mtop.app.checkVersion announce versionName (versionCode = its digits, "2.1.0" -> 210). */
    public static synchronized void setVersion(String versionName) {
        JsonObject v = store.app.getAsJsonObject("version");
        v.addProperty("versionName", versionName);
        v.addProperty("versionCode", Integer.parseInt(versionName.replaceAll("\\D", "")));
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        JsonObject out = new JsonObject();
        synchronized (Backend.class) {
            try {
                Object data = Apis.call(store, params);
                out.addProperty("code", 0);
                out.addProperty("msg", "ok");
                out.add("data", GSON.toJsonTree(data));
            } catch (Apis.Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.addProperty("code", 500);
                out.addProperty("msg", "服务器错误");
            }
        }
        // "{base}" in the data stands for this server's own address, so every link stays on this machine
        byte[] body = GSON.toJson(out).replace("{base}", "http://127.0.0.1:" + ex.getLocalAddress().getPort())
                .getBytes(StandardCharsets.UTF_8);
        send(ex, "application/json;charset=utf-8", body);
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void image(HttpExchange ex) throws IOException {
        Matcher m = IMAGE.matcher(ex.getRequestURI().getPath());
        InputStream in = m.matches() ? Backend.class.getResourceAsStream("/backend/" + m.group(1) + ".png") : null;
        if (in == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        try (in) {
            send(ex, "image/png", in.readAllBytes());
        }
    }
}
