/*
 * Checks the flight list screen against the backend's flights. The helpers read the flights the
 * list's adapter currently holds and join their numbers into one string, which the tests compare
 * after each load, sort and filter. The second test recreates the activity straight after create,
 * while the first load can still be pending, and checks that the list then holds the four flights
 * once, in take-off order.
 */
package com.privalio.android.flight.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.privalio.android.R;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.core.Screens;
import com.privalio.android.flight.adapter.FlightListAdapter;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

/**
 * The list shows the server's flights of the route and day by take-off time; another day
 * from the strip loads that day; sorting by price; filtering by airline.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Returns an empty list while the view or its adapter is missing, so wait conditions can be
     * checked before the list exists.
     */
    static ArrayList<FlightListModel> shown(FlightListActivity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_view);
        return list == null || list.getAdapter() == null ? new ArrayList<FlightListModel>()
                : ((FlightListAdapter) list.getAdapter()).getFlights();
    }

    /**
     * Joins the numbers with spaces and trims the last one, e.g. four flights give "MU5101 CA1502
     * HU7606 MU5137".
     */
    static String numbers(FlightListActivity screen) {
        StringBuilder numbers = new StringBuilder();
        for (FlightListModel flight : shown(screen)) {
            numbers.append(flight.flight).append(' ');
        }
        return numbers.toString().trim();
    }

    @Test
    public void listsSortsAndFilters() {
        FlightFilter route = Flights.route();
        FlightListActivity screen = Robolectric.buildActivity(FlightListActivity.class).setup().get();
        Screens.waitFor(() -> shown(screen).size() == 4);
        assertEquals("MU5101 CA1502 HU7606 MU5137", numbers(screen));
        assertEquals(route.departDate.format("YYYY-MM-DD"), shown(screen).get(0).takeOffDate);

        // the next day in the date strip
        ViewGroup strip = (ViewGroup) screen.findViewById(R.id.date_layout);
        DateTime nextDay = route.departDate.plusDays(1);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Strip cells are tagged with their DateTime; only the cell equal to the next day is
            // clicked, and if none matches the wait below cannot be met.
            if (nextDay.equals(strip.getChildAt(i).getTag())) {
                Flights.click(strip.getChildAt(i));
            }
        }
        // The count alone would pass on the old day's four flights, so the first flight's date
        // must also be the new day.
        Screens.waitFor(() -> shown(screen).size() == 4
                && nextDay.format("YYYY-MM-DD").equals(shown(screen).get(0).takeOffDate));

        // price, high to low: the cheapest class of each flight
        Flights.click(screen.findViewById(R.id.sort_btn));
        ListAdapter sorts = screen.popup.getListView().getAdapter();
        // The sort popup's row at position 1 is clicked through the view its adapter builds.
        sorts.getView(1, null, screen.popup.getListView()).performClick();
        assertEquals("CA1502 MU5137 HU7606 MU5101", numbers(screen));

        Flights.click(screen.findViewById(R.id.filter_btn));
        // The airline entries load after the filter opens; the wait ends when the entry exists,
        // then it is tapped and the btn view applies the filter.
        Screens.waitFor(() -> Views.withText(screen.findViewById(R.id.filter_layout), "海航") != null);
        Flights.tap(screen.findViewById(R.id.filter_layout), "海航");
        Flights.click(screen.findViewById(R.id.btn));
        Screens.waitFor(() -> "HU7606".equals(numbers(screen)));
        // Applying the filter also hides the filter panel.
        assertEquals(View.GONE, screen.findViewById(R.id.filter_layout).getVisibility());
    }

    @Test
    public void theListLoadsOnceAfterARotationWhileLoading() {
        Flights.route();
        ActivityController<FlightListActivity> controller = Robolectric.buildActivity(FlightListActivity.class).create();
        // Recreating right after create rotates the screen while the first load can still be
        // running.
        controller.recreate().start().postCreate(null).resume().visible();
        Screens.waitFor(() -> shown(controller.get()).size() == 4);
        // Lets pending work finish, so a second load adding its flights again would show in the
        // numbers below.
        Screens.settle();
        assertEquals("MU5101 CA1502 HU7606 MU5137", numbers(controller.get()));
    }
}
