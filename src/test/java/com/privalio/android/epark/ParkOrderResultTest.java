/*
 * Opens the parking result screen for an order in status 11 stored by ParkTesting, changes its
 * parking time through the date and time pickers, then cancels it with the dialog's positive
 * button. Each change is observed on the stored JSON object itself, which the server updates, so
 * the test waits on its fields rather than on the screen. The travel tab is opened between the
 * change and the cancel so that its card exists afterwards.
 */
package com.privalio.android.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.epark.activity.ParkOrderResultActivity;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;
import com.privalio.android.user.activity.ParkOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The booked order's parking time changes on the server; then it is cancelled,
 * and its card left on the travel tab opens a detail that says it found nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkOrderResultTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    @Config(qualifiers = "h2400dp") // a travel tab tall enough to show the order's card below the seed's hotels
    public void changesTheParkingTimeAndCancels() throws Exception {
        ParkTesting.login(backend);
        JsonObject order = ParkTesting.order(backend.server, 11);
        String booked = order.get("parkedAppointment").getAsString();
        // The extras give tag 1, the order number, and the booked date and time; the date is the
        // same day() that ParkTesting stored.
        Intent intent = new Intent().putExtra("tag", 1).putExtra("orderNumber", order.get("orderNumber").getAsString())
                .putExtra("dateTime", ParkTesting.day()).putExtra("timeString", "10:00");
        ParkOrderResultActivity activity = Robolectric.buildActivity(ParkOrderResultActivity.class, intent).setup().get();

        activity.findViewById(R.id.change_date).performClick();
        ParkTesting.later(10);
        ParkTesting.pickOrderTime(activity);
        // The stored appointment was a month on at 10:00 and the picker chooses tomorrow, so the
        // value differs once the server records the change.
        Ui.waitFor(() -> !order.get("parkedAppointment").getAsString().equals(booked));
        assertNotEquals(booked, order.get("parkedAppointment").getAsString());

        // the travel tab, open before the cancel, still shows the order's card
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tab_travel).performClick();
        Screens.waitFor(() -> index.findViewById(R.id.list_view) != null
                && Screens.row((RecyclerView) index.findViewById(R.id.list_view), "首都国际机场T3") != null);

        activity.findViewById(R.id.cancel_btn).performClick();
        ParkTesting.confirmLatestDialog();
        // The cancel counts as done once the stored statusCode becomes 41.
        Ui.waitFor(() -> order.get("statusCode").getAsInt() == 41);
        assertEquals(41, order.get("statusCode").getAsInt());

        // the card now opens a detail that finds no order in progress, and says so
        Screens.row((RecyclerView) index.findViewById(R.id.list_view), "首都国际机场T3").findViewById(R.id.park_card_view).performClick();
        ParkOrderDetailActivity detail = Robolectric.buildActivity(ParkOrderDetailActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains("获取数据失败"));
    }
}
