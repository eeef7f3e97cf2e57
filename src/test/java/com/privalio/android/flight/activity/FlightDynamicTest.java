/*
 * Tests flight status lookups. The search screen holds two pages as fragments found by tag, and
 * page waits until a fragment and its view both exist before returning the view. Each search
 * starts a result list activity, which the test builds from the started intent. planned then waits
 * for the planned take-off time to fill in.
 */
package com.privalio.android.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Flight status by flight number shows that flight's detail at once; by route it lists the
 * route's flights, and a tap shows one flight's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightDynamicTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static View page(FlightDynamicActivity screen, String tag) {
        Screens.waitFor(() -> screen.getFragmentManager().findFragmentByTag(tag) != null
                && screen.getFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment page = screen.getFragmentManager().findFragmentByTag(tag);
        return page.getView();
    }

    private static String planned(FlightDynamicListActivity list) {
        Screens.waitFor(() -> list.findViewById(R.id.plan_off_time) != null
                && ((TextView) list.findViewById(R.id.plan_off_time)).getText().length() > 0);
        return ((TextView) list.findViewById(R.id.plan_off_time)).getText().toString();
    }

    @Test
    public void byNumberAndByRoute() {
        FlightDynamicActivity screen = Robolectric.buildActivity(FlightDynamicActivity.class).setup().get();
        View byNumber = page(screen, "FlightDynamicSearchFragment");
        ((EditText) byNumber.findViewById(R.id.flight_number)).setText("mu5137");
        Flights.click(byNumber.findViewById(R.id.search_btn));
        // A number search starts the list screen with the flight number as an extra.
        Intent numberSearch = shadowOf(screen).getNextStartedActivity();
        assertEquals("MU5137", numberSearch.getStringExtra("flightNo"));
        FlightDynamicListActivity one = Robolectric.buildActivity(FlightDynamicListActivity.class, numberSearch).setup().get();
        assertEquals("19:00", planned(one));

        // The route page is searched with its default values, which give SHA as the departure code
        // without any input.
        Flights.click(page(screen, "FlightDynamicLegSearchFragment").findViewById(R.id.search_btn));
        Intent routeSearch = shadowOf(screen).getNextStartedActivity();
        assertEquals("SHA", routeSearch.getStringExtra("departCode"));
        FlightDynamicListActivity route = Robolectric.buildActivity(FlightDynamicListActivity.class, routeSearch).setup().get();
        RecyclerView list = (RecyclerView) route.findViewById(R.id.list_view);
        // The route has four flights, and holder 2 must be bound before it can be tapped.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && list.findViewHolderForAdapterPosition(2) != null);
        // Tapping index 2 shows that flight's detail on the same screen, with HU7606 as the title.
        Flights.click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("13:00", planned(route));
        assertEquals("HU7606", route.getSupportActionBar().getTitle());
    }

    @Test
    public void theRouteSearchWorksAfterARotation() {
        ActivityController<FlightDynamicActivity> controller = Robolectric.buildActivity(FlightDynamicActivity.class).setup();
        page(controller.get(), "FlightDynamicLegSearchFragment");
        // recreate destroys and rebuilds the activity as a rotation would. The page is then looked
        // up again in the new instance, because the earlier fragment belonged to the destroyed
        // one.
        controller.recreate();
        Flights.click(page(controller.get(), "FlightDynamicLegSearchFragment").findViewById(R.id.search_btn));
        assertEquals("SHA", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("departCode"));
    }
}
