package com.privalio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back-end, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the endpoints the app calls from its stored data (seeded from the seed-<part>.json files,
 * then kept in memory; see Store for the conventions). Paths: {url}api/<module>_1_x/<Name>/api/
 * (mainApiUrl), {url}api-general/<path> (generalApiUrl, the taxi fee and airport lists),
 * {url}parking/... (hostUrl) and {url}hotel-images/... (the hotels' pictures).
 * Requests carry their model as JSON in a multipart part or form field named "Json"; replies are
 * JSON with process_status "0" on success, or "1" with errorCode and errorMessage.
 */
public class BackendServer {

    /**
     * One endpoint: reads the request JSON, answers from the store, or throws Fail.
     */
    public interface Endpoint {
        Object handle(JsonObject request, Map<String, String> form) throws Fail;
    }

    /**
     * Pictures under a path: the PNG bytes of a path, or null where there is none.
     */
    public interface Pictures {
        byte[] read(String path) throws IOException;
    }

    /**
     * A refused request: the server's error code and text.
     */
    public static class Fail extends Exception {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Replies of these keys are sent as they are, without the process_status envelope. */
    private final Set<String> raw = new HashSet<>();
    private final Map<String, Pictures> pictures = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        store = Store.load();
        new AccountEndpoints(this).register();
        new FlightEndpoints(this).register();
        new HotelEndpoints(this).register();
        new TrainEndpoints(this).register();
        new TaxiEndpoints(this).register();
        new ParkEndpoints(this).register();
    }

    /**
     * Registers an endpoint under its path without the version-free tail, e.g.
     * "account_1_1/login", "yhzc/airportList" or "parking/Order/CreateOrder".
     */
    public void on(String key, Endpoint endpoint) {
        endpoints.put(key.toLowerCase(), endpoint);
    }

    public void onRaw(String key, Endpoint endpoint) {
        on(key, endpoint);
        raw.add(key.toLowerCase());
    }

    /** Serves the pictures under a path, e.g. "hotel-images/". */
    public void onPictures(String path, Pictures source) {
        pictures.put(path, source);
    }

    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        for (Map.Entry<String, Pictures> entry : pictures.entrySet()) {
            server.createContext("/" + entry.getKey(), exchange -> servePicture(exchange, entry.getValue()));
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
    }

    /** The server's root, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String mainApiUrl() {
        return url() + "api/";
    }

    public String generalApiUrl() {
        return url() + "api-general/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String key = keyOf(exchange.getRequestURI().getPath());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = parseBody(contentType, body);
        String reply;
        int status = 200;
        Endpoint endpoint = endpoints.get(key.toLowerCase());
        if (endpoint == null) {
            status = 404;
            reply = "{\"process_status\":\"1\",\"errorCode\":\"404\",\"errorMessage\":\"no such endpoint: " + key + "\"}";
        } else {
            try {
                String json = form.get("Json");
                JsonObject request = json == null || json.isEmpty() ? new JsonObject()
                        : new JsonParser().parse(json).getAsJsonObject();
                synchronized (store) {
                    reply = answer(key, endpoint, request, form);
                }
            } catch (RuntimeException e) {
                // a request the endpoint can't read: answered as a server error, and logged
                e.printStackTrace();
                status = 500;
                reply = "{\"process_status\":\"1\",\"errorCode\":\"500\",\"errorMessage\":\"server error: " + key + "\"}";
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private void servePicture(HttpExchange exchange, Pictures source) throws IOException {
        byte[] out;
        synchronized (store) {
            out = source.read(exchange.getRequestURI().getPath());
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            if (out != null) {
                stream.write(out);
            }
        }
    }

    private String answer(String key, Endpoint endpoint, JsonObject request, Map<String, String> form) {
        boolean isRaw = raw.contains(key.toLowerCase());
        try {
            Object result = endpoint.handle(request, form);
            if (isRaw) {
                return result instanceof String ? (String) result : GSON.toJson(result);
            }
            JsonObject reply = result == null ? new JsonObject() : GSON.toJsonTree(result).getAsJsonObject();
            if (!reply.has("process_status")) {
                reply.addProperty("process_status", "0");
            }
            return GSON.toJson(reply);
        } catch (Fail fail) {
            JsonObject reply = new JsonObject();
            reply.addProperty("process_status", "1");
            reply.addProperty("errorCode", fail.code);
            reply.addProperty("errorMessage", fail.getMessage());
            return GSON.toJson(reply);
        }
    }

    /** /api/account_1_1/login/api/ -> account_1_1/login; /api-general/yhzc/estFee -> yhzc/estFee */
    static String keyOf(String path) {
        String p = path;
        if (p.startsWith("/api-general/")) {
            p = p.substring("/api-general/".length());
        } else if (p.startsWith("/api/")) {
            p = p.substring("/api/".length());
        } else if (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.contains("//")) {
            p = p.replace("//", "/");
        }
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        if (p.endsWith("/api")) {
            p = p.substring(0, p.length() - 4);
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Form fields of a urlencoded body, or the parts of a multipart one, by name. */
    static Map<String, String> parseBody(String contentType, byte[] body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                int nameAt = headers.indexOf("name=\"");
                if (nameAt < 0) {
                    continue;
                }
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                fields.put(name, value);
            }
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                fields.put(name, value);
            }
        }
        return fields;
    }

    /** Runs the server alone until stopped, printing the URLs to give the app's URL setting. */
    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer().start();
        System.out.println("mainApiUrl    " + backend.mainApiUrl());
        System.out.println("generalApiUrl " + backend.generalApiUrl());
        System.out.println("hostUrl       " + backend.url());
        Thread.currentThread().join();
    }
}
