/*
 * Drives the return-flight list of a round trip against the test backend. The outbound flight goes
 * into the BookingState singleton, and the shared route filter is set to a round trip. Both happen
 * before the screen is built, because the screen reads them when it starts. The test checks the
 * first return day's flights, switches the day through the date strip, and then books a class,
 * whose choice is written back into BookingState.
 */
package com.privalio.android.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.privalio.android.R;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.core.Screens;
import com.privalio.android.device.BookingState;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hirondelle.date4j.DateTime;

/**
 * After the outbound class of a round trip, the return flights of the return day show,
 * another return day can be picked, and booking a return class opens the order form.
 */
@RunWith(RobolectricTestRunner.class)
public class BackTripTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void picksTheReturnFlight() throws Exception {
        Screens.signIn(backend.server, Flights.app(), "demo");
        FlightFilter route = Flights.route();
        // Round trip, business order and self-booking: these flags on the shared filter decide
        // which flow the list and the booking follow.
        route.singleWay = false;
        route.corpOrder = true;
        route.selfBooking = true;
        FlightListModel outbound = new FlightListModel();
        outbound.flight = "MU5101";
        outbound.arriveDate = route.departDate.format("YYYY-MM-DD");
        outbound.arriveTime = "10:15";
        // This must be set before the activity is built, because the screen reads the outbound
        // choice when it starts.
        BookingState.getInstance().outboundFlight = outbound;

        FlightBackTripListActivity screen = Robolectric.buildActivity(FlightBackTripListActivity.class,
                new Intent(Flights.app(), FlightBackTripListActivity.class)).setup().get();
        // Flights arrive asynchronously, so the wait holds until both are listed before their
        // order and date are checked.
        Screens.waitFor(() -> FlightListTest.shown(screen).size() == 2);
        assertEquals("MU5102 CA1519", FlightListTest.numbers(screen));
        assertEquals(route.returnDate.format("YYYY-MM-DD"), FlightListTest.shown(screen).get(0).takeOffDate);

        ViewGroup strip = (ViewGroup) screen.findViewById(R.id.date_layout);
        DateTime later = route.returnDate.plusDays(1);
        // Clicks each strip cell whose tag equals the day after the return date. If no cell
        // matches, nothing is clicked and the wait below never sees the later day.
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (later.equals(strip.getChildAt(i).getTag())) {
                Flights.click(strip.getChildAt(i));
            }
        }
        Screens.waitFor(() -> FlightListTest.shown(screen).size() == 2
                && later.format("YYYY-MM-DD").equals(FlightListTest.shown(screen).get(0).takeOffDate));
        // Picking a day writes it back into the shared filter, so the same route object now holds
        // the later return date.
        assertEquals(later, route.returnDate);

        // The back-trip screen is passed where a FlightListActivity is expected, so the detail
        // helpers work on it unchanged.
        Flights.click(FlightDetailTest.openFlight(screen, 0, "经济舱\\V").findViewById(R.id.booking_btn));
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent fillOrder = shadowOf(screen).getNextStartedActivity();
        assertEquals(FlightFillOrderActivity.class.getName(), fillOrder.getComponent().getClassName());
        // The form is told that it is booking the return leg.
        assertTrue(fillOrder.getBooleanExtra("isBackTrip", false));
        assertEquals("MU5102", BookingState.getInstance().returnFlight.flight);
        assertEquals("V", BookingState.getInstance().returnClass.subClass);
    }
}
