// Stand-in for the app's servers (the config API, the weather API and the IP lookup), which can't be
// had here: a small local HTTP server on 127.0.0.1 that answers from the JSON data files in stubs/data,
// and the IP lookup with the address the request came from.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class StandInServer {
    /** The settings the app reads its server addresses from. */
    public static final String CONFIG_URL = "app.config.url";
    public static final String WEATHER_URL = "app.weather.url";
    public static final String IP_URL = "app.ip.url";

    private final HttpServer server;
    private final File dataDir;
    /** The form of the last config query, as the app sent it. */
    public volatile Map<String, String> lastConfigQuery;

    private StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server over the files in dataDir and points the app's settings at it. */
    public static StandInServer start(File dataDir) throws IOException {
        StandInServer s = new StandInServer(dataDir);
        System.setProperty(CONFIG_URL, s.url());
        System.setProperty(WEATHER_URL, s.url());
        System.setProperty(IP_URL, s.url());
        return s;
    }

    public static StandInServer start() throws IOException {
        return start(new File("stubs/data"));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        int status = 200;
        JsonElement body;
        if (path.endsWith("/api/queryConfigByKey")) {
            Map<String, String> fields = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            lastConfigQuery = fields;
            body = lookup("config.json", fields.get("key"), fields.get("channel"));
            if (body == null) body = code(404);
        } else if (path.endsWith("/api/vip/queryCloseSwitch")) {
            body = lookup("switch.json", query.get("channel"));
            if (body == null) body = code(404);
        } else if (path.equals("/api/index")) {
            JsonObject ip = new JsonObject();
            ip.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
            body = ip;
        } else if (path.endsWith("/weather/all")) {
            String key = query.getOrDefault("locationKey", "");
            body = lookup("weather.json", key.substring(key.indexOf(':') + 1));
            if (body == null) status = 404;
        } else {
            body = null;
            status = 404;
        }
        byte[] out = (body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The entry under the given keys in a data file, or null. */
    private JsonElement lookup(String file, String... keys) throws IOException {
        JsonElement e = JsonParser.parseString(Files.readString(new File(dataDir, file).toPath()));
        for (String key : keys) {
            if (key == null || !e.isJsonObject() || !e.getAsJsonObject().has(key)) return null;
            e = e.getAsJsonObject().get(key);
        }
        return e;
    }

    private static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
