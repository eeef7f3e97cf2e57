/*
 * Serves the parking routes from JSON kept in the store: register binds each route to a handler,
 * create appends an order to the shared parkOrders list, and status, detail, the time changes,
 * pick-up and cancel all find the caller's order through order(), which takes the last match in
 * that list. Only the status handler calls valet, so an order moves past booked or pick-up booked
 * only when the app polls status. The fee is written only when that poll moves the order to
 * finished.
 */
package com.privalio.server;

import static com.privalio.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * The airport parking endpoints of the back-end stand-in (api/ParkApi.java, "parking/..." on
 * hostUrl). Replies are sent raw, in the shapes the epark mappers parse. Orders are kept per user;
 * their status goes 11 booked, 13 driver on the way, 15 car parked, 21 pick-up booked,
 * 25 finished, 41 cancelled. The valet takes the steps 13, 15 and 25 on the app's status polls,
 * one a poll once "parkStepSeconds" have passed since the order's last change. The order is
 * charged when the car is back ("parkDailyRate" a day).
 */
public class ParkEndpoints {
    static final int BOOKED = 11;
    static final int DRIVING = 13;
    static final int PARKED = 15;
    static final int PICK_BOOKED = 21;
    static final int FINISHED = 25;
    static final int CANCELLED = 41;

    private final BackendServer server;
    private final Store store;

    public ParkEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    public void register() {
        server.onRaw("parking/Common/GetAllCitys", this::cities);
        server.onRaw("parking/Order/CreateOrder", this::create);
        server.onRaw("parking/Order/findOrderStatus", this::status);
        server.onRaw("parking/Order/FindOrderDetail", this::detail);
        server.onRaw("parking/order/findorderlist", this::list);
        server.onRaw("parking/Order/ModifyParkingTime", (request, form) -> modifyTime(request, "parkingTime"));
        server.onRaw("parking/Order/ModifyTakingCarTime", (request, form) -> modifyTime(request, "takingCarTime"));
        server.onRaw("parking/Order/TakingCar", (request, form) -> takeCar(request, false));
        server.onRaw("parking/Order/TakingCarImmediately", (request, form) -> takeCar(request, true));
        server.onRaw("parking/Order/CancelOrder", this::cancel);
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("code", 0);
        return reply;
    }

    private static JsonObject refused(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("code", 1);
        reply.addProperty("errorMessage", message);
        reply.addProperty("errorMsg", message);
        return reply;
    }

