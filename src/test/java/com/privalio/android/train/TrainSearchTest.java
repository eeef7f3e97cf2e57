/*
 * Drives the train search screen without running the city picker. pickStation answers the picker's
 * intent directly with a TrainCityModel. Choosing the same station for departure and arrival must
 * show an ErrorDialogFragment and start nothing. Changing only the arrival station must then start
 * the train list, with a condition that holds both cities and a date.
 */
package com.privalio.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privalio.android.R;
import com.privalio.android.business.train.TrainCityModel;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.testing.Ui;
import com.privalio.android.train.activity.TrainListActivity;
import com.privalio.android.train.activity.TrainSearchActivity;
import com.privalio.android.train.model.TrainConditionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stations from the city list and a date; the same station twice is refused; search opens
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

    /**
     * Clicks the given station field, takes the picker intent it started, and returns result code
     * 2 with the city under "model"; the picker screen itself is never built.
     */
    private static void pickStation(TrainSearchActivity activity, int layout, String name, String spell) {
        activity.findViewById(layout).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivity();
        TrainCityModel city = new TrainCityModel();
        city.siteName = name;
        city.siteSpell = spell;
        shadow.receiveResult(request, 2, new Intent().putExtra("model", city));
        // Running the main looper lets the debounced click handling settle, so the next click in
        // the test is not swallowed.
        shadowOf(Looper.getMainLooper()).idle(); // the clicks are debounced until the next frame
    }

    @Test
    public void sameStationIsRefusedAndSearchOpensTheList() throws Exception {
        Ui.letTapsThrough();
        TrainSearchActivity activity = Robolectric.buildActivity(TrainSearchActivity.class).setup().get();
        pickStation(activity, R.id.edit_depart_city_layout, "北京", "beijing");
        pickStation(activity, R.id.edit_arrive_city_layout, "北京", "beijing");
        activity.findViewById(R.id.search_btn).performClick();
        Ui.waitFor(() -> activity.getFragmentManager().findFragmentByTag("") instanceof ErrorDialogFragment);
        // Nothing was started, so the refusal happens before the list is opened.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only the arrival station changes; the departure station chosen earlier is kept.
        pickStation(activity, R.id.edit_arrive_city_layout, "上海", "shanghai");
        activity.findViewById(R.id.search_btn).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(TrainListActivity.class.getName(), list.getComponent().getClassName());
        TrainConditionModel condition = (TrainConditionModel) list.getSerializableExtra("condition");
        assertEquals("北京", condition.departCity.siteName);
        assertEquals("上海", condition.arriveCity.siteName);
        // No date was picked, so the search screen supplies its own default.
        assertNotNull(condition.departDate);
    }
}
