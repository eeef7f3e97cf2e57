/*
 * The first test stores an order in status 15 that was parked two days ago, then books a pick-up
 * for tomorrow and checks that the server records status 21 and a takeCarAppointment. It waits the
 * seed's step time and opens the progress view, which starts the finish screen; the stored status
 * is then 25 and the amount is three daily rates. The second test books a new parking order at a
 * chosen airport and terminal and follows the result screen to the pick-up screen. It checks that
 * the building selector starts on that airport and reports whichever terminal or airport is picked
 * next.
 */
package com.privalio.android.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.epark.activity.ParkOrderResultActivity;
import com.privalio.android.epark.activity.ParkingActivity;
import com.privalio.android.epark.activity.ParkingOrderFinishActivity;
import com.privalio.android.epark.activity.PickCarActivity;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;
import com.privalio.android.user.activity.ParkOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The pick-up of a parked car at a date and time is recorded by the server; the
 * valet brings the car, and the progress screen, opened a while later, shows the order finished;
 * the order is charged for the days parked, and the finish screen opens its details. The building
 * selector of the pick-up opens on the order's airport.
 */
@RunWith(RobolectricTestRunner.class)
public class PickCarTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void booksThePickUp() throws Exception {
        ParkTesting.login(backend);
        JsonObject order = ParkTesting.order(backend.server, 15);
        order.addProperty("parkedAppointment", Screens.date(-2) + " 10:00"); // parked two days ago
        // The extras name the airport, terminal and order number of the stored order.
        Intent intent = new Intent().putExtra("pickAirport", "首都国际机场").putExtra("terminalName", "T3")
                .putExtra("orderNumber", order.get("orderNumber").getAsString());
        PickCarActivity activity = Robolectric.buildActivity(PickCarActivity.class, intent).setup().get();
        Ui.waitFor(() -> activity.getLoadingFragment() == null);

        activity.findViewById(R.id.pick_date_and_time).performClick();
        ParkTesting.later(10);
        ParkTesting.pickOrderTime(activity);
        activity.findViewById(R.id.submit_pick_btn).performClick();
        Ui.waitFor(() -> order.get("statusCode").getAsInt() == 21);
        assertNotNull(order.get("takeCarAppointment"));
        assertEquals(21, order.get("statusCode").getAsInt());

        // A real sleep for the seed's parkStepSeconds, not looper time, before the progress view
        // opens; by then the status read below must have moved from 21 to 25.
        Thread.sleep(backend.server.store.data.get("parkStepSeconds").getAsLong() * 1000);
        ActivityController<ParkingActivity> controller = ParkTesting.openProgress();
        Ui.waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent finished = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ParkingOrderFinishActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals(25, order.get("statusCode").getAsInt());
        // three days, to the pick-up tomorrow
        assertEquals(String.valueOf(3 * backend.server.store.data.get("parkDailyRate").getAsInt()), order.get("amount").getAsString());
        ParkTesting.closeFinished(controller);

        // the finish screen's order details show this order
        ParkingOrderFinishActivity finish = Robolectric.buildActivity(ParkingOrderFinishActivity.class, finished).setup().get();
        finish.findViewById(R.id.order_detail).performClick();
        // The detail screen is built from the intent the finish screen started, so it loads the
        // same order.
        ParkOrderDetailActivity detail = Robolectric.buildActivity(ParkOrderDetailActivity.class,
                shadowOf(finish).getNextStartedActivity()).setup().get();
        Ui.waitFor(() -> detail.getLoadingFragment() == null);
        assertEquals(order.get("statusDescription").getAsString(),
                ((TextView) detail.findViewById(R.id.park_status)).getText().toString());
    }

    /** Lays out the airport list of the selector shown in the layout, as the screen would. */
    private static RecyclerView airports(View layout) {
        // Exact 1080 by 1920 specs give the list a full screen's size, and the layout pass binds
        // the view holders that findViewHolderForAdapterPosition returns; before it, the lookup
        // gives null.
        RecyclerView airports = (RecyclerView) layout.findViewById(R.id.recyclerView_view);
        airports.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        airports.layout(0, 0, 1080, 1920);
        return airports;
    }

    @Test
    public void theBuildingSelectorOpensOnTheOrdersAirport() throws Exception {
        ParkTesting.login(backend);
        ParkingActivity parking = Robolectric.buildActivity(ParkingActivity.class).setup().get();
        Ui.waitFor(() -> parking.getLoadingFragment() == null);
        parking.findViewById(R.id.park_item_linear_layout).performClick();
        ParkTesting.later(10);
        // The selector lies in the activity's window, so the decor view is searched for its list.
        airports(parking.getWindow().getDecorView()).findViewHolderForAdapterPosition(5).itemView.performClick(); // 浦东国际机场, the second of 上海
        ((ViewGroup) parking.findViewById(R.id.list_view)).getChildAt(1).performClick(); // T2
        ParkTesting.later(300);
        parking.findViewById(R.id.reserve_park_time).performClick();
        ParkTesting.later(10);
        ParkTesting.pickOrderTime(parking);
        ((EditText) parking.findViewById(R.id.driver_car_plate)).setText("A12345");
        parking.findViewById(R.id.submit_btn).performClick();
        // Each check idles 500 ms of looper time, so the two-second success delay passes within
        // about four checks.
        Ui.waitFor(() -> { // the success shows for two seconds, then the result opens
            ParkTesting.later(500);
            return shadowOf(parking).peekNextStartedActivity() != null;
        });

        ParkOrderResultActivity result = Robolectric.buildActivity(ParkOrderResultActivity.class,
                shadowOf(parking).getNextStartedActivity()).setup().get();
        TextView booked = (TextView) result.findViewById(R.id.park_airport);
        // The result screen fills the airport text only after loading the order, so the test waits
        // for it.
        Ui.waitFor(() -> "浦东国际机场T2".equals(booked.getText().toString()));
        result.findViewById(R.id.promptly_get_car).performClick();
        PickCarActivity pick = Robolectric.buildActivity(PickCarActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        Ui.waitFor(() -> pick.getLoadingFragment() == null);
        pick.findViewById(R.id.pick_building_select).performClick();
        ParkTesting.later(10);
        View selector = pick.findViewById(R.id.pick_building_layout);
        // The selector opens on the order's airport rather than on the first airport of the list.
        assertEquals("浦东国际机场", ((TextView) selector.findViewById(R.id.park_airport)).getText().toString());
        ((ViewGroup) selector.findViewById(R.id.list_view)).getChildAt(0).performClick(); // T1
        ParkTesting.later(300);
        TextView building = (TextView) pick.findViewById(R.id.pick_building_text);
        assertEquals("浦东国际机场T1", building.getText().toString());

        // another airport picked shows with its terminal
        pick.findViewById(R.id.pick_building_select).performClick();
        ParkTesting.later(10);
        // Tapping the selector's airport name opens the airport list, which airports lays out
        // again before the holder lookup.
        selector.findViewById(R.id.park_airport).performClick();
        airports(selector).findViewHolderForAdapterPosition(1).itemView.performClick(); // 虹桥国际机场
        ((ViewGroup) selector.findViewById(R.id.list_view)).getChildAt(1).performClick(); // T2
        ParkTesting.later(300);
        // The building text joins the airport name and the terminal.
        assertEquals("虹桥国际机场T2", building.getText().toString());
    }
}
