/*
 * Fills the BackendRule server's store with one order of each kind for user 1001, signs in, opens
 * the travel tab and reads the rows of its RecyclerView. Row order is checked by matching a
 * distinctive text of each order against each row in display order; after the taxi, the expected
 * sequence follows the days ahead: 23, 25, 86, 96 and 108. A second train order is then added, and
 * a simulated pull-down plus a direct call of the refresh listener makes the list reload and place
 * it. Clicking a row's card finally checks which order the detail intent names.
 */
package com.privalio.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privalio.android.R;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.user.activity.TrainOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The travel tab: the user's coming trips of each kind, from the server, soonest first; pull down
 * to refresh; a row opens its order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows' font comes from the app's assets
public class TravelTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Parses the JSON text and appends the object to the named list in the server's store, where
     * the app's requests find it.
     */
    private void add(String list, String json) {
        backend.server.store.list(list).add(new JsonParser().parse(json).getAsJsonObject());
    }

    /** The rows' first texts among the given ones, in the order the rows show. */
    private static List<String> rows(RecyclerView list, String... texts) {
        // Each child is visited in layout order and each given text it shows is appended, so texts
        // found on no row are dropped and a row showing two of them adds both in argument order.
        // Comparing the result with an expected list therefore checks both presence and order.
        // Only attached children count, which is why the test asks for a tall screen.
        List<String> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = Screens.texts(list.getChildAt(i));
            for (String text : texts) {
                if (shown.contains(text)) {
                    found.add(text);
                }
            }
        }
        return found;
    }

    /** A booked train order departing so many days from today. */
    private void trainOrder(String id, String train, int days) {
        // Departure and arrival share the same instant, and createTime is the current moment, in
        // the same /Date(ms)/ form.
        long departure = Screens.millis(days);
        add("trainOrders", "{\"Id\":\"" + id + "\",\"uid\":\"1001\",\"status\":1,\"payStatus\":\"1\",\"depDate\":\"" + Screens.date(days) + "\","
                + "\"createTime\":\"/Date(" + System.currentTimeMillis() + ")/\",\"amount\":\"553\",\"tickets\":[{\"trainNumber\":\""
                + train + "\",\"orgSeatName\":\"二等座\",\"ticketQuatity\":1,\"fromStation\":\"北京南\",\"toStation\":\"上海虹桥\","
                + "\"departDate\":\"/Date(" + departure + ")/\",\"arriveDate\":\"/Date(" + departure + ")/\",\"departTime\":\"09:00\","
                + "\"arriveTime\":\"13:28\"}],\"passengers\":[]}");
    }

    @Test
    @Config(qualifiers = "h2400dp") // a screen tall enough to show every row at once
    public void travelTabListsEachKindOfOrderRefreshesAndOpensOne() throws Exception {
        // a taxi order still to be paid; hotel orders 9001 and 9002 (86 and 96 days on) come from the seed
        JsonObject taxi = backend.server.store.find("taxiOrders", "OrderId", "900002");
        // The seeded taxi order is edited in place through the object the store returns, getting
        // status 43 and type 2 before the app loads anything.
        taxi.addProperty("OrderStatus", 43);
        taxi.addProperty("OrderType", 2);
        add("parkOrders", "{\"orderNumber\":\"P1\",\"uid\":\"1001\",\"statusCode\":11,\"statusDescription\":\"已预约\","
                + "\"parkedAirport\":\"首都国际机场\",\"parkedTerminal\":\"T3\",\"parkedAppointment\":\"" + Screens.date(23) + " 07:00\","
                + "\"takeCarAppointment\":\"" + Screens.date(23) + " 07:00\"}");
        trainOrder("T1", "G1", 25);
        add("flightOrders", "{\"id\":\"F1\",\"uid\":\"1001\",\"status\":2,\"amount\":1290,"
                + "\"createTime\":\"/Date(" + System.currentTimeMillis() + ")/\",\"flights\":[{\"flight\":\"MU5101\","
                + "\"airLineCode\":\"MU\",\"flightClass\":\"Y\",\"subClass\":\"Y\",\"takeOffTime\":\"" + Screens.date(108) + " 08:00\","
                + "\"arriveTime\":\"" + Screens.date(108) + " 10:15\",\"dCityName\":\"上海\",\"dPortName\":\"上海虹桥国际机场\","
                + "\"aCityName\":\"北京\",\"aPortName\":\"北京首都国际机场\"}],\"passengers\":[]}");

        Screens.signIn(backend.server, RuntimeEnvironment.getApplication(), "demo");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tab_travel).performClick();
        // Waits for the fragment's list to exist and hold six rows: the taxi, the parking, the
        // train, the two seeded hotels and the flight.
        Screens.waitFor(() -> index.findViewById(R.id.list_view) != null
                && ((RecyclerView) index.findViewById(R.id.list_view)).getChildCount() == 6);
        RecyclerView list = (RecyclerView) index.findViewById(R.id.list_view);
        String[] trips = {"静安寺", "首都国际机场T3", "G1", "北京建国饭店", "中关村智选假日酒店", "中国东方航空MU5101"};
        assertEquals(Arrays.asList(trips), rows(list, trips));
        // The G1 row's ticket line joins the seat name, the quantity 1 from ticketQuatity and the
        // string zhang.
        assertTrue(Screens.texts(Screens.row(list, "G1")).contains("二等座 1" + index.getString(R.string.zhang)));

        // a new order on the server shows after pulling the list down
        trainOrder("T2", "G7", 21);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) index.findViewById(R.id.swipeRefreshLayout);
        long down = SystemClock.uptimeMillis();
        // Each step is {action, y}: a press at y 10, a move to y 600 and a release there, 50 ms
        // apart at x 100. The drag covers 590 pixels downward, which must be enough for the layout
        // to start refreshing, as the next assert checks.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}};
        for (int i = 0; i < steps.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * i, steps[i][0], 100, steps[i][1], 0));
        }
        assertTrue(pull.isRefreshing());
        // Robolectric runs no view animation: call what the layout calls once its spinner is in place
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The wait needs seven rows once T2 loads and also a stopped spinner, so it covers the
        // whole reload.
        Screens.waitFor(() -> list.getChildCount() == 7 && !pull.isRefreshing());
        // G7 departs in 21 days, so it lands before the parking at 23 days and G1 at 25.
        assertEquals(Arrays.asList("静安寺", "G7", "首都国际机场T3", "G1"), rows(list, "静安寺", "G7", "首都国际机场T3", "G1"));

        Screens.row(list, "G7").findViewById(R.id.train_card_view).performClick();
        Intent detail = shadowOf(index).getNextStartedActivity();
        assertEquals(TrainOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the order's Id from the JSON as its orderId extra.
        assertEquals("T2", detail.getStringExtra("orderId"));
    }
}
