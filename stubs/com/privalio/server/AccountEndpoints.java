/*
 * Routes the account, common and user paths to handlers that read the JSON request and return a
 * reply object or null, or throw BackendServer.Fail with a code and message. All of them share the
 * server's Store: login sets store.session, and most handlers start from the session user via
 * store.user() and then read or change its lists, such as users, costCenters, passengers,
 * approvals and payments. Codes go out by sendCode and are checked by useCode; ToFindPassword
 * stores a GUID that ResertPassword then consumes. NewCheckOrderForPay and ApplyCorpAccount both
 * run the pay fields through payRefusal, which refuses paid orders and orders whose approval is
 * pending or not passed.
 */
package com.privalio.server;

import static com.privalio.server.Store.bool;
import static com.privalio.server.Store.integer;
import static com.privalio.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The account, common and user endpoints of the back-end stand-in (api/AccountApi, api/ApiService).
 * Request fields are the request models' names. Where a model has none yet, these are read:
 * ApprovedApproval/TurnDownApproval approvalId, remark (approve also forceSubmit); ForwardingApproval
 * approvalId, ApprovalUID (the next approver), remark; ForgetPassword loginToken.
 */
class AccountEndpoints {
    /** The key the app's pay dialogs encrypt the pay password with (CardFieldCipher). */
    private static final String PAY_KEY = "12345678901234567890123456789012";
    private static final int APPROVAL_PAGE = 10;

    private final BackendServer server;
    private final Store store;

    AccountEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("account_1_1/login", this::login);
        server.on("account_1_1/Logout", this::logout);
        server.on("account_1_1/CheckToken", this::checkToken);
        server.on("account_1_4/GetUserLoginInfo", this::userInfo);
        server.on("account_1_2/GetVerificationCode", this::verificationCode);
        server.on("account_1_1/ForgetPassword", this::forgetPassword);
        server.on("account_1_2/ToFindPassword", this::toFindPassword);
        server.on("account_1_2/ResertPassword", this::resertPassword);
        server.on("account_1_1/ChangePassword", this::changePassword);
        server.on("account_1_4/GenCorpRegCode", this::corpRegCode);
        server.on("account_1_4/CreateCorpRegInfo", this::createCorpRegInfo);
        server.on("account_1_1/GetCorpPolicy", this::corpPolicy);
        server.on("account_1_1/GetCorpInfo", this::corpInfo);
        server.on("account_1_1/GetCorpCost", this::corpCost);
        server.on("account_1_2/GetCorpStaff", this::corpStaff);
        server.on("account_1_1/GetContact", this::contacts);
        server.on("account_1_3/SearchPassengersByPage", this::searchPassengers);
        server.on("account_1_1/SavePassengerList", this::savePassengers);
        server.on("account_1_1/DeleteMemberPassenger", this::deletePassenger);
        server.on("account_1_1/GetMemberDeliverList", this::delivers);
        server.on("account_1_1/DeleteDeliver", this::deleteDeliver);
        server.on("User_1_5/GetApprovalList", this::approvalList);
        server.on("User_1_5/GetOperatedApprovalList", this::operatedApprovalList);
        server.on("User_1_5/GetApprovalInfo", this::approvalInfo);
        server.on("User_1_5/ApprovedApproval", this::approve);
        server.on("User_1_5/TurnDownApproval", this::turnDown);
        server.on("User_1_5/ForwardingApproval", this::forwardApproval);
        server.on("account_1_3/NewCheckOrderForPay", this::checkCanPay);
        server.on("account_1_1/GetCorpPayInfo", this::corpPayInfo);
        server.on("account_1_1/SetCorpPayInfo", this::setCorpPayInfo);
        server.on("account_1_1/GetPayActiveCode", this::payActiveCode);
        server.on("account_1_3/ApplyCorpAccount", this::applyCorpAccount);
        server.on("account_1_3/GenForgetPayCode", this::payActiveCode);
        server.on("account_1_3/SetCorpPayPwd", this::setCorpPayPwd);
        server.on("account_1_3/UpdatePersonalInformation", this::updatePersonalInfo);
        server.on("account_1_2/GetCodeByLoginMobile", this::codeByLoginMobile);
        server.on("account_1_2/UpdateMobileByOldNumber", this::updateMobile);
        server.on("account_1_4/GetCorpNoteToolTip", this::corpNoteToolTip);
        server.on("account_1_4/GetSourceMode", this::sourceMode);
        server.on("account_1_4/GetInsurance", this::insurance);
        server.on("account_1_3/SelreRixRegisterClient", this::registerClient);
        server.on("common_1_1/GetAppVersion", this::appVersion);
        server.on("common_1_1/ShowAnnouncement", this::announcements);
        server.on("common_1_1/GetBusinessAndDistinctByName", this::businessAreas);
        server.on("user_1_5/GetPublicCorpCostCenterInfosByCondit", this::publicCostCenters);
        server.on("user_1_5/GetCorpDeptsListByUID", this::deptsByUid);
        server.on("user_1_5/GetCorpDeptsListByDept", this::deptsByDept);
        server.on("user_1_5/GetCostCenterList", this::costCenterList);
        server.on("user_1_5/CheckApproval", this::checkApproval);
    }

    // ---- login and password ----

    /** Checks the stored account (login name or mobile); the reply carries the session token. */
    private Object login(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String name = text(request, "userName");
        JsonObject user = name == null ? null : store.find("users", "loginName", name);
        if (user == null && name != null) {
            user = store.find("users", "mobile", name);
        }
        if (user == null || !user.get("password").getAsString().equals(text(request, "password"))) {
            throw new BackendServer.Fail("1", "用户名或密码错误");
        }
        if (user.has("mustChangePassword") && user.get("mustChangePassword").getAsBoolean()) {
            throw new BackendServer.Fail("7", "首次登录，请修改密码");
        }
        store.session = user;
        JsonObject reply = new JsonObject();
        reply.addProperty("token", "T" + store.nextId());
        return reply;
    }

    /** Ends the session (one that has ended already stays ended). */
    private Object logout(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        store.session = null;
        return null;
    }

    private Object checkToken(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        if (store.session == null) {
            throw new BackendServer.Fail("999", "登录已失效，请重新登录");
        }
        return null;
    }

    /** The logged-in user's profile with the company's and the policy's settings (UserInfoResponse). */
    private Object userInfo(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        JsonObject reply = Store.copy(user);
        for (String secret : new String[]{"password", "payPassword", "payMobile", "loginName", "mustChangePassword"}) {
            reply.remove(secret);
        }
        JsonObject corp = store.corp();
        for (String key : new String[]{"corpName", "logo", "canUserCorpPay", "fCanUseCorpPay", "hCanUseCorpPay",
                "tCanUseCorpPay", "zcUseCorpPay", "corpAccountSMSVerify"}) {
            reply.add(key, corp.get(key));
        }
        JsonObject policy = store.policy(user.get("policyID").getAsInt());
        if (policy != null) {
            reply.add("policyName", policy.get("policyName"));
            reply.add("orderRange", policy.get("orderRange"));
            reply.add("hotelRC", policy.get("hotelRc"));
            for (String key : new String[]{"isHotelBooking", "hotelAmountLimtMax", "hotelOneAmountMax",
                    "hotelTwoAmountMax", "isTrainBooking", "isTrainNeedRC", "gSeat", "dSeat", "commonSeat"}) {
                reply.add(key, policy.get(key));
            }
        }
        JsonObject centre = store.find("costCenters", "id", user.get("defaultCostCenter").getAsInt());
        if (centre != null) {
            reply.add("costCenter", costItem(centre));
        }
        return reply;
    }

    /** Sends a code to the mobile of an account, for finding its password. */
    private Object verificationCode(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String mobile = text(request, "loginToken");
        if (mobile == null || store.find("users", "mobile", mobile) == null) {
            throw new BackendServer.Fail("1", "该手机号未绑定账号");
        }
        store.sendCode(mobile);
        return null;
    }

    /** Sends a code to the mobile of the account named by its login name or mobile. */
    private Object forgetPassword(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = account(text(request, "loginToken"));
        if (user == null) {
            throw new BackendServer.Fail("1", "账号不存在");
        }
        store.sendCode(user.get("mobile").getAsString());
        return null;
    }

    /** Checks the code sent to the mobile; the reply's GUID lets ResertPassword set a new password. */
    private Object toFindPassword(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String mobile = text(request, "loginToken");
        JsonObject user = mobile == null ? null : store.find("users", "mobile", mobile);
        if (user == null) {
            throw new BackendServer.Fail("1", "该手机号未绑定账号");
        }
        if (!store.useCode(mobile, text(request, "getCode"))) {
            throw new BackendServer.Fail("1", "验证码错误");
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("GUID", UUID.randomUUID().toString());
        reset.addProperty("uid", user.get("uid").getAsString());
        store.list("passwordResets").add(reset);
        JsonObject reply = new JsonObject();
        reply.add("GUID", reset.get("GUID"));
        return reply;
    }

    private Object resertPassword(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String guid = text(request, "GUID");
        JsonObject reset = guid == null ? null : store.find("passwordResets", "GUID", guid);
        if (reset == null) {
            throw new BackendServer.Fail("1", "找回密码已失效，请重新获取验证码");
        }
        setPassword(store.find("users", "uid", reset.get("uid").getAsString()), text(request, "TheNewPassword"));
        store.remove("passwordResets", "GUID", guid);
        return null;
    }

    /** Changes the password of the account the token names (login name, uid or mobile) or of the session. */
    private Object changePassword(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = account(text(request, "loginToken"));
        if (user == null) {
            user = store.user();
        }
        if (!user.get("password").getAsString().equals(text(request, "oldPassword"))) {
            throw new BackendServer.Fail("1", "原密码错误");
        }
        setPassword(user, text(request, "password"));
        return null;
    }

    private void setPassword(JsonObject user, String password) throws BackendServer.Fail {
        if (password == null || password.length() < 6) {
            throw new BackendServer.Fail("1", "新密码至少6位");
        }
        user.addProperty("password", password);
        user.remove("mustChangePassword");
    }

    private JsonObject account(String token) {
        if (token == null) {
            return null;
        }
        for (String field : new String[]{"loginName", "uid", "mobile"}) {
            JsonObject user = store.find("users", field, token);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    // ---- company sign-up ----

    private Object corpRegCode(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String mobile = text(request, "mobelPhone");
        if (mobile == null || mobile.isEmpty()) {
            throw new BackendServer.Fail("1", "请输入手机号");
        }
        store.sendCode(mobile);
        return null;
    }

    /** Keeps a company's sign-up, checked against the code sent to its contact's mobile. */
    private Object createCorpRegInfo(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String corpName = text(request, "corpName");
        if (store.find("corps", "corpName", corpName) != null || store.find("corpRegistrations", "corpName", corpName) != null) {
            throw new BackendServer.Fail("1", "该企业已提交过申请");
        }
        if (!store.useCode(text(request, "userPhone"), text(request, "messageCode"))) {
            throw new BackendServer.Fail("1", "验证码错误");
        }
        JsonObject registration = Store.copy(request);
        registration.addProperty("id", store.nextId());
        registration.addProperty("createTime", Store.now());
        store.list("corpRegistrations").add(registration);
        // the app takes the registration as done only when errorMessage reads "成功"
        JsonObject reply = new JsonObject();
        reply.addProperty("errorMessage", "成功");
        return reply;
    }

    // ---- company, policy, cost centres ----

    private Object corpPolicy(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        store.user();
        JsonObject policy = store.policy(integer(request, "policyId"));
        if (policy == null) {
            throw new BackendServer.Fail("1", "未找到差旅政策");
        }
        return Store.copy(policy);
    }

    private Object corpInfo(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject corp = Store.copy(store.corp());
        corp.remove("approverUids");
        return corp;
    }

    /** The company's cost centres as one group of choices (GetCorpCostResponse). */
    private Object corpCost(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonArray items = new JsonArray();
        for (JsonObject centre : centres(-1, null)) {
            items.add(costItem(centre));
        }
        JsonObject group = new JsonObject();
        group.add("selecteItems", items);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject reply = new JsonObject();
        reply.add("costCenters", groups);
        return reply;
    }

    /** Centres of type costCenterType open to the uid (all of that type without a uid). */
    private Object publicCostCenters(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        return centreReply(centres(integer(request, "costCenterType"), text(request, "uid")));
    }

    /** The departments the user (uid, or the session user) belongs to. */
    private Object deptsByUid(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String uid = text(request, "uid");
        List<JsonObject> depts = new ArrayList<>();
        for (JsonObject centre : centres(0, uid == null ? store.user().get("uid").getAsString() : uid)) {
            if (centre.getAsJsonArray("memberUids").size() > 0) {
                depts.add(centre);
            }
        }
        return centreReply(depts);
    }

    /** The sub-centres of type costCenterType under the centres open to the uid. */
    private Object deptsByDept(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        int type = integer(request, "costCenterType");
        List<JsonObject> parents = centres(type, text(request, "uid"));
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject centre : centres(type, null)) {
            for (JsonObject parent : parents) {
                if (centre.get("parentId").getAsInt() == parent.get("id").getAsInt()) {
                    children.add(centre);
                    break;
                }
            }
        }
        return centreReply(children);
    }

    /** For each uid asked for, the centres open to that person (GetCostCenterListResponse.maps). */
    private Object costCenterList(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject maps = new JsonObject();
        if (request.has("uids") && request.get("uids").isJsonArray()) {
            for (JsonElement uid : request.getAsJsonArray("uids")) {
                if (uid.isJsonNull()) {
                    continue;
                }
                JsonArray models = new JsonArray();
                for (JsonObject centre : centres(-1, uid.getAsString())) {
                    models.add(costCenterModel(centre));
                }
                maps.add(uid.getAsString(), models);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("maps", maps);
        return reply;
    }

    /**
     * Whether the booking needs approval: for each traveller, by the approval type of the person
     * (the booker's for a non-employee): 1 always, 2 when out of policy, 0 never.
     */
    private Object checkApproval(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject creator = account(text(request, "creatUID"));
        if (creator == null) {
            creator = store.user();
        }
        JsonArray customers = request.has("approvalCustomers") && request.get("approvalCustomers").isJsonArray()
                ? request.getAsJsonArray("approvalCustomers") : new JsonArray();
        if (customers.size() == 0) {
            JsonObject self = new JsonObject();
            self.add("customerName", creator.get("userName"));
            self.add("customerUID", creator.get("uid"));
            self.addProperty("costCenterId", integer(request, "costCenterId"));
            self.addProperty("CostCenterListType", integer(request, "costCenterType"));
            customers.add(self);
        }
        boolean needed = false;
        JsonArray models = new JsonArray();
        for (JsonElement element : customers) {
            JsonObject customer = element.getAsJsonObject();
            JsonObject person = account(text(customer, "customerUID"));
            if (person == null) {
                person = creator;
            }
            int approvalType = person.get("approvalType").getAsInt();
            boolean outOfLine = bool(customer, "isOutOfLine");
            boolean approval = approvalType == 1 || (approvalType == 2 && outOfLine);
            needed |= approval;
            int centreId = integer(customer, "costCenterId");
            JsonObject centre = store.find("costCenters", "id", centreId != 0 ? centreId : person.get("defaultCostCenter").getAsInt());
            JsonObject model = new JsonObject();
            model.addProperty("approvalType", approvalType);
            if (centre != null) {
                model.add("CostCenter", centre.get("name"));
                model.add("CostCenterId", centre.get("id"));
                model.addProperty("CostCenterLeader", approverNames(centre));
                model.add("CostCenterType", centre.get("type"));
            }
            model.add("customerName", customer.get("customerName"));
            model.add("CustomerUID", customer.get("customerUID"));
            model.add("DepartmentName", person.get("deptName"));
            model.addProperty("IsApproval", approval);
            model.addProperty("IsOutOfLine", outOfLine);
            models.add(model);
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", needed);
        result.add("checkApprovalCostCenterModels", models);
        JsonObject reply = new JsonObject();
        reply.add("checkApprovalResult", result);
        return reply;
    }

    /** The session company's centres of a type (-1: any) open to a uid (null: to anyone). */
    private List<JsonObject> centres(int type, String uid) throws BackendServer.Fail {
        String corpId = store.user().get("corpID").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("costCenters")) {
            JsonObject centre = element.getAsJsonObject();
            if (!centre.get("corpID").getAsString().equals(corpId) || (type >= 0 && centre.get("type").getAsInt() != type)) {
                continue;
            }
            JsonArray members = centre.getAsJsonArray("memberUids");
            if (uid == null || uid.isEmpty() || members.size() == 0 || members.contains(new com.google.gson.JsonPrimitive(uid))) {
                found.add(centre);
            }
        }
        return found;
    }

    private JsonObject centreReply(List<JsonObject> centres) {
        JsonArray models = new JsonArray();
        for (JsonObject centre : centres) {
            models.add(costCenterModel(centre));
        }
        JsonObject result = new JsonObject();
        result.add("costCenterModels", models);
        JsonObject reply = new JsonObject();
        reply.add("modelCenterResult", result);
        return reply;
    }

    private JsonObject costCenterModel(JsonObject centre) {
        JsonObject model = new JsonObject();
        model.add("CostCenterListId", centre.get("id"));
        model.add("CostCenterListName", centre.get("name"));
        model.add("CostCenterListType", centre.get("type"));
        model.add("CostCenterGradeId", centre.get("parentId"));
        JsonArray approvers = new JsonArray();
        for (JsonElement uid : centre.getAsJsonArray("approverUids")) {
            JsonObject approver = new JsonObject();
            approver.add("ApproverName", store.find("users", "uid", uid.getAsString()).get("userName"));
            approvers.add(approver);
        }
        model.add("costCenterListApprovalModels", approvers);
        return model;
    }

    private JsonObject costItem(JsonObject centre) {
        JsonObject item = new JsonObject();
        item.add("id", centre.get("id"));
        item.add("itemText", centre.get("name"));
        item.add("costHeads", centre.get("name"));
        return item;
    }

    private String approverNames(JsonObject centre) {
        StringBuilder names = new StringBuilder();
        for (JsonElement uid : centre.getAsJsonArray("approverUids")) {
            names.append(names.length() > 0 ? " " : "").append(store.find("users", "uid", uid.getAsString()).get("userName").getAsString());
        }
        return names.toString();
    }

    // ---- staff, travellers, contacts, addresses ----

    /** The company's employees whose name, mobile or department holds the key word, a page at a time. */
    private Object corpStaff(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String corpId = store.user().get("corpID").getAsString();
        String key = text(request, "keyWord");
        List<JsonObject> staff = new ArrayList<>();
        for (JsonElement element : store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("corpID").getAsString().equals(corpId) && matches(user, key, "userName", "mobile", "deptName")) {
                staff.add(staffPerson(user));
            }
        }
        return page(staff, request, "stuffs");
    }

    /** An employee as a PersonModel, with the settings of his travel policy. */
    private JsonObject staffPerson(JsonObject user) {
        JsonObject person = new JsonObject();
        person.add("uId", user.get("uid"));
        person.add("corpUID", user.get("uid"));
        person.addProperty("isEmployee", true);
        person.addProperty("isEmployeeList", true);
        for (String key : new String[]{"userName", "lastName", "firstName", "middleName", "birthday", "gender",
                "country", "mobile", "deptName", "cardList", "defaultCostCenter", "approvalType"}) {
            person.add(key, user.get(key));
        }
        person.add("email", user.get("userEmail"));
        person.add("policyId", user.get("policyID"));
        JsonObject centre = store.find("costCenters", "id", user.get("defaultCostCenter").getAsInt());
        if (centre != null) {
            person.add("costCenter", costItem(centre));
            person.add("costId", centre.get("id"));
        }
        JsonObject policy = store.policy(user.get("policyID").getAsInt());
        if (policy != null) {
            String[][] names = {{"policyName", "policyName"}, {"orderRange", "orderRange"},
                    {"fltPreBookDays", "fltPreBookDays"}, {"fltDiscountRC", "discountRc"}, {"hotelRC", "hotelRc"},
                    {"isHotelBooking", "isHotelBooking"}, {"hotelAmountLimitMax", "hotelAmountLimtMax"},
                    {"hotelOneAmountMax", "hotelOneAmountMax"}, {"hotelTwoAmountMax", "hotelTwoAmountMax"},
                    {"isTrainBooking", "isTrainBooking"}, {"isNeedRC_Trn", "isTrainNeedRC"},
                    {"gSeat", "gSeat"}, {"dSeat", "dSeat"}, {"commonSeat", "commonSeat"}};
            for (String[] name : names) {
                person.add(name[0], policy.get(name[1]));
            }
        }
        return person;
    }

    /** The user's own travellers (type 0) matching the key word, a page at a time. */
    private Object searchPassengers(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String key = text(request, "keyWord");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject passenger : ownPassengers(0)) {
            if (matches(passenger, key, "userName", "lastName", "firstName", "mobile")) {
                JsonObject person = Store.copy(passenger);
                person.remove("ownerUid");
                person.remove("type");
                found.add(person);
            }
        }
        return page(found, request, "results");
    }

    /** The user's contacts (type 1) as ContactModel. */
    private Object contacts(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonArray results = new JsonArray();
        for (JsonObject passenger : ownPassengers(1)) {
            JsonObject contact = new JsonObject();
            contact.add("passengerID", passenger.get("passengerId"));
            contact.add("userName", passenger.get("userName"));
            contact.add("mobilephone", passenger.get("mobile"));
            contact.add("email", passenger.get("email"));
            results.add(contact);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return reply;
    }

    /** Adds (PassengerID 0) or changes the user's travellers and contacts; the reply lists their ids. */
    private Object savePassengers(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        JsonArray ids = new JsonArray();
        JsonArray sent = request.has("Passengers") && request.get("Passengers").isJsonArray()
                ? request.getAsJsonArray("Passengers") : new JsonArray();
        for (JsonElement element : sent) {
            JsonObject item = element.getAsJsonObject();
            String name = text(item, "Name");
            String lastName = text(item, "LastName");
            // an English name comes as LastName and FirstName only
            if ((name == null || name.trim().isEmpty()) && (lastName == null || lastName.trim().isEmpty())) {
                throw new BackendServer.Fail("1", "请填写姓名");
            }
            int id = integer(item, "PassengerID");
            JsonObject passenger = id == 0 ? null : ownPassenger(id);
            if (id != 0 && passenger == null) {
                throw new BackendServer.Fail("1", "未找到该常用旅客");
            }
            if (passenger == null) {
                passenger = new JsonObject();
                passenger.addProperty("passengerId", store.nextId());
                passenger.addProperty("ownerUid", uid);
                store.list("passengers").add(passenger);
            }
            passenger.addProperty("type", integer(item, "Type"));
            passenger.addProperty("userName", name);
            passenger.add("lastName", item.get("LastName"));
            passenger.add("firstName", item.get("FirstName"));
            passenger.add("birthday", item.get("Birthday"));
            passenger.add("mobile", item.get("MobilePhone"));
            passenger.addProperty("isEmployee", bool(item, "IsEmoloyee"));
            passenger.add("cardList", item.has("IDCardList") && !item.get("IDCardList").isJsonNull()
                    ? item.get("IDCardList") : new JsonArray());
            ids.add(passenger.get("passengerId"));
        }
        JsonObject reply = new JsonObject();
        reply.add("pIds", ids);
        return reply;
    }

    private Object deletePassenger(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject passenger = ownPassenger(integer(request, "passengerID"));
        if (passenger == null) {
            throw new BackendServer.Fail("1", "未找到该常用旅客");
        }
        store.list("passengers").remove(passenger);
        return null;
    }

    private List<JsonObject> ownPassengers(int type) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement element : store.list("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            if (passenger.get("ownerUid").getAsString().equals(uid) && passenger.get("type").getAsInt() == type) {
                own.add(passenger);
            }
        }
        return own;
    }

    private JsonObject ownPassenger(int id) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        for (JsonElement element : store.list("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            if (passenger.get("passengerId").getAsInt() == id && passenger.get("ownerUid").getAsString().equals(uid)) {
                return passenger;
            }
        }
        return null;
    }

    /** The user's delivery addresses, the default one first. */
    private Object delivers(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        JsonArray own = new JsonArray();
        for (JsonElement element : store.list("delivers")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("uid").getAsString().equals(uid)) {
                if (bool(address, "isDefault")) {
                    JsonArray first = new JsonArray();
                    first.add(address);
                    first.addAll(own);
                    own = first;
                } else {
                    own.add(address);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("deliverys", own);
        return reply;
    }

    private Object deleteDeliver(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        JsonObject address = store.find("delivers", "addId", integer(request, "AddID"));
        if (address == null || !address.get("uid").getAsString().equals(uid)) {
            throw new BackendServer.Fail("1", "未找到该地址");
        }
        store.list("delivers").remove(address);
        return null;
    }

    // ---- approvals ----

    /** Approvals waiting for the user's decision, newest first, 10 a page; no page gives tag null. */
    private Object approvalList(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String uid = store.user().get("uid").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("approvals")) {
            if (Store.awaits(element.getAsJsonObject(), uid) && ofType(element.getAsJsonObject(), request)) {
                found.add(element.getAsJsonObject());
            }
        }
        return approvalPage(found, integer(request, "pageIndex"));
    }

    /**
     * The approvals the user operates as approver, newest first, 10 a page: those waiting for their
     * decision (the list's approve/reject buttons) and those they have decided or handed on.
     */
    private Object operatedApprovalList(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonElement uid = store.user().get("uid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("approvals")) {
            JsonObject approval = element.getAsJsonObject();
            if (Store.approves(approval, uid.getAsString()) && ofType(approval, request)) {
                found.add(approval);
            }
        }
        return approvalPage(found, integer(request, "pageIndex"));
    }

    /** Whether the approval is of the kind the list asks (approvalType, e.g. "国内机票"); any when none is asked. */
    private static boolean ofType(JsonObject approval, JsonObject request) {
        String type = text(request, "approvalType");
        return type == null || type.isEmpty() || type.equals(text(approval, "approvalType"));
    }

    private Object approvalPage(List<JsonObject> approvals, int pageIndex) {
        List<JsonObject> newest = new ArrayList<>(approvals);
        Collections.reverse(newest);
        JsonArray page = new JsonArray();
        for (JsonObject approval : Store.page(newest, Math.max(pageIndex, 1), APPROVAL_PAGE)) {
            page.add(approval);
        }
        JsonObject list = new JsonObject();
        if (page.size() > 0) {
            JsonObject tag = new JsonObject();
            tag.add("approvals", page);
            list.add("tag", tag);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    private Object approvalInfo(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        store.user();
        JsonObject reply = new JsonObject();
        reply.add("approvalInfo", approval(request));
        return reply;
    }

    /** Approves; an out-of-policy order first asks for confirmation (120006), then forceSubmit passes. */
    private Object approve(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject approval = approval(request);
        store.checkOutOfPolicy(approval, bool(request, "forceSubmit"));
        store.decide(approval, 1, text(request, "remark"));
        JsonObject reply = new JsonObject();
        reply.addProperty("resultStr", "审批已通过");
        return reply;
    }

    private Object turnDown(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject approval = approval(request);
        store.decide(approval, 2, text(request, "remark"));
        JsonObject reply = new JsonObject();
        reply.addProperty("resultStr", "审批已驳回");
        return reply;
    }

    private Object forwardApproval(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject approval = approval(request);
        store.forward(approval, text(request, "ApprovalUID"), text(request, "remark"));
        return null;
    }

    private JsonObject approval(JsonObject request) throws BackendServer.Fail {
        String id = text(request, "approvalId");
        JsonObject approval = store.find("approvals", "approvalID", id != null ? id : text(request, "approvalID"));
        if (approval == null) {
            throw new BackendServer.Fail("1", "审批单不存在");
        }
        return approval;
    }

    // ---- paying ----

    /** Whether the order of a pay text may be paid now: not paid yet, and approved if it needs approval. */
    private Object checkCanPay(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        store.user();
        Map<String, String> pay = Store.payFields(text(request, "paystr"));
        String refusal = payRefusal(pay);
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccess", refusal == null);
        reply.addProperty("msgErr", refusal);
        if (refusal == null) {
            reply.addProperty("alipayUrl", alipayUrl(server.url(), pay.get("orderId"), pay.get("subject"), pay.get("amount")));
            String type = pay.get("expensesType");
            reply.addProperty("expensesType", type == null ? "PUB" : type);
        }
        return reply;
    }

    /** The Alipay order string the app hands to PayTask: its body names the order number. */
    static String alipayUrl(String serverUrl, Object orderId, String subject, Object amount) {
        return "partner=\"stand-in\"&out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"订单号：" + orderId
                + "\"&notify_url=\"" + serverUrl + "alipay/notify\"&total_fee=\"" + amount + "\"";
    }

    private String payRefusal(Map<String, String> pay) {
        String orderId = pay.get("orderId");
        if (orderId == null) {
            return "支付信息有误";
        }
        if (store.isPaid(orderId)) {
            return "订单已支付";
        }
        JsonObject approval = store.approvalOf(orderId);
        if (approval != null) {
            int status = approval.get("approvalStatus").getAsInt();
            if (status == 0 || status == 3) {
                return "订单待审批，审批通过后才能支付";
            }
            if (status != 1) {
                return "订单审批未通过，不能支付";
            }
        }
        return null;
    }

    private Object corpPayInfo(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        String mobile = payMobile(user);
        JsonObject reply = new JsonObject();
        reply.addProperty("hasMobile", mobile != null && !mobile.isEmpty());
        reply.addProperty("hasPayPwd", text(user, "payPassword") != null);
        reply.addProperty("receiveMobile", mobile);
        return reply;
    }

    private Object setCorpPayInfo(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        String password = plainPayPassword(text(request, "psssword"));
        if (password == null || password.length() < 6) {
            throw new BackendServer.Fail("1", "支付密码至少6位");
        }
        String mobile = text(request, "mobile");
        if (mobile != null && !mobile.isEmpty()) {
            user.addProperty("payMobile", mobile);
        }
        user.addProperty("payPassword", password);
        return null;
    }

    /** Sends a code to the mobile that receives the pay codes (corporate pay, pay password reset). */
    private Object payActiveCode(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String mobile = payMobile(store.user());
        if (mobile == null || mobile.isEmpty()) {
            throw new BackendServer.Fail("1", "请先设置接收验证码的手机");
        }
        store.sendCode(mobile);
        return null;
    }

    /** Sets a new pay password after the code from GenForgetPayCode. */
    private Object setCorpPayPwd(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        if (!store.useCode(payMobile(user), text(request, "code"))) {
            throw new BackendServer.Fail("1", "验证码错误");
        }
        String password = plainPayPassword(text(request, "password"));
        if (password == null || password.length() < 6) {
            throw new BackendServer.Fail("1", "支付密码至少6位");
        }
        user.addProperty("payPassword", password);
        // the app's result dialog closes the screen when errorCode is empty, as on success
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", "");
        return reply;
    }

    /** Pays an order from the company account: pay password, SMS code when the company asks for one. */
    private Object applyCorpAccount(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        JsonObject corp = store.corp();
        Map<String, String> pay = Store.payFields(text(request, "payString"));
        String flag = corpPayFlag(pay.get("business"));
        if (corp.get("canUserCorpPay").getAsInt() <= 0 || (flag != null && corp.get(flag).getAsInt() <= 0)) {
            throw new BackendServer.Fail("1", "贵公司未开通该业务的企业支付");
        }
        String refusal = payRefusal(pay);
        if (refusal != null) {
            throw new BackendServer.Fail("1", refusal);
        }
        if (text(user, "payPassword") == null) {
            throw new BackendServer.Fail("1", "请先设置支付密码");
        }
        if (!user.get("payPassword").getAsString().equals(plainPayPassword(text(request, "password")))) {
            throw new BackendServer.Fail("1", "支付密码错误");
        }
        if (corp.get("corpAccountSMSVerify").getAsInt() == 1 && !store.useCode(payMobile(user), text(request, "code"))) {
            throw new BackendServer.Fail("1", "验证码错误");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("orderId", pay.get("orderId"));
        payment.addProperty("business", pay.get("business"));
        payment.addProperty("amount", pay.containsKey("amount") ? Double.parseDouble(pay.get("amount")) : 0);
        payment.add("uid", user.get("uid"));
        payment.addProperty("method", "corp");
        payment.addProperty("costID", text(request, "costID"));
        payment.addProperty("payTime", Store.now());
        store.list("payments").add(payment);
        return null;
    }

    private static String corpPayFlag(String business) {
        if ("flight".equals(business)) {
            return "fCanUseCorpPay";
        } else if ("hotel".equals(business)) {
            return "hCanUseCorpPay";
        } else if ("train".equals(business)) {
            return "tCanUseCorpPay";
        } else if ("taxi".equals(business)) {
            return "zcUseCorpPay";
        }
        return null;
    }

    private static String payMobile(JsonObject user) {
        String mobile = text(user, "payMobile");
        return mobile != null ? mobile : text(user, "mobile");
    }

    /** The pay password as typed: the app's pay dialogs send it AES-encrypted (CardFieldCipher). */
    static String plainPayPassword(String sent) {
        if (sent == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(PAY_KEY.getBytes(StandardCharsets.UTF_8), 32), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception notEncrypted) {
            return sent;
        }
    }

    // ---- the user's own data ----

    /** Replaces the personal fields the request carries (named as in UserInfoResponse). */
    private Object updatePersonalInfo(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        for (String key : new String[]{"lastName", "firstName", "middleName", "birthday", "gender", "country",
                "userEmail", "cardList"}) {
            if (request.has(key) && !request.get(key).isJsonNull()) {
                user.add(key, request.get(key));
            }
        }
        int centre = integer(request, "defaultCostCenter");
        if (centre != 0) {
            if (store.find("costCenters", "id", centre) == null) {
                throw new BackendServer.Fail("1", "成本中心不存在");
            }
            user.addProperty("defaultCostCenter", centre);
        }
        return null;
    }

    /** Sends a code to the user's present mobile, before it is changed. */
    private Object codeByLoginMobile(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        store.sendCode(store.user().get("mobile").getAsString());
        return null;
    }

    private Object updateMobile(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        String mobile = text(request, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new BackendServer.Fail("1", "请输入正确的手机号");
        }
        JsonObject owner = store.find("users", "mobile", mobile);
        if (owner != null && owner != user) {
            throw new BackendServer.Fail("1", "该手机号已被其他账号使用");
        }
        if (!store.useCode(user.get("mobile").getAsString(), text(request, "code"))) {
            throw new BackendServer.Fail("1", "验证码错误");
        }
        user.addProperty("mobile", mobile);
        return null;
    }

    // ---- common ----

    /** The hints of the company's three order remarks (an empty one: no remark asked for). */
    private Object corpNoteToolTip(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject reply = new JsonObject();
        reply.add("NoteToolTips", store.corp().get("noteToolTips"));
        return reply;
    }

    private Object sourceMode(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject reply = new JsonObject();
        reply.add("sourceMode", store.corp().get("sourceMode"));
        reply.add("sourceFlag", store.user().get("sourceFlag"));
        return reply;
    }

    /** The insurance products of the user's company; none when the policy turns insurance off. */
    private Object insurance(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject user = store.user();
        JsonObject policy = store.policy(user.get("policyID").getAsInt());
        JsonArray insurances = new JsonArray();
        if (policy == null || !"F".equals(text(policy, "insuranceRc"))) {
            for (JsonElement element : store.list("insurances")) {
                if (element.getAsJsonObject().get("corpID").equals(user.get("corpID"))) {
                    insurances.add(element);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("insurances", insurances);
        return reply;
    }

    /** Keeps the push client the app registers for the session user. */
    private Object registerClient(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonObject client = Store.copy(request);
        client.add("uid", store.user().get("uid"));
        client.addProperty("registerTime", Store.now());
        store.list("clients").add(client);
        return null;
    }

    /** The newest release of the app's channel (or of the default channel ""). */
    private Object appVersion(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        String channel = text(request, "channel");
        JsonObject newest = newestRelease(channel == null ? "" : channel);
        if (newest == null) {
            newest = newestRelease("");
        }
        if (newest == null) {
            throw new BackendServer.Fail("1", "暂无版本信息");
        }
        JsonObject reply = new JsonObject();
        reply.add("mTMC_AndroidCurrentVersion", newest.get("versionName"));
        reply.add("mTMC_AndroidCurrentVersionCode", newest.get("versionCode"));
        reply.add("mTMC_AndroidNewVersion", newest.get("versionName"));
        reply.add("mTMC_AndroidNewVersionCode", newest.get("versionCode"));
        reply.add("mTMC_AndroidNewVersionExplain", newest.get("explain"));
        reply.addProperty("mTMC_AndroidNewVersionUrl", server.url() + newest.get("url").getAsString());
        return reply;
    }

    private JsonObject newestRelease(String channel) {
        JsonObject newest = null;
        for (JsonElement element : store.list("appVersions")) {
            JsonObject release = element.getAsJsonObject();
            if (release.get("channel").getAsString().equals(channel)
                    && (newest == null || release.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                newest = release;
            }
        }
        return newest;
    }

    /** The company's announcements, newest first, at most maxsize of them (all when 0). */
    private Object announcements(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        JsonElement corpId = store.user().get("corpID");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("announcements")) {
            if (element.getAsJsonObject().get("corpID").equals(corpId)) {
                found.add(element.getAsJsonObject());
            }
        }
        // times are "/Date(millis)/", as the app reads them
        found.sort((a, b) -> Long.compare(millis(b.get("lastUpdateTime").getAsString()), millis(a.get("lastUpdateTime").getAsString())));
        int max = integer(request, "maxsize");
        JsonArray anns = new JsonArray();
        for (JsonObject announcement : found.subList(0, max > 0 ? Math.min(max, found.size()) : found.size())) {
            JsonObject item = new JsonObject();
            item.add("title", announcement.get("title"));
            item.add("content", announcement.get("content"));
            item.add("lastUpdateTime", announcement.get("lastUpdateTime"));
            anns.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("corpAnns", anns);
        return reply;
    }

    /** The business areas (type 2) and districts (type 3) of a city, whose name holds "name" if sent. */
    private Object businessAreas(JsonObject request, Map<String, String> form) throws BackendServer.Fail {
        int cityId = integer(request, "cityId");
        String name = text(request, "name");
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("businessAreas")) {
            JsonObject area = element.getAsJsonObject();
            if (area.get("cityId").getAsInt() == cityId && matches(area, name, "name")) {
                list.add(area);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("businessAndDistinctList", list);
        return reply;
    }

    // ---- helpers ----

    /** One page (pageNumber from 1, pageSize, 20 when unset) under the given key, with totalPages. */
    private static JsonObject page(List<JsonObject> items, JsonObject request, String key) {
        int size = integer(request, "pageSize") > 0 ? integer(request, "pageSize") : 20;
        int number = Math.max(integer(request, "pageNumber"), 1);
        JsonArray page = new JsonArray();
        for (JsonObject item : Store.page(items, number, size)) {
            page.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add(key, page);
        reply.addProperty("totalPages", (items.size() + size - 1) / size);
        return reply;
    }

    private static long millis(String time) {
        return Long.parseLong(time.substring(time.indexOf('(') + 1, time.indexOf(')')));
    }

    /** Whether one of the fields holds the key word; an empty key word matches all. */
    private static boolean matches(JsonObject item, String key, String... fields) {
        if (key == null || key.trim().isEmpty()) {
            return true;
        }
        for (String field : fields) {
            String value = text(item, field);
            if (value != null && value.toLowerCase().contains(key.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
