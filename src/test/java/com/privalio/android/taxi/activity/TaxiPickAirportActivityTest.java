/*
 * Places airport orders from both tabs of the airport screen and checks what the server stores.
 * One test arrives from the booking screen with a faked location in Beijing, fills the pick-up
 * from a flight found on the flight screen, and picks a destination by search. The other opens the
 * screen directly with a Shanghai city and start, books a pick-up for a set day and time, then
 * switches to the see-off tab, which begins from the handed-in place. Both tabs choose their
 * airport through pickAirport and submit through placeOrder, which checks the order screen they
 * open.
 */
package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class TaxiPickAirportActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    /**
     * Each test sets this before calling the helpers, which read dialogs and started activities
     * from it.
     */
    TaxiPickAirportActivity activity;

    /** Places the order of the shown tab and returns the order the server stored. */
    JsonObject placeOrder(View form) throws Exception {
        JsonArray orders = backend.server.store.list("taxiOrders");
        // The count is taken before the tap, so the new order is found at index stored however
        // many the seed held.
        int stored = orders.size();
        TaxiTesting.tap(form.findViewById(R.id.submit_btn));
        TaxiTesting.idle();
        // Confirms the dialog the submit brings up.
        TaxiTesting.positive();
        TaxiTesting.wait(1);
        // The server appends the order on its own thread; the looper turns until the live list has
        // grown.
        Ui.waitFor(() -> orders.size() > stored);
        // More looper time lets the screen start the order screen after the reply.
        TaxiTesting.wait(3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxiOrderActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = orders.get(stored).getAsJsonObject();
        assertEquals(order.get("OrderId").getAsString(), next.getStringExtra("orderId"));
        // Orders placed from this screen must reach the order screen with switch set to true.
        assertTrue(next.getBooleanExtra("switch", false));
        return order;
    }

    /** Picks the airport of the shown tab in the server's list for its city. */
    void pickAirport(View form, String airport) {
        TaxiTesting.tap(form.findViewById(R.id.taxi_airport));
        // Waits until the server's airport list is shown with this name, then taps its row.
        Ui.waitFor(() -> TaxiTesting.text(activity, airport) != null);
        TaxiTesting.click(activity, airport);
        // Either an estimate with the yuan sign or the airport name in its field shows the choice
        // was applied; a tab whose other end is already set also gets an estimate.
        Ui.waitFor(() -> ((TextView) form.findViewById(R.id.taxi_estimate_text)).getText().toString().contains("\uffe5")
                || ((TextView) form.findViewById(R.id.taxi_airport)).getText().toString().equals(airport));
    }

    @After
    public void locationBack() {
        // Clears the location set by pickUpFromAFlight, so later tests start without it.
        System.clearProperty("amap.location");
    }

    @Test
    public void pickUpFromAFlight() throws Exception {
        TaxiTesting.login(backend.server);
        // from the booking screen, located at 国贸, Beijing
        System.setProperty("amap.location", "39.9087,116.4605");
        TaxiBookingActivity booking = Robolectric.buildActivity(TaxiBookingActivity.class).setup().get();
        // Waits for the start place and the city list before tapping, so the intent handed to the
        // airport screen carries them.
        Ui.waitFor(() -> booking.fromPoi != null && booking.cityAdapter.getItemCount() > 0);
        TaxiTesting.tap(booking.findViewById(R.id.taxi_btn_layout));
        // The intent the booking screen started is used to build the airport screen, as the system
        // would.
        activity = Robolectric.buildActivity(TaxiPickAirportActivity.class, shadowOf(booking).getNextStartedActivity()).setup().get();
        // The pager adapter, the pick-up fragment's view and pickUpCostItem may all be missing
        // right after setup, so the test waits for all three.
        Ui.waitFor(() -> activity.pagerAdapter != null && activity.pagerAdapter.getPickUpFragment().getView() != null
                && activity.pickUpCostItem != null);

        // the flight, looked up on the flight screen, fills the pick-up; the airport panel stays shut
        View pickUp = activity.pagerAdapter.getPickUpFragment().getView();
        TaxiTesting.tap(pickUp.findViewById(R.id.taxi_flight));
        // The flight screen is opened for a result; its intent is kept so the result can be fed
        // back under the same request.
        Intent flightScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        TaxiFlightInformationActivity flights = Robolectric.buildActivity(TaxiFlightInformationActivity.class, flightScreen).setup().get();
        Ui.waitFor(() -> !flights.cities.isEmpty());
        ((EditText) flights.findViewById(R.id.flight_number)).setText("MU5101");
        TaxiTesting.tap(flights.findViewById(R.id.book_date));
        TaxiTesting.tap(flights.findViewById(R.id.done));
        TaxiTesting.tap(flights.findViewById(R.id.search_btn));
        Ui.waitFor(() -> flights.flightList != null);
        TaxiTesting.wait(3);
        // Activities built separately do not pass results to each other here, so the flight
        // screen's result code and intent are handed to the airport screen by hand.
        shadowOf(activity).receiveResult(flightScreen, shadowOf(flights).getResultCode(), shadowOf(flights).getResultIntent());
        TaxiTesting.idle();

        // Tapping the address opens a search field inside the same activity, which is why
        // search_text is looked up on the activity.
        TaxiTesting.tap(pickUp.findViewById(R.id.taxi_address));
        ((EditText) activity.findViewById(R.id.search_text)).setText("天安门");
        // Waits until the search results show, then taps 天安门广场 among them.
        Ui.waitFor(() -> TaxiTesting.text(activity, "东长安街") != null);
        TaxiTesting.click(activity, "天安门广场");
        final TextView estimate = (TextView) pickUp.findViewById(R.id.taxi_estimate_text);
        Ui.waitFor(() -> estimate.getText().toString().contains("\uffe5"));
        JsonObject order = placeOrder(pickUp);
        // Addresses are stored URL-encoded in UTF-8 and are decoded before comparing; the start is
        // the flight's arrival airport, not the searched place.
        assertEquals("北京首都国际机场", URLDecoder.decode(order.get("StartAddr").getAsString(), "UTF-8"));
        // The start coordinates come from that airport and are compared to within 1e-6.
        assertEquals(40.0799, order.get("StartLat").getAsDouble(), 1e-6);
        assertEquals(116.6031, order.get("StartLng").getAsDouble(), 1e-6);
        assertEquals("北京市", order.get("cityName").getAsString());
        assertEquals("MU5101", order.get("flightCode").getAsString());
        // 舒适型: 20 + 2.8 a km over the road from the airport to 天安门广场
        assertEquals("115.8", order.get("EstimateFee").getAsString());
    }

    @Test
    public void pickUpAndSeeOff() throws Exception {
        TaxiTesting.login(backend.server);
        // A city with id 310100 and the name 上海 is handed in, as the booking screen would pass its
        // chosen city.
        TaxiCityModel shanghai = new TaxiCityModel();
        shanghai.cityId = 310100;
        shanghai.name = "上海";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiPickAirportActivity.class);
        intent.putExtra("fromTaxiCity", shanghai);
        intent.putExtra("fromPoiItem", TaxiFillOrderActivityTest.place("人民广场", 31.2317, 121.4726));
        activity = Robolectric.buildActivity(TaxiPickAirportActivity.class, intent).setup().get();
        Ui.waitFor(() -> activity.pagerAdapter != null && activity.pagerAdapter.getPickUpFragment().getView() != null
                && activity.pickUpCostItem != null);

        // pick-up: airport, destination, tomorrow 10:00, estimate, order
        View pickUp = activity.pagerAdapter.getPickUpFragment().getView();
        pickAirport(pickUp, "上海虹桥国际机场");
        TaxiTesting.tap(pickUp.findViewById(R.id.taxi_address));
        ((EditText) activity.findViewById(R.id.search_text)).setText("陆家嘴");
        Ui.waitFor(() -> TaxiTesting.text(activity, "陆家嘴环路") != null);
        TaxiTesting.click(activity, "陆家嘴环路");
        // Tapping the time opens a picker with day, hour and minute wheels; their values are set
        // directly, then done reads them.
        TaxiTesting.tap(pickUp.findViewById(R.id.taxi_time));
        TaxiTesting.idle();
        ((NumberPicker) activity.findViewById(R.id.taxi_day_picker)).setValue(2);
        ((NumberPicker) activity.findViewById(R.id.taxi_hour_picker)).setValue(10);
        ((NumberPicker) activity.findViewById(R.id.taxi_minute_picker)).setValue(0);
        TaxiTesting.tap(activity.findViewById(R.id.done));
        final TextView estimate = (TextView) pickUp.findViewById(R.id.taxi_estimate_text);
        // The estimate line reads as the level name, three spaces, the estimate label and the yuan
        // sign; this prefix shows that the estimate for 舒适型 has come back.
        Ui.waitFor(() -> estimate.getText().toString().startsWith("舒适型   " + activity.getString(R.string.taxi_estimate) + "\uffe5"));
        JsonObject order = placeOrder(pickUp);
        assertEquals("上海虹桥国际机场", URLDecoder.decode(order.get("StartAddr").getAsString(), "UTF-8"));
        assertEquals("陆家嘴", URLDecoder.decode(order.get("DestAddr").getAsString(), "UTF-8"));
        // This pick-up order has OrderType 2; the see-off order below has 1.
        assertEquals(2, order.get("OrderType").getAsInt());
        // The cost center name comes from the server's data for the demo user.
        assertEquals("华北销售组", order.get("costCenterName").getAsString());

        // see-off: from the start handed in, to Pudong, now
        activity.mViewPager.setCurrentItem(1);
        TaxiTesting.idle();
        View seeOff = activity.pagerAdapter.getSeeOffFragment().getView();
        // The see-off tab starts from the place handed in through fromPoiItem.
        assertEquals("人民广场", ((TextView) seeOff.findViewById(R.id.taxi_address)).getText().toString());
        pickAirport(seeOff, "上海浦东国际机场");
        final TextView seeOffEstimate = (TextView) seeOff.findViewById(R.id.taxi_estimate_text);
        Ui.waitFor(() -> seeOffEstimate.getText().toString().startsWith("舒适型   " + activity.getString(R.string.taxi_estimate) + "\uffe5"));
        order = placeOrder(seeOff);
        assertEquals("人民广场", URLDecoder.decode(order.get("StartAddr").getAsString(), "UTF-8"));
        assertEquals("上海浦东国际机场", URLDecoder.decode(order.get("DestAddr").getAsString(), "UTF-8"));
        assertEquals(1, order.get("OrderType").getAsInt());
    }
}
