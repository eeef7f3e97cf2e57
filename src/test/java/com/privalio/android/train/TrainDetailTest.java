/*
 * Opens the list of trains three days ahead, taps the first train and checks its stop rows and
 * seat rows. It then books the second-class seat for oneself and checks that the order screen is
 * started with that seat. openFirstTrain is shared with TrainOrderTest. It opens the list with
 * TrainListTest's route intent and waits for three trains. It lays the list out at a fixed size so
 * the first row exists, taps that row, and returns only once four stops are shown.
 */
package com.privalio.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.train.SeatModel;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;
import com.privalio.android.train.activity.TrainListActivity;
import com.privalio.android.train.activity.TrainOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A train's stops (with the minutes of each stop) and seats with counts and prices; a seat
 * picked as a business trip for oneself opens the order.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The list of the day's trains with the first one opened, once its stops show. */
    static TrainListActivity openFirstTrain(String date) {
        // Built from TrainListTest.listIntent, so the route and the date format are the ones that
        // test uses.
        TrainListActivity activity = Robolectric.buildActivity(TrainListActivity.class, TrainListTest.listIntent(date)).setup().get();
        // The adapter is created only after the load, so it is null-checked before its count is
        // read.
        Ui.waitFor(() -> activity.trainAdapter != null && activity.trainAdapter.getItemCount() == 3);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        // Measuring and laying out at 1080 by 1920 gives the RecyclerView a size; before any
        // layout it has bound no rows, and findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The stop list view may not exist until the detail has loaded, so the null check comes
        // before the child count.
        Ui.waitFor(() -> activity.findViewById(R.id.stop_info_list) != null
                && ((ViewGroup) activity.findViewById(R.id.stop_info_list)).getChildCount() == 4);
        return activity;
    }

    @Test
    public void showsStopsAndSeatsAndBooksASeatForOneself() throws Exception {
        Trains.login(backend);
        // Three days after today in the default time zone, formatted as YYYY-MM-DD, which is the
        // form listIntent parses.
        String date = hirondelle.date4j.DateTime.today(java.util.TimeZone.getDefault()).plusDays(3).format("YYYY-MM-DD");
        TrainListActivity activity = openFirstTrain(date);
        // a middle stop shows when the train leaves it and the minutes it stops there (10:22 to 10:24)
        View jinan = ((ViewGroup) activity.findViewById(R.id.stop_info_list)).getChildAt(1);
        assertEquals("10:24", ((TextView) jinan.findViewById(R.id.time)).getText().toString());
        // The expected label comes from the app's own format string filled with 2, so the check
        // does not depend on the label's wording.
        assertEquals(String.format(activity.getString(R.string.train_stop_duration_label), 2),
                ((TextView) jinan.findViewById(R.id.stop_duration)).getText().toString());
        ViewGroup seats = (ViewGroup) activity.findViewById(R.id.seat_layout);
        assertEquals(3, seats.getChildCount());
        // Index 2 is the third of the three seat rows.
        View second = seats.getChildAt(2);
        assertEquals("二等座", ((TextView) second.findViewById(R.id.seat_name)).getText().toString());
        assertEquals("￥554", ((TextView) second.findViewById(R.id.btn)).getText().toString());
        // The remaining-ticket count shows only after it arrives, so the test waits for the view
        // before reading "200".
        Ui.waitFor(() -> second.findViewById(R.id.yupiao).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) second.findViewById(R.id.yupiao)).getText().toString().contains("200"));

        second.findViewById(R.id.btn).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.public_myself) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.public_myself).performClick();
        // getNextStartedActivity takes the intent off the queue, so it is read once and then
        // checked by component and by seat extra.
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("二等座", ((SeatModel) order.getSerializableExtra("seat")).seatName);
    }
}
