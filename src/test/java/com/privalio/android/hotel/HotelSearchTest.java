/*
 * Drives the hotel search screen end to end under the Chinese locale: the city comes back from a
 * faked city-list result, the dates from taps in the date picker fragment, and the star level and
 * price from the filter fragment. The intent started by the search button is then read back. Each
 * step relies on Hotels.click idling the main looper, and on Screens.waitFor polling until a
 * fragment appears or goes, so each later step sees the state the earlier ones left. The summary
 * text on the screen is checked after each step, and the parcelled HotelConditionModel at the end
 * must carry all four choices.
 */
package com.privalio.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.privalio.android.CityListActivity;
import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.hotel.activity.HotelListActivity;
import com.privalio.android.hotel.activity.HotelSearchActivity;
import com.privalio.android.hotel.fragment.HotelStarFragment;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.widget.RangeBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import hirondelle.date4j.DateTime;

/**
 * A city from the city list, the stay from the calendar, a star level and a price range;
 * the search opens the list with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class HotelSearchTest {

    /** Drags the range bar's upper thumb to the given tick (of six). */
    private static void dragUpperThumb(RangeBar bar, int tick) {
        // Converts 11 dp to pixels. The track is taken to start and end this far inside the bar's
        // edges, so a tick's x is the inset plus its fraction of the width between the two insets.
        float inset = 11 * bar.getResources().getDisplayMetrics().density;
        // Six ticks leave five gaps, hence tick / 5f. At density 1 on a 320 px wide bar, the inset
        // is 11 and the track is 298, so tick 3 lands at 11 + 298 * 3 / 5 = 189.8.
        float to = inset + (bar.getWidth() - 2 * inset) * tick / 5f;
        long now = SystemClock.uptimeMillis();
        // The press goes to the track's right end, x = width - inset, so the thumb resting there
        // is the one grabbed. No ACTION_MOVE is sent, so only the release position moves it. The y
        // of 10 only has to fall on the bar.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - inset, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void searchOpensTheListWithCityDatesStarAndPrice() {
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // and take clicks.
        HotelSearchActivity activity = Robolectric.buildActivity(HotelSearchActivity.class).setup().get();

        Hotels.click(activity.findViewById(R.id.type_layout_city));
        ShadowActivity shadow = shadowOf(activity);
        // The city row starts the list for a result. Popping that request here checks which screen
        // was asked for and keeps the intent needed to answer it.
        ShadowActivity.IntentForResult cityList = shadow.getNextStartedActivityForResult();
        assertEquals(CityListActivity.class.getName(), cityList.intent.getComponent().getClassName());
        // Business type 1 is the same value CityPickTest opens the list with for its hotel city
        // search.
        assertEquals(1, cityList.intent.getIntExtra(CityListActivity.BUSINESS_TYPE_EXTRA, 0));
        // Answers the way the city list does for a hotel pick in CityPickTest: result code 11,
        // with the city in the "hotel" extra.
        shadow.receiveResult(cityList.intent, 11, new Intent().putExtra("hotel", Hotels.beijing()));
        assertEquals("北京", ((TextView) activity.findViewById(R.id.user_city)).getText().toString());

        Hotels.click(activity.findViewById(R.id.search_date_layout));
        // Polls until the picker fragment is found by its tag, since pickDates needs that
        // fragment's view.
        Screens.waitFor(() -> activity.getFragmentManager().findFragmentByTag(DatePickerFragment.TAG) != null);
        DateTime in = Hotels.monday();
        // Check-in falls on the Monday from Hotels.monday and check-out two days later.
        Hotels.pickDates(activity.getFragmentManager().findFragmentByTag(DatePickerFragment.TAG).getView(), in, in.plusDays(2));
        // Confirming removes the picker. Waiting for that lets the nights label update before it
        // is read.
        Screens.waitFor(() -> activity.getFragmentManager().findFragmentByTag(DatePickerFragment.TAG) == null);
        // Two days between check-in and check-out show as "2晚", two nights.
        assertEquals("2晚", ((TextView) activity.findViewById(R.id.nights)).getText().toString());

        Hotels.click(activity.findViewById(R.id.star_layout));
        // The filter's view must also have a width, because dragUpperThumb places its touches from
        // the range bar's measured width. At width 0 both touches would fall outside the bar, at x
        // = -11 and x = -2.2 for density 1.
        Screens.waitFor(() -> activity.getFragmentManager().findFragmentByTag(HotelStarFragment.TAG) != null
                && activity.getFragmentManager().findFragmentByTag(HotelStarFragment.TAG).getView().getWidth() > 0);
        android.view.View filter = activity.getFragmentManager().findFragmentByTag(HotelStarFragment.TAG).getView();
        Hotels.click(filter.findViewById(R.id.radio_star_four));
        // Tick 3 is the position the test expects to read as the ￥450 cap checked below.
        dragUpperThumb((RangeBar) filter.findViewById(R.id.range_bar), 3);
        Hotels.click(filter.findViewById(R.id.done_btn));
        // The star view sums up both choices made in the filter. The same choices come back as
        // brand "4" and prices 0 to 450 in the condition.
        assertEquals("高档型，￥450以下", ((TextView) activity.findViewById(R.id.star_view)).getText().toString());

        Hotels.click(activity.findViewById(R.id.search_btn));
        Intent list = shadow.getNextStartedActivity();
        assertNotNull(list);
        assertEquals(HotelListActivity.class.getName(), list.getComponent().getClassName());
        // The search hands every choice over as one parcelled HotelConditionModel under
        // "condition".
        HotelConditionModel condition = list.getParcelableExtra("condition");
        assertEquals(110100, condition.city.id);
        // Only the day is compared, as formatted strings, so no time part on either DateTime can
        // fail the check.
        assertEquals(in.format("YYYY-MM-DD"), condition.checkInDate.format("YYYY-MM-DD"));
        assertEquals(2, condition.stayDays);
        assertEquals("4", condition.brand);
        // Only the upper thumb was moved, so the lower bound stays at 0.
        assertEquals(0, condition.priceMin);
        assertEquals(450, condition.priceMax);
    }
}
