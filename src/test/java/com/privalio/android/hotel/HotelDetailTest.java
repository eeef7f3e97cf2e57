/*
 * Checks the hotel detail screen and the screens it opens, against the backend of BackendRule. The
 * detail intent carries the hotel's id, name, phone and address, plus a stay only when nights is
 * non-zero. The first test opens the screen without a stay to see facilities, and again with one
 * to see rooms, pictures and re-pricing after new dates. It then follows each started intent into
 * the introduction, picture grid and map screens. The second test stops the server between the
 * first page of pictures and the next, so the grid keeps what it has and shows the timeout
 * message.
 */
package com.privalio.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.hotel.activity.HotelDetailActivity;
import com.privalio.android.hotel.activity.HotelIntroductionActivity;
import com.privalio.android.hotel.activity.HotelMapDetailActivity;
import com.privalio.android.hotel.activity.HotelPicturesActivity;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Views;
import com.privalio.android.widget.AutoScrollViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A hotel's pictures, facilities and rooms for the stay; other dates price the rooms
 * again; the introduction, pictures and map screens open with the hotel's data. A page of pictures
 * that can't be loaded is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class HotelDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Zero nights leaves out the condition extra, so the screen opens with no stay. Any other
     * count adds Hotels.stay(nights).
     */
    static Intent detail(int nights) {
        Intent intent = new Intent().putExtra("id", 1009).putExtra("name", "北京友谊宾馆")
                .putExtra("phone", "010-68498888").putExtra("address", "中关村南大街1号");
        return nights == 0 ? intent : intent.putExtra("condition", Hotels.stay(nights));
    }

    @Test
    public void showsTheHotelAndItsRoomsAndOpensItsScreens() throws Exception {
        Hotels.signIn(backend.server, RuntimeEnvironment.getApplication());
        ActivityController<HotelDetailActivity> withoutStay = Robolectric.buildActivity(HotelDetailActivity.class, detail(0)).setup().visible();
        HotelDetailActivity facilities = withoutStay.get();
        // Without a stay the screen shows the introduction part, with its facilities and four
        // services.
        Screens.waitFor(() -> facilities.findViewById(R.id.hotel_introduction_layout).getVisibility() == View.VISIBLE);
        assertNotNull(Views.withText(facilities.findViewById(R.id.facility_list), "健身房"));
        assertEquals(4, ((LinearLayout) facilities.findViewById(R.id.service_list)).getChildCount());
        // The first activity is taken down through pause, stop and destroy before a second detail
        // screen is built.
        withoutStay.pause().stop().destroy();

        HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, detail(1)).setup().visible().get();
        LinearLayout rooms = (LinearLayout) activity.findViewById(R.id.room_layout);
        // Rooms priced for the one-night stay show ￥560.
        Screens.waitFor(() -> rooms.getVisibility() == View.VISIBLE && Views.withText(rooms, "￥560") != null);
        assertNotNull(Views.withText(rooms, "行政套房"));
        AutoScrollViewPager pictures = (AutoScrollViewPager) activity.findViewById(R.id.pic_pager);
        // Waits for the picture pager's adapter to hold all ten pictures.
        Screens.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 10);

        Hotels.click(activity.findViewById(R.id.hotelDate_edit));
        Screens.waitFor(() -> activity.getFragmentManager().findFragmentByTag(DatePickerFragment.TAG) != null);
        // Picks Monday to Wednesday in the date picker fragment, which prices the rooms again. The
        // re-priced list shows the price as ￥560.0.
        Hotels.pickDates(activity.getFragmentManager().findFragmentByTag(DatePickerFragment.TAG).getView(),
                Hotels.monday(), Hotels.monday().plusDays(2));
        Screens.waitFor(() -> rooms.getVisibility() == View.VISIBLE && Views.withText(rooms, "￥560.0") != null);
        // After new dates, the date line includes the check-out (离店) part.
        assertTrue(((TextView) activity.findViewById(R.id.arriveAt_date)).getText().toString().contains("离店"));

        Hotels.click(activity.findViewById(R.id.introduction_layout));
        Intent introduction = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelIntroductionActivity.class.getName(), introduction.getComponent().getClassName());
        HotelIntroductionActivity intro = Robolectric.buildActivity(HotelIntroductionActivity.class, introduction).setup().get();
        Screens.waitFor(() -> ((TextView) intro.findViewById(R.id.intro_text)).getText().toString().contains("北京友谊宾馆位于"));

        // The pager fills its pages after the adapter is set, so the test waits for an ImageView
        // before tapping it.
        Screens.waitFor(() -> Views.ofType(pictures, ImageView.class) != null);
        Hotels.click(Views.ofType(pictures, ImageView.class));
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelPicturesActivity.class.getName(), gallery.getComponent().getClassName());
        HotelPicturesActivity grid = Robolectric.buildActivity(HotelPicturesActivity.class, gallery).setup().get();
        // The grid built from the gallery intent lists the same ten pictures as the pager.
        assertEquals(10, ((GridView) grid.findViewById(R.id.list_view)).getAdapter().getCount());

        Hotels.click(activity.findViewById(R.id.map_layout));
        Intent mapIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelMapDetailActivity.class.getName(), mapIntent.getComponent().getClassName());
        HotelMapDetailActivity map = Robolectric.buildActivity(HotelMapDetailActivity.class, mapIntent).setup().get();
        assertEquals("北京友谊宾馆", map.getSupportActionBar().getTitle().toString());
        // The latitude travels in the map intent and is compared with a tolerance of 0.0001.
        assertEquals(39.9673, mapIntent.getDoubleExtra("latitude", 0), 0.0001);
    }

    @Test
    public void aPicturePageThatCannotLoadIsTold() throws Exception {
        Hotels.signIn(backend.server, RuntimeEnvironment.getApplication());
        // Putting id and name again replaces the ones detail(1) set, so this opens hotel 1001.
        ActivityController<HotelDetailActivity> controller = Robolectric.buildActivity(HotelDetailActivity.class,
                detail(1).putExtra("id", 1001).putExtra("name", "北京国贸大酒店")).setup().visible();
        HotelDetailActivity activity = controller.get();
        AutoScrollViewPager pictures = (AutoScrollViewPager) activity.findViewById(R.id.pic_pager);
        Screens.waitFor(() -> Views.ofType(pictures, ImageView.class) != null);
        Hotels.click(Views.ofType(pictures, ImageView.class));
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // The detail screen is taken down before the server stops.
        controller.pause().stop().destroy();
        backend.server.stop(); // the second of the 30 pictures' pages can't be had
        HotelPicturesActivity grid = Robolectric.buildActivity(HotelPicturesActivity.class, gallery).setup().visible().get();
        GridView list = (GridView) grid.findViewById(R.id.list_view);
        // Selecting the last item scrolls the grid to its end, which asks for the next page.
        list.setSelection(list.getCount() - 1);
        Screens.waitFor(() -> Screens.texts(grid.findViewById(android.R.id.content)).contains("连接超时,请检查网络或重试"));
        // Only the first page's 20 pictures stay, of the 30, once the next page fails.
        assertEquals(20, list.getAdapter().getCount());
    }
}
