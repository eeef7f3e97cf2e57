/*
 * Fills in and submits a taxi order against the backend of BackendRule, reading the stored
 * taxiOrders list before and after. Each screen is built from one intent with a start point. A
 * destination is added after the first run, and the same intent is reused for later screens. Three
 * submits are tried: without a destination, which stores nothing; with one and the car level
 * changed, which stores one order and opens its screen; and after the cached user info is removed,
 * which stores nothing.
 */
package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric against the in-process backend, with its own store per test.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiFillOrderActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    /**
     * A point of interest with an empty id, its title used as both title and snippet, and the city
     * set to 上海市.
     */
    static PoiItem place(String title, double lat, double lng) {
        PoiItem poi = new PoiItem("", new LatLonPoint(lat, lng), title, title);
        poi.setCityName("上海市");
        return poi;
    }

    @Test
    public void fillAndSubmitTheOrder() throws Exception {
        TaxiTesting.login(backend.server);
        JsonArray orders = backend.server.store.list("taxiOrders");
        // The count before any submit is the baseline each later check compares to.
        int stored = orders.size();

        // no destination: refused
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiFillOrderActivity.class);
        intent.putExtra("fromPoiItem", place("静安寺", 31.2235, 121.4453));
        final TaxiFillOrderActivity half = Robolectric.buildActivity(TaxiFillOrderActivity.class, intent).setup().get();
        // Waits for the city list before submitting, so the refusal comes from the missing
        // destination.
        Ui.waitFor(() -> half.cityList.size() > 0);
        TaxiTesting.tap(half.findViewById(R.id.submit_btn));
        Ui.waitFor(() -> TaxiTesting.text(half, half.getString(R.string.taxi_destination_error)) != null);
        // The refused submit leaves the store's count as it was.
        assertEquals(stored, orders.size());

        // The same intent gains a destination and is reused for both later screens.
        intent.putExtra("toPoiItem", place("上海虹桥国际机场", 31.1979, 121.3363));
        final TaxiFillOrderActivity activity = Robolectric.buildActivity(TaxiFillOrderActivity.class, intent).setup().get();
        final TextView level = (TextView) activity.findViewById(R.id.taxi_car_type);
        final TextView costCenter = (TextView) activity.findViewById(R.id.cost_center_info);
        // Submitting is meaningful only once the level, the price estimate and the cost centre are
        // all in.
        Ui.waitFor(() -> level.getText().length() > 0 && !activity.needEstimate && costCenter.getText().length() > 0);
        assertEquals("舒适型", level.getText().toString());
        String price = ((TextView) activity.findViewById(R.id.taxi_price)).getText().toString();

        TaxiTesting.tap(level);
        // Picking row 1 changes the level to 行政级, and the shown price changes with it.
        TaxiTesting.pick(1);
        assertEquals("行政级", level.getText().toString());
        assertEquals(false, price.equals(((TextView) activity.findViewById(R.id.taxi_price)).getText().toString()));

        TaxiTesting.tap(activity.findViewById(R.id.submit_btn));
        // Lets the submit run before waiting for the order screen it starts.
        TaxiTesting.wait(1);
        Ui.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxiOrderActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(stored + 1, orders.size());
        // The order screen gets the stored order's id.
        assertEquals(order.get("OrderId").getAsString(), next.getStringExtra("orderId"));
        assertEquals("行政级", order.getAsJsonArray("products").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(costCenter.getText().toString(), order.get("costCenterName").getAsString());
        assertNotNull(order.get("StartAddr"));

        // the cached user info cleared with the app's cache: the order is refused, not sent
        ResponseCache.getInstance().removeUserInfo(RuntimeEnvironment.getApplication());
        final TaxiFillOrderActivity noUser = Robolectric.buildActivity(TaxiFillOrderActivity.class, intent).setup().get();
        Ui.waitFor(() -> ((TextView) noUser.findViewById(R.id.taxi_car_type)).getText().length() > 0 && !noUser.needEstimate);
        TaxiTesting.tap(noUser.findViewById(R.id.submit_btn));
        Ui.waitFor(() -> TaxiTesting.text(noUser, noUser.getString(R.string.get_user_info_failed)) != null);
        // The count is still one above the baseline, so the last submit sent nothing.
        assertEquals(stored + 1, orders.size());
    }
}
