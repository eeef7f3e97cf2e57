/*
 * Drives the flight order form against the backend of BackendRule, then reads the submitted order
 * back from that backend's store by the id handed to the result screen. The openForm helper builds
 * the form straight from the shared BookingState and PassengerBook singletons. The bookClassV
 * helper goes through the flight list and its travel-type dialog instead. Form, list and picker
 * load asynchronously, so each step waits with Screens.waitFor for the view or state it needs
 * before acting on it.
 */
package com.privalio.android.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.business.flight.FlightSearchRequest;
import com.privalio.android.common.OrderResultActivity;
import com.privalio.android.core.Screens;
import com.privalio.android.device.BookingState;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.fragment.PersonListFragment;
import com.privalio.android.shared.PickPassengersTest;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Views;
import com.privalio.android.user.activity.FlightOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The order form of a booked class. A business trip for oneself: edit the passenger,
 * contacts, travel purpose, cost centre and approval check, delivery to the passenger (charged)
 * and then to the company (not charged), submit; the
 * server keeps the order and the order result opens. A private trip: a passenger from the picker
 * without an ID card is refused; with a card and insurance the order goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class FillOrderTest {
    /**
     * Gives each test a backend whose server store the assertions query for the orders the form
     * submitted.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Logs in on the login screen, books MU5101's cheapest class three days on, and opens the form. */
    private FlightFillOrderActivity openForm(boolean business) throws Exception {
        Context app = Flights.app();
        Screens.logIn("demo", "demo123");
        // Both flags follow the argument: a business form is a self-booked corporate order, while
        // false clears both.
        FlightFilter route = Flights.route();
        route.corpOrder = business;
        route.selfBooking = business;
        // Clears passengers held in the singleton so none carried over from an earlier test appear
        // in the new form.
        PassengerBook.getInstance().reset();

        FlightSearchRequest search = new FlightSearchRequest();
        search.DepartCity = "SHA";
        search.ArriveCity = "BJS";
        search.DepartDate = route.departDate.format("YYYY-MM-DD");
        final List<FlightListModel> found = new ArrayList<>();
        // Results arrive through the subscription, so the list is filled later and the next line
        // waits until it holds at least one flight.
        FlightApi.searchFlights(search).subscribe(found::addAll);
        Screens.waitFor(() -> !found.isEmpty());
        FlightListModel flight = found.get(0);
        // The fare is rebuilt from the listed flight's own class fields, so its price, tax,
        // discount and ids match what the list showed.
        FlightClassModel fare = new FlightClassModel();
        fare.flightClass = flight.flightClass;
        fare.subClass = flight.subClass;
        fare.adultPrice = flight.adultPrice;
        fare.adultTax = flight.adultTax;
        fare.discount = flight.discount;
        fare.guid = flight.guid;
        fare.miutripguid = flight.miutripguid;
        // The form takes the booked leg from this singleton, so both fields must be set before the
        // activity is built.
        BookingState.getInstance().outboundFlight = flight;
        BookingState.getInstance().outboundClass = fare;

        Intent intent = new Intent(app, FlightFillOrderActivity.class).putExtra("isBackTrip", false);
        FlightFillOrderActivity form = Robolectric.buildActivity(FlightFillOrderActivity.class, intent).setup().get();
        // The form is only returned once its loading fragment has been removed, so callers see the
        // loaded passengers and fields.
        Screens.waitFor(() -> form.getFragmentManager().findFragmentByTag("LoadingFragment") == null);
        return form;
    }

    /** Logs in, books MU5101's V class from the flight list and picks the travel type of the dialog. */
    private static FlightListActivity bookClassV(int travelType) throws Exception {
        Screens.logIn("demo", "demo123");
        Flights.route();
        FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class).setup().get();
        // Opens the first flight's detail and books the row labelled with class V; the click
        // raises the travel-type dialog.
        Flights.click(FlightDetailTest.openFlight(list, 0, "经济舱\\V").findViewById(R.id.booking_btn));
        // The dialog can exist before its buttons do, so the wait also needs the wanted
        // travel-type view inside it.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(travelType) != null);
        Flights.click(ShadowDialog.getLatestDialog().findViewById(travelType));
        return list;
    }

    private static View passengerRow(FlightFillOrderActivity form, int index) {
        // Passenger rows are the direct children of the list, in order, so index 0 is the first
        // passenger.
        return ((ViewGroup) form.findViewById(R.id.passenger_list)).getChildAt(index);
    }

    /** Submits and waits for the order result to open. */
    private static Intent submit(FlightFillOrderActivity form) {
        Flights.click(form.findViewById(R.id.submit_btn));
        // Peeking waits without consuming; the following get then takes the intent off the queue
        // so a later peek starts fresh.
        Screens.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void submitsABusinessTripForOneself() throws Exception {
        FlightFillOrderActivity form = openForm(true);
        // A self-booked business form starts with one passenger already filled into its first row.
        assertTrue(Screens.texts(passengerRow(form, 0)).contains("张伟"));
        // the company's remark hints; its third remark has none, so that field is hidden
        assertEquals("请填写出差事由", ((TextInputLayout) form.findViewById(R.id.remarkOne_input_layout)).getHint().toString());
        assertEquals("请填写项目编号", ((TextInputLayout) form.findViewById(R.id.remarkTwo_input_layout)).getHint().toString());
        assertEquals(View.GONE, form.findViewById(R.id.remarkThree_input_layout).getVisibility());

        Flights.click(passengerRow(form, 0).findViewById(R.id.edit));
        // The edit panel is open while its switch exists; the wait after submitting it checks that
        // the panel has closed again.
        Screens.waitFor(() -> form.findViewById(R.id.massage_switch) != null);
        ((SwitchCompat) form.findViewById(R.id.massage_switch)).setChecked(true);
        Flights.click(form.findViewById(R.id.passenger_submit_btn));
        Screens.waitFor(() -> form.findViewById(R.id.massage_switch) == null);
        assertTrue(Screens.texts(passengerRow(form, 0)).toString().contains("发送短信"));

        Flights.click(form.findViewById(R.id.edit_btn2));
        // A launch for result is also queued as a plain started activity; taking that too keeps
        // submit's peek from returning the picker instead of the result screen.
        ShadowActivity.IntentForResult contactor = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        // The form hands its current contacts to the picker; one more is appended and the list
        // comes back with result code -1, Android's RESULT_OK. The stored order later holds 2
        // contacts: the one handed over plus the added one.
        ArrayList<ContactModel> contacts = (ArrayList<ContactModel>) contactor.intent.getSerializableExtra("links");
        ContactModel colleague = new ContactModel();
        colleague.userName = "李四";
        colleague.mobilephone = "13900000004";
        contacts.add(colleague);
        shadowOf(form).receiveResult(contactor.intent, -1, new Intent().putExtra("model", contacts));
        assertTrue(Screens.texts(form.findViewById(R.id.contactor_layout)).contains("李四"));

        Flights.click(form.findViewById(R.id.travel_goal_view));
        MaterialDialog goals = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView goalList = goals.getListView();
        // Clicks the first row of the dialog's list through its adapter view; the expected text is
        // the first entry of the same string array.
        goalList.performItemClick(goalList.getAdapter().getView(0, null, goalList), 0, 0);
        String goal = form.getResources().getStringArray(R.array.travel_goal)[0];
        assertEquals(goal, ((TextView) form.findViewById(R.id.travel_goal_view)).getText().toString());

        Flights.click(((ViewGroup) form.findViewById(R.id.cost_center_leader_layout)).getChildAt(0).findViewById(R.id.content));
        // The approval check runs after a cost centre is chosen; its tips text filling in marks it
        // done.
        Screens.waitFor(() -> ((TextView) form.findViewById(R.id.check_approval_tips)).getText().length() > 0);

        // Turns delivery on, then opens the list of delivery types.
        Flights.click(form.findViewById(R.id.delivery_switch_pic));
        Flights.click(form.findViewById(R.id.delivery));
        // the delivery types: the passenger's, the company's and express
        Screens.waitFor(() -> form.findViewById(R.id.delivery_list) != null
                && ((ViewGroup) form.findViewById(R.id.delivery_list)).getChildCount() == 3);
        // sent to the passenger's own address the delivery is charged; then to the company's, it is not
        String total = ((TextView) form.findViewById(R.id.total_price)).getText().toString();
        Flights.click(((ViewGroup) form.findViewById(R.id.delivery_list)).getChildAt(0));
        RecyclerView own = (RecyclerView) form.findViewById(R.id.list2);
        Screens.waitFor(() -> own.findViewHolderForAdapterPosition(0) != null);
        // The first address of the passenger's own list is chosen; going back returns to the form,
        // whose total must then differ.
        Flights.click(own.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.address1_nodata_layout));
        form.onBackPressed();
        assertFalse(total.equals(((TextView) form.findViewById(R.id.total_price)).getText().toString()));
        Flights.click(form.findViewById(R.id.delivery));
        Screens.waitFor(() -> form.findViewById(R.id.delivery_list) != null
                && ((ViewGroup) form.findViewById(R.id.delivery_list)).getChildCount() == 3);
        // The second delivery type draws on a separate address list, whose first entry is chosen
        // here; the total must equal the one saved before any delivery.
        Flights.click(((ViewGroup) form.findViewById(R.id.delivery_list)).getChildAt(1));
        RecyclerView addresses = (RecyclerView) form.findViewById(R.id.list);
        Screens.waitFor(() -> addresses.findViewHolderForAdapterPosition(0) != null);
        Flights.click(addresses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.address1_nodata_layout));
        form.onBackPressed();
        assertEquals(total, ((TextView) form.findViewById(R.id.total_price)).getText().toString());
        assertTrue(((TextView) form.findViewById(R.id.delivery_address)).getText().toString().contains("建国路88号"));

        Intent result = submit(form);
        assertEquals(OrderResultActivity.class.getName(), result.getComponent().getClassName());
        JsonObject order = backend.server.store.find("flightOrders", "id", result.getStringExtra("orderId"));
        assertEquals("张伟", order.getAsJsonArray("passengers").get(0).getAsJsonObject().get("passengerName").getAsString());
        JsonObject booking = order.getAsJsonObject("booking");
        assertEquals(goal, booking.get("travelReasonCode").getAsString());
        assertEquals(2, booking.getAsJsonArray("contacts").size());
        // The company delivery, second in the list, is stored as DeliverType 1, and the fare class
        // keeps the booked V subclass.
        assertEquals(1, booking.getAsJsonObject("deliveryType").get("DeliverType").getAsInt());
        assertEquals("V", order.getAsJsonArray("flights").get(0).getAsJsonObject().get("subClass").getAsString());
        // the order's detail tells the tickets wait for the company's delivery
        Intent detail = new Intent(form, FlightOrderDetailActivity.class).putExtra("orderId", result.getStringExtra("orderId"));
        TextView delivery = (TextView) Robolectric.buildActivity(FlightOrderDetailActivity.class, detail).setup().get()
                .findViewById(R.id.delivery_address);
        Screens.waitFor(() -> delivery.getText().length() > 0);
        String shown = delivery.getText().toString();
        // Only the text after the last line break is compared; with no break lastIndexOf gives -1
        // and the whole text is compared.
        assertEquals(form.getString(R.string.delivery_status) + ": " + form.getString(R.string.user_waiting_delivery), shown.substring(shown.lastIndexOf('\n') + 1));
    }

    @Test
    public void submitsABusinessTripForTwoColleagues() throws Exception {
        FlightListActivity list = bookClassV(R.id.public_for_others);
        // The picker started by the list is run for two colleagues, and the intent it returns
        // opens the form.
        Intent formIntent = PickPassengersTest.pickColleagues(shadowOf(list).getNextStartedActivity(), "李娜", "刘洋");

        FlightFillOrderActivity form = Robolectric.buildActivity(FlightFillOrderActivity.class, formIntent).setup().get();
        Screens.waitFor(() -> form.getFragmentManager().findFragmentByTag("LoadingFragment") == null);
        assertTrue(Screens.texts(passengerRow(form, 0)).contains("李娜"));
        assertTrue(Screens.texts(passengerRow(form, 1)).contains("刘洋"));
        // the cost centre whose approvers see the order
        Flights.click(((ViewGroup) form.findViewById(R.id.cost_center_leader_layout)).getChildAt(0).findViewById(R.id.content));
        // As in the self trip, the order is only submitted once the approval check has filled its
        // tips.
        Screens.waitFor(() -> ((TextView) form.findViewById(R.id.check_approval_tips)).getText().length() > 0);
        Intent result = submit(form);
        JsonArray passengers = backend.server.store.find("flightOrders", "id", result.getStringExtra("orderId")).getAsJsonArray("passengers");
        assertEquals("李娜", passengers.get(0).getAsJsonObject().get("passengerName").getAsString());
        // The stored passengers keep the order in which they were picked.
        assertEquals("刘洋", passengers.get(1).getAsJsonObject().get("passengerName").getAsString());
    }

    @Test
    public void refusesAPassengerWithoutIdCard() throws Exception {
        FlightFillOrderActivity form = openForm(false);
        Flights.click(form.findViewById(R.id.edit_btn));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // Consumed for the same reason as the contact picker: so submit sees only the result
        // screen.
        shadowOf(form).getNextStartedActivity();
        assertEquals(PersonListFragment.class.getName(), picker.intent.getComponent().getClassName());
        // the picker's choice
        PersonModel guest = new PersonModel();
        guest.userName = "王明";
        guest.mobile = "13900000005";
        // An empty card list leaves the passenger with no identity card.
        guest.cardList = new ArrayList<>();
        PassengerBook.getInstance().passengers.add(guest);
        // The picker's choice is simulated by placing the guest in PassengerBook and delivering
        // the picker's result with no data, so the form reads the passenger from the book.
        shadowOf(form).receiveResult(picker.intent, 777, null);
        assertTrue(Screens.texts(passengerRow(form, 0)).contains("王明"));

        Flights.click(form.findViewById(R.id.submit_btn));
        // Submitting is refused with a dialog naming the passenger; the wait needs that text in
        // the showing dialog.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("王明"));
        // Nothing is started and, below, the store holds no order, so the refusal happens before
        // any request is sent.
        assertNull(shadowOf(form).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, backend.server.store.list("flightOrders").size());

        // A default card of type 0 is added to the same guest object.
        IDCardModel card = new IDCardModel();
        card.cardType = 0;
        card.cardNumber = "110105199001010010";
        card.isDefault = "T";
        guest.cardList.add(card);
        // Removing and adding again leaves the guest once in the book, now at its end, before the
        // same result is delivered again.
        PassengerBook.getInstance().passengers.remove(guest);
        PassengerBook.getInstance().passengers.add(guest);
        shadowOf(form).receiveResult(picker.intent, 777, null);
        Intent result = submit(form);
        assertEquals(OrderResultActivity.class.getName(), result.getComponent().getClassName());
        JsonArray passengers = backend.server.store.find("flightOrders", "id", result.getStringExtra("orderId"))
                .getAsJsonObject("booking").getAsJsonArray("passengers");
        // The card number reaches the booking's passenger record unchanged.
        assertEquals("110105199001010010", passengers.get(0).getAsJsonObject().get("CardNumber").getAsString());
    }

    /** A private trip shows the insurances in the passenger's edit: one is bought with the order. */
    @Test
    public void editsThePassengerOfAPrivateTripAndBuysInsurance() throws Exception {
        FlightListActivity list = bookClassV(R.id.private_others);
        // The form is started after the travel-type click, so the test waits for it before taking
        // the intent.
        Screens.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        FlightFillOrderActivity form = Robolectric.buildActivity(FlightFillOrderActivity.class, next).setup().get();
        Screens.waitFor(() -> form.getFragmentManager().findFragmentByTag("LoadingFragment") == null);
        Flights.click(form.findViewById(R.id.edit_btn));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        // Here the real picker runs from the intent the form sent, and its selection and result
        // code are passed back.
        PersonListFragment people = Robolectric.buildActivity(PersonListFragment.class, picker.intent).setup().get();
        Screens.waitFor(() -> Views.withText(people.findViewById(R.id.contact_list), "王芳") != null);
        Views.tapRow(people.findViewById(R.id.contact_list), "王芳");
        Flights.click(people.findViewById(R.id.done));
        shadowOf(form).receiveResult(picker.intent, shadowOf(people).getResultCode(), null);
        Flights.click(passengerRow(form, 0).findViewById(R.id.edit));
        // The passenger edit of a private trip lists insurances; the wait ends once that list
        // exists.
        Screens.waitFor(() -> form.findViewById(R.id.flight_insurance_list) != null);
        ViewGroup insurances = (ViewGroup) form.findViewById(R.id.flight_insurance_list);
        // two copies are offered on the 40 plan alone
        assertEquals(View.GONE, insurances.getChildAt(0).findViewById(R.id.insurance_count_switch).getVisibility());
        ((SwitchCompat) insurances.getChildAt(0).findViewById(R.id.insurance_switch)).setChecked(true);
        Flights.click(form.findViewById(R.id.passenger_submit_btn));
        Screens.waitFor(() -> form.findViewById(R.id.flight_insurance_list) == null);
        Intent result = submit(form);
        JsonObject order = backend.server.store.find("flightOrders", "id", result.getStringExtra("orderId"));
        JsonObject insurance = order.getAsJsonObject("booking").getAsJsonArray("passengers").get(0).getAsJsonObject()
                .getAsJsonArray("orderInsurances").get(0).getAsJsonObject();
        // The one bought insurance is stored at a unit price of 20, and the order's amount is
        // checked as 690 with it.
        assertEquals(20, insurance.get("InsuranceUnitPrice").getAsInt());
        assertEquals(690, order.get("amount").getAsInt());
    }
}
