/*
 * Drives the user centre's order and approval screens under Robolectric against the server data
 * held by BackendRule, with the demo user signed in before each test. Each test seeds orders
 * straight into the server's Store lists, opens a screen with an Intent, taps buttons and fills
 * dialogs through UserTesting, and waits for the same JSON records to change in the Store. The
 * helpers share one Store, so an object returned by add or flightOrder is the very record the
 * screens later update, and tests read its new fields to check the outcome. Pay dialogs are filled
 * by payByCompany, which reads the SMS code the server put in the Store.
 */
package com.privalio.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.epark.activity.ParkingActivity;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.user.fragment.ApplyChangeFragment;
import com.privalio.server.Store;

import hirondelle.date4j.DateTime;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order and approval screens of the user centre against the back-end stand-in; the orders
 * are put in the server's data as its booking endpoints keep them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    /**
     * Rebuilt for each test, so orders added in one test are not seen by another.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Context for every Intent the tests build.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in signIn from the rule's server; every helper and assertion reads and writes this one
     * Store.
     */
    Store store;

    @Before
    public void signIn() throws Exception {
        // Must run before any helper, as add and payByCompany dereference the store.
        store = backend.server.store;
        // Each test starts as demo; the approval test switches to another user part way through.
        Screens.signIn(backend.server, app, "demo");
    }

    /**
     * Returns the same object it appended, so a test can keep it and later see the changes the
     * server makes to that record.
     */
    private JsonObject add(String list, String json) {
        JsonObject item = new JsonParser().parse(json).getAsJsonObject();
        store.list(list).add(item);
        return item;
    }

    /** A flight order for four weeks on. */
    private JsonObject flightOrder(String id, int status) {
        // Used for both the order date and the flight's take-off and arrival times, so all of them
        // fall on the same day.
        String day = Screens.date(27);
        JsonObject order = add("flightOrders", "{\"id\":\"" + id + "\",\"uid\":\"1001\",\"status\":" + status
                + ",\"amount\":980,\"airLineName\":\"国航\",\"takeOffDate\":\"" + day + "\",\"className\":\"经济舱\","
                + "\"takeOffTime\":\"08:00\",\"flights\":[{\"flight\":\"CA1501\",\"flightClass\":\"经济舱\",\"subClass\":\"Y\","
                + "\"dCityName\":\"北京\",\"aCityName\":\"上海\",\"takeOffTime\":\"" + day + " 08:00\",\"arriveTime\":\"" + day + " 10:10\","
                + "\"price\":980,\"cDate\":\"起飞前收取票面价10%更改费\"}],"
                + "\"passengers\":[{\"passengerName\":\"张伟\"},{\"passengerName\":\"王芳\"}],\"changes\":[]}");
        // Built with the order id, so the payment later completed can be checked with
        // store.isPaid(id).
        order.addProperty("payString", Store.payString(id, "flight", "机票订单", 980.0, "PUB"));
        return order;
    }

    /**
     * setup() runs the activity through create, start and resume, so its views exist and its first
     * load has begun on return.
     */
    private <T extends Activity> T open(Class<T> type, String key, String value) {
        Intent intent = new Intent(app, type).putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns null when nothing has been started, so it can sit inside a waitFor condition and be
     * asked again until a screen is launched.
     */
    private static String nextScreen(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Pays by the company account in the pay dialogs shown: demo's pay password and the SMS code. */
    private void payByCompany() {
        // Picks the first choice in the pay-method dialog before the password dialog is looked
        // for.
        UserTesting.pick(0);
        // The password dialog comes from a later step, so the test waits for a dialog that has the
        // password field instead of taking the one shown at once.
        Screens.waitFor(() -> UserTesting.dialog().findViewById(R.id.pay_password_text) != null);
        MaterialDialog pay = UserTesting.dialog();
        UserTesting.type(pay.getCustomView(), R.id.pay_password_text, "123456");
        UserTesting.tap(pay.findViewById(R.id.btn_get_code));
        // The code exists only after the server has handled the request for it, keyed by demo's
        // phone number; typing before this would find no entry.
        Screens.waitFor(() -> store.codes.containsKey("13800000001"));
        UserTesting.type(pay.getCustomView(), R.id.validity_code, store.codes.get("13800000001"));
        UserTesting.tap(pay.getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void recentOrdersAreListedOpenedAndPaid() {
        // Status 1 is an unpaid order, the state in which the list row offers a pay button.
        flightOrder("F700001", 1);
        UserRecentOrderActivity screen = Robolectric.buildActivity(UserRecentOrderActivity.class).setup().get();
        // Both conditions are needed: items can appear while the refresh spinner still runs, and a
        // later load could still replace them.
        Screens.waitFor(() -> screen.adapter.getItemCount() > 0 && !screen.swipeRefreshLayout.isRefreshing());
        assertTrue(UserTesting.shows(screen, "北京 - 上海  CA1501"));
        // The recent list holds more than this one flight, so at least three items are expected.
        assertTrue(screen.items.size() >= 3);

        UserTesting.tapText(screen.mListView, "北京 - 上海  CA1501");
        // Tapping the row itself opens the detail screen; the pay button below is a separate
        // target in the same row.
        assertEquals(FlightOrderDetailActivity.class.getName(), nextScreen(screen));

        UserTesting.tap(Screens.row(screen.mListView, "北京 - 上海  CA1501").findViewById(R.id.flight_pay));
        payByCompany();
        // The order counts as paid only after the server has checked the password and the SMS code
        // typed in payByCompany.
        Screens.waitFor(() -> store.isPaid("F700001"));
    }

    @Test
    public void ordersOfEachKindAreListedAndRefreshed() {
        // Twenty-two ticketed orders with ids F71100 to F71121, more than the first page of
        // twenty, so a second load is needed.
        for (int i = 0; i < 22; i++) {
            flightOrder("F71" + (100 + i), 2);
        }
        UserOrderListActivity screen = Robolectric.buildActivity(UserOrderListActivity.class).setup().get();
        RecyclerView flights = (RecyclerView) screen.findViewById(R.id.list_view);
        Screens.waitFor(() -> flights.getAdapter() != null && flights.getAdapter().getItemCount() >= 20);
        // A large scroll reaches the end of the list, which should load the next page and bring
        // the count from 20 up to 22.
        flights.scrollBy(0, 100000);
        Screens.waitFor(() -> flights.getAdapter().getItemCount() == 22);

        TabLayout tabs = (TabLayout) screen.findViewById(R.id.sliding_tabs);
        // Tab 1 holds hotel orders, taken from the data the server starts with.
        tabs.getTabAt(1).select();
        Screens.waitFor(() -> UserTesting.shows(screen, "北京建国饭店") && UserTesting.shows(screen, "￥1426"));
        tabs.getTabAt(3).select();
        Screens.waitFor(() -> screen.findViewById(R.id.taxi_list) != null
                && ((RecyclerView) screen.findViewById(R.id.taxi_list)).getAdapter() != null
                && ((RecyclerView) screen.findViewById(R.id.taxi_list)).getAdapter().getItemCount() > 0);
        // the order a driver took, at the end, shows the car type, and the driver's name in its own line
        RecyclerView taxis = (RecyclerView) screen.findViewById(R.id.taxi_list);
        taxis.scrollBy(0, 100000);
        Screens.waitFor(() -> Screens.row(taxis, "人民广场") != null);
        View driven = Screens.row(taxis, "人民广场");
        assertEquals("普通型", ((TextView) driven.findViewById(R.id.taxi_car_type)).getText().toString());
        assertEquals("王建国", ((TextView) driven.findViewById(R.id.driver_name)).getText().toString());
        tabs.getTabAt(4).select();
        Screens.waitFor(() -> screen.findViewById(R.id.list_view) != null);
        // The parking order is added only after the parking tab has made its first load, so it
        // shows up only through a refresh.
        add("parkOrders", "{\"orderNumber\":\"P1\",\"uid\":\"1001\",\"statusCode\":11,\"statusDescription\":\"已预约\","
                + "\"parkedAirport\":\"首都国际机场\",\"parkedTerminal\":\"T3\",\"parkedAppointment\":\"" + Screens.date(27) + " 08:00\",\"amount\":\"0\"}");
        ((SwipeRefreshLayout.OnRefreshListener) screen.getFragmentManager().findFragmentById(R.id.fragment_layout)).onRefresh();
        Screens.waitFor(() -> UserTesting.shows(screen, "首都国际机场 T3"));
    }

    @Test
    public void flightOrderIsCancelledRefundedAndChanged() {
        // Status 1 is an unpaid order, which the detail screen offers to cancel.
        JsonObject unpaid = flightOrder("F700001", 1);
        FlightOrderDetailActivity screen = open(FlightOrderDetailActivity.class, "orderId", "F700001");
        Screens.waitFor(() -> screen.cancelBtn.getVisibility() == View.VISIBLE);
        UserTesting.tap(screen.cancelBtn);
        UserTesting.confirm();
        // Cancelling moves the unpaid order from status 1 to 3.
        Screens.waitFor(() -> unpaid.get("status").getAsInt() == 3);

        JsonObject ticketed = flightOrder("F700002", 2);
        // A ticketed order, status 2, is offered a refund and not a cancellation.
        FlightOrderDetailActivity refund = open(FlightOrderDetailActivity.class, "orderId", "F700002");
        Screens.waitFor(() -> refund.returnBtn.getVisibility() == View.VISIBLE);
        UserTesting.tap(refund.returnBtn);
        MaterialDialog dialog = UserTesting.dialog();
        // Child 1 of the passenger list is the second passenger, so the refund asked for covers
        // only that person, as the assertion below checks.
        UserTesting.tap(((LinearLayout) dialog.findViewById(R.id.passenger_list)).getChildAt(1));
        UserTesting.type(dialog.getCustomView(), R.id.remark, "行程取消");
        UserTesting.tap(dialog.getActionButton(DialogAction.POSITIVE));
        // The refund request moves the order from 2 to 4, and the detail then shows the refunding
        // state.
        Screens.waitFor(() -> ticketed.get("status").getAsInt() == 4);
        assertEquals("王芳", ticketed.getAsJsonArray("refundPassengers").get(0).getAsString());
        UserTesting.waitForText(refund, "退票中");

        JsonObject change = flightOrder("F700003", 2);
        FlightOrderDetailActivity changing = open(FlightOrderDetailActivity.class, "orderId", "F700003");
        Screens.waitFor(() -> changing.changeBtn.getVisibility() == View.VISIBLE);
        UserTesting.tap(changing.changeBtn);
        // The change form is a fragment added after the tap, so its fields are looked up only once
        // hope_class exists.
        Screens.waitFor(() -> changing.findViewById(R.id.hope_class) != null);
        ApplyChangeFragment form = (ApplyChangeFragment) changing.getFragmentManager().findFragmentByTag("ApplyChangeFragment");
        UserTesting.tap(changing.findViewById(R.id.hope_date));
        DateTime later = Screens.day(37); // ten days after the booked flight
        // The date is set through the fragment rather than the date picker; the format gives text
        // such as 2024年05月17日 together with the DateTime.
        form.setDate(later.format("YYYY年MM月DD日"), later);
        UserTesting.tap(changing.findViewById(R.id.hope_class));
        UserTesting.pick(0);
        // Chooses the first passenger for the change.
        UserTesting.tap(((LinearLayout) changing.findViewById(R.id.flight_change_passenger)).getChildAt(0));
        UserTesting.tap(changing.findViewById(R.id.submit_btn));
        // The change is stored in the order's changes array, which flightOrder starts empty, so a
        // size of one means exactly this request.
        Screens.waitFor(() -> change.getAsJsonArray("changes").size() == 1);
        // One row in change_layout per change; tapping it opens the change detail.
        Screens.waitFor(() -> ((ViewGroup) changing.findViewById(R.id.change_layout)).getChildCount() == 1);
        UserTesting.tap(((ViewGroup) changing.findViewById(R.id.change_layout)).getChildAt(0));
        Intent opened = shadowOf(changing).getNextStartedActivity();
        assertEquals(FlightChangeInfoActivity.class.getName(), opened.getComponent().getClassName());
        // the first Beijing-Shanghai flight of that day in economy: 1240 - 980 spread, 10% of 980 fee
        FlightChangeInfoActivity info = Robolectric.buildActivity(FlightChangeInfoActivity.class, opened).setup().get();
        // 13:15 is the new flight's time and economy Y its class; 1240 less the booked 980 gives
        // the 260 fare spread, and 10% of 980 gives the 98 fee, shown as ¥260/¥98.
        assertTrue(UserTesting.shows(info, "13:15") && UserTesting.shows(info, "经济舱/Y") && UserTesting.shows(info, "¥260/¥98"));
        assertEquals(View.VISIBLE, info.payBtn.getVisibility());
        UserTesting.tap(info.payBtn);
        payByCompany();
        // The change payment has its own payId, kept in the change record, not the order id.
        String payId = change.getAsJsonArray("changes").get(0).getAsJsonObject().get("payId").getAsString();
        Screens.waitFor(() -> store.isPaid(payId));
    }

    @Test
    public void hotelOrderIsCancelledWithAReasonAndPaid() {
        // The seeded hotel order 9002 serves as a template; giving the result the new id 9006 lets
        // the screen load it without touching 9002.
        JsonObject booked = Store.copy(store.find("hotelOrders", "orderID", "9002"));
        booked.addProperty("orderID", "9006");
        store.list("hotelOrders").add(booked);
        HotelOrderDetailActivity screen = open(HotelOrderDetailActivity.class, "orderId", "9006");
        Screens.waitFor(() -> screen.mVCancelBtn.getVisibility() == View.VISIBLE);
        UserTesting.tap(screen.mVCancelBtn);
        UserTesting.confirm();
        // A cancelled hotel order closes its detail screen, so the test waits on both the flag and
        // isFinishing.
        Screens.waitFor(() -> booked.get("cancelled").getAsBoolean() && screen.isFinishing());

        // The template is the record cancelled just above, so the cancelled flag has to be reset.
        JsonObject prepaid = Store.copy(booked);
        prepaid.addProperty("orderID", "9005");
        prepaid.addProperty("cancelled", false);
        // The pay button is awaited only for this prepaid order, and payString carries its 420
        // amount.
        prepaid.addProperty("prepay", true);
        prepaid.addProperty("payString", Store.payString("9005", "hotel", "酒店", 420.0, "PUB"));
        store.list("hotelOrders").add(prepaid);
        HotelOrderDetailActivity pay = open(HotelOrderDetailActivity.class, "orderId", "9005");
        Screens.waitFor(() -> pay.mVPayBtn.getVisibility() == View.VISIBLE);
        UserTesting.tap(pay.mVPayBtn);
        payByCompany();
        Screens.waitFor(() -> store.isPaid("9005"));
    }

    @Test
    public void trainOrderIsCancelled() {
        // The departure date is sent as epoch milliseconds wrapped in /Date(...)/, 32 days ahead
        // as depDate below.
        String ticket = "\"tickets\":[{\"trainNumber\":\"G1\",\"orgSeatName\":\"二等座\",\"fromStation\":\"北京南\",\"toStation\":\"上海虹桥\","
                + "\"departDate\":\"/Date(" + Screens.millis(32) + ")/\",\"departTime\":\"09:00\",\"arriveTime\":\"13:28\"}]";
        String people = "\"passengers\":[{\"orderID\":\"%s\",\"passengerName\":\"张伟\",\"cardTypeNumber\":\"110105198506150014\"},"
                + "{\"orderID\":\"%s\",\"passengerName\":\"王芳\",\"cardTypeNumber\":\"310104199003080021\"}]";
        // Both %s in people are filled with T1, so each passenger points back to this order.
        JsonObject booked = add("trainOrders", "{\"Id\":\"T1\",\"uid\":\"1001\",\"status\":1,\"depDate\":\"" + Screens.date(32) + "\",\"amount\":\"1106\","
                + "\"payString\":\"orderId=T1&amount=1106\"," + ticket + "," + String.format(people, "T1", "T1") + "}");
        TrainOrderDetailActivity screen = open(TrainOrderDetailActivity.class, "orderId", "T1");
        Screens.waitFor(() -> screen.mVCancelBtn.getVisibility() == View.VISIBLE);
        UserTesting.tap(screen.mVCancelBtn);
        UserTesting.confirm();
        // Cancelling a train order sets status 6.
        Screens.waitFor(() -> booked.get("status").getAsInt() == 6);
    }

    @Test
    public void taxiOrderCancelAsksForTheFeeAndTheDriverIsCalled() {
        JsonObject order = store.find("taxiOrders", "OrderId", "900003");
        // The seeded taxi order is changed in place to status 35 with a driver phone, the state in
        // which calling the driver is offered.
        order.addProperty("OrderStatus", 35);
        order.addProperty("DriverPhone", "13900002222");
        // The driver answered ten minutes (600000 ms) ago; with that much time gone the cancel
        // below asks for a 10.00 fee.
        order.addProperty("answeredAt", System.currentTimeMillis() - 600000);
        TaxiOrderDetailActivity screen = open(TaxiOrderDetailActivity.class, "orderId", "900003");
        Screens.waitFor(() -> screen.mVCallDriver.getVisibility() == View.VISIBLE);
        assertEquals("广州塔 - 广州南站", screen.mTvRoute.getText().toString());
        UserTesting.tap(screen.mVCallDriver);
        UserTesting.confirm();
        // After the confirm dialog the screen starts a dial Intent whose data is the tel: URI of
        // the driver phone set above.
        assertEquals("tel:13900002222", shadowOf(screen).getNextStartedActivity().getData().toString());

        UserTesting.tap(screen.mVCancelBtn);
        MaterialDialog reasons = UserTesting.dialog();
        // The first reason in the custom view is chosen; the reason dialog needs one before its
        // positive button goes on.
        UserTesting.tap(((ViewGroup) reasons.getCustomView()).getChildAt(0));
        UserTesting.tap(reasons.getActionButton(DialogAction.POSITIVE));
        // The fee notice is a second dialog with text content, shown only after the server
        // replies, so the test waits for it.
        Screens.waitFor(() -> UserTesting.dialog().getContentView() != null);
        MaterialDialog fee = UserTesting.dialog();
        assertTrue(fee.getContentView().getText().toString().contains("10.00"));
        UserTesting.tap(fee.getActionButton(DialogAction.POSITIVE));
        // After the fee is accepted the order moves from 35 to 30 and records the fee as 10.00.
        Screens.waitFor(() -> order.get("OrderStatus").getAsInt() == 30);
        assertEquals("10.00", order.get("PayFee").getAsString());
    }

    @Test
    public void parkingTimeChangesTheCarIsTakenNowAndAnOrderIsCancelled() {
        JsonObject booked = add("parkOrders", "{\"orderNumber\":\"P1\",\"uid\":\"1001\",\"statusCode\":11,\"statusDescription\":\"已预约\","
                + "\"parkedAirport\":\"首都国际机场\",\"parkedTerminal\":\"T3\",\"parkedAppointment\":\"" + Screens.date(27) + " 08:00\","
                + "\"pickMemberName\":\"李师傅\",\"pickMemberMobile\":\"13900000011\"}");
        ParkOrderDetailActivity screen = open(ParkOrderDetailActivity.class, "park", "P1");
        Screens.waitFor(() -> screen.mPbCancelBtn.getVisibility() == View.VISIBLE);
        // The row at position 2 is built from the adapter directly rather than taken from the
        // laid-out children.
        UserTesting.tap(screen.mListView.getAdapter().getView(2, null, screen.mListView).findViewById(R.id.time_pic));
        Screens.waitFor(() -> screen.timeSelector.isAdded());
        // The time is set on the selector instead of scrolling its wheels; confirm then sends it.
        screen.timeSelector.setTimeText("09:30");
        UserTesting.tap(screen.findViewById(R.id.confirm_btn));
        // Only the time changes: the stored appointment keeps its date and now ends in 09:30.
        Screens.waitFor(() -> booked.get("parkedAppointment").getAsString().endsWith(" 09:30"));

        UserTesting.tap(screen.mPbCancelBtn);
        UserTesting.confirm();
        // Cancelling the booked parking order moves statusCode from 11 to 41.
        Screens.waitFor(() -> booked.get("statusCode").getAsInt() == 41);

        // statusCode 15 is a car already parked, the state in which picking the car up now is
        // offered.
        JsonObject parked = add("parkOrders", "{\"orderNumber\":\"P2\",\"uid\":\"1001\",\"statusCode\":15,\"statusDescription\":\"车辆已停好\","
                + "\"parkedAirport\":\"首都国际机场\",\"parkedTerminal\":\"T3\",\"parkedAppointment\":\"" + Screens.date(27) + " 08:00\","
                + "\"pickMemberName\":\"李师傅\",\"pickMemberMobile\":\"13900000011\"}");
        ParkOrderDetailActivity car = open(ParkOrderDetailActivity.class, "park", "P2");
        Screens.waitFor(() -> car.mPbPickCarNow.getVisibility() == View.VISIBLE);
        UserTesting.tap(car.mPbPickCarNow);
        UserTesting.confirm();
        // Asking for the car now sets statusCode 21, and the screen then moves on to
        // ParkingActivity.
        Screens.waitFor(() -> parked.get("statusCode").getAsInt() == 21);
        Screens.waitFor(() -> ParkingActivity.class.getName().equals(nextScreen(car)));
    }

    @Test
    public void approvalsAreListedApprovedAndRejected() throws Exception {
        // The order is added while demo is signed in, so it belongs to uid 1001 before the
        // approver signs in.
        JsonObject order = flightOrder("F700001", 1);
        // The approval id is read from the returned record so the flight approval detail can be
        // opened directly later.
        int flightId = store.addApproval("F700001", "国内机票", 980, "北京-上海 CA1501", false, 0).get("approvalID").getAsInt();
        Screens.signIn(backend.server, app, "approver");
        // The copy of seeded hotel approval 9101, with id 9102, gives the hotel tab two entries,
        // as the wait below expects.
        JsonObject second = Store.copy(store.find("approvals", "approvalID", 9101));
        second.addProperty("approvalID", 9102);
        store.list("approvals").add(second);
        ApprovalOrderListActivity screen = Robolectric.buildActivity(ApprovalOrderListActivity.class).setup().get();
        // each tab lists its own kind: the flight approval, then the two hotel ones
        Screens.waitFor(() -> screen.flightList.getView() != null && !UserTesting.shows(screen, "中关村智选假日酒店 标准间")
                && UserTesting.shows(screen, "北京-上海 CA1501"));
        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        // The hotel tab's fragment builds its view only once selected, so the view, the list and
        // the count of 2 are awaited together.
        Screens.waitFor(() -> screen.hotelList.getView() != null
                && ((RecyclerView) screen.hotelList.getView().findViewById(R.id.list_view)).getAdapter().getItemCount() == 2);
        RecyclerView list = (RecyclerView) screen.hotelList.getView().findViewById(R.id.list_view);

        // Tapping item_layout in the first row opens the hotel approval detail; the wait on 9102
        // below shows this row is that approval.
        UserTesting.tap(list.getChildAt(0).findViewById(R.id.item_layout));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(HotelApprovalDetailActivity.class.getName(), opened.getComponent().getClassName());
        HotelApprovalDetailActivity detail = Robolectric.buildActivity(HotelApprovalDetailActivity.class, opened).setup().get();
        Screens.waitFor(() -> detail.mLayoutBtnLayout.getVisibility() == View.VISIBLE);
        assertTrue(UserTesting.shows(detail, "中关村智选假日酒店 标准间"));
        // a rejection with neither reason nor remark is refused, and its dialog stays to be filled
        UserTesting.tap(detail.findViewById(R.id.reject_approval));
        MaterialDialog unfilled = UserTesting.dialog();
        UserTesting.tap(unfilled.getActionButton(DialogAction.POSITIVE));
        // With no reason and no remark the positive button leaves the dialog open; the negative
        // button then closes it before approving.
        assertTrue(unfilled.isShowing());
        UserTesting.tap(unfilled.getActionButton(DialogAction.NEGATIVE));
        UserTesting.tap(detail.findViewById(R.id.through_approval));
        UserTesting.confirm();
        // Approving sets approvalStatus to 1 on the stored record.
        Screens.waitFor(() -> store.find("approvals", "approvalID", 9102).get("approvalStatus").getAsInt() == 1);

        // The flight approval detail is opened with an Intent built here, using the id kept from
        // addApproval.
        Intent other = new Intent(app, ApprovalDetailActivity.class).putExtra("approvalId", flightId);
        ApprovalDetailActivity reject = Robolectric.buildActivity(ApprovalDetailActivity.class, other).setup().get();
        Screens.waitFor(() -> reject.mLayoutBtnLayout.getVisibility() == View.VISIBLE);
        assertTrue(UserTesting.shows(reject, "待审批"));
        UserTesting.tap(reject.findViewById(R.id.reject_approval));
        MaterialDialog dialog = UserTesting.dialog();
        // Only a remark is typed, and the rejection goes through, so one of reason or remark is
        // enough.
        UserTesting.type(dialog.getCustomView(), R.id.remark, "超出预算");
        UserTesting.tap(dialog.getActionButton(DialogAction.POSITIVE));
        // Rejecting sets approvalStatus to 2.
        Screens.waitFor(() -> store.find("approvals", "approvalID", flightId).get("approvalStatus").getAsInt() == 2);
        // the detail shows the decision
        UserTesting.waitForText(reject, "审批驳回");
        // After the rejection the flight order holds status 3, the value a cancel gives in the
        // flight order test.
        assertEquals(3, order.get("status").getAsInt());
        // the approver opens the order from the approval
        UserTesting.tap(reject.mOrderLayout.findViewWithTag("F700001"));
        FlightOrderDetailActivity shown = Robolectric.buildActivity(FlightOrderDetailActivity.class,
                shadowOf(reject).getNextStartedActivity()).setup().get();
        // The detail screen loads the order from the Intent the approval detail started, and shows
        // the id once loaded.
        Screens.waitFor(() -> shown.orderIdText.getText().toString().contains("F700001"));
    }
}
