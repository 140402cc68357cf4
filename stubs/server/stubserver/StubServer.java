// Stand-in for the exam portal's HTTP API, which can't be had: a small in-memory server on 127.0.0.1
// that serves only the endpoints the app's services call, with the logic behind each. Compiled on
// the test class path only; tests and the start point ServerApi's servers at url().
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Routes "METHOD path" to a handler. A handler returns the payload of a success reply
 * ({"Response": payload, "Result": {"Code": 200, "Msg": "成功"}}), a {@link Raw} body, or throws
 * {@link Fail} for a business refusal (HTTP 200 with that Result code and message).
 */
public final class StubServer {
    private static StubServer instance;

    public final Store store = new Store();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A business refusal: the reply's Result carries this code and message. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not JSON (a file, an image). */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this(200, type, bytes);
        }

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Starts the one server of this class loader on an ephemeral port of 127.0.0.1. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        BasicApi.register(this);
        NoticeApi.register(this);
        PersonApi.register(this);
        LoginApi.register(this);
        ExamApi.register(this);
        SignUpApi.register(this);
        WorkOrderApi.register(this);
        VerifyApi.register(this);
        MineApi.register(this);
        AccountApi.register(this);
        http.start();
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void on(String method, String path, Handler handler) {
        routes.put(key(method, path), handler);
    }

    private static String key(String method, String path) {
        return method + " " + path.replaceAll("^/+", "").toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call call = new Call(ex, readAll(ex.getRequestBody()));
            store.record(call);
            Handler handler = routes.get(key(ex.getRequestMethod(), call.path));
            if (handler == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object result;
            int code = 200;
            String msg = "成功";
            try {
                result = handler.handle(call);
            } catch (Fail f) {
                result = null;
                code = f.code;
                msg = f.getMessage();
            }
            if (result instanceof Raw) {
                send(ex, ((Raw) result).status, ((Raw) result).type, ((Raw) result).bytes);
                return;
            }
            JsonObject reply = new JsonObject();
            reply.add("Response", gson.toJsonTree(result));
            JsonObject res = new JsonObject();
            res.addProperty("Code", code);
            res.addProperty("Msg", msg);
            reply.add("Result", res);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: its query, headers and body, and the session its token belongs to. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;
        /** Headers of the reply, for a handler to add its own (e.g. "captcha-id"). */
        public final Headers replyHeaders;

        Call(HttpExchange ex, byte[] body) {
            this.replyHeaders = ex.getResponseHeaders();
            this.method = ex.getRequestMethod();
            // slashes merged as web servers do: "//api/x" (a base URL ending in "/" plus "/api/x") is no host
            this.path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
            this.body = body;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    String v = i < 0 ? "" : pair.substring(i + 1);
                    query.put(decode(k), decode(v));
                }
            }
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
        }

        private String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IOException e) {
                return s;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        public String query(String name) {
            return query.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonElement jsonTree() {
            return JsonParser.parseString(text());
        }

        /** The JSON object body, or an empty one when there is none. */
        public JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement e = jsonTree();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A string field of the JSON body, "" when absent. */
        public String field(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** The client token that GetToken issued, or Fail 300. */
        public String token() {
            String auth = header("Authorization");
            String token = auth == null ? null : auth.substring(auth.indexOf(' ') + 1);
            if (token == null || !store.tokens.contains(token)) {
                throw new Fail(300, "身份验证信息失效");
            }
            return token;
        }

        /** The account logged in on this call's token, or Fail 300. */
        public Store.Account account() {
            String token = token();
            if (store.replaced.contains(token)) {
                throw new Fail(603, "帐号已在其他设备登录");
            }
            Store.Account a = store.sessions.get(token);
            if (a == null) {
                throw new Fail(300, "身份验证信息失效");
            }
            return a;
        }
    }
}
