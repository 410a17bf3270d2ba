// Stand-in for the app's own server (the student app's back end: sign-in, user centre, catalogue of
// classes, cart, orders and payment, study, homework, clock-in, messages, app update and logs), which
// can't be had. One small HTTP server on the loopback interface, on the JDK's com.sun.net.httpserver;
// its state lives in memory and starts from server-data/catalogue.json on the class path.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start it with {@link #start(int)} (0 = a free port), point the app at {@link #baseUrl()}, stop it
 * with {@link #stop()}. {@link #state()} gives tests the state to read and to set (what only the
 * server's other side could do: mark an order paid, read the SMS code sent, publish homework ...).
 */
public final class StandinServer {

    /** How the app's request reads the answer (its ResultStyle); see send(). */
    public enum Style { NORMAL, FULL, PHP }

    /** What a route is given. */
    public static final class Call {
        public final String method;
        public final String path;
        /** Query, form and JSON-body values, as the app sends them (JSON values kept as parsed). */
        public final Map<String, Object> params;
        public final Map<String, String> headers;
        public final byte[] body;
        /** The signed-in account and its current student, when the token is valid. */
        public Map<String, Object> account;
        public Map<String, Object> student;
        public String token;

        Call(String method, String path, Map<String, Object> params, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        /** A parameter as text, or "" when it is missing or null. */
        public String str(String name) {
            Object v = params.get(name);
            return v == null ? "" : (v instanceof String ? (String) v : Json.write(v).replaceAll("^\"|\"$", ""));
        }

        public int num(String name, int fallback) {
            try {
                return (int) Double.parseDouble(str(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public boolean has(String name) {
            return !str(name).isEmpty();
        }

        /** The server's own base URL as the caller reached it (for URLs the app opens). */
        public String base() {
            return "http://" + headers.getOrDefault("host", "127.0.0.1");
        }

        /** The current student's code, or "" when none. */
        public String studentCode() {
            return student == null ? "" : String.valueOf(student.get("studentCode"));
        }
    }

    /** What a route answers: an envelope (code, msg, data) or raw bytes. */
    public static final class Reply {
        final int code;
        final String msg;
        final Object data;
        final int httpStatus;
        final String contentType;
        final byte[] raw;

        private Reply(int code, String msg, Object data, int httpStatus, String contentType, byte[] raw) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.httpStatus = httpStatus;
            this.contentType = contentType;
            this.raw = raw;
        }

        public static Reply ok(Object data) {
            return new Reply(OK, "ok", data, 200, null, null);
        }

        public static Reply ok(Object data, String msg) {
            return new Reply(OK, msg, data, 200, null, null);
        }

        public static Reply fail(int code, String msg) {
            return new Reply(code, msg, null, 200, null, null);
        }

        public static Reply raw(int httpStatus, String contentType, byte[] bytes) {
            return new Reply(httpStatus, null, null, httpStatus, contentType, bytes);
        }
    }

    public interface Route {
        Reply handle(Call call);
    }

    /** The envelope's success code, and the code (and HTTP status) of a missing or bad token. */
    public static final int OK = 200;
    public static final int UNAUTHORIZED = 401;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;

    private static final class Entry {
        final boolean login;
        final Style style;
        final Route route;

        Entry(boolean login, Style style, Route route) {
            this.login = login;
            this.style = style;
            this.route = route;
        }
    }

    private final Map<String, Entry> routes = new LinkedHashMap<>();
    private final State state;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> log = new ArrayList<>();

    private StandinServer(int port) throws IOException {
        state = new State();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        Routes.install(this, state);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static StandinServer start(int port) throws IOException {
        return new StandinServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's requests are joined to, e.g. http://127.0.0.1:34567 (no slash at the end). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The server's state, for tests to read and set. */
    public State state() {
        return state;
    }

    /** The paths served so far in this run ("METHOD path"), oldest first. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The paths this server answers. */
    public List<String> paths() {
        return new ArrayList<>(routes.keySet());
    }

    /** A path ending in "/*" answers every path under it. */
    void on(String path, boolean login, Style style, Route route) {
        routes.put(path, new Entry(login, style, route));
    }

    private Entry route(String path) {
        Entry e = routes.get(path);
        String best = null;
        if (e == null) {
            for (String k : routes.keySet()) {
                if (k.endsWith("/*") && path.startsWith(k.substring(0, k.length() - 1)) && (best == null || k.length() > best.length())) best = k;
            }
            if (best != null) e = routes.get(best);
        }
        return e;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(path, "UTF-8");
            while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            Map<String, Object> params = new LinkedHashMap<>();
            readForm(ex.getRequestURI().getRawQuery(), params);
            String type = headers.getOrDefault("content-type", "");
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || (!type.contains("form") && !type.contains("multipart") && (text.startsWith("{") || text.startsWith("[")))) {
                if (!text.isEmpty()) {
                    Object json = Json.parse(text);
                    if (json instanceof Map) {
                        @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) json;
                        params.putAll(m);
                    } else {
                        params.put("", json);
                    }
                }
            } else if (type.contains("x-www-form-urlencoded") || (!type.contains("multipart") && text.contains("="))) {
                readForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Call call = new Call(ex.getRequestMethod(), path, params, headers, body);
            synchronized (log) {
                log.add(call.method + " " + path);
            }
            Entry entry = route(path);
            Reply reply;
            Style style = Style.NORMAL;
            if (entry == null) {
                reply = Reply.fail(NOT_FOUND, "接口不存在: " + path);
            } else {
                style = entry.style;
                synchronized (state) {
                    state.identify(call);
                    if (entry.login && call.account == null) {
                        reply = Reply.fail(UNAUTHORIZED, "请先登录");
                    } else {
                        reply = entry.route.handle(call);
                    }
                }
            }
            send(ex, reply, style);
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, Reply.fail(500, "服务器繁忙: " + t), Style.NORMAL);
        } finally {
            ex.close();
        }
    }

    /**
     * The answer as the app's HttpManager reads it, by the style the
     * app reads the path with:
     * NORMAL: HTTP 200, {"code":200,"message":..,"data":..}; code 200 = success, any other = error;
     * FULL: the payload itself is the body (a text as {"errCode":"","message":text}); an error is an HTTP status other than 2xx
     * with {"code":status,"message":..};
     * PHP: HTTP 200, {"code":1,"msg":..,"data":..}; 1 = success, 0 = error.
     * A missing or bad token is HTTP 401 with {"code":401,"message":..} in every style.
     */
    private static void send(HttpExchange ex, Reply r, Style style) throws IOException {
        byte[] bytes;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (r.raw != null) {
            bytes = r.raw;
            type = r.contentType;
            status = r.httpStatus;
        } else if (r.code == UNAUTHORIZED || (style == Style.FULL && r.code != OK)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", r.code);
            m.put("message", r.msg);
            bytes = Json.write(m).getBytes(StandardCharsets.UTF_8);
            status = r.code >= 400 && r.code < 600 ? r.code : 400;
        } else if (style == Style.FULL) {
            // a bare text answer goes out as {"errCode":"","message":text}: readable as a String,
            // a map or the errCode/message pair the app's full-style readers take
            Object body = r.data;
            if (body instanceof String) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("errCode", "");
                m.put("message", body);
                body = m;
            }
            bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, Object> m = new LinkedHashMap<>();
            boolean ok = r.code == OK;
            if (style == Style.PHP) {
                m.put("code", ok ? 1 : 0);
                m.put("msg", r.msg);
            } else {
                m.put("code", r.code);
                m.put("message", r.msg);
            }
            // a success always carries data: the app takes a success without data for an error
            m.put("data", ok && r.data == null ? "" : r.data);
            bytes = Json.write(m).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (bytes.length == 0) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void readForm(String form, Map<String, Object> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** Runs the server until it is killed: args[0] is the port (0 or none = a free port). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandinServer server = start(port);
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
