/*
 * Tests a flight's classes on the list screen. openFlight waits for the list to load and the row
 * to be bound, expands the row, and waits until the class text appears. classRow then walks up
 * from that text to the whole class row, so the buttons inside it can be clicked. The test books
 * through the price check, which can refuse a class and reload the classes, and then through the
 * travel-type dialog.
 */
package com.privalio.android.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.device.BookingState;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A flight's classes come from the server with the travel policy; a class shows its change
 * rule; a class another flight sells for less that day is refused and the classes reload; booking
 * a class as a business trip for oneself checks the price and opens the order form.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Opens the flight in the list and returns the row of a class once the classes show. */
    static View openFlight(FlightListActivity screen, int position, String classText) {
        // The list loads asynchronously, so the position must exist in the data before its view
        // can be bound.
        Screens.waitFor(() -> FlightListTest.shown(screen).size() > position);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_view);
        // A RecyclerView binds holders during layout, so the holder may still be null just after
        // the data arrives.
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        Flights.click(list.findViewHolderForAdapterPosition(position).itemView);
        // Tapping a flight row loads its classes. Both the layout and the wanted class text must
        // be present.
        Screens.waitFor(() -> screen.findViewById(R.id.subclass_layout) != null
                && Views.withText(screen.findViewById(R.id.subclass_layout), classText) != null);
        return classRow(screen, classText);
    }

    static View classRow(FlightListActivity screen, String classText) {
        View view = Views.withText(screen.findViewById(R.id.subclass_layout), classText);
        // Climbs from the matched text to the direct child of subclass_layout, which is the whole
        // class row. If the text is not in the layout, view is null and this throws.
        while (((View) view.getParent()).getId() != R.id.subclass_layout) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void showsClassesRuleAndBooksForOneself() throws Exception {
        Screens.logIn("demo", "demo123");
        FlightFilter route = Flights.route();
        FlightListActivity screen = Robolectric.buildActivity(FlightListActivity.class).setup().get();
        // MU5101: Y, M, V and C
        View economyM = openFlight(screen, 0, "经济舱\\M");
        ViewGroup classes = (ViewGroup) screen.findViewById(R.id.subclass_layout);
        assertEquals(4, classes.getChildCount());

        // Tapping the class body, rather than its booking button, shows the change-rule dialog.
        Flights.click(economyM.findViewById(R.id.class_layout));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("更改费"));
        ShadowDialog.getLatestDialog().dismiss();

        // HU7606 sells economy for 740 that day: the price check refuses M (870) and reloads the classes
        Flights.click(economyM.findViewById(R.id.booking_btn));
        Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.flight_error2)));
        // The classes reload after the refusal. Waiting for four again makes sure the reloaded
        // rows are in place before classRow searches them.
        Screens.waitFor(() -> classes.getChildCount() == 4);
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // V's row is looked up afresh after the reload rather than reusing an earlier reference.
        Flights.click(classRow(screen, "经济舱\\V").findViewById(R.id.booking_btn));
        // the price check, then the travel type
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.public_myself) != null);
        Dialog travelType = ShadowDialog.getLatestDialog();
        Flights.click(travelType.findViewById(R.id.public_myself));

        // Picking the travel type is what starts the form.
        Intent fillOrder = shadowOf(screen).getNextStartedActivity();
        assertEquals(FlightFillOrderActivity.class.getName(), fillOrder.getComponent().getClassName());
        // the user's policy, kept at login, applies
        assertTrue(route.corpOrder && route.selfBooking && route.hasPolicy);
        assertEquals("V", BookingState.getInstance().outboundClass.subClass);
        assertEquals("MU5101", BookingState.getInstance().outboundFlight.flight);
    }
}
