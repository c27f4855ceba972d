// Stand-in for the app's backend, which cannot be had here: a small HTTP server (the JDK's
// com.sun.net.httpserver) answering every call of the app's Retrofit service at /api/<name> with
// {"code","msg","result"}, over in-memory state seeded from one data file (data.json).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The core: routing, requests, replies and the shared state. Each area (Accounts, Steps, SignIn,
 * Track, Membership, Config) registers its calls with {@link #handle(String, Handler)}.
 */
public final class ReplacementServer {

    /** One call of the service: returns the result, or throws {@link Fail}. */
    public interface Handler {
        JsonElement handle(Request r);
    }

    /** A refusal: its code and message go to the app as they are. */
    public static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final int OK = 200;
    public static final int REFUSED = 400;

    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    static final Random RANDOM = new Random();
    static JsonObject data;
    /** Users by mobile; each holds its profile fields and, under "state", what it did. */
    static final Map<String, JsonObject> users = new LinkedHashMap<>();
    static final Map<String, JsonObject> tokens = new HashMap<>();
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, byte[]> images = new HashMap<>();
    private static int nextUserId = 1;

    private ReplacementServer() {
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] listening on http://localhost:" + port + "/");
    }

    /** Starts a server on the port (0: a free one) and returns the port it is bound to. */
    public static synchronized int start(int port) {
        try {
            if (data == null) {
                load(System.getProperty("dalmelor.server.data", "stubs/server/data.json"));
            }
            HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/api/", ReplacementServer::serveApi);
            server.createContext("/web/", ex -> send(ex, 200, "text/html; charset=utf-8",
                    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>达美乐步</title></head>"
                            + "<body><h1>达美乐步</h1></body></html>"));
            server.createContext("/img/", ex -> {
                byte[] img;
                synchronized (ReplacementServer.class) {
                    img = images.get(ex.getRequestURI().getPath().substring("/img/".length()));
                }
                sendBytes(ex, img == null ? 404 : 200, "image/png", img == null ? new byte[0] : img);
            });
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "replacement-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void load(String path) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(s(u, "mobile"), u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(s(u, "id")) + 1);
        }
        Accounts.register();
        Steps.register();
        SignIn.register();
        Track.register();
        Membership.register();
        Config.register();
        Weather.register();
        Contact.register();
    }

    /** Registers the handler of the call POST /api/{name}. */
    static void handle(String name, Handler handler) {
        HANDLERS.put(name, handler);
    }

    private static void serveApi(HttpExchange ex) throws IOException {
        Handler handler = HANDLERS.get(ex.getRequestURI().getPath().substring("/api/".length()));
        if (handler == null) {
            send(ex, 404, "text/plain; charset=utf-8", "no such call");
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            Request request = new Request(ex);
            JsonElement result;
            synchronized (ReplacementServer.class) {
                result = handler.handle(request);
            }
            reply.addProperty("code", OK);
            reply.addProperty("msg", "成功");
            reply.add("result", result == null ? JsonNull.INSTANCE : result);
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器错误: " + e);
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toString());
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        sendBytes(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request: parameters from the query string and the JSON (or form) body, and its user. */
    public static final class Request {
        private final Map<String, String> params = new HashMap<>();
        private final String token;
        /** The address the app reached this server at, for links the server hands out. */
        final String base;

        Request(HttpExchange ex) throws IOException {
            token = ex.getRequestHeaders().getFirst("token");
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            parse(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** The parameter's value, "" when absent. */
        public String param(String name) {
            return params.getOrDefault(name, "");
        }

        /** The parameter as a whole number, refused when it is not one. */
        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                throw fail(REFUSED, "参数错误: " + name);
            }
        }

        /** The signed-in user: code 1 without a token, code 2 for an unknown or ended one. */
        public JsonObject user() {
            if (token == null || token.isEmpty()) {
                throw fail(1, "请先登录");
            }
            JsonObject user = tokens.get(token);
            if (user == null) {
                throw fail(2, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    // ---- helpers for the areas ----

    static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String month() {
        return YearMonth.now().toString();
    }

    /** A JSON object from name/value pairs; values are strings, numbers, booleans or JSON. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonPrimitive str(Object value) {
        return new JsonPrimitive(String.valueOf(value));
    }

    /** A field as text, "" when absent. */
    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** The child object under key, made when missing. */
    static JsonObject child(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    /** What the user did (steps, sign-ins, claims...), kept apart from the profile. */
    static JsonObject state(JsonObject user, String key) {
        return child(child(user, "state"), key);
    }

    static JsonObject config(String key) {
        return data.getAsJsonObject(key);
    }

    static JsonArray configList(String key) {
        return data.getAsJsonArray(key);
    }

    static void addBalance(JsonObject user, int amount) {
        user.addProperty("jbBalance", num(user, "jbBalance") + amount);
    }

    /** Grants the award once a day, kept under key; refused with the message after that. */
    static JsonPrimitive grantOnce(JsonObject user, String key, int amount, String taken) {
        if (state(user, key).has(today())) {
            throw fail(REFUSED, taken);
        }
        state(user, key).addProperty(today(), amount);
        addBalance(user, amount);
        return str(amount);
    }

    /** Adds the entry to the user's list under key (feedback, ad reports), with the time. */
    static void record(JsonObject user, String key, JsonObject entry) {
        JsonObject state = child(user, "state");
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        entry.addProperty("time", LocalDateTime.now().toString());
        state.getAsJsonArray(key).add(entry);
    }

    /** Days in a row up to today (or up to yesterday while today is not among them). */
    static int daysInRow(Set<String> days) {
        LocalDate d = LocalDate.now();
        if (!days.contains(d.toString())) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (days.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    static JsonObject newUser(String mobile) {
        JsonObject u = config("newUser").deepCopy();
        u.addProperty("id", String.valueOf(nextUserId++));
        u.addProperty("mobile", mobile);
        u.addProperty("username", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("inviteCode", Integer.toString(100000 + RANDOM.nextInt(900000), 36).toUpperCase());
        users.put(mobile, u);
        return u;
    }

    /** Logs the user in with a new token. */
    static JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return obj("token", token);
    }

    /** Makes a 6-digit SMS code for the number, keeps it and writes it to the log. */
    static void sendSms(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[server] SMS code for " + mobile + ": " + code);
    }

    /** True when the code is the one sent to the number; a matching code is used up. */
    static boolean takeSms(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    /** For tests only: the last SMS code sent to the number and not yet used. */
    public static synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** For tests only: marks the order paid, as the payment provider's notice would. */
    public static synchronized void markPaid(String orderNo) {
        Membership.paid(orderNo);
    }
}
