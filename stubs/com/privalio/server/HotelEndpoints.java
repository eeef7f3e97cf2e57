package com.privalio.server;

import static com.privalio.server.Store.bool;
import static com.privalio.server.Store.integer;
import static com.privalio.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The hotel endpoints of the back-end stand-in (api/HotelApi.java, "hotel_1_x/X"): hotels of a
 * city filtered and sorted by the request, rooms and nightly prices for a stay, details, pictures,
 * guarantee rules, room state, card checks, and the session user's orders (list "hotelOrders"),
 * kept and changed here. Data: seed-hotel.json (hotels; room types and price policies shared by
 * hotels of a star level or more, priced as the hotel's base price times the policy's factor).
 */
public class HotelEndpoints {
    // 订单状态（与 HotelOrderAdapter 的文字一致）
    static final int PROCESSING = 1;
    static final int CANCELLED = 2;
    static final int UNPAID = 6;
    static final int PAID = 7;
    static final int AWAITING_APPROVAL = 12;
    static final int AWAITING_GUARANTEE = 13;
    static final String APPROVAL_TYPE = "国内酒店";

    private final BackendServer server;
    private final Store store;

    public HotelEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    public void register() {
        server.on("hotel_1_3/SearchHotels", this::searchHotels);
        server.on("hotel_1_3/SearchHotelRooms", this::searchRooms);
        server.on("hotel_1_3/GetHotelDetail", this::detail);
        server.on("hotel_1_3/GetHotelImageList", this::images);
        server.on("hotel_1_3/GetGuaranteePolicy", this::guaranteePolicy);
        server.on("hotel_1_3/CheckRoomState", this::roomState);
        server.on("hotel_1_3/ValidateCreditCard", this::validateCard);
        server.on("hotel_1_3/GeteLongCooperativeBanks", this::banks);
        server.on("hotel_1_4/SubmitOrder", this::submitOrder);
        server.on("hotel_1_3/SubmitWarrantyInfo", this::submitWarranty);
        server.on("hotel_1_3/GetOrders", this::orders);
        server.on("hotel_1_3/GetPendingOrders", this::pendingOrders);
        server.on("hotel_1_1/GetOrdersList", this::orderList);
        server.on("hotel_1_3/CancelOrder", this::cancel);
        server.on("hotel_1_3/SearchApprovalOrder", this::approvals);
        server.on("hotel_1_3/UpdateApprovalStatus", this::updateApproval);
        server.onPictures("hotel-images/", this::picture);
    }

    // ---- hotels and rooms ----

    private JsonObject hotel(int hotelId) throws BackendServer.Fail {
        JsonObject hotel = store.find("hotels", "hotelId", hotelId);
        if (hotel == null) {
            throw new BackendServer.Fail("1", "未找到该酒店");
        }
        return hotel;
    }

    private static LocalDate date(String text) throws BackendServer.Fail {
        try {
            return LocalDate.parse(text.substring(0, 10));
        } catch (RuntimeException e) {
            throw new BackendServer.Fail("1", "日期格式有误");
        }
    }

    /** The nights of a stay, at least one. */
    private static List<LocalDate> nights(String comeDate, String leaveDate) throws BackendServer.Fail {
        LocalDate from = date(comeDate);
        LocalDate to = date(leaveDate);
        if (!to.isAfter(from)) {
            throw new BackendServer.Fail("1", "离店日期须晚于入住日期");
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = from; day.isBefore(to); day = day.plusDays(1)) {
            days.add(day);
        }
        return days;
    }

    /** A night's price: the hotel's base price times the policy's factor, a tenth more on Friday and Saturday nights. */
    private static float nightPrice(JsonObject hotel, JsonObject policy, LocalDate night) {
        double price = hotel.get("basePrice").getAsDouble() * policy.get("factor").getAsDouble();
        if (night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY) {
            price *= 1.1;
        }
        return Math.round(price);
    }

