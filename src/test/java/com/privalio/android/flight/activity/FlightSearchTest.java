/*
 * Drives the flight search form through Robolectric, with no real screens started. The arrive city
 * is set by answering the city-list request with a result intent. Dates are set by calling the
 * date picker fragment's range callback, and the search button is pressed through Flights.click so
 * the main looper runs. The form and the test share the one FlightFilter from Flights.route(), so
 * the route is reset before the activity is built and read back after the search to see what the
 * form wrote into it.
 */
package com.privalio.android.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.privalio.android.CityListActivity;
import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import hirondelle.date4j.DateTime;

/**
 * The search form takes the cities from the city list, one way or round trip and the
 * dates; the same city on both ends is refused, a valid search opens the flight list.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    /**
     * Taps the arrive-city row and takes the request the form started for a result. It then
     * answers that request with result code 0 and a city under the "data" extra, which is where
     * the form reads the chosen city.
     */
    private static void pickArriveCity(FlightSearchActivity screen, String code, String name) {
        Flights.click(screen.findViewById(R.id.edit_arrive_city_layout));
        ShadowActivity.IntentForResult cityList = shadowOf(screen).getNextStartedActivityForResult();
        // The same launch also sits in the plain started-activity queue; taking it off here keeps
        // the later assertNull and getNextStartedActivity checks from finding the city list
        // instead of the search's own launch.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(CityListActivity.class.getName(), cityList.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(cityList.intent, 0, new Intent().putExtra("data", Flights.city(code, name)));
    }

    /**
     * Opens the picker for the given row and reports a single day the way a tap does, with a null
     * range end. It then waits until the picker is gone, so the next call finds a new fragment
     * rather than the old one.
     */
    private static void pickDate(FlightSearchActivity screen, int row, DateTime day) {
        Flights.click(screen.findViewById(row));
        // Fragment transactions are committed later, so the fragment is polled for instead of
        // looked up right after the click.
        Screens.waitFor(() -> screen.getFragmentManager().findFragmentByTag("DatePickerFragment") != null);
        // a tap on a day of the picker
        ((DatePickerFragment) screen.getFragmentManager().findFragmentByTag("DatePickerFragment")).onRangeSelected(day, null);
        Screens.waitFor(() -> screen.getFragmentManager().findFragmentByTag("DatePickerFragment") == null);
    }

    @Test
    public void searchesOneWayAndRoundTrip() {
        // Resets the shared route to a one-way trip from 上海 to 北京, which is why the form opens
        // with 北京 as the arrive city.
        FlightFilter route = Flights.route();
        FlightSearchActivity screen = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
        TextView arrive = (TextView) screen.findViewById(R.id.edit_arrive_city);
        assertEquals("北京", arrive.getText().toString());

        // Choosing 上海 as the arrive city makes both ends the same city, so the search must show
        // the city_error dialog and start nothing.
        pickArriveCity(screen, "SHA", "上海");
        assertEquals("上海", arrive.getText().toString());
        Flights.click(screen.findViewById(R.id.search_btn));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(screen.getString(R.string.city_error)));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Dismissed so that later dialog lookups do not find this one still showing.
        ShadowDialog.getLatestDialog().dismiss();

        pickArriveCity(screen, "BJS", "北京");
        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        // Selecting the tab at index 1 shows the return-date row, and the form writes singleWay =
        // false straight into the shared route.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.back_data_layout).getVisibility());
        assertFalse(route.singleWay);
        // Departs five days on and returns three days later, so today+5 and today+8, both
        // different from the reset route's today+3 and today+5.
        DateTime depart = DateUtils.today().plusDays(5);
        pickDate(screen, R.id.search_date_layout, depart);
        pickDate(screen, R.id.back_data_layout, depart.plusDays(3));

        Flights.click(screen.findViewById(R.id.search_btn));
        // With distinct cities, the search writes the picks into the shared route and starts the
        // flight list; the three checks below read them back from that route.
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(FlightListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("BJS", route.arriveCity.code);
        assertEquals(depart, route.departDate);
        assertEquals(depart.plusDays(3), route.returnDate);
    }
}
