/*
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 with in-memory state seeded from
 * stubs/seed.json. Each area of the app registers its endpoints (Retrofit paths and GraphQL operations) in
 * its own *Api class; every answer is computed from the state, which the requests change.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {
    /** The port that res/values/config.xml (server_url) names. */
    public static final int PORT = 8765;
    static final Gson GSON = new Gson();
    private static StubServer running;

    /** A request as the endpoints see it: path, query and form or multipart fields, JSON body, headers. */
    public static final class Request {
        public String method, path, body;
        public byte[] raw;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public JsonObject json;

        public String param(String name) {
            return params.get(name);
        }
    }

    public interface Endpoint {
        /** The answer, written as JSON (a String is sent as it is, a byte[] as a PNG image). */
        Object answer(Request request) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Endpoint> paths = new LinkedHashMap<>();
    private final Map<String, Endpoint> operations = new LinkedHashMap<>();
    /** Every request received, newest last, for tests that check what reached the server. */
    public final List<Request> received = new CopyOnWriteArrayList<>();
    public StubState state;

    private StubServer() throws IOException {
        state = StubState.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        LoginApi.register(this);
        VideoCallApi.register(this);
        MailboxApi.register(this);
        MatchesApi.register(this);
        ContactUsApi.register(this);
        VideoApi.register(this);
        TrustBadgeApi.register(this);
        PhotoApi.register(this);
        ProfileApi.register(this);
        ContactApi.register(this);
        ProfileSectionsApi.register(this);
        http.start();
    }

    /** Starts the server once per JVM; each call starts again from the seed data. */
    public static synchronized StubServer start() {
        try {
            // another test JVM on this machine may hold the port for a while: wait for it (up to 5 minutes)
            for (int i = 0; running == null; i++) {
                try {
                    running = new StubServer();
                } catch (java.net.BindException e) {
                    if (i >= 300) throw e;
                    Thread.sleep(1000);
                }
            }
            running.state = StubState.load();
            running.received.clear();
            return running;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers requests whose path ends with this (e.g. "/login/assetversion"). */
    public void path(String suffix, Endpoint endpoint) {
        paths.put(suffix, endpoint);
    }

    /** Answers the GraphQL operation of this name; the answer is the operation's "data". */
    public void graphql(String operationName, Endpoint endpoint) {
        operations.put(operationName, endpoint);
    }

    /** A GraphQL error answer with the code that the app reads from extensions. */
    public static Map<String, Object> graphqlError(String message, String code) {
        return Map.of("errors", List.of(Map.of("message", message, "extensions", Map.of("code", code))));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        try {
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            request.raw = readAll(exchange.getRequestBody());
            request.body = new String(request.raw, StandardCharsets.UTF_8);
            String type = request.headers.getOrDefault("content-type", "");
            if (type.startsWith("application/json")) {
                JsonElement element = JsonParser.parseString(request.body);
                if (element.isJsonObject()) request.json = element.getAsJsonObject();
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(request.body, request.params);
            } else if (type.startsWith("multipart/form-data")) {
                Multipart.parse(request, type);
            }
            received.add(request);
            Object answer = dispatch(request);
            if (answer instanceof byte[]) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, ((byte[]) answer).length);
                exchange.getResponseBody().write((byte[]) answer);
                exchange.close();
                return;
            }
            send(exchange, 200, answer instanceof String ? (String) answer : GSON.toJson(answer));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, GSON.toJson(Map.of("error", String.valueOf(e))));
        }
    }

    private Object dispatch(Request request) throws Exception {
        if (request.json != null && request.json.has("query")) {
            String name = request.json.has("operationName") ? request.json.get("operationName").getAsString()
                    : request.param("operationName");
            Endpoint endpoint = operations.get(name);
            if (endpoint == null) return graphqlError("unknown operation " + name, "404");
            Object data = endpoint.answer(request);
            if (data instanceof Map && ((Map<?, ?>) data).containsKey("errors")) return data;
            return Map.of("data", data);
        }
        for (Map.Entry<String, Endpoint> e : paths.entrySet()) {
            if (request.path.endsWith(e.getKey())) return e.getValue().answer(request);
        }
        return Map.of("RESPONSECODE", 404, "ERRCODE", 404, "MESSAGE", "unknown path " + request.path);
    }

    /** The GraphQL variables of a request. */
    public static JsonObject variables(Request request) {
        JsonElement v = request.json == null ? null : request.json.get("variables");
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
