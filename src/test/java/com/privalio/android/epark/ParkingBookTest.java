/*
 * Books a parking order through the ParkingActivity form: it picks the airport and terminal, then
 * the order time, and submits. The first submit has no plate, so the test expects an error dialog
 * and an empty parkOrders list. After the dialog is dismissed and a plate typed, the second submit
 * stores one order, and after the success delay the result screen is started with that order's
 * number. The activity is finally destroyed through its controller.
 */
package com.privalio.android.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.epark.activity.ParkOrderResultActivity;
import com.privalio.android.epark.activity.ParkingActivity;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Airport and terminal, plate, date and time; a missing plate is refused; the
 * stored order opens the order result.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingBookTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void booksParkingAndRefusesAMissingPlate() throws Exception {
        ParkTesting.login(backend);
        ActivityController<ParkingActivity> controller = Robolectric.buildActivity(ParkingActivity.class).setup();
        ParkingActivity activity = controller.get();
        Ui.waitFor(() -> activity.getLoadingFragment() == null);

        activity.findViewById(R.id.park_item_linear_layout).performClick();
        ParkTesting.later(10);
        RecyclerView airports = (RecyclerView) activity.findViewById(R.id.recyclerView_view);
        // The RecyclerView binds view holders only during layout, so it is measured and laid out
        // at 1080 by 1920 before a holder is looked up by adapter position; without this the
        // lookup returns null.
        airports.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        airports.layout(0, 0, 1080, 1920);
        airports.findViewHolderForAdapterPosition(1).itemView.performClick(); // 首都国际机场
        ((ViewGroup) activity.findViewById(R.id.list_view)).getChildAt(2).performClick(); // T3
        // 300 ms of looper time lets the work posted by the terminal tap run before the next tap.
        ParkTesting.later(300);

        activity.findViewById(R.id.reserve_park_time).performClick();
        ParkTesting.later(10);
        ParkTesting.pickOrderTime(activity);

        activity.findViewById(R.id.submit_btn).performClick();
        ParkTesting.later(10);
        // The error dialog is found under the empty tag, and no order reached the store.
        assertEquals(ErrorDialogFragment.class, activity.getFragmentManager().findFragmentByTag("").getClass());
        assertEquals(0, backend.server.store.list("parkOrders").size());
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("")).dismiss();

        ((EditText) activity.findViewById(R.id.driver_car_plate)).setText("A12345");
        activity.findViewById(R.id.submit_btn).performClick();
        Ui.waitFor(() -> backend.server.store.list("parkOrders").size() == 1);
        JsonObject order = backend.server.store.list("parkOrders").get(0).getAsJsonObject();
        assertEquals("T3", order.get("parkedTerminal").getAsString());
        // The plate typed as A12345 is stored with the 京 prefix added.
        assertEquals("京A12345", order.get("carNumber").getAsString());
        Ui.waitFor(() -> { // the success shows for two seconds, then the result opens
            // Each check advances the looper 500 ms, so the two-second delay passes within about
            // four checks.
            ParkTesting.later(500);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParkOrderResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(order.get("orderNumber").getAsString(), result.getStringExtra("orderNumber"));
        ParkTesting.closeFinished(controller);
    }
}
