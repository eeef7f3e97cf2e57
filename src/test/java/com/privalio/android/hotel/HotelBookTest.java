/*
 * Drives hotel booking end to end against the in-process backend that BackendRule provides. Each
 * test signs in, opens the detail screen for hotel 1009, taps a room row's book button and chooses
 * who travels in the dialog. It then builds the order screen from the intent the detail screen
 * started. The helpers find the room row's button, wait for the latest MaterialDialog and answer
 * its list or number picker, so each click must be followed by the dialog it opens. Results are
 * checked both on the screens that open and in the server store's hotelOrders list, of which the
 * last entry is the new order.
 */
package com.privalio.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.common.OrderResultActivity;
import com.privalio.android.core.Screens;
import com.privalio.android.hotel.activity.HotelDetailActivity;
import com.privalio.android.hotel.activity.HotelOrderActivity;
import com.privalio.android.shared.PickPassengersTest;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Views;
import com.privalio.android.user.activity.HotelApprovalDetailActivity;
import com.privalio.android.user.activity.HotelOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * A stay too short for a room's minimum is refused with the date dialog; another room is
 * checked, booked as a business trip for oneself, filled in (cost centre, purpose, arrival, rooms)
 * and submitted: the server keeps the order and the order result opens. A room over the policy
 * booked for others needs approval for the guest whose approval is for breaches; the approver approves
 * it from its detail and opens its order, which the approver can neither pay nor cancel. A prepaid
 * room's order result is told it is prepaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class HotelBookTest {
    /**
     * Provides backend.server, which the tests sign in against, stop and read the stored orders
     * and approvals from.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** The book button on the row that shows the text. */
    private static View bookButton(View rooms, String text) {
        // Climbs from the view showing the text to the nearest ancestor that contains a pay_btn.
        // That way the button belongs to the same room row, not to the first pay_btn on the
        // screen.
        View row = Views.withText(rooms, text);
        while (row.findViewById(R.id.pay_btn) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.pay_btn);
    }

    private static MaterialDialog latestMaterialDialog() {
        // Waits until the latest dialog is a showing MaterialDialog. An earlier dialog, such as
        // the travel type one, would otherwise be returned and fail the cast.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks a row of the list dialog that opens. */
    private static void pickFromList(int row) {
        MaterialDialog dialog = latestMaterialDialog();
        // The item view comes from the adapter, and the row is passed as both position and id, so
        // the list's click listener gets the same index it would get from a real tap.
        dialog.getListView().performItemClick(dialog.getListView().getAdapter().getView(row, null, dialog.getListView()), row, row);
    }

    /** Sets the number picker of the dialog that opens and confirms. */
    private static void pickNumber(int value) {
        MaterialDialog dialog = latestMaterialDialog();
        ((NumberPicker) Views.ofType(dialog.getCustomView(), NumberPicker.class)).setValue(value);
        Hotels.click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    /** Signs in and opens 北京友谊宾馆 for a stay of the nights, once its rooms show. */
    private HotelDetailActivity openHotel(int nights) throws Exception {
        // Signs in before the activity is built, so its loads run as the signed-in user.
        Hotels.signIn(backend.server, RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("id", 1009).putExtra("name", "北京友谊宾馆").putExtra("condition", Hotels.stay(nights));
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().visible().get();
        LinearLayout rooms = (LinearLayout) detail.findViewById(R.id.room_layout);
        // The rooms are loaded after setup, so the test waits until the list is visible and shows
        // the 行政套房 row before any button is used.
        Screens.waitFor(() -> rooms.getVisibility() == View.VISIBLE && Views.withText(rooms, "行政套房") != null);
        return detail;
    }

    /** Opens the order form of the intent, once it tells whether the booking needs approval. */
    private static HotelOrderActivity openOrder(Intent intent, String approvalTip) {
        HotelOrderActivity order = Robolectric.buildActivity(HotelOrderActivity.class, intent).setup().visible().get();
        // Waits for the loading fragment to go and for the approval tip to read as expected. The
        // text differs with and without approval, so the tip tells the two cases apart.
        Screens.waitFor(() -> order.getFragmentManager().findFragmentByTag("LoadingFragment") == null
                && Views.withText(order.findViewById(R.id.check_approval_tips), approvalTip) != null);
        return order;
    }

    @Test
    public void tooShortStayIsRefusedAndARoomIsBooked() throws Exception {
        // One night is short of this suite's minimum, so its book button shows a refusal that
        // names the two-night stay instead of opening the order.
        HotelDetailActivity detail = openHotel(1);
        LinearLayout rooms = (LinearLayout) detail.findViewById(R.id.room_layout);

        Hotels.click(bookButton(rooms, "行政套房"));
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refusal).getMessage().toString().contains("连住2晚"));
        refusal.dismiss();

        // The standard rate is booked for oneself, which starts the order screen directly without
        // a colleague picker.
        Hotels.click(bookButton(rooms, "标准价"));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.public_myself) != null);
        Dialog travelType = ShadowDialog.getLatestDialog();
        Hotels.click(travelType.findViewById(R.id.public_myself));
        Intent orderIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelOrderActivity.class.getName(), orderIntent.getComponent().getClassName());

        HotelOrderActivity order = openOrder(orderIntent, "本次预订无需要审批");
        View guests = order.findViewById(R.id.passenger_list);
        assertNotNull(Views.withText(guests, "张伟"));

        // Row 2 of the cost centre list is 华北销售组, which then shows on the guest and is stored on
        // the first guest below.
        Hotels.click(guests.findViewById(R.id.cost_center_name));
        pickFromList(2);
        assertNotNull(Views.withText(guests, "华北销售组"));
        Hotels.click(order.findViewById(R.id.travel_goal_layout));
        pickFromList(0);
        Hotels.click(order.findViewById(R.id.time_layout));
        pickNumber(20);
        Hotels.click(order.findViewById(R.id.room_num));
        pickNumber(2);

        Hotels.click(order.findViewById(R.id.submit_btn));
        // Peeks first so the wait does not consume the intent, and the next line then takes it.
        Screens.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent result = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderResultActivity.class.getName(), result.getComponent().getClassName());
        JsonArray orders = backend.server.store.list("hotelOrders");
        // The new order is the last one the store holds.
        JsonObject stored = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(stored.get("orderID").getAsString(), result.getStringExtra("orderId"));
        assertEquals(2, stored.get("roomNumber").getAsInt());
        // The arrival is the day Hotels.monday() gives, formatted with date4j's YYYY-MM-DD, plus
        // the hour picked above.
        assertEquals(Hotels.monday().format("YYYY-MM-DD") + " 20:00", stored.get("arrivedAt").getAsString());
        assertEquals("华北销售组", stored.getAsJsonArray("guests").get(0).getAsJsonObject().get("costCenter").getAsString());
        // A float compared with a 0.01 tolerance.
        assertEquals(1120f, stored.get("amount").getAsFloat(), 0.01);
    }

    @Test
    public void aPrepaidRoomGoesToTheOrderResultAsPrepaid() throws Exception {
        HotelDetailActivity detail = openHotel(1);
        // Only the purpose is filled in, as this test checks just the flag the order result
        // receives.
        Hotels.click(bookButton(detail.findViewById(R.id.room_layout), "预付价"));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.public_myself) != null);
        Hotels.click(ShadowDialog.getLatestDialog().findViewById(R.id.public_myself));
        HotelOrderActivity order = openOrder(shadowOf(detail).getNextStartedActivity(), "本次预订无需要审批");
        Hotels.click(order.findViewById(R.id.travel_goal_layout));
        pickFromList(0);
        Hotels.click(order.findViewById(R.id.submit_btn));
        Screens.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // isPrePay defaults to false when missing, so only an explicit true passes.
        assertTrue(shadowOf(order).getNextStartedActivity().getBooleanExtra("isPrePay", false));
    }

    @Test
    public void aRoomOverThePolicyIsBookedForOthersWithApproval() throws Exception {
        // Two nights, so the consecutive-stay rate can be booked.
        HotelDetailActivity detail = openHotel(2);
        // 1008 a night, over the 600 of the policy in Beijing
        Hotels.click(bookButton(detail.findViewById(R.id.room_layout), "连住优惠"));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.public_for_others) != null);
        // Booking for others opens a colleague picker. pickColleagues answers it and returns the
        // order intent for 李娜 and 张伟.
        Hotels.click(ShadowDialog.getLatestDialog().findViewById(R.id.public_for_others));
        Intent orderIntent = PickPassengersTest.pickColleagues(shadowOf(detail).getNextStartedActivity(), "李娜", "张伟");

        // over the policy, 张伟's bookings need approval
        HotelOrderActivity order = openOrder(orderIntent, "本次预订需要审批");
        assertNotNull(Views.withText(order.findViewById(R.id.passenger_list), "李娜"));
        Hotels.click(order.findViewById(R.id.travel_goal_layout));
        pickFromList(0);

        Hotels.click(order.findViewById(R.id.submit_btn));
        // This wait consumes the started activity, because the check goes to the store instead.
        Screens.waitFor(() -> shadowOf(order).getNextStartedActivity() != null);
        JsonArray orders = backend.server.store.list("hotelOrders");
        JsonObject stored = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(2, stored.getAsJsonArray("guests").size());
        // Guests are stored in the order they were picked, so 李娜 comes first.
        assertEquals("李娜", stored.getAsJsonArray("guests").get(0).getAsJsonObject().get("userName").getAsString());
        // the approver sees it out of policy, and approves it from its detail
        JsonObject approval = backend.server.store.approvalOf(stored.get("orderID").getAsString());
        assertTrue(approval.get("isOutOfLine").getAsBoolean());
        // Signs in again as the approver. The screens built after this run under that account.
        Screens.signIn(backend.server, RuntimeEnvironment.getApplication(), "approver");
        HotelApprovalDetailActivity check = Robolectric.buildActivity(HotelApprovalDetailActivity.class,
                new Intent().putExtra("approvalId", approval.get("approvalID").getAsInt())).setup().get();
        // The approve button shows only once the approval detail has loaded.
        Screens.waitFor(() -> check.findViewById(R.id.through_approval).isShown());
        Hotels.click(check.findViewById(R.id.through_approval));
        // Approving asks for confirmation in a MaterialDialog, and its positive button sends it.
        Hotels.click(latestMaterialDialog().getActionButton(DialogAction.POSITIVE));
        // Status 1 is what the store holds after the approval goes through.
        Screens.waitFor(() -> approval.get("approvalStatus").getAsInt() == 1);

        // the order opened from the approval can be neither paid nor cancelled by the approver
        String orderId = stored.get("orderID").getAsString();
        // Taps the row that shows this order's number, which starts the order detail.
        Hotels.tap(check.findViewById(R.id.order_detail), "订单号：" + orderId);
        HotelOrderDetailActivity shown = Robolectric.buildActivity(HotelOrderDetailActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        Screens.waitFor(() -> Views.withText(shown.getWindow().getDecorView(), "订单号：" + orderId) != null);
        // Both buttons are GONE, not just disabled, for an order opened from the approval.
        assertEquals(View.GONE, shown.findViewById(R.id.pay_btn).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.cancel_btn).getVisibility());
    }
}