    private Object cities(JsonObject request, Map<String, String> form) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccess", true);
        reply.addProperty("code", 0);
        reply.add("citys", store.data.get("parkCities"));
        return reply;
    }

    private void setStatus(JsonObject order, int code) {
        order.addProperty("statusCode", code);
        order.addProperty("statusDescription", store.data.getAsJsonObject("parkStatuses").get(String.valueOf(code)).getAsString());
        order.addProperty("stepAt", System.currentTimeMillis());
    }

    /** The valet's next step, if it is due; an order the store got without stepAt counts from now. */
    private void valet(JsonObject order) {
        int code = order.get("statusCode").getAsInt();
        int next = code == BOOKED ? DRIVING : code == DRIVING ? PARKED : code == PICK_BOOKED ? FINISHED : 0;
        if (!order.has("stepAt")) {
            order.addProperty("stepAt", System.currentTimeMillis());
        } else if (next != 0 && System.currentTimeMillis() - order.get("stepAt").getAsLong()
                >= store.data.get("parkStepSeconds").getAsLong() * 1000) {
            setStatus(order, next);
            if (next == FINISHED) {
                order.addProperty("amount", String.valueOf(fee(order)));
            }
        }
    }

    /** The valet's charge: the daily rate for each day from parking to pick-up, one at least. */
    private int fee(JsonObject order) {
        long days = ChronoUnit.DAYS.between(LocalDate.parse(order.get("parkedAppointment").getAsString().substring(0, 10)),
                LocalDate.parse(order.get("takeCarAppointment").getAsString().substring(0, 10)));
        return (int) Math.max(1, days) * store.data.get("parkDailyRate").getAsInt();
    }

    /** Checks the airport and terminal against the stored ones and keeps the order. */
    private Object create(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        JsonObject airport = null;
        for (JsonElement city : store.data.getAsJsonArray("parkCities")) {
            for (JsonElement element : city.getAsJsonObject().getAsJsonArray("airports")) {
                if (element.getAsJsonObject().get("code").getAsString().equals(text(request, "airportCode"))) {
                    airport = element.getAsJsonObject();
                }
            }
        }
        boolean terminal = false;
        if (airport != null) {
            for (JsonElement element : airport.getAsJsonArray("terminals")) {
                terminal |= element.getAsJsonObject().get("terminalName").getAsString().equals(text(request, "terminalName"));
            }
        }
        if (!terminal) {
            return refused("请选择航站楼");
        }
        String carNumber = text(request, "carNumber");
        if (carNumber == null || carNumber.length() < 3) {
            return refused("请输入车牌号");
        }
        if (text(request, "parkingTime") == null) {
            return refused("请选择预约时间");
        }
        JsonArray drivers = store.data.getAsJsonArray("parkDrivers");
        JsonObject driver = drivers.get(store.list("parkOrders").size() % drivers.size()).getAsJsonObject();
        String number = "P" + store.nextId();
        JsonObject order = new JsonObject();
        order.addProperty("orderNumber", number);
        order.addProperty("uid", user.get("uid").getAsString());
        order.addProperty("parkedAirport", airport.get("airportName").getAsString());
        order.addProperty("airportCode", airport.get("code").getAsString());
        order.addProperty("parkedTerminal", text(request, "terminalName"));
        order.addProperty("goFlightNumber", text(request, "flightNumber"));
        order.addProperty("carNumber", carNumber);
        order.addProperty("costCenterName", text(request, "costCenterName"));
        order.addProperty("parkedAppointment", text(request, "parkingTime"));
        order.addProperty("parkedAppointmentPlace", airport.get("airportName").getAsString() + text(request, "terminalName") + "出发层");
        order.addProperty("pickMemberName", driver.get("name").getAsString());
        order.addProperty("pickMemberMobile", driver.get("mobile").getAsString());
        order.addProperty("fetchCarCode", String.valueOf(1000 + store.list("parkOrders").size()));
        order.addProperty("amount", "0");
        order.addProperty("created", Store.now());
        setStatus(order, BOOKED);
        store.list("parkOrders").add(order);
        JsonObject result = new JsonObject();
        result.addProperty("orderNumber", number);
        JsonObject reply = ok();
        reply.add("result", result);
        return reply;
    }

    /** The user's order of the number, or, without one, the user's latest order still going. */
    private JsonObject order(JsonObject request) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        String number = text(request, "orderNumber");
        JsonObject found = null;
        for (JsonElement element : store.list("parkOrders")) {
            JsonObject order = element.getAsJsonObject();
            int code = order.get("statusCode").getAsInt();
            if (order.get("uid").getAsString().equals(uid) && (number == null || number.isEmpty()
                    ? code != FINISHED && code != CANCELLED : number.equals(order.get("orderNumber").getAsString()))) {
                found = order;
            }
        }
        return found;
    }

    private Object status(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = order(request);
        if (order == null) {
            return refused("订单不存在");
        }
        valet(order);
        JsonObject model = new JsonObject();
        model.add("statusCode", order.get("statusCode"));
        model.add("statusDescription", order.get("statusDescription"));
        JsonObject reply = ok();
        reply.add("parkStatusModel", model);
        return reply;
    }

    /** ResultModel of the order; no order in progress gives a null resultmodel. */
    private Object detail(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = order(request);
        JsonObject reply = ok();
        if (order == null) {
            String number = text(request, "orderNumber");
            return number == null || number.isEmpty() ? reply : refused("订单不存在");
        }
        JsonObject detail = new JsonObject();
        JsonObject service = new JsonObject();
        for (String field : new String[]{"orderNumber", "statusCode", "statusDescription", "parkedAirport", "parkedTerminal",
                "goFlightNumber", "parkedAppointment", "takeCarAppointment"}) {
            detail.add(field, order.get(field));
        }
        for (String field : new String[]{"parkedAppointmentPlace", "pickMemberName", "pickMemberMobile", "takeCarAppointPlace",
                "fetchCarCode", "isUseTakeCarImmediately"}) {
            service.add(field, order.get(field));
        }
        service.add("returnMemberName", order.get("pickMemberName"));
        service.add("returnMemberMobile", order.get("pickMemberMobile"));
        JsonObject result = new JsonObject();
        result.add("orderDetail", detail);
        result.add("orderService", service);
        reply.add("resultmodel", result);
        return reply;
    }

    private Object list(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        JsonArray all = new JsonArray();
        JsonArray orders = store.list("parkOrders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (!order.get("uid").getAsString().equals(uid)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("orderNumber", order.get("orderNumber"));
            item.add("statusCode", order.get("statusCode"));
            item.add("orderStatus", order.get("statusDescription"));
            item.add("parkedAirport", order.get("parkedAirport"));
            item.add("terminal", order.get("parkedTerminal"));
            item.add("parkedAppointment", order.get("parkedAppointment"));
            item.add("takeCarAppointment", order.get("takeCarAppointment"));
            item.add("amount", order.get("amount"));
            item.add("created", order.get("created"));
            all.add(item);
        }
        int index = request.has("pageIndex") && request.get("pageIndex").getAsInt() > 0 ? request.get("pageIndex").getAsInt() : 1;
        int size = request.has("pageSize") && request.get("pageSize").getAsInt() > 0 ? request.get("pageSize").getAsInt() : 20;
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("orderCollection", page);
        result.addProperty("orderCount", all.size());
        JsonObject reply = ok();
        reply.add("result", result);
        reply.add("orderCollection", page);
        reply.addProperty("orderCount", all.size());
        return reply;
    }

    /** The parking time changes before the car is parked; the pick-up time once it is booked. */
    private Object modifyTime(JsonObject request, String field) throws BackendServer.Fail {
        JsonObject order = order(request);
        String time = text(request, field);
        if (order == null || time == null) {
            return refused("订单不存在");
        }
        boolean parking = field.equals("parkingTime");
        int code = order.get("statusCode").getAsInt();
        if (parking ? code >= PARKED : code != PICK_BOOKED) {
            return refused("当前订单状态不能修改时间");
        }
        order.addProperty(parking ? "parkedAppointment" : "takeCarAppointment", time);
        return ok();
    }

    /** Books the pick-up of a parked car, at a time or at once. */
    private Object takeCar(JsonObject request, boolean now) throws BackendServer.Fail {
        JsonObject order = order(request);
        if (order == null) {
            return refused("订单不存在");
        }
        if (order.get("statusCode").getAsInt() != PARKED) {
            return refused("车辆尚未停好");
        }
        String time = now ? Store.now() : text(request, "takingCarTime");
        if (time == null || time.isEmpty()) {
            return refused("请选择预约时间");
        }
        String terminal = text(request, "terminalName");
        order.addProperty("takeCarAppointment", time);
        order.addProperty("takeCarAppointPlace", order.get("parkedAirport").getAsString() + (terminal == null ? "" : terminal) + "到达层");
        order.addProperty("isUseTakeCarImmediately", now);
        if (text(request, "flightNumber") != null) {
            order.addProperty("backFlightNumber", text(request, "flightNumber"));
        }
        setStatus(order, PICK_BOOKED);
        return ok();
    }

    private Object cancel(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = order(request);
        if (order == null) {
            return refused("订单不存在");
        }
        if (order.get("statusCode").getAsInt() >= PARKED) {
            return refused("车辆已停好，不能取消");
        }
        setStatus(order, CANCELLED);
        return ok();
    }
}
