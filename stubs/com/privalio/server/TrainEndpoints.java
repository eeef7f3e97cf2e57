package com.privalio.server;

import static com.privalio.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/**
 * The train endpoints of the back-end stand-in (api/TrainApi.java, "train_1_1/X"): trains of a
 * route and date from the stored timetable (seed-train.json), stops, remaining tickets (seats less
 * the tickets of stored orders), new orders kept per user, order lists, cancel and refunds.
 */
public class TrainEndpoints {
    // 订单状态（与 TrainOrderAdapter 的文字一致）
    static final int BOOKED = 1;
    static final int TICKETED = 4;
    static final int CANCELLED = 6;
    static final int REFUNDED = 7;
    static final int PART_REFUNDED = 10;

    private final BackendServer server;
    private final Store store;

    public TrainEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    public void register() {
        server.on("train_1_1/GetTrainList", this::trainList);
        server.on("train_1_1/SearchCheci", this::stops);
        server.on("train_1_1/SearchRemainingTickets", this::remainingTickets);
        server.on("train_1_1/AddNewOrder", this::addOrder);
        server.on("train_1_1/GetOrders", (request, form) -> orders(request, false));
        server.on("train_1_1/GetNotTravelOrders", (request, form) -> orders(request, true));
        server.on("train_1_1/GetOrdersList", this::orderList);
        server.on("train_1_1/CancelOrder", this::cancel);
        server.on("train_1_1/PortionRefundTrain", this::portionRefund);
        server.on("train_1_1/PartRefund", this::partRefund);
    }

