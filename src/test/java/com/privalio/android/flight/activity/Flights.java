/*
 * Helpers shared by the flight tests. route() puts the one process-wide FlightFilter back into a
 * known state, since it keeps whatever earlier tests left in it. city builds the city models the
 * tests pass around, and tap and click press views and then run the main looper so posted work
 * finishes before the test checks the screen.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.core.Screens;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.testing.Views;
import com.privalio.android.util.DateUtils;

import org.robolectric.RuntimeEnvironment;

import android.view.View;

/**
 * The flight tests' route (the booking model is one process-wide instance) and a way to tap what
 * the user sees.
 */
class Flights {
    static FlightCityModel city(String code, String name) {
        FlightCityModel city = new FlightCityModel();
        city.code = code;
        city.name = name;
        city.enName = name;
        return city;
    }

    /** A one-way business trip for oneself from Shanghai to Beijing, three days on. */
    static FlightFilter route() {
        // Every field the tests read is set again here, because the instance keeps values from
        // earlier tests in the same process.
        FlightFilter route = FlightFilter.getInstance();
        route.departCity = city("SHA", "上海");
        route.arriveCity = city("BJS", "北京");
        // Departs three days from today and returns two days later: with today as day 0, that is
        // day 3 and day 5.
        route.departDate = DateUtils.today().plusDays(3);
        route.returnDate = route.departDate.plusDays(2);
        route.singleWay = true;
        route.corpOrder = false;
        route.selfBooking = false;
        route.hasPolicy = false;
        route.isNeedFltRC = null;
        return route;
    }

    /** Taps the nearest clickable view around the first shown text equal to the given one. */
    static void tap(View root, String text) {
        View view = Views.withText(root, text);
        // Fails with every text on the screen, so a label that is missing or spelled differently
        // shows up in the report.
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screens.texts(root));
        }
        // Text views are usually not clickable themselves, so the loop climbs the parents until it
        // reaches the row or button that handles the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps a view and lets the main looper run (debounced taps are let through again after). */
    static void click(View view) {
        view.performClick();
        // Running the main looper lets the handlers and messages posted by the click finish before
        // the caller makes its checks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
