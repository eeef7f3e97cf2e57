package com.privalio.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The account, common and user endpoints of the back-end stand-in (api/AccountApi2, api/ApiService).
 */
class AccountEndpoints {
    private final BackendServer server;
    private final Store store;

    AccountEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("account_1_1/login", this::login);
        server.on("account_1_4/GetUserLoginInfo", this::userInfo);
    }

    /** Checks the stored account; the reply carries the session token. */
    private Object login(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.find("users", "userName", text(request, "userName"));
        if (user == null || !user.get("password").getAsString().equals(text(request, "password"))) {
            throw new BackendServer.Fail("1", "用户名或密码错误");
        }
        store.session = user;
        JsonObject reply = new JsonObject();
        reply.addProperty("token", "T" + store.nextId());
        return reply;
    }

    /** The logged-in user's profile, corp and policy (UserInfoResponse); the password stays here. */
    private Object userInfo(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = Store.copy(store.user());
        user.remove("password");
        return user;
    }

    static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }
}
