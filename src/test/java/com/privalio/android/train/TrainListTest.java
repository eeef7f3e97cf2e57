/*
 * Opens the train list for today's route and checks that its first train is G1 with today's date.
 * It then switches to tomorrow through the second date tab, and checks that re-sorting and the
 * time-of-day filter reorder and cut the adapter's trains. listIntent builds the "condition" extra
 * that the list screen reads; TrainDetailTest and TrainOrderTest reuse it. numbers turns the
 * adapter's trains into "number date" strings, so a change of date shows in them. choose opens a
 * dialog by its button and clicks one row of that dialog's list.
 */
package com.privalio.android.train;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;

import com.privalio.android.R;
import com.privalio.android.business.train.TrainCityModel;
import com.privalio.android.business.train.TrainListModel;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;
import com.privalio.android.train.activity.TrainListActivity;
import com.privalio.android.train.model.TrainConditionModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * The trains of the route on the date, another date from the tabs, sorting and the
 * time-of-day filter, against the stand-in's timetable.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainListTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Sets only the two cities' names and spells and the depart date; every other field of the
     * condition keeps its default. The date must be a YYYY-MM-DD string that date4j's DateTime can
     * parse.
     */
    static Intent listIntent(String date) {
        TrainConditionModel condition = new TrainConditionModel();
        condition.departCity = new TrainCityModel();
        condition.departCity.siteName = "北京";
        condition.departCity.siteSpell = "beijing";
        condition.arriveCity = new TrainCityModel();
        condition.arriveCity.siteName = "上海";
        condition.arriveCity.siteSpell = "shanghai";
        condition.departDate = new DateTime(date);
        return new Intent().putExtra("condition", condition);
    }

    /**
     * Each entry is the train number, a space and the departDate, matching the "G1 " + today
     * string that the test compares against.
     */
    private static List<String> numbers(TrainListActivity activity) {
        List<String> numbers = new ArrayList<>();
        for (TrainListModel train : activity.trainAdapter.getTrains()) {
            numbers.add(train.trainNumber + " " + train.departDate);
        }
        return numbers;
    }

    /**
     * Clicks the row view that the adapter builds for position item, not a list item click, so the
     * row view must carry the click handling itself. It also casts the latest dialog to
     * AlertDialog, which throws if another kind of dialog is showing.
     */
    private static void choose(TrainListActivity activity, int button, int item) {
        activity.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListAdapter adapter = ((AlertDialog) dialog).getListView().getAdapter();
        adapter.getView(item, null, null).performClick();
    }

    @Test
    public void listsSortsAndFiltersTheTrainsOfADate() {
        String today = hirondelle.date4j.DateTime.today(java.util.TimeZone.getDefault()).format("YYYY-MM-DD");
        TrainListActivity activity = Robolectric.buildActivity(TrainListActivity.class, listIntent(today)).setup().get();
        Ui.waitFor(() -> activity.trainAdapter != null && activity.trainAdapter.getItemCount() == 3);
        assertEquals("G1 " + today, numbers(activity).get(0));

        // the second tab is tomorrow
        String tomorrow = new DateTime(today).plusDays(1).format("YYYY-MM-DD");
        ((android.view.ViewGroup) activity.findViewById(R.id.date_tab_container)).getChildAt(1).performClick();
        // The count alone is already 3 before the switch, so the date suffix is what shows that
        // the reload has happened.
        Ui.waitFor(() -> activity.trainAdapter.getItemCount() == 3 && numbers(activity).get(0).endsWith(tomorrow));

        // Row 2 of the sort dialog, whose label is the trailing comment; with it G1 comes first.
        choose(activity, R.id.sort_btn, 2); // 耗时最短
        assertEquals("G1", activity.trainAdapter.getTrains().get(0).trainNumber);
        choose(activity, R.id.sort_btn, 1); // 到达时间最早
        assertEquals("D311", activity.trainAdapter.getTrains().get(0).trainNumber);

        // Row 4 of the period dialog; this filter keeps two of the three trains, with D311 first.
        choose(activity, R.id.period_btn, 4); // 18:00-24:00
        assertEquals(2, activity.trainAdapter.getItemCount());
        assertEquals("D311", activity.trainAdapter.getTrains().get(0).trainNumber);
    }
}
