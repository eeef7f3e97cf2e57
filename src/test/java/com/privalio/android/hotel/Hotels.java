/*
 * Holds helpers the hotel tests share: a sign-in that also empties the PassengerBook singleton,
 * fixed Beijing city and stay models, and tap helpers. The tap helpers run the main looper after
 * each action, so work the app posted is done before the test looks again.
 */
package com.privalio.android.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.hotel.model.HotelCityModel;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.testing.Views;
import com.privalio.android.util.DateUtils;
import com.privalio.android.widget.calendarlist.DayPickerView;
import com.privalio.server.BackendServer;

import hirondelle.date4j.DateTime;

/**
 * Shared steps of the hotel tests: the signed-in demo user, a stay in Beijing and what the user
 * sees and taps.
 */
class Hotels {

    /** Signs the demo user in as a finished login leaves the app (policy 1 of company 1). */
    static void signIn(BackendServer server, Context context) throws Exception {
        Screens.signIn(server, context, "demo");
        // Clears the passengers kept by the singleton, so ones picked in an earlier test don't
        // carry into this one.
        PassengerBook.getInstance().passengers.clear();
    }

    static HotelCityModel beijing() {
        HotelCityModel city = new HotelCityModel();
        // The same id that HotelSearchTest expects back in the search condition.
        city.id = 110100;
        city.name = "北京";
        return city;
    }

    /** The next Monday at least a week ahead, so no night of a short stay costs the weekend price. */
    static DateTime monday() {
        DateTime day = DateUtils.today().plusDays(7);
        // date4j numbers weekdays from Sunday = 1, so 2 is Monday, and the loop adds at most six
        // days. If today plus 7 is a Thursday (5), the loop steps through Friday, Saturday and
        // Sunday to Monday.
        while (day.getWeekDay() != 2) {
            day = day.plusDays(1);
        }
        return day;
    }

    static HotelConditionModel stay(int nights) {
        HotelConditionModel condition = new HotelConditionModel();
        condition.city = beijing();
        condition.checkInDate = monday();
        // Check-out is counted from a second monday() call, nights days on; stayDays is set to
        // match.
        condition.checkOutDate = monday().plusDays(nights);
        condition.stayDays = nights;
        return condition;
    }

    /** Taps check-in and check-out in the shown date picker and confirms. */
    static void pickDates(View picker, DateTime begin, DateTime end) {
        // Finds the calendar list inside the picker by its type rather than by an id.
        DayPickerView days = Views.ofType(picker, DayPickerView.class);
        // Both clicks go through one unattached view whose tag carries the day, so no calendar
        // cell has to be found on screen. The first click sets check-in and the second check-out,
        // so the order of the two matters.
        View cell = new View(picker.getContext());
        cell.setTag(begin);
        days.onClick(cell);
        cell.setTag(end);
        days.onClick(cell);
        click(picker.findViewById(R.id.done_btn));
    }

    /** Taps a view and lets the main looper run, as between two taps of a user. */
    static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted, such as fragment transactions, before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the nearest view listening for clicks that holds the text. */
    static void tap(View root, String text) {
        Views.tapRow(root, text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
