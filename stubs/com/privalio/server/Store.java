package com.privalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The back-end stand-in's data: the seed files (seed-<part>.json beside this class), loaded into
 * one JSON tree that the endpoints read and change in memory. Nothing is written back.
 */
public class Store {
    private static final String[] PARTS = {"account", "flight", "hotel", "train", "taxi", "park"};

    public final JsonObject data = new JsonObject();
    /** SMS codes the server "sent", by mobile number: a test reads them as a user reads an SMS. */
    public final Map<String, String> codes = new HashMap<>();
    /** The account logged in on this server, or null. */
    public JsonObject session;
    private int nextId = 100000;
    private int nextCode = 1234;

    static Store load() {
        Store store = new Store();
        for (String part : PARTS) {
            InputStream in = Store.class.getResourceAsStream("seed-" + part + ".json");
            if (in == null) {
                continue;
            }
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                store.data.add(entry.getKey(), entry.getValue());
            }
        }
        return store;
    }

    /** A top-level list of the data, created empty on first use. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first object of a list whose field equals the value (compared as text), or null. */
    public JsonObject find(String list, String field, Object value) {
        for (JsonElement element : list(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull()
                    && item.get(field).getAsString().equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** A copy to hand out, so a reply never changes the stored data. */
    public static JsonObject copy(JsonObject object) {
        return new JsonParser().parse(object.toString()).getAsJsonObject();
    }

    public int nextId() {
        return nextId++;
    }

    /** Makes and keeps a new SMS code for a mobile number. */
    public String sendCode(String mobile) {
        String code = String.valueOf(nextCode++);
        codes.put(mobile, code);
        return code;
    }

    public boolean checkCode(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    /** The logged-in account, or the refusal the app shows when there is none. */
    public JsonObject user() throws BackendServer.Fail {
        if (session == null) {
            throw new BackendServer.Fail("999", "请先登录");
        }
        return session;
    }
}
