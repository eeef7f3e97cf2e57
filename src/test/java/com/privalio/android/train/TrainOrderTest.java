/*
 * Books train tickets end to end against the backend of BackendRule, with Trains.login signing in
 * first. Each test builds TrainOrderActivity, mostly from the intent the train list starts, while
 * the first test builds its intent from a direct search. fillPassenger drives the passenger form
 * and the card and cost centre screens it starts, handing results back by hand, and returns the
 * cost centres listed. Submits are checked in the store's trainOrders list. The first test carries
 * on through payment, the order list, a partial refund and paying a newer order from the travel
 * tab.
 */
package com.privalio.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.business.train.SearchTrainResponse;
import com.privalio.android.common.OrderResultActivity;
import com.privalio.android.common.activity.SelectGroupOrderActivity;
import com.privalio.android.core.Screens;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;
import com.privalio.android.shared.PickPassengersTest;
import com.privalio.android.testing.Views;
import com.privalio.android.train.activity.TrainListActivity;
import com.privalio.android.train.activity.TrainOrderActivity;
import com.privalio.android.train.api.TrainApi;
import com.privalio.android.train.fragment.TrainModifyPassengerFragment;
import com.privalio.android.train.model.TrainConditionModel;
import com.privalio.android.user.activity.UserAddCardActivity;
import com.privalio.android.user.activity.TrainOrderDetailActivity;
import com.privalio.android.user.activity.UserOrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;


