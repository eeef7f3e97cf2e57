/*
 * Opens the route screen for seeded order 900001, which already has a driver, and checks the
 * driver's name, car and plate. It then cancels through the menu: the first confirm brings up a
 * fee notice, and the second accepts it. The server store then records the cancel and the fee, and
 * the screen finishes with a result code.
 */
package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaxiRouteActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void theDriverAndACancelAtAFee() throws Exception {
        TaxiTesting.login(backend.server);
        // Each coordinate is its own double extra; the start_lang and dest_lang keys hold the
        // longitudes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiRouteActivity.class);
        intent.putExtra("orderId", "900001");
        intent.putExtra("start_lat", 31.2317);
        intent.putExtra("start_lang", 121.4726);
        intent.putExtra("dest_lat", 31.2397);
        intent.putExtra("dest_lang", 121.4998);
        final TaxiRouteActivity activity = Robolectric.buildActivity(TaxiRouteActivity.class, intent).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.driver_name);
        // The driver's details come from the server, so a non-empty name means they have arrived.
        Ui.waitFor(() -> name.getText().length() > 0);
        assertEquals("王建国", name.getText().toString());
        assertEquals("大众帕萨特(黑色)", ((TextView) activity.findViewById(R.id.taxi_car_type)).getText().toString());
        assertEquals("沪A12345", ((TextView) activity.findViewById(R.id.number)).getText().toString());

        // answered long ago: cancelling costs the fee, accepted in a second step
        shadowOf(activity).clickMenuItem(R.id.taxi_menu_cancel);
        TaxiTesting.idle();
        // Answers the first confirmation; the fee notice follows it.
        TaxiTesting.positive();
        // Expects the notice text formatted with 10.00 as the fee.
        Ui.waitFor(() -> TaxiTesting.text(activity, activity.getString(R.string.taxi_cancel_cost, "10.00")) != null);
        JsonObject order = backend.server.store.find("taxiOrders", "OrderId", "900001");
        // The status is still 35 here, so the first confirm alone does not cancel the order.
        assertEquals(35, order.get("OrderStatus").getAsInt());
        TaxiTesting.positive();
        // order is the stored object itself, so reading it again sees the server's change to 30.
        Ui.waitFor(() -> order.get("OrderStatus").getAsInt() == 30);
        // This form turns the looper one second per round, so the delayed finish gets to run.
        Ui.waitFor(activity::isFinishing, () -> TaxiTesting.wait(1));
        assertEquals("10.00", order.get("PayFee").getAsString());
        // 100 is the result code the caller receives.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
