package com.privalio.android.epark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.privalio.android.epark.activity.ParkingActivity;
import com.privalio.android.epark.activity.ParkingOrderFinishActivity;
import com.privalio.android.epark.activity.ParkingSucessActivity;
import com.privalio.android.epark.fragment.ParkingProcessFragment;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 3 of parking: the progress screen of the order in progress moves on when the server says
 * the car is parked, and when the order is finished.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingProcessTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private ActivityController<ParkingActivity> openProgress() {
        ActivityController<ParkingActivity> controller = Robolectric.buildActivity(ParkingActivity.class).setup();
        ParkingActivity activity = controller.get();
        Ui.waitFor(() -> activity.getLoadingFragment() == null);
        ParkTesting.confirmLatestDialog(); // view the order in progress
        Ui.waitFor(() -> activity.getFragmentManager().findFragmentByTag(ParkingProcessFragment.TAG) != null);
        return controller;
    }

    @Test
    public void movesOnWhenParkedAndWhenFinished() throws Exception {
        ParkTesting.login(backend);
        // the valet has parked the car before the screen's first look at the status
        JsonObject order = ParkTesting.order(backend.server, 15);
        ActivityController<ParkingActivity> first = openProgress();
        ParkingActivity activity = first.get();
        Ui.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ParkingSucessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ParkTesting.closeFinished(first);

        order.addProperty("statusCode", 21);
        ActivityController<ParkingActivity> controller = openProgress();
        ParkingActivity second = controller.get();
        order.addProperty("statusCode", 25); // the car is back: the push says so
        LocalBroadcastManager.getInstance(RuntimeEnvironment.application)
                .sendBroadcast(new Intent("ACTION").putExtra("msg", "订单完成"));
        Ui.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(ParkingOrderFinishActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        ParkTesting.closeFinished(controller);
    }
}