/**
 * Oneself as passenger, another passenger added with an ID card, purpose, cost centre;
 * submit stores the order on the server and opens the order result; paid there, the order shows
 * ticketed in the train order list, and its detail (a newer order booked meanwhile) refunds one passenger. A seat booked for two colleagues: a colleague is offered her own
 * cost centres, and the order goes through. A seat over the policy asks for the reason, again after
 * a rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainOrderTest {
    /**
     * Provides backend.server, whose store holds the orders, payments and sent codes the tests
     * read.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Null while no passenger form is open, which the helpers use to wait for it to open and to
     * close.
     */
    private static TrainModifyPassengerFragment form(TrainOrderActivity activity) {
        return (TrainModifyPassengerFragment) activity.getFragmentManager().findFragmentByTag(TrainModifyPassengerFragment.TAG);
    }

    /**
     * Fills the open passenger form: an ID card added on the card screen (when given), the name, the
     * mobile and the cost centre picked on its screen; saves it and goes back to the order.
     */
    private static List<String> fillPassenger(TrainOrderActivity activity, String name, String card, String costCentre) {
        Ui.waitFor(() -> form(activity) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the form is drawn before the user types
        View form = form(activity).getView();
        if (card != null) {
            form.findViewById(R.id.add_card_view).performClick();
            // The card screen is started for a result, and the same start also sits in the plain
            // queue. It is taken from there so the next getNextStartedActivity gives the cost
            // centre screen.
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).getNextStartedActivity();
            UserAddCardActivity cardScreen = Robolectric.buildActivity(UserAddCardActivity.class, request.intent).setup().get();
            ((EditText) cardScreen.findViewById(R.id.user_card_number)).setText(card);
            cardScreen.findViewById(R.id.submit_btn).performClick();
            // Hands the card screen's result code and intent back to the order activity, as the
            // system would when that screen finishes.
            shadowOf(activity).receiveResult(request.intent, shadowOf(cardScreen).getResultCode(), shadowOf(cardScreen).getResultIntent());
        }
        ((AppCompatEditText) form.findViewById(R.id.user_passenger_name)).setText(name);
        ((AppCompatEditText) form.findViewById(R.id.edit_mobile)).setText("13800000009");
        form.findViewById(R.id.cost_center_layout).performClick();
        SelectGroupOrderActivity picker = Robolectric.buildActivity(SelectGroupOrderActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View centres = picker.findViewById(R.id.group_list);
        Ui.waitFor(() -> Views.withText(centres, costCentre) != null);
        // Everything the picker listed, taken before choosing, so callers can check which cost
        // centres were offered.
        List<String> listed = Screens.texts(centres);
        ((View) Views.withText(centres, costCentre).getParent().getParent()).findViewById(R.id.radio_button).performClick();
        // Picking a cost centre ends the picker.
        assertTrue(picker.isFinishing());
        form.findViewById(R.id.passenger_submit_btn).performClick();
        // Back closes the form, and the wait confirms its fragment has gone before the next step.
        activity.onBackPressed();
        Ui.waitFor(() -> form(activity) == null);
        return listed;
    }

    @Test
    public void submitsTheOrderForTwoPassengers() throws Exception {
        JsonObject user = Trains.login(backend);
        // Resets PassengerBook before this test.
        PassengerBook.getInstance().reset();

        // Two days ahead, in date4j's format.
        String date = hirondelle.date4j.DateTime.today(java.util.TimeZone.getDefault()).plusDays(2).format("YYYY-MM-DD");
        final SearchTrainResponse[] reply = new SearchTrainResponse[1];
        // Searches through the API to get a real train and its fees for the order intent. The
        // array holds the reply because the lambda can't assign a local.
        TrainApi.searchTrain(searchRequest(date)).subscribe(response -> reply[0] = response);
        Ui.waitFor(() -> reply[0] != null);
        SearchTrainResponse trains = reply[0];
        TrainConditionModel condition = (TrainConditionModel) TrainListTest.listIntent(date).getSerializableExtra("condition");
        // Business trip for oneself, so the order opens with the user as its only passenger.
        condition.isBusinessTrip = true;
        condition.isSelfTravel = true;
        // Seat index 2 of the first train, plus both service fees, as the order screen expects
        // them in its intent.
        Intent intent = new Intent().putExtra("train", trains.trains.get(0)).putExtra("seat", trains.trains.get(0).seats.get(2))
                .putExtra("condition", condition).putExtra("serviceFee", trains.serviceFee).putExtra("corpServiceFee", trains.corpServiceFee);
        TrainOrderActivity activity = Robolectric.buildActivity(TrainOrderActivity.class, intent).setup().get();
        ViewGroup passengers = (ViewGroup) activity.findViewById(R.id.passenger_list);
        assertEquals(1, passengers.getChildCount());

        // edit oneself: the cost centre
        passengers.getChildAt(0).performClick();
        fillPassenger(activity, "张伟", null, "华北销售组");
        // add one, with an ID card
        activity.findViewById(R.id.train_passenger).performClick();
        // A new passenger added with an ID card. The number is later stored as that passenger's
        // cardTypeNumber.
        fillPassenger(activity, "李娜", "110101199202021239", "销售部");
        assertEquals(2, passengers.getChildCount());
        // The total for both passengers includes 1138.
        assertTrue(((TextView) activity.findViewById(R.id.total_price)).getText().toString().contains("1138"));

        activity.findViewById(R.id.train_pay_btn).performClick();
        // Submitting stores the order, and it is the only one so far.
        Ui.waitFor(() -> backend.server.store.list("trainOrders").size() == 1);
        JsonObject order = backend.server.store.list("trainOrders").get(0).getAsJsonObject();
        assertEquals(2, order.getAsJsonArray("passengers").size());
        assertEquals("G1", order.getAsJsonArray("tickets").get(0).getAsJsonObject().get("trainNumber").getAsString());
        assertEquals("110101199202021239", order.getAsJsonArray("passengers").get(1).getAsJsonObject().get("cardTypeNumber").getAsString());
        Ui.waitFor(() -> { // the success shows for two seconds, then the result opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent resultIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        // paid by the company account, it shows paid in the train order list
        OrderResultActivity result = Robolectric.buildActivity(OrderResultActivity.class, resultIntent).setup().get();
        // The company pay option appears only after the result screen has loaded.
        Ui.waitFor(() -> result.findViewById(R.id.corp_pay_view).getVisibility() == View.VISIBLE);
        result.findViewById(R.id.corp_pay_view).performClick();
        payByCompany();
        Screens.waitFor(result::isFinishing); // once the success has shown
        // A second order from the same intent, submitted but left unpaid, becomes the newer one in
        // the list.
        Robolectric.buildActivity(TrainOrderActivity.class, intent).setup().get() // a second, newer order
                .findViewById(R.id.train_pay_btn).performClick();
        Ui.waitFor(() -> backend.server.store.list("trainOrders").size() == 2);
        // The second stored order is the newer one, paid at the end of the test.
        String newer = backend.server.store.list("trainOrders").get(1).getAsJsonObject().get("Id").getAsString();
        UserOrderListActivity list = Robolectric.buildActivity(UserOrderListActivity.class).setup().get();
        ((TabLayout) list.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        Ui.waitFor(() -> Views.withText(list.getWindow().getDecorView(), "G1") != null);
        View row = Views.withText(list.getWindow().getDecorView(), "G1");
        // Climbs to the row that is a direct child of the list, so its height is one row's height.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((RecyclerView) row.getParent()).scrollBy(0, row.getHeight()); // to the older order, below the newer
        // The older order shows as ticketed once it is in view.
        Screens.waitFor(() -> Screens.texts(list.getWindow().getDecorView()).contains(list.getString(R.string.already_out_ticket1)));

        // the ticketed order's own detail refunds one passenger, then offers only the other
        Views.tapRow(list.getWindow().getDecorView(), list.getString(R.string.already_out_ticket1));
        TrainOrderDetailActivity detail = Robolectric.buildActivity(TrainOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Ui.waitFor(() -> detail.findViewById(R.id.return_btn).getVisibility() == View.VISIBLE);
        // The detail's order number is the first order's Id.
        assertEquals(detail.getString(R.string.order_number, order.get("Id").getAsString()),
                ((TextView) detail.findViewById(R.id.order_id)).getText().toString());
        detail.findViewById(R.id.return_btn).performClick();
        MaterialDialog refund = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) refund.findViewById(R.id.passenger_list)).getChildAt(1).performClick();
        refund.getActionButton(DialogAction.POSITIVE).performClick();
        // Status 10 is what the store holds after the partial refund.
        Ui.waitFor(() -> order.get("status").getAsInt() == 10);
        Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.refund_part_ticket))
                && detail.findViewById(R.id.return_btn).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.return_btn).performClick();
        // A second refund now offers only 张伟, the one not refunded.
        ViewGroup left = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.passenger_list);
        assertEquals(1, left.getChildCount());
        assertEquals("张伟", ((TextView) left.getChildAt(0)).getText().toString());

        // the newer order, still to pay, is paid by the company from its row on the travel tab
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tab_travel).performClick();
        View[] payButton = new View[1];
        // Scans the travel tab's rows for a visible pay button. Only the unpaid newer order is
        // expected to have one.
        Ui.waitFor(() -> {
            RecyclerView trips = (RecyclerView) index.findViewById(R.id.list_view);
            for (int i = 0; trips != null && i < trips.getChildCount(); i++) {
                View button = trips.getChildAt(i).findViewById(R.id.train_pay_btn);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    payButton[0] = button;
                }
            }
            return payButton[0] != null;
        });
        payButton[0].performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView payTypes = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the first pay type, which then opens the company pay dialog.
        payTypes.performItemClick(payTypes.getAdapter().getView(0, null, payTypes), 0, 0);
        payByCompany();
        // The newer order counts as paid in the store.
        Ui.waitFor(() -> backend.server.store.isPaid(newer));
    }

    /** Pays in the company pay dialog that opens: the pay password and the code sent by text. */
    private void payByCompany() {
        // Waits for a showing dialog with the password field, as the pay type picked before may
        // open it later.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pay_password_text) != null);
        MaterialDialog pay = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.pay_password_text)).setText("123456");
        pay.findViewById(R.id.btn_get_code).performClick();
        // The code is read from what the server recorded as sent to 13800000001, once it is there.
        Ui.waitFor(() -> backend.server.store.codes.containsKey("13800000001"));
        ((EditText) pay.findViewById(R.id.validity_code)).setText(backend.server.store.codes.get("13800000001"));
        pay.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void submitsTheOrderForTwoColleagues() throws Exception {
        Trains.login(backend);
        // Four days ahead.
        String date = hirondelle.date4j.DateTime.today(java.util.TimeZone.getDefault()).plusDays(4).format("YYYY-MM-DD");
        TrainListActivity trains = TrainDetailTest.openFirstTrain(date);
        View secondClass = ((ViewGroup) trains.findViewById(R.id.seat_layout)).getChildAt(2);
        // Booking waits until the second-class seat shows its remaining tickets.
        Ui.waitFor(() -> secondClass.findViewById(R.id.yupiao).getVisibility() == View.VISIBLE);
        secondClass.findViewById(R.id.btn).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.public_for_others) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.public_for_others).performClick();
        // Picks two colleagues, 李娜 and 刘洋, and returns the order intent.
        Intent orderIntent = PickPassengersTest.pickColleagues(shadowOf(trains).getNextStartedActivity(), "李娜", "刘洋");

        TrainOrderActivity activity = Robolectric.buildActivity(TrainOrderActivity.class, orderIntent).setup().get();
        Ui.waitFor(() -> activity.getLoadingFragment() == null); // the cost centres are in
        ViewGroup passengers = (ViewGroup) activity.findViewById(R.id.passenger_list);
        assertEquals(2, passengers.getChildCount());
        assertTrue(((TextView) activity.findViewById(R.id.total_price)).getText().toString().contains("1138"));
        // a colleague's own cost centres are offered; the other goes as the staff list gave him
        passengers.getChildAt(0).performClick();
        // 李娜 is offered her own cost centres, which do not include 华北销售组.
        assertFalse(fillPassenger(activity, "李娜", null, "总经办").contains("华北销售组"));

        activity.findViewById(R.id.train_pay_btn).performClick();
        Ui.waitFor(() -> backend.server.store.list("trainOrders").size() == 1);
        JsonObject order = backend.server.store.list("trainOrders").get(0).getAsJsonObject();
        // Passengers are stored in the order they were picked.
        assertEquals("李娜", order.getAsJsonArray("passengers").get(0).getAsJsonObject().get("passengerName").getAsString());
        assertEquals("刘洋", order.getAsJsonArray("passengers").get(1).getAsJsonObject().get("passengerName").getAsString());
        // The seat booked is 二等座.
        assertEquals("二等座", order.getAsJsonArray("tickets").get(0).getAsJsonObject().get("orgSeatName").getAsString());
    }

    @Test
    public void theReasonForASeatOverThePolicyIsAskedAgainAfterARotation() throws Exception {
        Trains.login(backend);
        // Five days ahead.
        String date = hirondelle.date4j.DateTime.today(java.util.TimeZone.getDefault()).plusDays(5).format("YYYY-MM-DD");
        TrainListActivity trains = TrainDetailTest.openFirstTrain(date);
        View business = ((ViewGroup) trains.findViewById(R.id.seat_layout)).getChildAt(0); // not in the policy
        Ui.waitFor(() -> business.findViewById(R.id.yupiao).getVisibility() == View.VISIBLE);
        business.findViewById(R.id.btn).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.public_myself) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.public_myself).performClick();
        ActivityController<TrainOrderActivity> order = Robolectric.buildActivity(TrainOrderActivity.class,
                shadowOf(trains).getNextStartedActivity()).setup();
        // The first pay press must ask for a reason. The activity is then recreated as on a
        // rotation, and the second press must ask again.
        for (int asked = 0; asked < 2; asked++) {
            order.get().findViewById(R.id.train_pay_btn).performClick();
            Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.spinner_reason) != null);
            if (asked == 0) {
                order.recreate();
                // Runs the main looper's pending work after the recreation, before the next press.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void keepsATypedNameWhenTheCardIsTapped() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // a spinner tells only of a changed choice, as a device does
        // The finally block clears the property again for the other tests.
        try {
            Trains.login(backend);
            TrainListActivity trains = TrainDetailTest.openFirstTrain(Screens.date(5));
            View secondClass = ((ViewGroup) trains.findViewById(R.id.seat_layout)).getChildAt(2);
            Ui.waitFor(() -> secondClass.findViewById(R.id.yupiao).getVisibility() == View.VISIBLE);
            secondClass.findViewById(R.id.btn).performClick();
            Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.public_myself) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.public_myself).performClick();
            TrainOrderActivity activity = Robolectric.buildActivity(TrainOrderActivity.class, shadowOf(trains).getNextStartedActivity()).setup().get();
            Ui.waitFor(() -> activity.getLoadingFragment() == null); // the cost centres are in
            ViewGroup passengers = (ViewGroup) activity.findViewById(R.id.passenger_list);

            // oneself, renamed, then the ID card tapped: the typed name stays and is the one saved
            passengers.getChildAt(0).performClick();
            Ui.waitFor(() -> form(activity) != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the form is drawn before the user types
            View form = form(activity).getView();
            EditText name = (EditText) form.findViewById(R.id.user_passenger_name);
            // The form opens with the signed-in user's name.
            assertEquals("张伟", name.getText().toString());
            name.setText("张三");
            ((ViewGroup) form.findViewById(R.id.card_type_list)).getChildAt(0).findViewById(R.id.rdbtn_layout).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // After the card is tapped, the typed name is still there, not reset to 张伟.
            assertEquals("张三", name.getText().toString());
            form.findViewById(R.id.passenger_submit_btn).performClick();
            activity.onBackPressed();
            Ui.waitFor(() -> form(activity) == null);
            // The saved passenger row shows the typed name.
            assertEquals("张三", ((TextView) passengers.getChildAt(0).findViewById(R.id.passenger_name)).getText().toString());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /**
     * Beijing to Shanghai on the given date, as used for the direct search in the first test.
     */
    private static com.privalio.android.business.train.SearchTrainRequest searchRequest(String date) {
        com.privalio.android.business.train.SearchTrainRequest request = new com.privalio.android.business.train.SearchTrainRequest();
        request.fromCity = "北京";
        request.toCity = "上海";
        request.date = date;
        return request;
    }
}
