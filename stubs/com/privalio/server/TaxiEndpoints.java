package com.privalio.server;

import static com.privalio.server.Store.integer;
import static com.privalio.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The taxi endpoints of the back-end stand-in (api/TaxiApi.java): "SpecialCar_1_3/X" on the main
 * URL (cities with cars, estimates by car level, signed orders, their status, driver, cancel and
 * lists) and "yhzc/airportList", "yhzc/estFee" on the general URL (form fields in, raw replies
 * {"retCode":{"code","msg"},"data":"<json text>","cookies":""} out). Data (seed-taxi.json):
 * "taxiCities", "taxiCarLevels", "taxiAirports", "taxiAirportProducts", "taxiDrivers", "taxiRules"
 * (orderProvider: the car service each order goes to) and the orders "taxiOrders". An order waits (status 1) until its status is asked while a driver
 * of its city is free: that driver answers (35), then moves the order on, a step each time the app
 * asks for it once the rules' stepSeconds have passed: on the way (37), then ended and unpaid (43)
 * with its fare and Alipay order string. Cancelling is free while it waits and within the rules'
 * free period after the answer; later it costs the rules' fee (code 24 with the cost), paid
 * when the cancel is sent again with force.
 */
public class TaxiEndpoints {
    static final int WAITING = 1;
    static final int CANCELLED = 30;
    static final int ANSWERED = 35;
    static final int ON_THE_WAY = 37;
    static final int UNPAID = 43;

    private final BackendServer server;
    private final Store store;

    public TaxiEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    public void register() {
        server.on("SpecialCar_1_3/GetCityCar", this::cityCars);
        server.on("SpecialCar_1_3/DiEstimatePrice", this::estimate);
        server.on("SpecialCar_1_3/PlaceOrder", this::placeOrder);
        server.on("SpecialCar_1_3/GetStatusByOrderId", this::status);
        server.on("SpecialCar_1_3/GetDriverByOrderId", this::driver);
        server.on("SpecialCar_1_3/CancelOrderTimely", this::cancel);
        server.on("SpecialCar_1_3/OrderList", (request, form) -> orders(request, false));
        server.on("SpecialCar_1_3/NewOrderList", (request, form) -> orders(request, true));
        server.on("SpecialCar_1_3/DiReCreateOrderId", this::recreateOrderId);
        server.onRaw("yhzc/airportList", this::airportList);
        server.onRaw("yhzc/estFee", this::airportFee);
    }

    // ---- cities and estimates ----

