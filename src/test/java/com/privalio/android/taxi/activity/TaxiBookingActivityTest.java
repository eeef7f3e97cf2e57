/*
 * Drives the taxi booking screen with its start location set through the amap.location system
 * property, which the @After step clears so later tests don't inherit it. The first test moves
 * from the located city to another one, picks a start and a destination from search results there,
 * waits for the route popup, and checks the intent the booking button starts. The second test
 * checks that an open city picker fragment does not survive the activity being recreated.
 */
package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.privalio.android.R;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TaxiBookingActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    @After
    public void locationBack() {
        // System properties last for the whole JVM, so the location is removed after every test,
        // including one that fails.
        System.clearProperty("amap.location");
    }

    @Test
    public void bookACityRide() throws Exception {
        TaxiTesting.login(backend.server);
        // located at 国贸, Beijing
        System.setProperty("amap.location", "39.9087,116.4605");
        final TaxiBookingActivity activity = Robolectric.buildActivity(TaxiBookingActivity.class).setup().get();
        final TextView from = (TextView) activity.findViewById(R.id.taxi_from_address);
        // Waits for the located start to be written into the from field and for the city list to
        // load, because the steps below rely on both.
        Ui.waitFor(() -> from.getText().length() > 0 && activity.cityAdapter.getItemCount() > 0);

        // the located start's city limits the search
        TaxiTesting.tap(from);
        // Tapping the start opens the search in the located start's city.
        assertEquals("北京", ((TextView) activity.findViewById(R.id.taxi_city_view)).getText().toString());
        EditText search = (EditText) activity.findViewById(R.id.search_text);
        search.setText("南站");
        Ui.waitFor(() -> TaxiTesting.text(activity, "北京南站") != null);
        // A match in another city must not be listed while the search is limited to this one.
        assertNull(TaxiTesting.text(activity, "广州南站"));

        // the start: city, then an address found in it
        TaxiTesting.tap(activity.findViewById(R.id.taxi_city_view));
        // Idling shows the city list before a city is clicked in it.
        TaxiTesting.idle();
        TaxiTesting.click(activity, "上海");
        search.setText("静安");
        // Once Shanghai is chosen the results come from it, and a row is awaited before the start
        // is clicked.
        Ui.waitFor(() -> TaxiTesting.text(activity, "南京西路") != null);
        TaxiTesting.click(activity, "静安寺");
        // The picked place's name becomes the start address.
        assertEquals("静安寺", from.getText().toString());

        // the destination, then the route between them
        TaxiTesting.tap(activity.findViewById(R.id.taxi_to_address));
        search.setText("虹桥");
        Ui.waitFor(() -> TaxiTesting.text(activity, "虹桥路2550号") != null);
        TaxiTesting.click(activity, "虹桥路2550号");
        // After the destination is picked the route popup appears, so it is polled for until it
        // exists and is showing.
        Ui.waitFor(() -> activity.popupWindow != null && activity.popupWindow.isShowing());
        String route = ((TextView) activity.popupWindow.getContentView()).getText().toString();
        // the distance and the time of the drive
        assertTrue(route, route.matches("\\D*\\d+\\.\\d\\D+\\d+\\D*"));

        TaxiTesting.tap(activity.findViewById(R.id.booking_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxiFillOrderActivity.class.getName(), next.getComponent().getClassName());
        // The places are compared through PoiItem.toString, which the test expects to print the
        // place's name. The destination row was found by its address line, yet its item prints the
        // airport's name.
        assertEquals("静安寺", next.<PoiItem>getParcelableExtra("fromPoiItem").toString());
        assertEquals("上海虹桥国际机场", next.<PoiItem>getParcelableExtra("toPoiItem").toString());
    }

    @Test
    public void theCityListClosesOnARotation() throws Exception {
        TaxiTesting.login(backend.server);
        // The controller is kept so the same activity can be recreated, as on a rotation.
        ActivityController<TaxiBookingActivity> controller = Robolectric.buildActivity(TaxiBookingActivity.class).setup();
        Ui.waitFor(() -> controller.get().cityAdapter.getItemCount() > 0);
        TaxiTesting.tap(controller.get().findViewById(R.id.taxi_city_view));
        // Lets the city picker show before the recreation.
        TaxiTesting.idle();
        // recreate() destroys the activity and builds a new one from its saved state, and
        // controller.get() then returns the new instance.
        controller.recreate();
        TaxiTesting.idle();
        // The new activity's fragment manager must hold no picker restored from the saved state.
        assertNull(controller.get().getFragmentManager().findFragmentByTag("CityPickerFragment"));
    }
}
