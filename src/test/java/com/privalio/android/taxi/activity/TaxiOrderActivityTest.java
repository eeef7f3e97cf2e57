package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TaxiOrderActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    /** The waiting screen of a stored order (seed-taxi.json). */
    ActivityController<TaxiOrderActivity> waitFor(String orderId) throws Exception {
        TaxiTesting.login(backend.server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("tpOrderId", "TP" + orderId);
        intent.putExtra("orderType", 1);
        return Robolectric.buildActivity(TaxiOrderActivity.class, intent).setup();
    }

    @Test
    public void aDriverAnswersAndTheRideShows() throws Exception {
        ActivityController<TaxiOrderActivity> controller = waitFor("900002");
        TaxiOrderActivity activity = controller.get();
        Ui.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxiRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("900002", route.getStringExtra("orderId"));
        assertTrue(activity.isFinishing());
        assertEquals(35, backend.server.store.find("taxiOrders", "OrderId", "900002").get("OrderStatus").getAsInt());
        controller.destroy();
    }

    @Test
    public void cancelWhileWaiting() throws Exception {
        ActivityController<TaxiOrderActivity> controller = waitFor("900003");
        TaxiOrderActivity activity = controller.get();
        Ui.waitFor(() -> activity.pollCount > 1);
        assertEquals(activity.getString(R.string.taxi_order_wait), ((TextView) activity.findViewById(R.id.order_status)).getText().toString());

        TaxiTesting.tap(activity.findViewById(R.id.cancel_btn));
        TaxiTesting.idle();
        TaxiTesting.positive();
        Ui.waitFor(() -> backend.server.store.find("taxiOrders", "OrderId", "900003").get("OrderStatus").getAsInt() == 30);
        TaxiTesting.wait(3);
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}