    /** The cities with cars, by city id: name (with 市) and the car levels there. */
    private Object cityCars(JsonObject request, Map<String, String> form) {
        JsonObject data = new JsonObject();
        for (JsonElement element : store.list("taxiCities")) {
            JsonObject city = element.getAsJsonObject();
            JsonObject model = new JsonObject();
            model.add("name", city.get("name"));
            model.add("requireLevel", city.get("requireLevel"));
            data.add(city.get("cityId").getAsString(), model);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private JsonObject city(Object cityId) throws BackendServer.Fail {
        JsonObject city = store.find("taxiCities", "cityId", cityId);
        if (city == null) {
            throw new BackendServer.Fail("1", "该城市暂未开通专车服务");
        }
        return city;
    }

    /** The fare of each car level of the city for the trip: start fee and a price a kilometre. */
    private Object estimate(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        store.user();
        JsonObject city = city(integer(request, "cityId"));
        double km = roadKm(number(request, "startLat"), number(request, "startLng"),
                number(request, "destLat"), number(request, "destLng"));
        JsonObject data = new JsonObject();
        for (String level : text(city, "requireLevel").split(",")) {
            JsonObject carLevel = store.find("taxiCarLevels", "level", level.trim());
            if (carLevel != null) {
                JsonObject price = new JsonObject();
                price.add("name", carLevel.get("name"));
                price.addProperty("price", fare(carLevel, km));
                data.add(level.trim(), price);
            }
        }
        if (data.entrySet().isEmpty()) {
            throw new BackendServer.Fail("1", "该城市暂无可用车型");
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    static double fare(JsonObject tariff, double km) {
        return Math.round((tariff.get("startFee").getAsDouble() + tariff.get("perKm").getAsDouble() * km) * 10) / 10.0;
    }

    /** The road distance in km: the great-circle distance with 30% for the roads' detours. */
    static double roadKm(double lat1, double lng1, double lat2, double lng2) {
        return 1.3 * Store.km(lat1, lng1, lat2, lng2);
    }

    // ---- orders ----

    /**
     * Stores a signed order of the session user. Refusals come back as code and msg: a wrong
     * signature, company pay (payType 1) that the company doesn't allow for cars (10010).
     */
    private Object placeOrder(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        JsonObject city = city(integer(request, "cityId"));
        JsonObject start = location(text(request, "startLoc"));
        JsonObject dest = location(text(request, "destLoc"));
        if (start == null || dest == null) {
            return answer(1, "请选择上车地点和目的地");
        }
        if (!request.has("products") || !request.get("products").isJsonArray() || request.getAsJsonArray("products").size() == 0) {
            return answer(1, "请选择车型");
        }
        if (!signature(request).equals(text(request, "sig"))) {
            return answer(10001, "订单签名错误");
        }
        JsonObject corp = store.corp();
        if (integer(request, "payType") == 1 && (corp == null || integer(corp, "zcUseCorpPay") <= 0)) {
            return answer(10010, "企业账户暂不能支付专车费用");
        }
        long now = System.currentTimeMillis();
        String id = String.valueOf(store.nextId());
        JsonObject order = new JsonObject();
        order.addProperty("OrderId", id);
        order.addProperty("tpOrderId", "TP" + id);
        order.add("uid", user.get("uid"));
        order.add("tpCustomerPhone", request.get("tpCustomerPhone"));
        order.add("actualUserName", request.get("actualUserName"));
        order.add("actualUserPhone", request.get("actualUserPhone"));
        order.add("cityId", city.get("cityId"));
        order.add("cityName", city.get("name"));
        order.addProperty("StartAddr", encode(text(start, "addr")));
        order.addProperty("DestAddr", encode(text(dest, "addr")));
        order.add("StartLat", start.get("lat"));
        order.add("StartLng", start.get("lng"));
        order.add("DestLat", dest.get("lat"));
        order.add("DestLng", dest.get("lng"));
        order.addProperty("OrderType", integer(request, "orderType"));
        order.addProperty("OrderTime", Store.date(orderTime(text(request, "orderTime"), now)));
        order.addProperty("CreateTime", Store.date(now));
        order.addProperty("expenseType", integer(request, "expenseType"));
        order.add("costCenterId", request.get("costCenterId"));
        order.add("costCenterName", request.get("costCenterName"));
        order.addProperty("payType", integer(request, "payType"));
        order.add("products", request.get("products"));
        order.addProperty("EstimateFee", String.valueOf(request.getAsJsonArray("products").get(0).getAsJsonObject().get("price").getAsDouble()));
        order.addProperty("PayFee", "");
        order.add("flightCode", request.get("flightCode"));
        JsonArray remarks = new JsonArray();
        for (String key : new String[]{"moreRemarkOne", "moreRemarkTwo", "moreRemarkThree"}) {
            remarks.add(text(request, key) == null ? "" : text(request, key));
        }
        order.add("remarks", remarks);
        // the car service that takes the order (19: cancelling may cost a fee, the app warns first)
        order.add("OrderProvider", store.data.getAsJsonObject("taxiRules").get("orderProvider"));
        order.addProperty("OrderStatus", WAITING);
        order.addProperty("answeredAt", 0);
        store.list("taxiOrders").add(order);
        JsonObject reply = answer(0, "");
        reply.addProperty("orderId", id);
        reply.addProperty("tpOrderId", "TP" + id);
        return reply;
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The app's location text, {addr:"…",lat:…,lng:…}, or null. */
    static JsonObject location(String text) {
        if (text == null) {
            return null;
        }
        try {
            JsonObject location = new JsonParser().parse(text).getAsJsonObject();
            return location.has("addr") && location.has("lat") && location.has("lng") ? location : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" as ms; now when it can't be read. */
    static long orderTime(String text, long now) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            return now;
        }
    }

    /**
     * The order's signature as the app makes it: the rules' secret, then "&key=value" for each
     * field in key order (the cost centre only with expense type 1, the flight only when one is
     * given), in Base64, whose SHA-1 is written as 40 hex digits.
     */
    String signature(JsonObject request) {
        JsonObject rules = store.data.getAsJsonObject("taxiRules");
        Map<String, String> fields = new TreeMap<>();
        fields.put("actual_user_name", text(request, "actualUserName"));
        fields.put("actual_user_phone", text(request, "actualUserPhone"));
        fields.put("appkey", text(rules, "appKey"));
        fields.put("city_id", String.valueOf(integer(request, "cityId")));
        if (integer(request, "expenseType") == 1) {
            fields.put("cost_center_id", text(request, "costCenterId"));
            fields.put("cost_center_name", text(request, "costCenterName"));
        }
        String flight = text(request, "flightCode");
        if (flight != null && !flight.isEmpty()) {
            fields.put("flight_code", flight);
            fields.put("depart_code", text(request, "departCode"));
            fields.put("arrive_code", text(request, "arriveCode"));
        }
        fields.put("dest_loc", text(request, "destLoc"));
        fields.put("order_time", text(request, "orderTime"));
        fields.put("order_type", String.valueOf(integer(request, "orderType")));
        fields.put("start_loc", text(request, "startLoc"));
        fields.put("tp_customer_phone", text(request, "tpCustomerPhone"));
        StringBuilder signed = new StringBuilder(text(rules, "signSecret"));
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append('&').append(field.getKey()).append('=').append(field.getValue());
        }
        byte[] base64 = Base64.getEncoder().encode(signed.toString().getBytes(StandardCharsets.UTF_8));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(base64)) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An order of the session user, by its id. */
    private JsonObject ownOrder(JsonObject request) throws BackendServer.Fail {
        return store.ownOrder("taxiOrders", "OrderId", text(request, "orderId"), "订单不存在");
    }

    /** The status; a waiting order is answered by a free driver of its city, if there is one. */
    private Object status(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = ownOrder(request);
        drive(order);
        if (integer(order, "OrderStatus") == WAITING) {
            JsonObject driver = freeDriver(integer(order, "cityId"));
            if (driver != null) {
                order.add("driverId", driver.get("driverId"));
                order.add("DriverName", driver.get("driverName"));
                order.add("DriverPhone", driver.get("driverPhone"));
                order.add("CarModel", driver.get("carModel"));
                order.add("CarPlateId", driver.get("carPlateId"));
                order.addProperty("OrderStatus", ANSWERED);
                order.addProperty("answeredAt", System.currentTimeMillis());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("status", order.get("OrderStatus"));
        return reply;
    }

    /**
     * The driver's next step, once the rules' stepSeconds have passed since the answer or the last
     * step: an answered order is on the way; a ride on the way ends, unpaid, at the fare over the
     * route as the estimate gives it (the airport cars, which come with their attrModel, at the
     * airport fares), with the Alipay order string to pay it.
     */
    private void drive(JsonObject order) {
        int status = integer(order, "OrderStatus");
        long now = System.currentTimeMillis();
        long last = (long) Math.max(number(order, "answeredAt"), number(order, "stepAt"));
        if (status != ANSWERED && status != ON_THE_WAY
                || now - last < store.data.getAsJsonObject("taxiRules").get("stepSeconds").getAsLong() * 1000) {
            return;
        }
        order.addProperty("stepAt", now);
        if (status == ANSWERED) {
            order.addProperty("OrderStatus", ON_THE_WAY);
            return;
        }
        JsonObject product = order.getAsJsonArray("products").get(0).getAsJsonObject();
        JsonObject tariff = store.find(product.has("attrModel") ? "taxiAirportProducts" : "taxiCarLevels", "name", text(product, "name"));
        double fee = tariff == null ? number(order, "EstimateFee") : fare(tariff, roadKm(number(order, "StartLat"),
                number(order, "StartLng"), number(order, "DestLat"), number(order, "DestLng")));
        order.addProperty("PayFee", String.valueOf(fee));
        order.addProperty("alipayUrl", AccountEndpoints.alipayUrl(server.url(), text(order, "OrderId"), "专车", fee));
        order.addProperty("OrderStatus", UNPAID);
    }

    /** A driver of the city who has no answered or running order. */
    private JsonObject freeDriver(int cityId) {
        for (JsonElement element : store.list("taxiDrivers")) {
            JsonObject driver = element.getAsJsonObject();
            if (integer(driver, "cityId") != cityId) {
                continue;
            }
            boolean busy = false;
            for (JsonElement other : store.list("taxiOrders")) {
                JsonObject order = other.getAsJsonObject();
                int status = integer(order, "OrderStatus");
                if (text(driver, "driverId").equals(text(order, "driverId")) && (status == ANSWERED || status == ON_THE_WAY)) {
                    busy = true;
                }
            }
            if (!busy) {
                return driver;
            }
        }
        return null;
    }

    /** The driver of the order; empty while none has answered. */
    private Object driver(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = ownOrder(request);
        JsonObject driver = text(order, "driverId") == null ? null : store.find("taxiDrivers", "driverId", text(order, "driverId"));
        JsonObject reply = driver == null ? new JsonObject() : Store.copy(driver);
        reply.remove("driverId");
        reply.remove("cityId");
        return reply;
    }

    /**
     * Cancels an order: free while it waits or within the free period after the answer; after it,
     * code 24 with the fee, unless the request accepts the fee (force), which is then kept as the
     * order's PayFee.
     */
    private Object cancel(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = ownOrder(request);
        int status = integer(order, "OrderStatus");
        if (status == CANCELLED) {
            return answer(1, "订单已取消");
        }
        if (status != WAITING && status != ANSWERED && status != ON_THE_WAY) {
            return answer(1, "行程已结束，不能取消");
        }
        JsonObject rules = store.data.getAsJsonObject("taxiRules");
        long sinceAnswer = System.currentTimeMillis() - order.get("answeredAt").getAsLong();
        boolean free = status == WAITING || sinceAnswer <= rules.get("freeCancelSeconds").getAsLong() * 1000;
        String fee = text(rules, "cancelFee");
        boolean force = request.has("force") && request.get("force").getAsBoolean();
        if (!free && !force) {
            JsonObject reply = answer(24, "取消需支付违约金" + fee + "元");
            reply.addProperty("cost", fee);
            return reply;
        }
        order.addProperty("OrderStatus", CANCELLED);
        order.addProperty("PayFee", free ? "" : fee);
        return answer(0, "");
    }

    /** A new tp order id for the user's latest waiting order. */
    private Object recreateOrderId(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        JsonObject latest = null;
        for (JsonElement element : store.list("taxiOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (uid.equals(text(order, "uid")) && integer(order, "OrderStatus") == WAITING) {
                latest = order;
            }
        }
        JsonObject reply = new JsonObject();
        if (latest == null) {
            reply.addProperty("errno", 1);
            reply.addProperty("errmsg", "没有等待应答的订单");
        } else {
            latest.addProperty("tpOrderId", "TP" + store.nextId());
            reply.addProperty("errno", 0);
            reply.addProperty("errmsg", "");
        }
        return reply;
    }

    /**
     * The user's orders for a phone (tpCustomerPhone), newest first, a page at a time
     * (pageIndex from 1, pageSize). orderPayStatus: 0 all, 1 waiting or under way, 2 and 3 waiting
     * for payment; an orderId asks for that order alone. The new list also gives the number of
     * pages.
     */
    private Object orders(JsonObject request, boolean withPages) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        String phone = text(request, "tpCustomerPhone");
        int kind = integer(request, "orderPayStatus");
        String orderId = text(request, "orderId");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : store.list("taxiOrders")) {
            JsonObject order = element.getAsJsonObject();
            int status = integer(order, "OrderStatus");
            boolean wanted = kind == 0
                    || kind == 1 && (status == WAITING || status == ANSWERED || status == ON_THE_WAY)
                    || (kind == 2 || kind == 3) && status == UNPAID;
            boolean asked = orderId == null ? wanted : orderId.equals(text(order, "OrderId"));
            if (uid.equals(text(order, "uid")) && (phone == null || phone.equals(text(order, "tpCustomerPhone"))) && asked) {
                drive(order);
                matches.add(Store.copy(order));
            }
        }
        Collections.reverse(matches);
        int size = Math.max(1, integer(request, "pageSize"));
        JsonArray items = new JsonArray();
        for (JsonObject order : Store.page(matches, Math.max(1, integer(request, "pageIndex")), size)) {
            items.add(order);
        }
        JsonObject list = new JsonObject();
        list.add("items", items);
        if (withPages) {
            list.addProperty("pages", (matches.size() + size - 1) / size);
        }
        JsonObject reply = new JsonObject();
        reply.add("zcOrderListModel", list);
        return reply;
    }

    // ---- airport trips (general URL, raw replies) ----

    /** The reply shape of the general URL: the data goes as JSON text. */
    static String raw(int code, String msg, JsonObject data) {
        JsonObject retCode = new JsonObject();
        retCode.addProperty("code", code);
        retCode.addProperty("msg", msg);
        JsonObject reply = new JsonObject();
        reply.add("retCode", retCode);
        reply.addProperty("data", data == null ? "" : BackendServer.GSON.toJson(data));
        reply.addProperty("cookies", "");
        return BackendServer.GSON.toJson(reply);
    }

    /** The airports of a city, by form field cityId (or cityName, with or without 市). */
    private Object airportList(JsonObject request, Map<String, String> form) {
        JsonObject city = form.get("cityId") == null || form.get("cityId").isEmpty() ? null
                : store.find("taxiCities", "cityId", form.get("cityId"));
        String name = form.get("cityName");
        for (JsonElement element : store.list("taxiCities")) {
            if (city == null && name != null && !name.isEmpty() && text(element.getAsJsonObject(), "name").startsWith(name)) {
                city = element.getAsJsonObject();
            }
        }
        if (city == null) {
            return raw(1, "该城市暂不支持接送机服务", null);
        }
        JsonArray airports = new JsonArray();
        for (JsonElement element : store.list("taxiAirports")) {
            JsonObject airport = element.getAsJsonObject();
            if (integer(airport, "cityId") == integer(city, "cityId")) {
                JsonObject model = new JsonObject();
                model.add("name", airport.get("name"));
                model.add("lat", airport.get("lat"));
                model.add("lng", airport.get("lng"));
                airports.add(model);
            }
        }
        JsonObject data = new JsonObject();
        data.add("airportList", airports);
        return raw(0, "成功", data);
    }

    /**
     * The airport cars with their fares, cheapest first: for the trip between startLat/startLng and
     * endLat/endLng when the form gives them, else the start fee alone. A given cityId must be one
     * with cars.
     */
    private Object airportFee(JsonObject request, Map<String, String> form) {
        String cityId = form.get("cityId");
        if (cityId != null && !cityId.isEmpty() && store.find("taxiCities", "cityId", cityId) == null) {
            return raw(1, "该城市暂不支持接送机服务", null);
        }
        double km = 0;
        try {
            km = roadKm(Double.parseDouble(form.get("startLat")), Double.parseDouble(form.get("startLng")),
                    Double.parseDouble(form.get("endLat")), Double.parseDouble(form.get("endLng")));
        } catch (RuntimeException e) {
            // no trip given: start fees only
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : store.list("taxiAirportProducts")) {
            JsonObject tariff = element.getAsJsonObject();
            JsonObject product = new JsonObject();
            product.add("name", tariff.get("name"));
            product.add("photo", tariff.get("photo"));
            product.addProperty("price", fare(tariff, km));
            product.add("attrModel", tariff.get("attrModel"));
            products.add(product);
        }
        products.sort((a, b) -> Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonObject product : products) {
            list.add(product);
        }
        JsonObject data = new JsonObject();
        data.add("products", list);
        return raw(0, "成功", data);
    }

    // ---- reading requests ----

    static double number(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsDouble() : 0;
    }
}
