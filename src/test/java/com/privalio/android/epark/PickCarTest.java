package com.privalio.android.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.core.Screens;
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
 * Job 4 of parking: the pick-up of a parked car at a date and time is recorded by the server; the
 * valet brings the car, and the progress screen, opened a while later, shows the order finished;
 * the order is charged for the days parked, and the finish screen opens its details.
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
        ParkOrderDetailActivity detail = Robolectric.buildActivity(ParkOrderDetailActivity.class,
                shadowOf(finish).getNextStartedActivity()).setup().get();
        Ui.waitFor(() -> detail.getLoadingFragment() == null);
        assertEquals(order.get("statusDescription").getAsString(),
                ((TextView) detail.findViewById(R.id.park_status)).getText().toString());
    }
}
