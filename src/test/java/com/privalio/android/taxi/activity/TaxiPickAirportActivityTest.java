package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class TaxiPickAirportActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    TaxiPickAirportActivity activity;

    /** Places the order of the shown tab and returns the order the server stored. */
    JsonObject placeOrder(View form) throws Exception {
        JsonArray orders = backend.server.store.list("taxiOrders");
        int stored = orders.size();
        TaxiTesting.tap(form.findViewById(R.id.submit_btn));
        TaxiTesting.idle();
        TaxiTesting.positive();
        TaxiTesting.wait(1);
        Ui.waitFor(() -> orders.size() > stored);
        TaxiTesting.wait(3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxiOrderActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = orders.get(stored).getAsJsonObject();
        assertEquals(order.get("OrderId").getAsString(), next.getStringExtra("orderId"));
        assertTrue(next.getBooleanExtra("switch", false));
        return order;
    }

    /** Picks the airport of the shown tab in the server's list for its city. */
    void pickAirport(View form, String airport) {
        TaxiTesting.tap(form.findViewById(R.id.taxi_airport));
        Ui.waitFor(() -> TaxiTesting.text(activity, airport) != null);
        TaxiTesting.click(activity, airport);
        Ui.waitFor(() -> ((TextView) form.findViewById(R.id.taxi_estimate_text)).getText().toString().contains("\uffe5")
                || ((TextView) form.findViewById(R.id.taxi_airport)).getText().toString().equals(airport));
    }

    @Test
    public void pickUpAndSeeOff() throws Exception {
        TaxiTesting.login(backend.server);
        TaxiCityModel shanghai = new TaxiCityModel();
        shanghai.cityId = 310100;
        shanghai.name = "上海";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiPickAirportActivity.class);
        intent.putExtra("fromTaxiCity", shanghai);
        intent.putExtra("fromPoiItem", TaxiFillOrderActivityTest.place("人民广场", 31.2317, 121.4726));
        activity = Robolectric.buildActivity(TaxiPickAirportActivity.class, intent).setup().get();
        Ui.waitFor(() -> activity.pagerAdapter != null && activity.pagerAdapter.getPickUpFragment().getView() != null
                && activity.pickUpCostItem != null);

        // pick-up: airport, destination, tomorrow 10:00, estimate, order
        View pickUp = activity.pagerAdapter.getPickUpFragment().getView();
        pickAirport(pickUp, "上海虹桥国际机场");
        TaxiTesting.tap(pickUp.findViewById(R.id.taxi_address));
        ((EditText) activity.findViewById(R.id.search_text)).setText("陆家嘴");
        Ui.waitFor(() -> TaxiTesting.text(activity, "陆家嘴环路") != null);
        TaxiTesting.click(activity, "陆家嘴环路");
        TaxiTesting.tap(pickUp.findViewById(R.id.taxi_time));
        TaxiTesting.idle();
        ((NumberPicker) activity.findViewById(R.id.taxi_day_picker)).setValue(2);
        ((NumberPicker) activity.findViewById(R.id.taxi_hour_picker)).setValue(10);
        ((NumberPicker) activity.findViewById(R.id.taxi_minute_picker)).setValue(0);
        TaxiTesting.tap(activity.findViewById(R.id.done));
        final TextView estimate = (TextView) pickUp.findViewById(R.id.taxi_estimate_text);
        Ui.waitFor(() -> estimate.getText().toString().startsWith("舒适型   " + activity.getString(R.string.taxi_estimate) + "\uffe5"));
        JsonObject order = placeOrder(pickUp);
        assertEquals("上海虹桥国际机场", URLDecoder.decode(order.get("StartAddr").getAsString(), "UTF-8"));
        assertEquals("陆家嘴", URLDecoder.decode(order.get("DestAddr").getAsString(), "UTF-8"));
        assertEquals(2, order.get("OrderType").getAsInt());
        assertEquals("华北销售组", order.get("costCenterName").getAsString());

        // see-off: from the start handed in, to Pudong, now
        activity.mViewPager.setCurrentItem(1);
        TaxiTesting.idle();
        View seeOff = activity.pagerAdapter.getSeeOffFragment().getView();
        assertEquals("人民广场", ((TextView) seeOff.findViewById(R.id.taxi_address)).getText().toString());
        pickAirport(seeOff, "上海浦东国际机场");
        final TextView seeOffEstimate = (TextView) seeOff.findViewById(R.id.taxi_estimate_text);
        Ui.waitFor(() -> seeOffEstimate.getText().toString().startsWith("舒适型   " + activity.getString(R.string.taxi_estimate) + "\uffe5"));
        order = placeOrder(seeOff);
        assertEquals("人民广场", URLDecoder.decode(order.get("StartAddr").getAsString(), "UTF-8"));
        assertEquals("上海浦东国际机场", URLDecoder.decode(order.get("DestAddr").getAsString(), "UTF-8"));
        assertEquals(1, order.get("OrderType").getAsInt());
    }
}