    private List<JsonObject> roomTypes(JsonObject hotel) {
        List<JsonObject> rooms = new ArrayList<>();
        int star = Integer.parseInt(hotel.get("star").getAsString());
        for (JsonElement element : store.list("hotelRoomTypes")) {
            if (element.getAsJsonObject().get("minStar").getAsInt() <= star) {
                rooms.add(element.getAsJsonObject());
            }
        }
        return rooms;
    }

    private static String roomTypeId(JsonObject hotel, JsonObject room) {
        return hotel.get("hotelId").getAsInt() + "-" + room.get("roomType").getAsString();
    }

    /** The room type and price policy an order or check names, or null. */
    private JsonObject[] policyOf(JsonObject hotel, String roomTypeId, String policyId) {
        for (JsonObject room : roomTypes(hotel)) {
            if (roomTypeId(hotel, room).equals(roomTypeId)) {
                for (JsonElement element : room.getAsJsonArray("policies")) {
                    if (element.getAsJsonObject().get("id").getAsString().equals(policyId)) {
                        return new JsonObject[]{room, element.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    private static float total(JsonObject hotel, JsonObject policy, List<LocalDate> nights) {
        float sum = 0;
        for (LocalDate night : nights) {
            sum += nightPrice(hotel, policy, night);
        }
        return sum;
    }

    /** The cheapest average night of the hotel's policies (prepaid ones only if asked), or -1. */
    private float lowestPrice(JsonObject hotel, List<LocalDate> nights, boolean prepayOnly) {
        float lowest = -1;
        for (JsonObject room : roomTypes(hotel)) {
            for (JsonElement element : room.getAsJsonArray("policies")) {
                JsonObject policy = element.getAsJsonObject();
                if (prepayOnly && policy.get("guaranteeType").getAsInt() != 2) {
                    continue;
                }
                float average = total(hotel, policy, nights) / nights.size();
                if (lowest < 0 || average < lowest) {
                    lowest = average;
                }
            }
        }
        return lowest;
    }

    /** One page of a list: the page number (from 1) in pageField, pageSize items a page. */
    private static List<JsonObject> page(List<JsonObject> items, JsonObject request, String pageField) {
        return Store.page(items, Math.max(1, integer(request, pageField)), Math.max(1, integer(request, "pageSize")));
    }

    /**
     * Hotels of the city with a price for the stay, filtered by star, price of the cheapest night,
     * keyword, business area (type 2) or district (3) and prepay; sorted by price or score (by
     * distance from latitude/longitude when given); one page of pageSize.
     */
    private Object searchHotels(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        List<LocalDate> nights = nights(text(request, "checkInDate"), text(request, "checkOutDate"));
        int cityId = integer(request, "cityId");
        String star = text(request, "starLevel");
        String keyword = text(request, "keyword");
        String locationId = text(request, "locationId");
        int locationType = integer(request, "locationType");
        boolean prepay = bool(request, "isPrePay");
        int priceLow = integer(request, "priceLow");
        int priceHigh = integer(request, "priceHigh");
        double latitude = request.has("latitude") ? request.get("latitude").getAsDouble() : 0;
        double longitude = request.has("longitude") ? request.get("longitude").getAsDouble() : 0;
        final List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("hotels")) {
            JsonObject hotel = element.getAsJsonObject();
            if (hotel.get("cityId").getAsInt() != cityId
                    || (star != null && !star.isEmpty() && !star.equals(hotel.get("star").getAsString()))
                    || (keyword != null && !keyword.isEmpty() && !hotel.get("hotelName").getAsString().contains(keyword)
                    && !hotel.get("address").getAsString().contains(keyword))) {
                continue;
            }
            if (locationId != null && !locationId.isEmpty()
                    && !locationId.equals(hotel.get(locationType == 3 ? "districtId" : "businessId").getAsString())) {
                continue;
            }
            float lowest = lowestPrice(hotel, nights, prepay);
            if (lowest < 0 || lowest < priceLow || lowest > priceHigh) {
                continue;
            }
            JsonObject model = new JsonObject();
            model.addProperty("hotelId", hotel.get("hotelId").getAsInt());
            model.addProperty("hotelName", hotel.get("hotelName").getAsString());
            model.addProperty("img", imageUrl(hotel, 1));
            model.addProperty("starRatedName", hotel.get("starRatedName").getAsString());
            model.addProperty("score", hotel.get("score").getAsString());
            model.addProperty("lowestPrice", lowest);
            model.addProperty("address", hotel.get("address").getAsString());
            model.addProperty("phone", hotel.get("phone").getAsString());
            double km = latitude > 0 ? Store.km(latitude, longitude, hotel.get("latitude").getAsDouble(),
                    hotel.get("longitude").getAsDouble()) : -1;
            model.addProperty("km", km);
            if (km >= 0) {
                model.addProperty("distance", String.format("%.1f公里", km));
            }
            found.add(model);
        }
        final String sortField = text(request, "sortField");
        final boolean desc = "desc".equals(text(request, "sortOrder"));
        found.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if ("price".equals(sortField)) {
                    int byPrice = Float.compare(a.get("lowestPrice").getAsFloat(), b.get("lowestPrice").getAsFloat());
                    return desc ? -byPrice : byPrice;
                }
                if (a.get("km").getAsDouble() >= 0) {
                    return Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble());
                }
                return Double.compare(Double.parseDouble(b.get("score").getAsString()), Double.parseDouble(a.get("score").getAsString()));
            }
        });
        JsonArray hotels = new JsonArray();
        for (JsonObject model : page(found, request, "page")) {
            model.remove("km");
            hotels.add(model);
        }
        JsonObject data = new JsonObject();
        data.add("hotels", hotels);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("errorCode", "");
        return reply;
    }

    /** The hotel's room types with each policy's nightly prices for the stay. */
    private Object searchRooms(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject hotel = hotel(Integer.parseInt(text(request, "hotelId")));
        List<LocalDate> nights = nights(text(request, "checkInDate"), text(request, "checkOutDate"));
        boolean prepay = bool(request, "isPrePay");
        JsonArray rooms = new JsonArray();
        for (JsonObject room : roomTypes(hotel)) {
            JsonArray policies = new JsonArray();
            for (JsonElement element : room.getAsJsonArray("policies")) {
                JsonObject policy = element.getAsJsonObject();
                if (prepay && policy.get("guaranteeType").getAsInt() != 2) {
                    continue;
                }
                JsonObject model = Store.copy(policy);
                model.remove("id");
                model.remove("factor");
                model.addProperty("roomTypeId", roomTypeId(hotel, room));
                model.addProperty("OTAPolicyID", policy.get("id").getAsString());
                model.addProperty("OTAType", 1);
                JsonArray prices = new JsonArray();
                for (LocalDate night : nights) {
                    JsonObject price = new JsonObject();
                    price.addProperty("salePrice", nightPrice(hotel, policy, night));
                    prices.add(price);
                }
                model.add("priceInfo", prices);
                model.addProperty("avgPrice", String.valueOf(Math.round(total(hotel, policy, nights) / nights.size() * 100) / 100f));
                model.addProperty("isCanBook", 0);
                policies.add(model);
            }
            if (policies.size() == 0) {
                continue;
            }
            JsonObject model = Store.copy(room);
            model.remove("policies");
            model.remove("minStar");
            model.remove("roomType");
            model.add("pricePolicies", policies);
            rooms.add(model);
        }
        JsonObject data = new JsonObject();
        data.add("rooms", rooms);
        JsonArray list = new JsonArray();
        list.add(data);
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return reply;
    }

    private Object detail(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject hotel = hotel(integer(request, "hotelId"));
        JsonObject data = Store.copy(store.data.getAsJsonObject("hotelFacilities"));
        data.add("latitude", hotel.get("latitude"));
        data.add("longitude", hotel.get("longitude"));
        data.add("openingDate", hotel.get("openingDate"));
        data.add("decoDate", hotel.get("decoDate"));
        data.add("intro", hotel.get("intro"));
        LocalDate today = LocalDate.now();
        data.addProperty("lowestPrice", lowestPrice(hotel, nights(today.toString(), today.plusDays(1).toString()), false));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private String imageUrl(JsonObject hotel, int index) {
        return server.url() + "hotel-images/" + hotel.get("hotelId").getAsInt() + "/" + index + ".png";
    }

    /** /hotel-images/<hotelId>/<n>.png: a plain placeholder for each of the hotel's imageCount pictures. */
    private byte[] picture(String path) throws IOException {
        if (!path.matches("/hotel-images/\\d{1,9}/\\d{1,9}\\.png")) {
            return null;
        }
        String[] parts = path.split("[/.]");
        JsonObject hotel = store.find("hotels", "hotelId", parts[2]);
        int index = Integer.parseInt(parts[3]);
        if (hotel == null || index < 1 || index > hotel.get("imageCount").getAsInt()) {
            return null;
        }
        try (InputStream in = HotelEndpoints.class.getResourceAsStream("hotel-picture.png")) {
            return in.readAllBytes();
        }
    }

    /** A page of the hotel's pictures (imageCount of them). */
    private Object images(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject hotel = hotel(integer(request, "hotelId"));
        String[] names = {"外观", "大堂", "客房", "餐厅", "会议室"};
        int count = hotel.get("imageCount").getAsInt();
        int pageSize = Math.max(1, integer(request, "pageSize"));
        int page = Math.max(1, integer(request, "page"));
        JsonArray images = new JsonArray();
        for (int i = (page - 1) * pageSize + 1; i <= Math.min(page * pageSize, count); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", imageUrl(hotel, i));
            image.addProperty("imageName", names[(i - 1) % names.length]);
            images.add(image);
        }
        JsonObject data = new JsonObject();
        data.add("hotelImages", images);
        data.addProperty("page", page);
        data.addProperty("totalPage", (count + pageSize - 1) / pageSize);
        data.addProperty("totalCount", count);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** The guarantee rule of a policy; free cancelling and changing end at noon the day before. */
    private Object guaranteePolicy(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject hotel = hotel(integer(request, "hotelId"));
        JsonObject[] found = policyOf(hotel, text(request, "roomTypeId"), text(request, "pricePolicyId"));
        if (found == null) {
            throw new BackendServer.Fail("1", "房型已下架");
        }
        JsonObject policy = found[1];
        String deadline = date(text(request, "checkInDate")).minusDays(1) + " 12:00:00";
        JsonObject reply = new JsonObject();
        reply.addProperty("danBaoType", integer(policy, "danBaoType"));
        reply.addProperty("isTomorrow", integer(policy, "isTomorrow"));
        reply.addProperty("overTime", integer(policy, "overTime"));
        reply.addProperty("overRooms", integer(policy, "overRooms"));
        reply.addProperty("lastCancelTime", deadline);
        reply.addProperty("lastChangeTime", deadline);
        return reply;
    }

    /** 1 unchanged, 2 gone, 3 price changed, 5 full (the hotel's fullRoomTypes). */
    private Object roomState(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject hotel = hotel(integer(request, "hotelId"));
        JsonObject[] found = policyOf(hotel, text(request, "otaRoomTypeId"), text(request, "otaPolicyID"));
        int state;
        if (found == null) {
            state = 2;
        } else if (hotel.has("fullRoomTypes") && hotel.getAsJsonArray("fullRoomTypes").contains(found[0].get("roomType"))) {
            state = 5;
        } else {
            List<LocalDate> nights = nights(text(request, "comeDate"), text(request, "leaveDate"));
            float average = Math.round(total(hotel, found[1], nights) / nights.size() * 100) / 100f;
            state = Math.abs(average - request.get("roomAvgPrice").getAsFloat()) > 0.01 ? 3 : 1;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("checkRoomStates", state);
        return reply;
    }

    /** A card number is valid when it has 15 to 19 digits and passes the Luhn check. */
    private Object validateCard(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String number = text(request, "cardNumber");
        boolean valid = number != null && number.matches("\\d{15,19}");
        if (valid) {
            int sum = 0;
            for (int i = 0; i < number.length(); i++) {
                int digit = number.charAt(number.length() - 1 - i) - '0';
                if (i % 2 == 1) {
                    digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
                }
                sum += digit;
            }
            valid = sum % 10 == 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("IsValid", String.valueOf(valid));
        data.addProperty("IsNeedVerifyCode", "false");
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private Object banks(JsonObject request, Map<String, String> form) {
        JsonObject data = new JsonObject();
        data.add("Banks", store.list("hotelBanks"));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    // ---- orders ----

    /** Whether a policy's guarantee rule applies to the rooms and arrival hour (as the app counts). */
    private static boolean guaranteeApplies(JsonObject policy, int rooms, int arrivalHour) {
        if (policy.get("guaranteeType").getAsInt() != 1) {
            return false;
        }
        switch (integer(policy, "danBaoType")) {
            case 1:
            case 5:
            case 26:
            case 34:
                return true;
            case 9:
            case 13:
                return integer(policy, "isTomorrow") != 1 && arrivalHour >= integer(policy, "overTime");
            case 17:
            case 21:
                return rooms > integer(policy, "overRooms");
            default:
                return false;
        }
    }

    /**
     * Stores the order of the session user, priced from the stay; a guarantee the rule asks for
     * needs the card unless the order waits for approval first. A prepaid order gets a pay text,
     * an order to approve an approval.
     */
    private Object submitOrder(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        JsonObject hotel = hotel(integer(request, "hotelId"));
        JsonObject[] found = policyOf(hotel, text(request, "roomTypeId"), text(request, "pricePolicyId"));
        if (found == null) {
            throw new BackendServer.Fail("1", "房型已下架");
        }
        JsonObject policy = found[1];
        String comeDate = text(request, "comeDate");
        String leaveDate = text(request, "leaveDate");
        List<LocalDate> nights = nights(comeDate, leaveDate);
        if (integer(policy, "continuousType") != 0 && nights.size() < integer(policy, "continuousDays")) {
            throw new BackendServer.Fail("1", "该房型需连住" + integer(policy, "continuousDays") + "晚及以上才能预订");
        }
        int rooms = Math.max(1, integer(request, "roomNumber"));
        JsonArray guests = request.has("guests") && request.get("guests").isJsonArray() ? request.getAsJsonArray("guests") : new JsonArray();
        if (guests.size() == 0) {
            throw new BackendServer.Fail("1", "请选择入住人");
        }
        String arrivedAt = text(request, "arrivedAt");
        int hour = arrivedAt == null || arrivedAt.length() < 13 ? 18 : Integer.parseInt(arrivedAt.substring(11, 13))
                + (int) ChronoUnit.DAYS.between(date(comeDate), date(arrivedAt)) * 24;
        boolean approval = bool(request, "isApproval");
        boolean needGuarantee = guaranteeApplies(policy, rooms, hour);
        boolean hasCard = request.has("creditCard") && request.get("creditCard").isJsonObject();
        if (needGuarantee && !hasCard && !approval) {
            throw new BackendServer.Fail("1", "该房型需信用卡担保");
        }
        boolean prepay = policy.get("guaranteeType").getAsInt() == 2;
        float amount = total(hotel, policy, nights) * rooms;
        String orderId = String.valueOf(store.nextId());
        JsonObject order = new JsonObject();
        order.addProperty("orderID", orderId);
        order.addProperty("uid", user.get("uid").getAsString());
        // the order lists and the schedule read the booking time with seconds
        order.addProperty("orderDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        order.addProperty("hotelId", hotel.get("hotelId").getAsInt());
        order.addProperty("roomTypeId", text(request, "roomTypeId"));
        order.addProperty("roomTypeName", found[0].get("roomName").getAsString());
        order.addProperty("pricePolicyId", text(request, "pricePolicyId"));
        order.addProperty("roomNumber", rooms);
        order.addProperty("comeDate", comeDate);
        order.addProperty("leaveDate", leaveDate);
        order.addProperty("arrivedAt", arrivedAt);
        order.addProperty("amount", amount);
        order.addProperty("contactName", text(request, "contactName"));
        order.addProperty("contactMobile", text(request, "contactMobile"));
        order.add("guests", guests);
        order.addProperty("travelReason", text(request, "travelReason"));
        order.addProperty("reasonCode", text(request, "reasonCode"));
        order.addProperty("needGuarantee", needGuarantee);
        order.addProperty("guaranteed", needGuarantee && hasCard);
        if (hasCard) {
            order.add("creditCard", request.get("creditCard"));
        }
        order.addProperty("prepay", prepay);
        order.addProperty("cancelled", false);
        JsonObject reply = new JsonObject();
        if (prepay) {
            String payString = Store.payString(orderId, "hotel", "酒店", amount, bool(request, "isBusinessTrip") ? "PUB" : "OWN");
            order.addProperty("payString", payString);
            reply.addProperty("paySerialId", orderId);
            reply.addProperty("payString", payString);
        }
        store.list("hotelOrders").add(order);
        if (approval) {
            store.addApproval(orderId, APPROVAL_TYPE, amount, hotel.get("hotelName").getAsString() + " "
                    + found[0].get("roomName").getAsString(),
                    outOfPolicy(store.policy(user.get("policyID").getAsInt()), hotel, amount / rooms / nights.size()), 0);
        }
        reply.addProperty("serialId", orderId);
        return reply;
    }

    /**
     * Whether a room's average night breaks the booker's travel policy, as the app checks it: over
     * the ceiling of the hotel's city (first-level, second-level, else the default one).
     */
    private static boolean outOfPolicy(JsonObject travelPolicy, JsonObject hotel, float averageNight) {
        if (travelPolicy == null) {
            return false;
        }
        String city = hotel.get("cityId").getAsString() + ",";
        String ceiling = String.valueOf(text(travelPolicy, "firstLevelCities")).contains(city) ? "hotelOneAmountMax"
                : String.valueOf(text(travelPolicy, "secondLevelCities")).contains(city) ? "hotelTwoAmountMax" : "hotelAmountLimtMax";
        return averageNight > integer(travelPolicy, ceiling);
    }

    /** The session user's order, or the refusal. */
    private JsonObject ownOrder(String orderId) throws BackendServer.Fail {
        return store.ownOrder("hotelOrders", "orderID", orderId, "未找到该订单");
    }

    /** The card as the warranty of an order waiting for it. */
    private Object submitWarranty(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = ownOrder(text(request, "orderId"));
        if (status(order) != AWAITING_GUARANTEE) {
            throw new BackendServer.Fail("1", "该订单无需担保");
        }
        if (!request.has("creditCard") || !request.get("creditCard").isJsonObject()) {
            throw new BackendServer.Fail("1", "请填写信用卡信息");
        }
        order.add("creditCard", request.get("creditCard"));
        order.addProperty("guaranteed", true);
        return null;
    }

    /** The order's state from its approval, guarantee and payment. */
    private int status(JsonObject order) {
        if (order.get("cancelled").getAsBoolean()) {
            return CANCELLED;
        }
        JsonObject approval = store.approvalOf(order.get("orderID").getAsString());
        if (approval != null) {
            int state = approval.get("approvalStatus").getAsInt();
            if (state == 0 || state == 3) {
                return AWAITING_APPROVAL;
            }
            if (state != 1) {
                return CANCELLED;
            }
        }
        if (order.get("needGuarantee").getAsBoolean() && !order.get("guaranteed").getAsBoolean()) {
            return AWAITING_GUARANTEE;
        }
        if (order.get("prepay").getAsBoolean()) {
            return store.isPaid(order.get("orderID").getAsString()) ? PAID : UNPAID;
        }
        return PROCESSING;
    }

    private JsonObject[] roomOf(JsonObject order) {
        JsonObject hotel = store.find("hotels", "hotelId", order.get("hotelId").getAsInt());
        return hotel == null ? null : new JsonObject[]{hotel, policyOf(hotel, order.get("roomTypeId").getAsString(),
                order.get("pricePolicyId").getAsString())[1]};
    }

    /** An order as HotelOrderModel reads it. */
    private JsonObject orderModel(JsonObject order) {
        JsonObject[] room = roomOf(order);
        JsonObject hotel = room[0];
        int status = status(order);
        JsonObject model = new JsonObject();
        for (String key : new String[]{"orderID", "orderDate", "hotelId", "roomTypeName", "roomNumber", "comeDate",
                "leaveDate", "amount", "contactName", "contactMobile", "guests", "travelReason", "reasonCode"}) {
            model.add(key, order.get(key));
        }
        // the arrival hour alone, "HH:mm": the taxi to the hotel is booked at comeDate + " " + arrivedAt + ":00"
        String arrivedAt = text(order, "arrivedAt");
        model.addProperty("arrivedAt", arrivedAt == null ? null : arrivedAt.substring(arrivedAt.indexOf(' ') + 1));
        model.addProperty("status", status);
        model.add("hotelName", hotel.get("hotelName"));
        model.add("hotelAddress", hotel.get("address"));
        model.add("hotelTel", hotel.get("phone"));
        model.add("cityName", hotel.get("cityName"));
        model.add("latitude", hotel.get("latitude"));
        model.add("longitude", hotel.get("longitude"));
        model.addProperty("servicePrice", 0);
        String cancelType = room[1].get("cancelType").getAsString();
        model.addProperty("cancelType", cancelType);
        model.addProperty("lastCancelTime", order.get("comeDate").getAsString() + " 12:00");
        model.addProperty("canCancel", status != CANCELLED && status != PAID && !"不可取消".equals(cancelType));
        model.addProperty("canPay", status == UNPAID);
        model.addProperty("isExistPending", status == AWAITING_APPROVAL);
        if (order.has("payString")) {
            model.add("payString", order.get("payString"));
        }
        return model;
    }

    private List<JsonObject> ownOrders() throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : store.list("hotelOrders")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                orders.add(0, element.getAsJsonObject());
            }
        }
        return orders;
    }

    /** An order of the user's own, or one whose approval is or was the user's to give. */
    private JsonObject viewedOrder(String orderId) throws BackendServer.Fail {
        JsonObject order = store.find("hotelOrders", "orderID", orderId);
        return order != null && Store.approves(store.approvalOf(orderId), store.user().get("uid").getAsString()) ? order : ownOrder(orderId);
    }

    /** One order by orderId, else the user's orders of a status (0: any), newest first, paged. */
    private Object orders(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonArray data = new JsonArray();
        String orderId = text(request, "orderId");
        if (orderId != null && !orderId.isEmpty()) {
            data.add(orderModel(viewedOrder(orderId)));
        } else {
            int status = integer(request, "status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : ownOrders()) {
                if (status == 0 || status(order) == status) {
                    found.add(order);
                }
            }
            for (JsonObject order : page(found, request, "page")) {
                data.add(orderModel(order));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** The user's live orders whose stay has not ended. */
    private Object pendingOrders(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonArray data = new JsonArray();
        for (JsonObject order : ownOrders()) {
            if (status(order) != CANCELLED && !date(order.get("leaveDate").getAsString()).isBefore(LocalDate.now())) {
                data.add(orderModel(order));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** A page of the user's orders as HotelOrdersListModel reads them. */
    private Object orderList(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        List<JsonObject> orders = ownOrders();
        int pageSize = Math.max(1, integer(request, "pageSize"));
        JsonArray data = new JsonArray();
        for (JsonObject order : page(orders, request, "page")) {
            JsonObject model = orderModel(order);
            JsonObject item = new JsonObject();
            item.add("orderId", model.get("orderID"));
            for (String key : new String[]{"status", "orderDate", "hotelName", "roomTypeName", "roomNumber", "comeDate",
                    "leaveDate", "amount", "isExistPending"}) {
                item.add(key, model.get(key));
            }
            if (model.get("canPay").getAsBoolean()) {
                item.add("payString", model.get("payString"));
            }
            data.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("totalPage", (orders.size() + pageSize - 1) / pageSize);
        return reply;
    }

    private Object cancel(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject order = ownOrder(text(request, "orderId"));
        if (!orderModel(order).get("canCancel").getAsBoolean()) {
            throw new BackendServer.Fail("1", "该订单不可取消");
        }
        order.addProperty("cancelled", true);
        order.addProperty("cancelReason", integer(request, "reasonId"));
        JsonObject approval = store.approvalOf(order.get("orderID").getAsString());
        if (approval != null && (approval.get("approvalStatus").getAsInt() == 0 || approval.get("approvalStatus").getAsInt() == 3)) {
            approval.addProperty("approvalStatus", 4);
        }
        JsonObject reply = new JsonObject();
        reply.add("orderId", order.get("orderID"));
        return reply;
    }

    // ---- approvals ----

    /**
     * Hotel approvals of the approver: status 0 those waiting for them, else those of that
     * status they decided; pageIndex from 1.
     */
    private Object approvals(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String uid = text(request, "approvalPersonUID");
        if (uid == null) {
            uid = store.user().get("uid").getAsString();
        }
        int status = integer(request, "approvalStatus");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("approvals")) {
            JsonObject approval = element.getAsJsonObject();
            if (!APPROVAL_TYPE.equals(approval.get("approvalType").getAsString())) {
                continue;
            }
            boolean mine = status == 0 ? Store.awaits(approval, uid)
                    : approval.get("approvalStatus").getAsInt() == status
                    && approval.getAsJsonArray("operatedUids").contains(new com.google.gson.JsonPrimitive(uid));
            if (mine) {
                found.add(0, approval);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject approval : page(found, request, "pageIndex")) {
            JsonObject item = new JsonObject();
            item.add("ID", approval.get("approvalID"));
            item.add("orderId", approval.get("orderId"));
            item.add("approvalStatus", approval.get("approvalStatus"));
            item.add("approvalName", approval.get("approvalName"));
            item.add("orderHead", approval.get("orderHead"));
            item.add("orderAmount", approval.get("orderAmount"));
            item.add("isOutOfLine", approval.get("isOutOfLine"));
            JsonObject order = store.find("hotelOrders", "orderID", approval.get("orderId").getAsString());
            if (order != null) {
                item.add("comeDate", order.get("comeDate"));
                item.add("leaveDate", order.get("leaveDate"));
                item.add("roomNumber", order.get("roomNumber"));
            }
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("approvalList", list);
        return reply;
    }

    /** The session user approves (operationType 1) or rejects (2) a hotel approval. */
    private Object updateApproval(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject approval = store.find("approvals", "approvalID", integer(request, "approvalID"));
        if (approval == null || !APPROVAL_TYPE.equals(approval.get("approvalType").getAsString())) {
            throw new BackendServer.Fail("1", "未找到该审批单");
        }
        int operation = integer(request, "operationType");
        if (operation == 1) {
            store.decide(approval, 1, null);
        } else if (operation == 2) {
            String reason = text(request, "rejectReason");
            String remark = text(request, "rejectRemark");
            store.decide(approval, 2, reason == null ? remark : remark == null ? reason : reason + "：" + remark);
        } else {
            throw new BackendServer.Fail("1", "审批操作有误");
        }
        return null;
    }
}