    /** The index of the stop whose station or city is the given name, or -1. */
    private static int stopIndex(JsonObject train, String name) {
        JsonArray stops = train.getAsJsonArray("stops");
        for (int i = 0; i < stops.size(); i++) {
            JsonObject stop = stops.get(i).getAsJsonObject();
            if (stop.get("name").getAsString().equals(name) || stop.get("city").getAsString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject stop(JsonObject train, int index) {
        return train.getAsJsonArray("stops").get(index).getAsJsonObject();
    }

    private static String price(JsonObject train, int from, int to, JsonObject seat) {
        int km = stop(train, to).get("km").getAsInt() - stop(train, from).get("km").getAsInt();
        return String.valueOf(Math.round(km * seat.get("rate").getAsDouble()));
    }

    /** Tickets of a seat left on a date: the seat's tickets less those of live orders. */
    private int left(JsonObject train, String date, String seatName, int total) {
        int sold = 0;
        for (JsonElement element : store.list("trainOrders")) {
            JsonObject order = element.getAsJsonObject();
            JsonObject ticket = order.getAsJsonArray("tickets").get(0).getAsJsonObject();
            if (live(order) && order.get("depDate").getAsString().equals(date)
                    && ticket.get("trainNumber").getAsString().equals(train.get("trainNumber").getAsString())
                    && ticket.get("orgSeatName").getAsString().equals(seatName)) {
                sold += ticket.get("ticketQuatity").getAsInt();
            }
        }
        return Math.max(0, total - sold);
    }

    /** A train of the route on the date, as TrainListModel reads it, or null. */
    private JsonObject listModel(JsonObject train, String from, String to, String date) {
        int a = stopIndex(train, from);
        int b = stopIndex(train, to);
        if (a < 0 || b <= a) {
            return null;
        }
        JsonObject depart = stop(train, a);
        JsonObject arrive = stop(train, b);
        LocalDate day = LocalDate.parse(date).plusDays(-depart.get("day").getAsInt());
        JsonObject model = new JsonObject();
        model.addProperty("trainNumber", train.get("trainNumber").getAsString());
        model.addProperty("trainType", train.get("trainType").getAsString());
        model.addProperty("fromStationName", depart.get("name").getAsString());
        model.addProperty("fromStationPin", depart.get("pin").getAsString());
        model.addProperty("toStationName", arrive.get("name").getAsString());
        model.addProperty("toStationPin", arrive.get("pin").getAsString());
        model.addProperty("departDate", date);
        model.addProperty("departTime", depart.get("depart").getAsString());
        model.addProperty("arriveDate", day.plusDays(arrive.get("day").getAsInt()).toString());
        model.addProperty("arriveTime", arrive.get("arrive").getAsString());
        model.addProperty("runTime", minutes(arrive, "arrive") - minutes(depart, "depart"));
        model.addProperty("isFirstStation", a == 0);
        model.addProperty("isLastStation", b == train.getAsJsonArray("stops").size() - 1);
        JsonArray seats = new JsonArray();
        for (JsonElement element : train.getAsJsonArray("seats")) {
            JsonObject seat = element.getAsJsonObject();
            int left = left(train, date, seat.get("seatName").getAsString(), seat.get("tickets").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("seatId", seat.get("seatId").getAsInt());
            item.addProperty("seatName", seat.get("seatName").getAsString());
            item.addProperty("seatPrice", price(train, a, b, seat));
            item.addProperty("seatYupiao", String.valueOf(left));
            item.addProperty("seatBookable", left > 0 ? 1 : 0);
            seats.add(item);
        }
        model.add("seats", seats);
        return model;
    }

    /** Minutes from the train's first day to the stop's arrival or departure. */
    private static int minutes(JsonObject stop, String which) {
        String[] time = stop.get(which).getAsString().split(":");
        return stop.get("day").getAsInt() * 24 * 60 + Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    private Object trainList(JsonObject request, Map<String, String> form) {
        String from = text(request, "fromCity");
        String to = text(request, "toCity");
        String date = text(request, "date");
        JsonArray trains = new JsonArray();
        for (JsonElement element : store.list("trains")) {
            JsonObject model = listModel(element.getAsJsonObject(), from, to, date);
            if (model != null) {
                trains.add(model);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("trains", trains);
        JsonObject fees = store.data.getAsJsonObject("trainFees");
        reply.addProperty("serviceFee", fees.get("serviceFee").getAsFloat());
        reply.addProperty("corpServiceFee", fees.get("corpServiceFee").getAsString());
        return reply;
    }

    private Object stops(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject train = store.find("trains", "trainNumber", text(request, "trainNumber"));
        if (train == null) {
            throw new BackendServer.Fail("1", "没有该车次");
        }
        JsonArray stations = new JsonArray();
        for (JsonElement element : train.getAsJsonArray("stops")) {
            JsonObject stop = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("to_stations_name", stop.get("name").getAsString());
            item.addProperty("to_station_pinyin", stop.get("pin").getAsString());
            // as the app reads them: the stop lasts from from_time (arrival) to to_time (departure)
            item.addProperty("from_time", stop.get("arrive").getAsString());
            item.addProperty("to_time", stop.get("depart").getAsString());
            stations.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("stations", stations);
        return reply;
    }

    /** The remaining-ticket field of a seat id, as RemainTicketItem names them. */
    private static String field(int seatId) {
        switch (seatId) {
            case 1: return "YZ_YP";
            case 2: case 3: case 4: return "YW_YP";
            case 5: return "RZ_YP";
            case 6: case 7: case 8: return "RW_YP";
            case 9: return "SW_YP";
            case 12: return "TDZ_YP";
            case 13: return "RZ1_YP";
            case 14: return "RZ2_YP";
            default: return "GW_YP";
        }
    }

    private Object remainingTickets(JsonObject request, Map<String, String> form) {
        String from = text(request, "from");
        String to = text(request, "to");
        String date = text(request, "date");
        JsonArray items = new JsonArray();
        for (JsonElement element : store.list("trains")) {
            JsonObject train = element.getAsJsonObject();
            if (listModel(train, from, to, date) == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("train_number", train.get("trainNumber").getAsString());
            for (String name : new String[]{"YZ_YP", "YW_YP", "RZ_YP", "RW_YP", "SW_YP", "TDZ_YP", "GW_YP", "RZ1_YP", "RZ2_YP"}) {
                item.addProperty(name, "-");
            }
            for (JsonElement seatElement : train.getAsJsonArray("seats")) {
                JsonObject seat = seatElement.getAsJsonObject();
                item.addProperty(field(seat.get("seatId").getAsInt()), String.valueOf(
                        left(train, date, seat.get("seatName").getAsString(), seat.get("tickets").getAsInt())));
            }
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("remainTickets", items);
        return reply;
    }

    private static String netDate(String date) {
        return Store.date(LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** Checks the route, seat and tickets left, then keeps the order of the session user. */
    private Object addOrder(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        JsonObject route = request.getAsJsonObject("route");
        JsonObject train = store.find("trains", "trainNumber", text(route, "trainNumber"));
        String date = text(route, "depDate");
        JsonObject model = train == null ? null : listModel(train, text(route, "fromStationName"),
                text(route, "toStationName"), date);
        if (model == null) {
            throw new BackendServer.Fail("1", "没有该车次");
        }
        JsonObject seat = null;
        for (JsonElement element : model.getAsJsonArray("seats")) {
            if (element.getAsJsonObject().get("seatName").getAsString().equals(text(route, "seatName"))) {
                seat = element.getAsJsonObject();
            }
        }
        JsonArray passengers = request.has("passengers") ? request.getAsJsonArray("passengers") : new JsonArray();
        if (seat == null || passengers.size() == 0) {
            throw new BackendServer.Fail("1", "请选择席别和乘客");
        }
        if (Integer.parseInt(seat.get("seatYupiao").getAsString()) < passengers.size()) {
            throw new BackendServer.Fail("1", "余票不足");
        }
        JsonObject fees = store.data.getAsJsonObject("trainFees");
        float unit = Float.parseFloat(seat.get("seatPrice").getAsString());
        float amount = passengers.size() * (unit + fees.get("corpServiceFee").getAsFloat() + fees.get("serviceFee").getAsFloat());
        String id = String.valueOf(store.nextId());

        JsonObject order = new JsonObject();
        order.addProperty("Id", id);
        order.addProperty("uid", user.get("uid").getAsString());
        order.addProperty("trainProvider", 1);
        order.addProperty("status", BOOKED);
        order.addProperty("payStatus", "0");
        order.addProperty("depDate", date);
        order.addProperty("createTime", Store.date(System.currentTimeMillis()));
        JsonObject contact = request.getAsJsonObject("contactor");
        order.addProperty("contactName", text(contact, "userName"));
        order.addProperty("contactMobile", text(contact, "mobilephone"));
        order.addProperty("amount", String.valueOf(amount));
        order.addProperty("corpServiceFee", fees.get("corpServiceFee").getAsString());
        order.addProperty("serverFee", fees.get("serviceFee").getAsFloat());
        order.addProperty("paySerialId", "P" + id);
        order.addProperty("payString", Store.payString(id, "train", "火车票", amount, "OWN".equals(text(request, "feeType")) ? "OWN" : "PUB"));
        order.addProperty("feeType", text(request, "feeType"));
        order.addProperty("travelRemark", text(request, "travelRemark"));
        JsonObject ticket = new JsonObject();
        ticket.addProperty("trainNumber", model.get("trainNumber").getAsString());
        ticket.addProperty("orgSeatName", seat.get("seatName").getAsString());
        ticket.addProperty("ticketQuatity", passengers.size());
        ticket.addProperty("ticketOrgUnitPrice", unit);
        ticket.addProperty("fromStation", model.get("fromStationName").getAsString());
        ticket.addProperty("toStation", model.get("toStationName").getAsString());
        ticket.addProperty("departTime", model.get("departTime").getAsString());
        ticket.addProperty("arriveTime", model.get("arriveTime").getAsString());
        ticket.addProperty("departDate", netDate(date));
        ticket.addProperty("arriveDate", netDate(model.get("arriveDate").getAsString()));
        ticket.addProperty("rcCode", text(request, "rCCode1"));
        JsonArray tickets = new JsonArray();
        tickets.add(ticket);
        order.add("tickets", tickets);
        JsonArray people = new JsonArray();
        for (JsonElement element : passengers) {
            JsonObject passenger = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("orderID", id);
            item.addProperty("passengerName", text(passenger, "name"));
            item.addProperty("cardTypeNumber", text(passenger, "cardNumber"));
            item.addProperty("seatNo", "");
            item.add("costCenterItems", passenger.get("costCenterItems"));
            people.add(item);
        }
        order.add("passengers", people);
        store.list("trainOrders").add(order);

        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccess", true);
        reply.addProperty("orderId", id);
        reply.addProperty("paySerialId", "P" + id);
        reply.addProperty("payString", order.get("payString").getAsString());
        return reply;
    }

    /** A booked order or a ticketed one, whose tickets are taken. */
    private static boolean live(JsonObject order) {
        return order.get("status").getAsInt() == BOOKED || order.get("status").getAsInt() == TICKETED;
    }

    /** The user's orders; a booked one whose payment is stored is paid and ticketed. */
    private JsonArray ordersOf(JsonObject user) {
        JsonArray orders = new JsonArray();
        for (JsonElement element : store.list("trainOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("status").getAsInt() == BOOKED && store.isPaid(order.get("Id").getAsString())) {
                order.addProperty("status", TICKETED);
                order.addProperty("payStatus", "1");
            }
            if (order.get("uid").getAsString().equals(user.get("uid").getAsString())) {
                orders.add(element);
            }
        }
        return orders;
    }

    private static int number(JsonObject request, String field, int fallback) {
        String value = text(request, field);
        return value == null || value.isEmpty() || Integer.parseInt(value) <= 0 ? fallback : Integer.parseInt(value);
    }

    /** The user's orders, newest first, a page of them; notTravelled keeps live ones from today; one order when orderId is sent. */
    private Object orders(JsonObject request, boolean notTravelled) throws BackendServer.Fail {
        JsonArray items = new JsonArray();
        JsonArray all = ordersOf(store.user());
        String id = text(request, "orderId");
        String status = text(request, "status");
        String today = LocalDate.now().toString();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            if (notTravelled && (!live(order) || order.get("depDate").getAsString().compareTo(today) < 0)) {
                continue;
            }
            if ((id != null && !id.isEmpty() && !id.equals(order.get("Id").getAsString()))
                    || (status != null && !status.isEmpty() && !status.equals(order.get("status").getAsString()))) {
                continue;
            }
            items.add(Store.copy(order));
        }
        JsonObject reply = new JsonObject();
        reply.add("items", page(items, number(request, "page", 1), number(request, "pageSize", 20)));
        return reply;
    }

    private static JsonArray page(JsonArray items, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private Object orderList(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonArray items = new JsonArray();
        JsonArray all = ordersOf(store.user());
        String id = text(request, "id");
        String status = text(request, "status");
        String payStatus = text(request, "payStatus");
        String start = text(request, "startDate");
        String end = text(request, "endDate");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            String date = order.get("depDate").getAsString();
            if ((id != null && !id.isEmpty() && !id.equals(order.get("Id").getAsString()))
                    || (status != null && !status.isEmpty() && !status.equals(order.get("status").getAsString()))
                    || (payStatus != null && !payStatus.isEmpty() && !payStatus.equals(order.get("payStatus").getAsString()))
                    || (start != null && !start.isEmpty() && date.compareTo(start) < 0)
                    || (end != null && !end.isEmpty() && date.compareTo(end) > 0)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("Id", order.get("Id").getAsString());
            item.addProperty("status", order.get("status").getAsInt());
            item.addProperty("amount", order.get("amount").getAsString());
            item.addProperty("persons", order.getAsJsonArray("passengers").size());
            item.add("tickets", order.get("tickets"));
            item.addProperty("createTime", order.get("createTime").getAsString());
            // an order is paid only while booked
            item.addProperty("payString", order.get("status").getAsInt() == BOOKED && order.has("payString")
                    ? order.get("payString").getAsString() : "");
            items.add(item);
        }
        int size = number(request, "pageSize", 20);
        JsonObject reply = new JsonObject();
        reply.add("items", page(items, number(request, "page", 1), size));
        reply.addProperty("pages", (items.size() + size - 1) / size);
        return reply;
    }

    private JsonObject ownOrder(JsonObject request) throws BackendServer.Fail {
        String id = text(request, "orderID");
        if (id == null) {
            id = text(request, "orderId");
        }
        return store.ownOrder("trainOrders", "Id", id, "订单不存在");
    }

    private Object cancel(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = ownOrder(request);
        if (order.get("status").getAsInt() != BOOKED) {
            throw new BackendServer.Fail("1", "该订单不能取消");
        }
        order.addProperty("status", CANCELLED);
        return new JsonObject();
    }

    /** Marks the passengers of the card numbers refunded; the order is refunded when all are. */
    private void refund(JsonObject order, String cardNo) throws BackendServer.Fail {
        if (order.get("status").getAsInt() != TICKETED && order.get("status").getAsInt() != PART_REFUNDED) {
            throw new BackendServer.Fail("1", "该订单不能退票");
        }
        boolean found = false;
        int refunded = 0;
        for (JsonElement element : order.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            if (String.valueOf(cardNo).equals(text(passenger, "cardTypeNumber"))) {
                passenger.addProperty("refunded", true);
                found = true;
            }
            if (passenger.has("refunded")) {
                refunded++;
            }
        }
        if (!found) {
            throw new BackendServer.Fail("1", "没有该乘客");
        }
        order.addProperty("status", refunded == order.getAsJsonArray("passengers").size() ? REFUNDED : PART_REFUNDED);
    }

    private Object portionRefund(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = ownOrder(request);
        for (JsonElement element : request.getAsJsonArray("refundList")) {
            refund(order, text(element.getAsJsonObject(), "pCardNo"));
        }
        return new JsonObject();
    }

    private Object partRefund(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        refund(ownOrder(request), text(request, "pCardNo"));
        return new JsonObject();
    }
}
