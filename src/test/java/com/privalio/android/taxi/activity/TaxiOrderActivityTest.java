/*
 * Opens the waiting screen for orders seeded on the server and follows them to an outcome. Once a
 * driver takes order 900002, the screen moves to the route screen, and the detail screen then
 * shows the ride first underway and later ended and unpaid. Order 900003 is cancelled by the user
 * while it is still waiting. The server advances orders by its own clock, so detailLater sleeps
 * one configured step of real time between looks. The server store is read directly to check the
 * status each action leaves.
 */
package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;
import com.privalio.android.user.activity.TaxiOrderDetailActivity;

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
        // The screen moves on as soon as a driver answers, so the test waits for a started
        // activity rather than for a text.
        Ui.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxiRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("900002", route.getStringExtra("orderId"));
        assertTrue(activity.isFinishing());
        // The store must hold status 35 once the screen has moved on to the route.
        assertEquals(35, backend.server.store.find("taxiOrders", "OrderId", "900002").get("OrderStatus").getAsInt());
        // The waiting screen is destroyed before the detail screens are built.
        controller.destroy();

        // the driver drives on: the order's detail, looked at a while later, shows the ride on the
        // way, then ended and unpaid at the fare of 舒适型 over the route, with its pay button
        ActivityController<TaxiOrderDetailActivity> detail = detailLater("900002");
        assertEquals(activity.getString(R.string.taxi_status), text(detail, R.id.status));
        assertEquals(View.GONE, detail.get().findViewById(R.id.pay_btn).getVisibility());
        detail.destroy();
        detail = detailLater("900002");
        assertEquals(activity.getString(R.string.wait_pay), text(detail, R.id.status));
        assertEquals("53.9", text(detail, R.id.order_amount));
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.pay_btn).getVisibility());
        detail.destroy();
    }

    /** The order's detail, as the ride screen opens it at the ride's end, a driver's step later. */
    ActivityController<TaxiOrderDetailActivity> detailLater(String orderId) throws Exception {
        // The sleep uses real time, not looper time, because the server counts its steps in
        // wall-clock seconds; with a stepSeconds of 2 this blocks for 2000 ms.
        Thread.sleep(backend.server.store.data.getAsJsonObject("taxiRules").get("stepSeconds").getAsLong() * 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // index names the opening screen, here TaxiRouteActivity.
        intent.putExtra("index", "TaxiRouteActivity");
        ActivityController<TaxiOrderDetailActivity> detail = Robolectric.buildActivity(TaxiOrderDetailActivity.class, intent).setup();
        // An empty status means the detail reply has not yet been applied.
        Ui.waitFor(() -> text(detail, R.id.status).length() > 0);
        return detail;
    }

    static String text(ActivityController<?> controller, int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    @Test
    public void cancelWhileWaiting() throws Exception {
        ActivityController<TaxiOrderActivity> controller = waitFor("900003");
        TaxiOrderActivity activity = controller.get();
        // pollCount above 1 means the screen has polled at least twice and still shows waiting, so
        // the cancel hits a waiting order.
        Ui.waitFor(() -> activity.pollCount > 1);
        assertEquals(activity.getString(R.string.taxi_order_wait), ((TextView) activity.findViewById(R.id.order_status)).getText().toString());

        TaxiTesting.tap(activity.findViewById(R.id.cancel_btn));
        TaxiTesting.idle();
        // Confirms the cancel dialog.
        TaxiTesting.positive();
        // The server marks the order on its own thread; the looper turns until the stored status
        // reads 30.
        Ui.waitFor(() -> backend.server.store.find("taxiOrders", "OrderId", "900003").get("OrderStatus").getAsInt() == 30);
        // Looper time lets the screen's delayed close run after the cancel.
        TaxiTesting.wait(3);
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}
