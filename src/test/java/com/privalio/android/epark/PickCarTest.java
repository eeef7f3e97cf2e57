package com.privalio.android.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.epark.activity.PickCarActivity;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4 of parking: the pick-up of a parked car at a date and time is recorded by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PickCarTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void booksThePickUp() throws Exception {
        ParkTesting.login(backend);
        JsonObject order = ParkTesting.order(backend.server, 15);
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
    }
}
