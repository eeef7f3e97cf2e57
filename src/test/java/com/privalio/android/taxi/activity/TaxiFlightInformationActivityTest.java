/*
 * Looks up a flight number on the flight screen and checks that the single match goes straight
 * back to the caller, after which the screen finishes. It then checks that a second opening of the
 * screen offers that number as a tap-to-fill entry.
 */
package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.privalio.android.R;
import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaxiFlightInformationActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void oneFlightFillsThePickUp() throws Exception {
        TaxiTesting.login(backend.server);
        final TaxiFlightInformationActivity activity = Robolectric.buildActivity(TaxiFlightInformationActivity.class).setup().get();
        // The city list arriving shows that the screen's first server reply has been applied.
        Ui.waitFor(() -> !activity.cities.isEmpty());

        ((EditText) activity.findViewById(R.id.flight_number)).setText("mu5101");
        // Tapping the date and then done accepts the picker's preset date.
        TaxiTesting.tap(activity.findViewById(R.id.book_date));
        TaxiTesting.idle();
        TaxiTesting.tap(activity.findViewById(R.id.done));
        TaxiTesting.idle();
        TaxiTesting.tap(activity.findViewById(R.id.search_btn));
        Ui.waitFor(() -> activity.flightList != null);
        // Three seconds of looper time let the delayed work after the search run, which is when
        // the result is set.
        TaxiTesting.wait(3);

        // 522 is the result code the caller receives along with the flight in the flightDynamic
        // extra.
        assertEquals(522, shadowOf(activity).getResultCode());
        FlightDynamicModel flight = (FlightDynamicModel) shadowOf(activity).getResultIntent().getSerializableExtra("flightDynamic");
        assertEquals("MU5101", flight.flightNo);
        assertEquals("北京首都国际机场", flight.flightArrAirport);
        assertTrue(activity.isFinishing());

        // offered the next time: a tap fills the number
        TaxiFlightInformationActivity again = Robolectric.buildActivity(TaxiFlightInformationActivity.class).setup().get();
        TaxiTesting.click(again, "MU5101");
        assertEquals("MU5101", ((EditText) again.findViewById(R.id.flight_number)).getText().toString());
    }
}
