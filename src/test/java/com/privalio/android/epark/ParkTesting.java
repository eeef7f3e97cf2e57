/*
 * Static helpers shared by the parking tests, working on the Robolectric main looper and the
 * BackendRule server's store. Orders are written straight into the store's parkOrders list with
 * the session user's uid, so login must run before order. The helpers that drive screens click a
 * view and then advance the looper a little, so that posted work runs before the next click.
 */
package com.privalio.android.epark;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.epark.activity.ParkingActivity;
import com.privalio.android.epark.fragment.ParkDatePickFragment;
import com.privalio.android.epark.fragment.ParkTimeFragment;
import com.privalio.android.epark.fragment.ParkingProcessFragment;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;
import com.privalio.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import hirondelle.date4j.DateTime;

import java.time.Duration;
import java.util.TimeZone;

/**
 * What the parking tests share: the logged-in user, a stored order, and picking an order time as
 * a user does (tomorrow from the calendar, then the first time of the wheels).
 */
class ParkTesting {
    /**
     * Lets taps through before signing in, and returns the server's session object so callers can
     * read the logged-in user.
     */
    static JsonObject login(BackendRule backend) throws ReflectiveOperationException {
        Ui.letTapsThrough();
        Screens.signIn(backend.server, RuntimeEnvironment.application, "demo");
        return backend.server.store.session;
    }

    /** An order of the user, as the booking screen leaves it, in the given status. */
    static JsonObject order(BackendServer server, int status) {
        JsonObject order = new JsonObject();
        // Each call draws a new nextId from the store for the P-prefixed order number.
        order.addProperty("orderNumber", "P" + server.store.nextId());
        order.addProperty("uid", server.store.session.get("uid").getAsString());
        order.addProperty("statusCode", status);
        // The description comes from the seed's parkStatuses table, keyed by the status as a
        // string; a status with no entry yields null there, and getAsString then throws.
        order.addProperty("statusDescription", server.store.data.getAsJsonObject("parkStatuses").get(String.valueOf(status)).getAsString());
        order.addProperty("parkedAirport", "首都国际机场");
        order.addProperty("parkedTerminal", "T3");
        order.addProperty("parkedAppointment", day() + " 10:00");
        order.addProperty("pickMemberName", "李师傅");
        order.addProperty("pickMemberMobile", "13900000011");
        server.store.list("parkOrders").add(order);
        return order;
    }

    /** The day of the stored orders' parking, a month on, as "yyyy-MM-dd". */
    static String day() {
        // The date4j pattern YYYY-MM-DD gives the four-digit year, month and day, counted 30 days
        // after today in the default time zone.
        return DateTime.today(TimeZone.getDefault()).plusDays(30).format("YYYY-MM-DD");
    }

    /** The parking screen, and from its question the progress of the order in progress. */
    static ActivityController<ParkingActivity> openProgress() {
        ActivityController<ParkingActivity> controller = Robolectric.buildActivity(ParkingActivity.class).setup();
        ParkingActivity activity = controller.get();
        // The loading fragment must go first; only after that is the dialog about the order in
        // progress confirmed.
        Ui.waitFor(() -> activity.getLoadingFragment() == null);
        confirmLatestDialog(); // view the order in progress
        Ui.waitFor(() -> activity.getFragmentManager().findFragmentByTag(ParkingProcessFragment.TAG) != null);
        return controller;
    }

    /** A screen that finished itself goes, as the system destroys it (and leaves the bus). */
    static void closeFinished(ActivityController<? extends Activity> controller) {
        assertTrue(controller.get().isFinishing());
        // pause, stop and destroy run in the order the system uses for a finishing activity.
        controller.pause().stop().destroy();
    }

    static void later(long millis) {
        // Advances the main looper's clock by the given milliseconds, running every task that
        // falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** In an order time form: tomorrow from the calendar, the first time, confirm. */
    static void pickOrderTime(Activity activity) {
        activity.findViewById(R.id.date_view).performClick();
        later(10);
        ParkDatePickFragment calendar = (ParkDatePickFragment) shown(activity, ParkDatePickFragment.class);
        // The calendar's selection callback is called directly, with tomorrow as the start and no
        // end of range.
        calendar.onRangeSelected(DateTime.today(TimeZone.getDefault()).plusDays(1), null);
        later(10);
        activity.findViewById(R.id.time_view).performClick();
        later(10);
        shown(activity, ParkTimeFragment.class).getView().findViewById(R.id.done_btn).performClick();
        later(10);
        activity.findViewById(R.id.confirm_btn).performClick();
        later(10);
    }

    static Fragment shown(Activity activity, Class<?> type) {
        // Returns the first fragment of the type that is not hidden, or null; callers use the
        // result at once, so a missing fragment fails with NullPointerException.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * The latest shown dialog must be a MaterialDialog, or the cast fails.
     */
    static void confirmLatestDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
