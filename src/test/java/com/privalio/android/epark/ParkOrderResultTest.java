package com.privalio.android.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.epark.activity.ParkOrderResultActivity;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2 of parking: the booked order's parking time changes on the server; then it is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkOrderResultTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void changesTheParkingTimeAndCancels() throws Exception {
        ParkTesting.login(backend);
        JsonObject order = ParkTesting.order(backend.server, 11);
        String booked = order.get("parkedAppointment").getAsString();
        Intent intent = new Intent().putExtra("tag", 1).putExtra("orderNumber", order.get("orderNumber").getAsString())
                .putExtra("dateTime", ParkTesting.day()).putExtra("timeString", "10:00");
        ParkOrderResultActivity activity = Robolectric.buildActivity(ParkOrderResultActivity.class, intent).setup().get();

        activity.findViewById(R.id.change_date).performClick();
        ParkTesting.later(10);
        ParkTesting.pickOrderTime(activity);
        Ui.waitFor(() -> !order.get("parkedAppointment").getAsString().equals(booked));
        assertNotEquals(booked, order.get("parkedAppointment").getAsString());

        activity.findViewById(R.id.cancel_btn).performClick();
        ParkTesting.confirmLatestDialog();
        Ui.waitFor(() -> order.get("statusCode").getAsInt() == 41);
        assertEquals(41, order.get("statusCode").getAsInt());
    }
}
