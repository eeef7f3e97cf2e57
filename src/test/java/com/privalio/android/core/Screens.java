/*
 * Shared helpers for the core screen tests. waitFor and settle run the main looper forward in 100
 * ms steps of its clock, so delayed steps and server replies get handled between checks. texts and
 * row read what is shown by walking the view tree, and next reads the screen an activity started.
 * logIn and signIn build on LoginTest's login helpers to reach a signed-in IndexActivity, and the
 * day helpers make dates relative to today.
 */
package com.privalio.android.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.testing.Ui;
import com.privalio.server.BackendServer;

import hirondelle.date4j.DateTime;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/**
 * Test helpers for the start, login and home screens: waiting while the main looper's clock moves
 * on (the screens post delayed steps), reading what a screen shows, and a signed-in account.
 */
public class Screens {

    /** Runs the main looper, moving its clock on, until the condition holds (thirty seconds at most). */
    public static void waitFor(Callable<Boolean> condition) {
        // Each round idles the main looper for 100 ms of its clock, so delayed steps posted by the
        // screens come due; Ui.waitFor checks the condition between rounds.
        Ui.waitFor(condition, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
    }

    /** Runs the main looper for a second of real time, for replies that change nothing to wait on. */
    public static void settle() {
        // Real time bounds the loop, so work on other threads has a chance to finish; at 20 ms of
        // sleep per pass that is at most about fifty passes.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The sleep gives other threads time to deliver replies before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews (and hints of empty fields) under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view ends the walk for its whole subtree, so text inside a gone layout is never
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field falls back to its hint, so an empty EditText with a hint yields the
            // hint.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        // A depth-first walk over children in index order gives the layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The row of a list whose texts hold the given one, or null. */
    public static View row(ViewGroup list, String text) {
        // Only children currently in the group are searched, so a list row that is not laid out is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            // contains compares whole strings, so "#12" does not match a row showing "#123".
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The class name of the screen the activity opened last. */
    public static String next(Activity activity) {
        // Takes the intent off the shadow's queue; if nothing was started, the call fails with a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The day so many days from today, so that test data stays as far ahead as it is meant to. */
    public static DateTime day(int days) {
        // Uses the default time zone, like millis, so both agree on what day it is.
        return DateTime.today(TimeZone.getDefault()).plusDays(days);
    }

    /** That day as the app's dates are written, "yyyy-MM-dd". */
    public static String date(int days) {
        // In date4j's format, YYYY is the four-digit year and MM and DD are the two-digit month
        // and day.
        return day(days).format("YYYY-MM-DD");
    }

    /** That day's start in milliseconds, as "/Date(millis)/" times carry it. */
    public static long millis(int days) {
        return day(days).getMilliseconds(TimeZone.getDefault());
    }

    /**
     * Logs in on the login screen as a user does, opens the index screen it leads to and waits
     * until the after-login step has kept the company's service phone and remark hints.
     */
    public static IndexActivity logIn(String name, String password) {
        // Fails here if the login leads anywhere but the index screen, such as the forced password
        // change.
        Intent next = LoginTest.nextScreen(LoginTest.logIn(name, password));
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
        // Waits for the values the after-login step stores, not just the screen, because they are
        // stored after the screen is already up.
        waitFor(() -> !CorpUtils.getServicePhone(index).isEmpty() && !CorpUtils.getNoteHints(index).isEmpty());
        return index;
    }

    /** Logs the account in as a user does (logIn) and returns the user info the login cached. */
    public static UserInfoResponse signIn(BackendServer server, Context context, String loginName) {
        // Reads the password from the server's record, so callers only need the login name.
        logIn(loginName, server.store.find("users", "loginName", loginName).get("password").getAsString());
        // Returns what the login left in ResponseCache, read through the given context.
        return ResponseCache.getInstance().getUserInfo(context);
    }
}
