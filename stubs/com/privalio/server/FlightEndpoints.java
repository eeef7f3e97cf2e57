/*
 * Handlers registered here read the request JSON, work on the shared Store that BackendServer
 * keeps locked while they run, and return an object the server wraps with process_status, or throw
 * Fail. Schedules repeat every day, so seats are never stored per day: seatsLeft subtracts the
 * passengers of each order not cancelled on that flight, subclass and day, and the search, canSell
 * and saveOrder paths all rely on it. Paid state is applied lazily: myOrders moves status 1 to 2,
 * and a change from 7 to 8, once the store reports payment. The list, cancel, refund and change
 * handlers all reach orders through myOrders, which gives an order only to its owner or, by id, to
 * its approver.
 */
package com.privalio.server;

import static com.privalio.server.Store.integer;
import static com.privalio.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The flight endpoints of the back-end stand-in (api/FlightApi): flights flown every day by the
 * schedules of seed-flight.json ("flightSchedules", each with its classes and seats), their stop
 * and status, change rules, delivery types, the orders ("flightOrders", FlightOrderModel keys plus
 * uid), approvals and changes.
 * An order's status: 1 waiting for payment (2 once the store marks it paid), 3 cancelled, 4 refund
 * applied.
 */
class FlightEndpoints {
    static final String APPROVAL_TYPE = "国内机票";
    private final BackendServer server;
    private final Store store;

    FlightEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("flight_1_5/GetNormalFlights", this::normalFlights);
        server.on("flight_1_2/GetStopInfo", this::stopInfo);
        server.on("flight_1_5/GetMoreFlightList", this::moreClasses);
        server.on("flight_1_3/GetAPIChangeRule", this::changeRule);
        server.on("flight_1_3/CanSellPriceTicket", this::canSell);
        server.on("flight_1_3/GetAPIInsuranceConfig", this::insuranceConfig);
        server.on("flight_1_1/GetDeliveryTypes", this::deliveryTypes);
        server.on("flight_1_5/NewSaveOnlineOrder1_2", this::saveOrder);
        server.on("flight_1_3/GetVarFlight", this::flightStatus);
        server.on("flight_1_2/GetOrderList1_2", this::orderList);
        server.on("flight_1_4/GetOrderList", this::orderShortList);
        server.on("flight_1_1/CancelOrder", this::cancelOrder);
        server.on("flight_1_1/SaveApplyRefund", this::applyRefund);
        server.on("flight_1_5/ApplyChange", this::applyChange);
        server.on("flight_1_5/SearchFlight_Meal", this::searchChangeFlights);
        server.on("flight_1_1/ApprovalSearch", this::searchApprovals);
        server.on("flight_1_4/ApprovalOperate", this::operateApproval);
        server.on("flight_1_1/GetRejectReason", this::rejectReasons);
        server.on("flight_1_1/SaveMemberDeliver", this::saveMemberDeliver);
    }

    // ---- search and booking ----

    /** The flights of a route on a day, each with its cheapest class on top. */
    private Object normalFlights(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String date = text(request, "DepartDate");
        JsonArray flights = new JsonArray();
        if (date != null && date.substring(0, 10).compareTo(today()) >= 0) {
            for (JsonObject schedule : schedules()) {
                if (schedule.get("departCity").getAsString().equals(text(request, "DepartCity"))
                        && schedule.get("arriveCity").getAsString().equals(text(request, "ArriveCity"))) {
                    flights.add(flightOf(schedule, date.substring(0, 10)));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("flights", flights);
        return reply;
    }

    private Object stopInfo(JsonObject request, Map<String, String> form) {
        JsonArray stops = new JsonArray();
        for (JsonElement element : array(request, "flightStops")) {
            JsonObject asked = element.getAsJsonObject();
            JsonObject schedule = store.find("flightSchedules", "flight", text(asked, "flightNo"));
            if (schedule != null && schedule.has("stopCity")) {
                JsonObject item = new JsonObject();
                item.add("city", schedule.get("stopCity"));
                JsonObject stop = Store.copy(asked);
                stop.add("stopItem", item);
                stops.add(stop);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("flightStops", stops);
        return reply;
    }

    /** Every class of one flight on a day, with the seats left. */
    private Object moreClasses(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject schedule = schedule(text(request, "flight"));
        JsonArray classes = new JsonArray();
        for (JsonElement element : schedule.getAsJsonArray("classes")) {
            classes.add(classOf(schedule, element.getAsJsonObject(), day(text(request, "departDate"))));
        }
        JsonObject reply = new JsonObject();
        reply.add("subClasses", classes);
        return reply;
    }

    private Object changeRule(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject fare = fare(schedule(text(request, "fNo")), text(request, "room"));
        JsonObject rule = new JsonObject();
        rule.add("refund", fare.get("refund"));
        rule.add("cDate", fare.get("change"));
        rule.add("transfer", fare.get("transfer"));
        JsonObject reply = new JsonObject();
        reply.add("rule", rule);
        return reply;
    }

    /**
     * A class with no seat left can't be sold. Otherwise it is compared with the same class
     * (经济舱, 公务舱) of the route's other flights that day that have seats: lowPrice when one of
     * them sells it for less.
     */
    private Object canSell(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject schedule = schedule(text(request, "flight"));
        JsonObject fare = fare(schedule, text(request, "subClass"));
        String day = day(text(request, "departDate"));
        boolean soldOut = seatsLeft(schedule, fare, day) <= 0;
        boolean compared = false;
        boolean lower = false;
        for (JsonObject other : schedules()) {
            if (other == schedule || !other.get("departCity").equals(schedule.get("departCity"))
                    || !other.get("arriveCity").equals(schedule.get("arriveCity"))) {
                continue;
            }
            for (JsonElement element : other.getAsJsonArray("classes")) {
                JsonObject otherFare = element.getAsJsonObject();
                if (otherFare.get("flightClass").equals(fare.get("flightClass")) && seatsLeft(other, otherFare, day) > 0) {
                    compared = true;
                    lower |= otherFare.get("adultPrice").getAsInt() < fare.get("adultPrice").getAsInt();
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("isVIBE", soldOut || compared);
        data.addProperty("comparePrice", compared);
        data.addProperty("noBook", soldOut);
        data.addProperty("lowPrice", lower);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private Object insuranceConfig(JsonObject request, Map<String, String> form) {
        return Store.copy(store.data.getAsJsonObject("flightInsuranceConfig"));
    }

    /** The delivery types, the company's addresses and the pick-up points. */
    private Object deliveryTypes(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String corpId = store.user().get("corpID").getAsString();
        JsonArray corpAddresses = new JsonArray();
        for (JsonElement element : store.list("flightCorpAddresses")) {
            if (element.getAsJsonObject().get("corpID").getAsString().equals(corpId)) {
                corpAddresses.add(element);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("deliverys", store.list("flightDeliveryTypes"));
        reply.add("corpAddressList", corpAddresses);
        reply.add("zqAddress", store.list("flightPickupAddresses"));
        return reply;
    }

    /**
     * Stores the order of the session user. Every passenger needs an ID card; a passenger already
     * booked on the same flight is refused with 506 until the app confirms (checkPers 0).
     */
    private Object saveOrder(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        JsonArray passengers = array(request, "passengers");
        if (passengers.size() == 0) {
            throw new BackendServer.Fail("1", "请添加乘机人");
        }
        if (array(request, "contacts").size() == 0) {
            throw new BackendServer.Fail("1", "请添加联系人");
        }
        List<JsonArray> routes = new ArrayList<>();
        routes.add(array(request, "firstRoute"));
        if ("D".equals(text(request, "searchType"))) {
            routes.add(array(request, "secRoute"));
        }
        for (JsonElement element : passengers) {
            JsonObject passenger = element.getAsJsonObject();
            if (isEmpty(text(passenger, "CardNumber")) || isEmpty(text(passenger, "CardType"))) {
                throw new BackendServer.Fail("1", "乘机人" + text(passenger, "Name") + "没有证件信息");
            }
            if (integer(request, "checkPers") == 1 && alreadyBooked(text(passenger, "Name"), routes)) {
                throw new BackendServer.Fail("506", text(passenger, "Name") + "已有该航班的订单，是否继续预订？");
            }
        }
        double amount = 0;
        boolean outOfPolicy = false;
        JsonObject policy = store.policy(user.get("policyID").getAsInt());
        JsonArray flights = new JsonArray();
        for (int i = 0; i < routes.size(); i++) {
            JsonArray route = routes.get(i);
            JsonObject schedule = schedule(route.get(0).getAsString());
            String day = route.get(4).getAsString().substring(0, 10);
            JsonObject fare = fare(schedule, route.get(2).getAsString());
            if (seatsLeft(schedule, fare, day) < passengers.size()) {
                throw new BackendServer.Fail("1", "舱位余票不足");
            }
            amount += (fare.get("adultPrice").getAsDouble() + fare.get("adultTax").getAsDouble()
                    + fare.get("serverFee").getAsDouble()) * passengers.size();
            flights.add(orderFlight(schedule, fare, day, i == 1));
            outOfPolicy |= outOfPolicy(policy, fare, day);
        }
        int deliveryFeeTimes = 0;
        for (JsonElement element : passengers) {
            for (JsonElement insurance : array(element.getAsJsonObject(), "orderInsurances")) {
                amount += integer(insurance.getAsJsonObject(), "InsuranceNum") * integer(insurance.getAsJsonObject(), "InsuranceUnitPrice");
            }
            if ("1".equals(text(request, "boardingCheck"))) {
                amount += 1;
            }
        }
        JsonObject delivery = request.has("deliveryType") ? request.getAsJsonObject("deliveryType") : new JsonObject();
        if (integer(delivery, "IsNeed") == 1) {
            JsonObject type = store.find("flightDeliveryTypes", "deliveryType", integer(delivery, "DeliverType"));
            deliveryFeeTimes = routes.size();
            amount += type == null ? 0 : type.get("price").getAsDouble() * deliveryFeeTimes;
        }

        int orderId = store.nextId();
        long now = System.currentTimeMillis();
        String expensesType = "PUB".equals(text(request, "feeType")) ? "PUB" : "OWN";
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(orderId));
        order.add("uid", user.get("uid"));
        order.addProperty("createTime", Store.date(now));
        order.addProperty("status", 1);
        order.addProperty("amount", amount);
        order.addProperty("payString", Store.payString(orderId, "flight", "机票", amount, expensesType));
        order.add("flights", flights);
        JsonObject first = flights.get(0).getAsJsonObject();
        order.add("airLineName", first.get("airLineName"));
        order.addProperty("takeOffDate", first.get("takeOffTime").getAsString().substring(0, 10));
        order.addProperty("takeOffTime", first.get("takeOffTime").getAsString().substring(11));
        order.addProperty("arriveDate", first.get("arriveTime").getAsString().substring(0, 10));
        order.addProperty("arriveTime", first.get("arriveTime").getAsString().substring(11));
        JsonArray people = new JsonArray();
        for (JsonElement element : passengers) {
            JsonObject passenger = element.getAsJsonObject();
            JsonObject person = new JsonObject();
            person.add("passengerName", passenger.get("Name"));
            JsonObject account = passenger.has("CorpUID") && !passenger.get("CorpUID").isJsonNull()
                    ? store.find("users", "uid", passenger.get("CorpUID").getAsString()) : null;
            person.addProperty("approvalType", account == null ? 0 : account.get("approvalType").getAsInt());
            JsonArray costItems = array(passenger, "costCenterItems");
            person.addProperty("costCenterID", costItems.size() == 0 ? 0 : integer(costItems.get(0).getAsJsonObject(), "costID"));
            people.add(person);
        }
        order.add("passengers", people);
        JsonObject contactor = new JsonObject();
        contactor.addProperty("deliverType", integer(delivery, "IsNeed") == 1 ? integer(delivery, "DeliverType") : -1);
        contactor.addProperty("deliverStatus", 0);
        contactor.addProperty("deliverCity", integer(delivery, "City"));
        contactor.addProperty("deliverDistricts", integer(delivery, "Canton"));
        contactor.add("deliverAddress", delivery.get("Address"));
        contactor.add("receiveName", delivery.get("RecipientName"));
        contactor.add("receiveMobile", delivery.get("Mobile"));
        contactor.add("receivePhone", delivery.get("Tel"));
        order.add("contactor", contactor);
        order.add("changes", new JsonArray());
        order.add("contacts", array(request, "contacts"));
        order.add("booking", Store.copy(request));
        store.list("flightOrders").add(order);

        if (request.has("isApproval") && request.get("isApproval").getAsBoolean()) {
            JsonObject approval = store.addApproval(orderId, APPROVAL_TYPE, amount,
                    first.get("dCityName").getAsString() + "-" + first.get("aCityName").getAsString() + " " + first.get("flight").getAsString(),
                    outOfPolicy, integer(request, "costCenterId"));
            approval.add("approvalOrderList", approval.get("currentApprovalUser"));
        }

        JsonObject item = new JsonObject();
        item.addProperty("timeADTK", Store.date(now + 30 * 60 * 1000L));
        JsonArray orderList = new JsonArray();
        orderList.add(item);
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccess", true);
        reply.addProperty("returnID", String.valueOf(orderId));
        reply.addProperty("amount", amount);
        reply.addProperty("paySerialId", "P" + orderId);
        reply.add("payString", order.get("payString"));
        reply.add("orderList", orderList);
        return reply;
    }

    // ---- flight status ----

    /**
     * The status of the flights by number or by route on a day, as the JSON text the app parses;
     * the state follows the clock: planned, departed, arrived.
     */
    private Object flightStatus(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String day = day(text(request, "date"));
        String number = text(request, "fnum");
        JsonArray found = new JsonArray();
        for (JsonObject schedule : schedules()) {
            boolean byNumber = number != null && schedule.get("flight").getAsString().equalsIgnoreCase(number);
            boolean byRoute = number == null && schedule.get("departCity").getAsString().equals(text(request, "dep"))
                    && schedule.get("arriveCity").getAsString().equals(text(request, "arr"));
            if (byNumber || byRoute) {
                found.add(statusOf(schedule, day));
            }
        }
        if (found.size() == 0) {
            JsonObject error = new JsonObject();
            error.addProperty("error_code", "10");
            error.addProperty("errorMsg", "没有查到该航班的动态");
            found.add(error);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("FltVarFlightResult", found.toString());
        return reply;
    }

    private JsonObject statusOf(JsonObject schedule, String day) {
        String planOff = day + " " + schedule.get("takeOffTime").getAsString() + ":00";
        String planArrive = arriveDay(schedule, day) + " " + schedule.get("arriveTime").getAsString() + ":00";
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String state = now.compareTo(planOff) < 0 ? "计划" : now.compareTo(planArrive) < 0 ? "起飞" : "到达";
        JsonObject status = new JsonObject();
        status.add("flightNo", schedule.get("flight"));
        status.addProperty("flightState", state);
        status.add("flightDep", schedule.get("departCityName"));
        status.add("flightDepAirport", schedule.get("dAirport"));
        status.add("flightDepcode", schedule.get("dPortCode"));
        status.add("flightHTerminal", schedule.get("dPortBuilding"));
        status.add("flightArrAirport", schedule.get("aAirport"));
        status.add("flightArrcode", schedule.get("aPortCode"));
        status.add("flightTerminal", schedule.get("aPortBuilding"));
        status.addProperty("flightDeptimePlanDate", planOff);
        status.addProperty("flightDeptimeReadyDate", planOff);
        status.addProperty("flightDeptimeDate", "计划".equals(state) ? "" : planOff);
        status.addProperty("flightArrtimePlanDate", planArrive);
        status.addProperty("flightArrtimeReadyDate", planArrive);
        status.addProperty("flightArrtimeDate", "到达".equals(state) ? planArrive : "");
        status.add("checkinTable", schedule.get("checkinTable"));
        status.add("boardGate", schedule.get("boardGate"));
        status.add("baggageID", schedule.get("baggageID"));
        return status;
    }

    // ---- orders ----

    /** The session user's orders, newest first, as FlightOrderModel; one order when orderId is sent. */
    private Object orderList(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonArray orders = new JsonArray();
        for (JsonObject order : page(myOrders(text(request, "orderId"), text(request, "status")), request)) {
            JsonObject copy = Store.copy(order);
            copy.remove("booking");
            copy.addProperty("statusStr", statusText(order));
            orders.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("orderLists", orders);
        JsonObject reply = new JsonObject();
        reply.add("orderData", data);
        return reply;
    }

    /** The same orders in the short form of the order lists. */
    private Object orderShortList(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        List<JsonObject> mine = myOrders(text(request, "orderId"), text(request, "status"));
        JsonArray orders = new JsonArray();
        for (JsonObject order : page(mine, request)) {
            JsonObject flight = order.getAsJsonArray("flights").get(0).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("orderId", order.get("id"));
            item.add("status", order.get("status"));
            item.addProperty("statusStr", statusText(order));
            item.add("airLineName", order.get("airLineName"));
            item.add("FlightNum", flight.get("flight"));
            item.add("className", flight.get("flightClass"));
            item.add("subCalss", flight.get("subClass"));
            item.add("dCityName", flight.get("dCityName"));
            item.add("aCityName", flight.get("aCityName"));
            item.add("takeOffTimeStr", flight.get("takeOffTime"));
            item.add("arrivalTimeStr", flight.get("arriveTime"));
            item.add("parPrice", order.get("amount"));
            item.addProperty("payString", order.get("status").getAsInt() == 1 ? order.get("payString").getAsString() : "");
            orders.add(item);
        }
        int size = Math.max(1, integer(request, "pageCount"));
        JsonObject data = new JsonObject();
        data.addProperty("pages", (mine.size() + size - 1) / size);
        data.add("orderLists", orders);
        JsonObject reply = new JsonObject();
        reply.add("orderData", data);
        return reply;
    }

    /** An unpaid order is cancelled, with its approval. */
    private Object cancelOrder(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = myOrder(text(request, "orderId"));
        if (order.get("status").getAsInt() != 1) {
            throw new BackendServer.Fail("1", "订单已出票或已取消，不能取消");
        }
        order.addProperty("status", 3);
        order.addProperty("cancelReason", text(request, "reason"));
        JsonObject approval = store.approvalOf(order.get("id").getAsString());
        if (approval != null) {
            approval.addProperty("approvalStatus", 4);
        }
        return new JsonObject();
    }

    private Object applyRefund(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = myOrder(text(request, "orderId"));
        if (order.get("status").getAsInt() != 2) {
            throw new BackendServer.Fail("1", "只有已出票的订单可以退票");
        }
        order.addProperty("status", 4);
        order.add("refundPassengers", array(request, "passengers"));
        order.addProperty("refundRemark", text(request, "remark"));
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccess", 1);
        return reply;
    }

    /**
     * A change applied for a ticketed order is kept in its changes, one per passenger, and settled
     * as the airline's desk does: the flight picked from the change search (expAirline its number,
     * expClass its class), or else the first flight of the route on the hoped day meeting the hoped
     * time, airline and class. The spread (fare difference) and the fee (the booked class's change
     * rule, a share of its fare) are due under a pay text of the change's own id: status 7 until
     * paid, 8 once paid or when nothing is due.
     */
    private Object applyChange(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = myOrder(text(request, "orderId"));
        if (order.get("status").getAsInt() != 2) {
            throw new BackendServer.Fail("1", "只有已出票的订单可以改签");
        }
        JsonObject flight = order.getAsJsonArray("flights").get(0).getAsJsonObject();
        String day = day(text(request, "expDate"));
        String time = text(request, "expTime") == null ? "" : text(request, "expTime");
        String airline = text(request, "expAirline") == null ? "" : text(request, "expAirline");
        String wanted = isEmpty(text(request, "expClass")) ? "经济舱" : text(request, "expClass");
        JsonObject schedule = null;
        JsonObject fare = null;
        for (JsonObject candidate : schedules()) {
            if (fare == null && candidate.get("departCityName").equals(flight.get("dCityName"))
                    && candidate.get("arriveCityName").equals(flight.get("aCityName"))
                    && candidate.get("takeOffTime").getAsString().compareTo(time) >= 0
                    && (airline.isEmpty() || airline.equals(text(candidate, "flight"))
                    || airline.equals(text(candidate, "airlineName")) || airline.equals(text(candidate, "airlineFullName")))) {
                for (JsonElement element : candidate.getAsJsonArray("classes")) {
                    JsonObject each = element.getAsJsonObject();
                    if (fare == null && (wanted.equals(text(each, "subClass")) || wanted.contains(text(each, "flightClass")))) {
                        schedule = candidate;
                        fare = each;
                    }
                }
            }
        }
        if (fare == null) {
            throw new BackendServer.Fail("1", "没有符合要求的航班");
        }
        double price = flight.get("price").getAsDouble();
        java.util.regex.Matcher rate = java.util.regex.Pattern.compile("(\\d+)%").matcher(String.valueOf(text(flight, "cDate")));
        long fee = rate.find() ? Math.round(price * Integer.parseInt(rate.group(1)) / 100) : 0;
        long spread = Math.max(0, Math.round(fare.get("adultPrice").getAsDouble() - price));
        String expensesType = Store.payFields(text(order, "payString")).get("expensesType");
        for (JsonElement name : array(request, "passengers")) {
            int changeId = store.nextId();
            JsonObject change = new JsonObject();
            change.add("className", flight.get("flightClass"));
            change.add("passengerName", name);
            change.add("expDate", request.get("expDate"));
            change.add("expTime", request.get("expTime"));
            change.add("expAirline", request.get("expAirline"));
            change.add("expClass", request.get("expClass"));
            change.add("changedFltNo", schedule.get("flight"));
            change.addProperty("changedTimeStr", day + " " + schedule.get("takeOffTime").getAsString());
            change.addProperty("changeArrivalTimeStr", arriveDay(schedule, day) + " " + schedule.get("arriveTime").getAsString());
            change.add("changeClass", fare.get("cabin"));
            change.add("changeSubClass", fare.get("subClass"));
            change.addProperty("changeClassStr", fare.get("flightClass").getAsString()
                    + String.format(Locale.US, "%4.1f折", fare.get("discount").getAsDouble()) + ";" + fare.get("subClass").getAsString());
            change.add("changePortName", schedule.get("dAirport"));
            change.add("changePortBuilding", schedule.get("dPortBuilding"));
            change.add("changeArrPortName", schedule.get("aAirport"));
            change.add("changeArrPortBuilding", schedule.get("aPortBuilding"));
            change.add("changeRefund", fare.get("refund"));
            change.add("changeCdate", fare.get("change"));
            change.add("changeTranfer", fare.get("transfer"));
            change.addProperty("spread", String.valueOf(spread));
            change.addProperty("changefee", String.valueOf(fee));
            if (airline.equals(text(schedule, "flight"))) {
                change.addProperty("note", "[系统提示] 已选择航班");
            }
            change.addProperty("payId", String.valueOf(changeId));
            change.addProperty("payStr", Store.payString(changeId, "flight", "机票改签", spread + fee, expensesType));
            change.addProperty("changeStatus", spread + fee > 0 ? 7 : 8);
            order.getAsJsonArray("changes").add(change);
        }
        return new JsonObject();
    }

    /** The flights of an order's route on the day asked ("mealtime"), for a change. */
    private Object searchChangeFlights(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = myOrder(text(request, "orderId"));
        JsonObject booked = store.find("flightSchedules", "flight",
                order.getAsJsonArray("flights").get(0).getAsJsonObject().get("flight").getAsString());
        String day = day(text(request, "mealtime"));
        JsonArray flights = new JsonArray();
        for (JsonObject schedule : schedules()) {
            if (booked != null && schedule.get("departCity").equals(booked.get("departCity"))
                    && schedule.get("arriveCity").equals(booked.get("arriveCity"))) {
                JsonObject change = new JsonObject();
                change.add("flightMModel", changeFlight(schedule, null, day));
                JsonArray classes = new JsonArray();
                for (JsonElement fare : schedule.getAsJsonArray("classes")) {
                    classes.add(changeFlight(schedule, fare.getAsJsonObject(), day));
                }
                change.add("flightMModelArrayList", classes);
                flights.add(change);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("flights", flights);
        return reply;
    }

    // ---- approvals ----

    /** The flight approvals waiting for the user (status "0"), or those the user decided. */
    private Object searchApprovals(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String uid = text(request, "approvalPersonUID") != null ? text(request, "approvalPersonUID") : store.user().get("uid").getAsString();
        boolean pending = "0".equals(text(request, "approvalStatus"));
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("approvals")) {
            JsonObject approval = element.getAsJsonObject();
            if (!APPROVAL_TYPE.equals(approval.get("approvalType").getAsString())) {
                continue;
            }
            boolean mine = pending ? Store.awaits(approval, uid) : approval.getAsJsonArray("operatedUids").contains(new com.google.gson.JsonPrimitive(uid));
            if (mine) {
                JsonObject item = Store.copy(approval);
                item.add("approvalOrderList", approval.get("currentApprovalUser"));
                list.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("approvalList", list);
        return reply;
    }

    /**
     * Approves (1) or rejects (2) a flight approval (decide cancels a rejected order). An out-of-policy
     * order is approved once confirmed (ignore "-1").
     */
    private Object operateApproval(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject approval = store.find("approvals", "approvalID", integer(request, "approvalID"));
        if (approval == null) {
            throw new BackendServer.Fail("1", "审批单不存在");
        }
        boolean reject = integer(request, "operationType") == 2;
        if (!reject) {
            store.checkOutOfPolicy(approval, "-1".equals(text(request, "ignore")));
        }
        String remark = reject ? join(text(request, "rejectReason"), text(request, "rejectRemark")) : "";
        store.decide(approval, reject ? 2 : 1, remark);
        return new JsonObject();
    }

    private Object rejectReasons(JsonObject request, Map<String, String> form) {
        JsonObject reply = new JsonObject();
        reply.add("reasonList", store.list("flightRejectReasons"));
        return reply;
    }

    /** Adds (AddID 0) or changes one of the user's delivery addresses. */
    private Object saveMemberDeliver(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        int addId = integer(request, "AddID");
        JsonObject deliver = addId == 0 ? null : store.find("delivers", "addId", addId);
        if (deliver == null) {
            deliver = new JsonObject();
            deliver.addProperty("addId", store.nextId());
            deliver.addProperty("uid", uid);
            store.list("delivers").add(deliver);
        } else if (!uid.equals(deliver.get("uid").getAsString())) {
            throw new BackendServer.Fail("1", "地址不存在");
        }
        if (request.has("IsDefault") && request.get("IsDefault").getAsBoolean()) {
            for (JsonElement element : store.list("delivers")) {
                JsonObject other = element.getAsJsonObject();
                if (uid.equals(other.get("uid").getAsString())) {
                    other.addProperty("isDefault", false);
                }
            }
        }
        deliver.add("receiver", request.get("RecipientName"));
        deliver.add("mobile", request.get("Mobile"));
        deliver.add("zipCode", request.get("ZipCode"));
        deliver.addProperty("provinceId", integer(request, "Province"));
        deliver.addProperty("cityId", integer(request, "City"));
        deliver.addProperty("cantonId", integer(request, "Canton"));
        deliver.add("address", request.get("Address"));
        deliver.addProperty("isDefault", request.has("IsDefault") && request.get("IsDefault").getAsBoolean());
        deliver.addProperty("addressString", "");
        return new JsonObject();
    }

    // ---- helpers ----

    private List<JsonObject> schedules() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : store.list("flightSchedules")) {
            all.add(element.getAsJsonObject());
        }
        return all;
    }

    private JsonObject schedule(String flight) throws BackendServer.Fail {
        JsonObject schedule = flight == null ? null : store.find("flightSchedules", "flight", flight);
        if (schedule == null) {
            throw new BackendServer.Fail("1", "没有该航班");
        }
        return schedule;
    }

    private static JsonObject fare(JsonObject schedule, String subClass) throws BackendServer.Fail {
        for (JsonElement element : schedule.getAsJsonArray("classes")) {
            if (element.getAsJsonObject().get("subClass").getAsString().equals(subClass)) {
                return element.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail("1", "没有该舱位");
    }

    /** Seats of a class less those of the live orders on that flight and day. */
    private int seatsLeft(JsonObject schedule, JsonObject fare, String day) {
        int left = fare.get("seats").getAsInt();
        for (JsonElement element : store.list("flightOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("status").getAsInt() == 3) {
                continue;
            }
            for (JsonElement flight : order.getAsJsonArray("flights")) {
                JsonObject booked = flight.getAsJsonObject();
                if (booked.get("flight").equals(schedule.get("flight")) && booked.get("subClass").equals(fare.get("subClass"))
                        && booked.get("takeOffTime").getAsString().startsWith(day)) {
                    left -= order.getAsJsonArray("passengers").size();
                }
            }
        }
        return left;
    }

    private JsonObject classOf(JsonObject schedule, JsonObject fare, String day) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"flightClass", "subClass", "airType", "OTAType", "discount", "adultPrice",
                "adultStandardPrice", "adultTax", "adultOilFee", "childPrice", "childStandardPrice", "childTax",
                "childOilFee", "serverFee"}) {
            if (fare.has(key)) {
                model.add(key, fare.get(key));
            }
        }
        String id = schedule.get("flight").getAsString() + day + fare.get("subClass").getAsString();
        model.addProperty("guid", "G" + id);
        model.addProperty("miutripguid", "M" + id);
        model.addProperty("quantity", Math.max(0, seatsLeft(schedule, fare, day)));
        return model;
    }

    /** A FlightListModel: the flight with its cheapest class; the others come with GetMoreFlightList. */
    private JsonObject flightOf(JsonObject schedule, String day) {
        JsonObject flight = new JsonObject();
        for (String key : new String[]{"flight", "airlineCode", "craftType", "takeOffTime", "arriveTime", "flyTime",
                "dAirport", "dPortCode", "dPortBuilding", "aAirport", "aPortCode", "aPortBuilding", "stopTimes"}) {
            if (schedule.has(key)) {
                flight.add(key, schedule.get(key));
            }
        }
        flight.addProperty("takeOffDate", day);
        flight.addProperty("arriveDate", arriveDay(schedule, day));
        JsonObject cheapest = null;
        for (JsonElement element : schedule.getAsJsonArray("classes")) {
            JsonObject model = classOf(schedule, element.getAsJsonObject(), day);
            if (cheapest == null || model.get("adultPrice").getAsDouble() < cheapest.get("adultPrice").getAsDouble()) {
                cheapest = model;
            }
        }
        for (Map.Entry<String, JsonElement> entry : cheapest.entrySet()) {
            flight.add(entry.getKey(), entry.getValue());
        }
        flight.add("subClasses", new JsonArray());
        return flight;
    }

    /** An OrderFlightModel of a booked route (back: the return leg). */
    private JsonObject orderFlight(JsonObject schedule, JsonObject fare, String day, boolean back) {
        JsonObject flight = new JsonObject();
        flight.add("flight", schedule.get("flight"));
        flight.add("airLineCode", schedule.get("airlineCode"));
        flight.add("airLineName", schedule.get("airlineName"));
        flight.add("flightClass", fare.get("cabin"));
        flight.add("subClass", fare.get("subClass"));
        flight.addProperty("takeOffTime", day + " " + schedule.get("takeOffTime").getAsString());
        flight.addProperty("arriveTime", arriveDay(schedule, day) + " " + schedule.get("arriveTime").getAsString());
        flight.addProperty("adtk", Store.date(millis(day + " " + schedule.get("takeOffTime").getAsString())));
        flight.add("dCityName", schedule.get("departCityName"));
        flight.add("dPortName", schedule.get("dAirport"));
        flight.add("departAirportBuilding", schedule.get("dPortBuilding"));
        flight.add("aCityName", schedule.get("arriveCityName"));
        flight.add("aPortName", schedule.get("aAirport"));
        flight.add("arriveAirportBuilding", schedule.get("aPortBuilding"));
        flight.add("price", fare.get("adultPrice"));
        flight.addProperty("privceRate", fare.get("discount").getAsString());
        flight.add("refund", fare.get("refund"));
        flight.add("cDate", fare.get("change"));
        flight.add("transfer", fare.get("transfer"));
        flight.addProperty("isReturn", back);
        return flight;
    }

    private static JsonObject changeFlight(JsonObject schedule, JsonObject fare, String day) {
        JsonObject model = new JsonObject();
        model.add("Flight", schedule.get("flight"));
        JsonObject airline = new JsonObject();
        airline.add("ShortName", schedule.get("airlineName"));
        model.add("Airline", airline);
        model.addProperty("TakeOffDate", day);
        model.add("TakeOffTime", schedule.get("takeOffTime"));
        model.add("ArriveTime", schedule.get("arriveTime"));
        JsonObject departure = new JsonObject();
        departure.add("AirPortNewName", schedule.get("dAirport"));
        model.add("DAirport", departure);
        model.add("DPortCode", schedule.get("dPortCode"));
        model.add("DPortBuilding", schedule.get("dPortBuilding"));
        JsonObject arrival = new JsonObject();
        arrival.add("AirPortNewName", schedule.get("aAirport"));
        model.add("AAirport", arrival);
        model.add("APortCode", schedule.get("aPortCode"));
        model.add("APortBuilding", schedule.get("aPortBuilding"));
        model.addProperty("isTitle", fare == null);
        if (fare != null) {
            model.add("Class", fare.get("cabin"));
            model.add("SubClass", fare.get("subClass"));
            model.add("OTAType", fare.get("OTAType"));
            model.addProperty("Guid", "G" + schedule.get("flight").getAsString() + day + fare.get("subClass").getAsString());
        }
        return model;
    }

    /**
     * Whether a class on a day breaks the travel policy, as the app checks it: booked fewer days
     * ahead (fltPreBookDays) or at a higher discount (discountRc) than it allows; 0 is no limit.
     */
    private static boolean outOfPolicy(JsonObject policy, JsonObject fare, String day) {
        if (policy == null) {
            return false;
        }
        long ahead = Math.round((millis(day + " 00:00") - millis(today() + " 00:00")) / 86400000.0);
        return integer(policy, "fltPreBookDays") > 0 && ahead < integer(policy, "fltPreBookDays")
                || integer(policy, "discountRc") > 0 && fare.get("discount").getAsDouble() > integer(policy, "discountRc");
    }

    private boolean alreadyBooked(String name, List<JsonArray> routes) {
        for (JsonElement element : store.list("flightOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("status").getAsInt() == 3) {
                continue;
            }
            boolean sameName = false;
            for (JsonElement person : order.getAsJsonArray("passengers")) {
                sameName |= person.getAsJsonObject().get("passengerName").getAsString().equals(name);
            }
            for (JsonElement flight : order.getAsJsonArray("flights")) {
                JsonObject booked = flight.getAsJsonObject();
                for (JsonArray route : routes) {
                    if (sameName && booked.get("flight").getAsString().equals(route.get(0).getAsString())
                            && booked.get("takeOffTime").getAsString().startsWith(route.get(4).getAsString().substring(0, 10))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The session user's orders (one by id when given), by status when given, newest first. */
    private List<JsonObject> myOrders(String orderId, String status) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : store.list("flightOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("status").getAsInt() == 1 && store.isPaid(order.get("id").getAsString())) {
                order.addProperty("status", 2);
            }
            for (JsonElement change : array(order, "changes")) {
                if (integer(change.getAsJsonObject(), "changeStatus") == 7 && store.isPaid(text(change.getAsJsonObject(), "payId"))) {
                    change.getAsJsonObject().addProperty("changeStatus", 8);
                }
            }
            // an approver also sees the order of an approval by its id
            if ((uid.equals(order.get("uid").getAsString()) || !isEmpty(orderId) && Store.approves(store.approvalOf(orderId), uid))
                    && (isEmpty(orderId) || orderId.equals(order.get("id").getAsString()))
                    && (isEmpty(status) || status.equals(order.get("status").getAsString()))) {
                mine.add(0, order);
            }
        }
        return mine;
    }

    private JsonObject myOrder(String orderId) throws BackendServer.Fail {
        List<JsonObject> found = myOrders(orderId, null);
        if (isEmpty(orderId) || found.isEmpty()) {
            throw new BackendServer.Fail("1", "订单不存在");
        }
        return found.get(0);
    }

    private String statusText(JsonObject order) {
        switch (order.get("status").getAsInt()) {
            case 1:
                JsonObject approval = store.approvalOf(order.get("id").getAsString());
                return approval != null && approval.get("approvalStatus").getAsInt() == 0 ? "待审批" : "待支付";
            case 2:
                return "已出票";
            case 4:
                return "退票中";
            default:
                return "已取消";
        }
    }

    private static List<JsonObject> page(List<JsonObject> items, JsonObject request) {
        int size = integer(request, "pageCount") > 0 ? integer(request, "pageCount") : items.size();
        return Store.page(items, Math.max(1, integer(request, "pageIndex")), size);
    }

    /** The arrival day: the next day when the flight lands after midnight. */
    private static String arriveDay(JsonObject schedule, String day) {
        if (schedule.get("arriveTime").getAsString().compareTo(schedule.get("takeOffTime").getAsString()) >= 0) {
            return day;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis(day + " 00:00"));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    private static long millis(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** The "yyyy-MM-dd" part of a date text, or today. */
    private static String day(String date) {
        return date == null || date.length() < 10 ? today() : date.substring(0, 10);
    }

    private static String join(String a, String b) {
        return (a == null ? "" : a) + (isEmpty(b) ? "" : (isEmpty(a) ? "" : ";") + b);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static JsonArray array(JsonObject object, String field) {
        return object.has(field) && object.get(field).isJsonArray() ? object.getAsJsonArray(field) : new JsonArray();
    }
}
