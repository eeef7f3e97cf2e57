package com.privalio.android.epark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.epark.activity.ParkingActivity;
import com.privalio.android.epark.activity.ParkingSucessActivity;
import com.privalio.android.epark.fragment.ParkingProcessFragment;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The progress screen of a booked order follows the valet, who takes the order
 * and parks the car (the screen looks every 5 s, every 30 s once a driver has the order).
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingProcessTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theValetTakesTheOrderAndParksTheCar() throws Exception {
        ParkTesting.login(backend);
        ParkTesting.order(backend.server, 11);
        ActivityController<ParkingActivity> controller = ParkTesting.openProgress();
        ParkingActivity activity = controller.get();
        View progress = activity.getFragmentManager().findFragmentByTag(ParkingProcessFragment.TAG).getView();
        TextView driver = (TextView) progress.findViewById(R.id.park_driver_name);
        Ui.waitFor(() -> driver.getText().length() > 0);
        assertEquals("李师傅", driver.getText().toString());
        assertEquals("司机已接单，正在前往", ((TextView) progress.findViewById(R.id.park_status)).getText().toString());

        // the next look is 30 s after the first, longer than one wait: half of it on the countdown
        TextView time = (TextView) progress.findViewById(R.id.time);
        Ui.waitFor(() -> time.getText().toString().compareTo("14:45") <= 0);
        Ui.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ParkingSucessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ParkTesting.closeFinished(controller);
    }
}
