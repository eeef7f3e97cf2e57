/*
 * Opens the shared city list with a business type in the intent and checks what it returns. The
 * flight (0) and train (2) lists are picked from directly, while the hotel type (1) is reached
 * through the search view. pick waits for the named row, clicks it, and waits until the screen
 * finishes, after which the shadow holds the result code and intent. Each type answers with its
 * own result code, extra key and model class, which HotelSearchTest copies when it fakes this
 * result.
 */
package com.privalio.android.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.privalio.android.CityListActivity;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.business.train.TrainCityModel;
import com.privalio.android.core.Screens;
import com.privalio.android.hotel.model.HotelCityModel;
import com.privalio.android.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking a city: from the flight and train lists, and by search for hotels; the city goes back
 * to the caller with the result code and extra of its kind.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest {

    private static CityListActivity open(int businessType) {
        // The business type goes into the launch intent, so it is already there when setup()
        // creates the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class);
        intent.putExtra(CityListActivity.BUSINESS_TYPE_EXTRA, businessType);
        return Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
    }

    /** Taps the shown row with the text and waits for the screen to close. */
    private static void pick(CityListActivity screen, View list, String name) {
        // Rows can fill in after setup, so the text is polled for before the click.
        Screens.waitFor(() -> Views.withText(list, name) != null);
        Views.withText(list, name).performClick();
        // isFinishing turns true once finish() has been called, so the result checks that follow
        // see the result the pick set.
        Screens.waitFor(screen::isFinishing);
    }

    @Test
    public void flightCityFromTheList() {
        CityListActivity screen = open(0);
        pick(screen, screen.findViewById(R.id.recyclerView_view), "北京");
        // Flight picks come back with result code 0, the same as their business type, and a
        // parcelled FlightCityModel under "data".
        assertEquals(0, shadowOf(screen).getResultCode());
        FlightCityModel city = shadowOf(screen).getResultIntent().getParcelableExtra("data");
        assertEquals("BJS", city.code);
    }

    @Test
    public void trainStationFromTheList() {
        CityListActivity screen = open(2);
        pick(screen, screen.findViewById(R.id.recyclerView_view), "上海虹桥");
        // Train picks answer with code 2 and a Serializable TrainCityModel under "model", so it is
        // read with getSerializableExtra.
        assertEquals(2, shadowOf(screen).getResultCode());
        TrainCityModel station = (TrainCityModel) shadowOf(screen).getResultIntent().getSerializableExtra("model");
        assertEquals("shanghaihongqiao", station.siteSpell);
    }

    @Test
    public void hotelCityBySearch() {
        CityListActivity screen = open(1);
        screen.findViewById(R.id.search).performClick();
        View decor = screen.getWindow().getDecorView();
        // The SearchView appears only after the search item is clicked, so it is searched for
        // under the decor view and polled for.
        Screens.waitFor(() -> Views.ofType(decor, SearchView.class) != null);
        // Passing false leaves the query unsubmitted, so the results are expected to follow the
        // typed text alone.
        Views.ofType(decor, SearchView.class).setQuery("hang", false);
        View results = screen.findViewById(R.id.search_result_view);
        // The result list must be visible as soon as the text is typed, before any row in it is
        // awaited.
        assertEquals(View.VISIBLE, results.getVisibility());
        pick(screen, results, "杭州");
        // Hotel picks use result code 11 rather than their business type 1, and put the
        // HotelCityModel under "hotel".
        assertEquals(11, shadowOf(screen).getResultCode());
        HotelCityModel city = shadowOf(screen).getResultIntent().getParcelableExtra("hotel");
        assertTrue(city.id == 330100 && "杭州".equals(city.name));
    }
}
