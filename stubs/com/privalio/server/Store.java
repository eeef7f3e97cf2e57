package com.privalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The back-end stand-in's data: the seed files (seed-<part>.json beside this class), loaded into
 * one JSON tree that the endpoints read and change in memory. Nothing is written back. A list
 * named in several seed files holds the entries of all of them.
 *
 * Conventions every *Endpoints file follows:
 * - Accounts: list "users" (uid, loginName, password, userName = the person's name, mobile, corpID,
 *   policyID, approvalType 0 none / 1 every trip / 2 out of policy only, defaultCostCenter, ...);
 *   the session user is user(), its company corp(), a policy policy(id) (CorpPolicyResponse keys).
 *   Lists "corps", "policies", "costCenters" (id, name, type 0 department / 1 project, parentId,
 *   corpID, memberUids (empty = everyone), approverUids), "passengers" (ownerUid, type 0 traveller /
 *   1 contact, PersonModel keys), "delivers" (uid, isDefault and the CommonDeliveryAddressModel keys:
 *   addId, receiver, mobile, tel, zipCode, provinceId, provinceName, cityId, cityName, cantonId,
 *   cantonName, address, addressString), "businessAreas" (id, name, type 2 business area / 3 district,
 *   cityId: the hotel cities' ids), "announcements", "insurances", "appVersions" (by channel).
 * - Order ids: every stored order takes its id from nextId(), so one id names one order across all
 *   parts; each part keeps its orders in a list of its own (e.g. "flightOrders") with an "uid".
 * - Payments: an order's payString (the text the app gets back when it places an order and sends to
 *   the can-pay check and to corporate pay) is made by payString(orderId, business, subject, amount,
 *   expensesType). Corporate pay (account_1_3/ApplyCorpAccount) adds an entry to the list
 *   "payments" (orderId, business, amount, uid, method, costID, payTime); an order is paid when
 *   isPaid(orderId). Nothing else marks an order paid.
 * - Approvals: list "approvals", one entry per order that needs approval, made by addApproval(...)
 *   with the ApprovalDTO keys (approvalID, approvalName, approvalType "国内机票"/"国内酒店"/"火车票",
 *   approvalStatus 0 pending / 1 approved / 2 rejected / 3 forwarded, pending / 4 cancelled,
 *   approvalDate and effectiveTimeSpan as date(millis) "/Date(millis)/", currentApprovalUser
 *   [{ApprovalUID}], orderAmount, orderHead, isOutOfLine, orderList [orderId]), approvalOrderList
 *   (the approvers it went to, as ApprovalItemModel reads it), orderId, applyUid, operatedUids and
 *   history. A part may add keys of its own models to the same entry. decide()/forward() change it
 *   (the account endpoints and a part's own approve/reject endpoints alike); a part that cancels an
 *   order sets its approvalStatus to 4; approvalOf(orderId) tells a part its order's approval state.
 * - SMS: sendCode(mobile) keeps the code in codes (a test reads it there) and prints it.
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
            datesFromToday(seed);
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                if (entry.getValue().isJsonArray() && store.data.has(entry.getKey())
                        && store.data.get(entry.getKey()).isJsonArray()) {
                    store.data.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                } else {
                    store.data.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return store;
    }

    private static final java.util.regex.Pattern DAYS_FROM_TODAY =
            java.util.regex.Pattern.compile("\\{(day|ms)([+-]\\d+)\\}");

    /**
     * Seed dates are written relative to the day the server starts, so the data stays current:
     * "{day+90}" becomes the date 90 days on (yyyy-MM-dd), "{ms-2}" that moment two days back as
     * date(millis).
     */
    private static void datesFromToday(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement item = array.get(i);
                if (item.isJsonPrimitive() && item.getAsJsonPrimitive().isString()) {
                    array.set(i, new com.google.gson.JsonPrimitive(fromToday(item.getAsString())));
                } else {
                    datesFromToday(item);
                }
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    entry.setValue(new com.google.gson.JsonPrimitive(fromToday(value.getAsString())));
                } else {
                    datesFromToday(value);
                }
            }
        }
    }

    private static String fromToday(String text) {
        java.util.regex.Matcher matcher = DAYS_FROM_TODAY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.add(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(matcher.group(2).replace("+", "")));
            long millis = calendar.getTimeInMillis();
            String date = matcher.group(1).equals("day")
                    ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis)) : date(millis);
            matcher.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(date));
        }
        matcher.appendTail(out);
        return out.toString();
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

    /** Removes the first object of a list whose field equals the value; false if there is none. */
    public boolean remove(String list, String field, Object value) {
        JsonObject item = find(list, field, value);
        if (item == null) {
            return false;
        }
        for (Iterator<JsonElement> it = list(list).iterator(); it.hasNext(); ) {
            if (it.next() == item) {
                it.remove();
                break;
            }
        }
        return true;
    }

    /** A copy to hand out, so a reply never changes the stored data. */
    public static JsonObject copy(JsonObject object) {
        return new JsonParser().parse(object.toString()).getAsJsonObject();
    }

    static JsonArray copy(JsonArray array) {
        return new JsonParser().parse(array.toString()).getAsJsonArray();
    }

    public int nextId() {
        return nextId++;
    }

    /** A field as text, or null when it is missing or null. */
    static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    /** A field as a whole number; 0 when it is missing, null or empty. */
    static int integer(JsonObject object, String field) {
        String value = text(object, field);
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    static boolean bool(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsBoolean();
    }

    /** Page number (from 1) of a list of size items a page; empty past the end. */
    static <T> List<T> page(List<T> items, int number, int size) {
        int from = Math.min(items.size(), (number - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    /** The great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Makes and keeps a new SMS code for a mobile number. */
    public String sendCode(String mobile) {
        String code = String.valueOf(nextCode++);
        codes.put(mobile, code);
        // the "SMS": shown where the server runs alone, read from codes by a test
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    public boolean checkCode(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    /** Checks a code and, when it is right, uses it up, so it can't be used twice. */
    public boolean useCode(String mobile, String code) {
        if (!checkCode(mobile, code)) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /** The logged-in account, or the refusal the app shows when there is none. */
    public JsonObject user() throws BackendServer.Fail {
        if (session == null) {
            throw new BackendServer.Fail("999", "请先登录");
        }
        return session;
    }

    /** An order of the session user in a part's list, by its id field, or the refusal. */
    public JsonObject ownOrder(String list, String idField, Object id, String refusal) throws BackendServer.Fail {
        String uid = user().get("uid").getAsString();
        JsonObject order = find(list, idField, id);
        if (order == null || !uid.equals(order.get("uid").getAsString())) {
            throw new BackendServer.Fail("1", refusal);
        }
        return order;
    }

    /** The session user's company. */
    public JsonObject corp() throws BackendServer.Fail {
        return find("corps", "corpID", user().get("corpID").getAsString());
    }

    /** A travel policy by id, or null. */
    public JsonObject policy(int policyId) {
        return find("policies", "policyID", policyId);
    }

    /** A time as the app's models read most of them, "/Date(millis)/". */
    public static String date(long millis) {
        return "/Date(" + millis + ")/";
    }

    /** The time now as text, e.g. "2026-12-01 09:30". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * The pay text of an order, e.g. "orderId=100003&business=flight&subject=机票订单&amount=980.0&
     * expensesType=PUB" (no '&' or '=' inside a value). business: flight, hotel, train, taxi or park; the subject names the kind of
     * ticket ("机票", "酒店", "火车票"), which the app reads; expensesType "PUB" (business trip, may be
     * paid by the company) or "OWN".
     */
    public static String payString(Object orderId, String business, String subject, double amount, String expensesType) {
        return "orderId=" + orderId + "&business=" + business + "&subject=" + subject + "&amount=" + amount
                + "&expensesType=" + expensesType;
    }

    /** The fields of a pay text made by payString; empty for null. */
    public static Map<String, String> payFields(String payString) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (payString == null) {
            return fields;
        }
        for (String pair : payString.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }

    public boolean isPaid(Object orderId) {
        return find("payments", "orderId", orderId) != null;
    }

    /**
     * Opens an approval for an order of the session user. Its approvers are those of the cost centre
     * (costCenterId, or the user's default one when 0), else those of the company.
     */
    public JsonObject addApproval(Object orderId, String approvalType, double amount, String orderHead,
                                  boolean outOfLine, int costCenterId) throws BackendServer.Fail {
        JsonObject applicant = user();
        JsonObject centre = find("costCenters", "id",
                costCenterId != 0 ? costCenterId : applicant.get("defaultCostCenter").getAsInt());
        JsonArray approvers = centre != null && centre.has("approverUids") && centre.getAsJsonArray("approverUids").size() > 0
                ? centre.getAsJsonArray("approverUids") : corp().getAsJsonArray("approverUids");
        JsonArray current = new JsonArray();
        for (JsonElement uid : approvers) {
            JsonObject approver = new JsonObject();
            approver.addProperty("ApprovalUID", uid.getAsString());
            current.add(approver);
        }
        JsonObject approval = new JsonObject();
        approval.addProperty("approvalID", nextId());
        approval.addProperty("approvalName", applicant.get("userName").getAsString());
        approval.addProperty("approvalType", approvalType);
        approval.addProperty("approvalStatus", 0);
        approval.addProperty("approvalDate", date(System.currentTimeMillis()));
        approval.addProperty("effectiveTimeSpan", date(System.currentTimeMillis() + 24L * 3600 * 1000));
        approval.add("currentApprovalUser", current);
        approval.add("approvalOrderList", copy(current));
        approval.addProperty("orderAmount", amount);
        approval.addProperty("orderHead", orderHead);
        approval.addProperty("isOutOfLine", outOfLine);
        approval.addProperty("orderId", String.valueOf(orderId));
        JsonArray orders = new JsonArray();
        orders.add(String.valueOf(orderId));
        approval.add("orderList", orders);
        approval.addProperty("applyUid", applicant.get("uid").getAsString());
        approval.add("operatedUids", new JsonArray());
        approval.add("history", new JsonArray());
        list("approvals").add(approval);
        return approval;
    }

    /** The approval of an order, or null when it needs none. */
    public JsonObject approvalOf(Object orderId) {
        return find("approvals", "orderId", orderId);
    }

    /** Whether an approval (null: none) is or was the user's to give. */
    public static boolean approves(JsonObject approval, String uid) {
        return approval != null && (awaits(approval, uid)
                || approval.has("operatedUids") && approval.getAsJsonArray("operatedUids").contains(new JsonPrimitive(uid)));
    }

    /** Whether the approval waits for a decision of this user. */
    public static boolean awaits(JsonObject approval, String uid) {
        int status = approval.get("approvalStatus").getAsInt();
        if (status != 0 && status != 3) {
            return false;
        }
        for (JsonElement approver : approval.getAsJsonArray("currentApprovalUser")) {
            if (uid.equals(approver.getAsJsonObject().get("ApprovalUID").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An out-of-policy flight approval (isOutOfLine, from its order against the policy) is approved
     * only once the approver has confirmed it: until then 120006 asks. Other kinds don't ask.
     */
    public void checkOutOfPolicy(JsonObject approval, boolean confirmed) throws BackendServer.Fail {
        if (FlightEndpoints.APPROVAL_TYPE.equals(text(approval, "approvalType")) && bool(approval, "isOutOfLine") && !confirmed && awaits(approval, user().get("uid").getAsString())) {
            throw new BackendServer.Fail("120006", "该订单违反差旅政策，确定审批通过吗？");
        }
    }

    /**
     * The session user approves (status 1) or rejects (2) an approval, with a remark. The unpaid
     * flight order of a rejected approval is cancelled, whichever screen rejects it.
     */
    public void decide(JsonObject approval, int status, String remark) throws BackendServer.Fail {
        operate(approval, status, remark);
        approval.addProperty("approvalStatus", status);
        JsonObject order = status == 2 ? find("flightOrders", "id", approval.get("orderId").getAsString()) : null;
        if (order != null && order.get("status").getAsInt() == 1) {
            order.addProperty("status", 3);
        }
    }

    /** The session user hands the approval on to another employee, who decides it next. */
    public void forward(JsonObject approval, String toUid, String remark) throws BackendServer.Fail {
        JsonObject target = find("users", "uid", toUid);
        if (target == null || !target.get("corpID").equals(user().get("corpID"))) {
            throw new BackendServer.Fail("1", "请选择转交的审批人");
        }
        operate(approval, 3, remark);
        JsonObject approver = new JsonObject();
        approver.addProperty("ApprovalUID", toUid);
        JsonArray current = new JsonArray();
        current.add(approver);
        approval.add("currentApprovalUser", current);
        approval.addProperty("approvalStatus", 3);
    }

    private void operate(JsonObject approval, int status, String remark) throws BackendServer.Fail {
        JsonObject approver = user();
        String uid = approver.get("uid").getAsString();
        int current = approval.get("approvalStatus").getAsInt();
        if (current != 0 && current != 3) {
            throw new BackendServer.Fail("120007", "该审批单已处理，无需再审批");
        }
        if (!awaits(approval, uid)) {
            throw new BackendServer.Fail("1", "您不是该审批单的审批人");
        }
        JsonObject step = new JsonObject();
        step.addProperty("uid", uid);
        step.addProperty("userName", approver.get("userName").getAsString());
        step.addProperty("status", status);
        step.addProperty("remark", remark);
        step.addProperty("time", now());
        approval.getAsJsonArray("history").add(step);
        JsonArray operated = approval.getAsJsonArray("operatedUids");
        if (!operated.contains(approver.get("uid"))) {
            operated.add(uid);
        }
    }
}
