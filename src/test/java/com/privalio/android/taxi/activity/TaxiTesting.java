/*
 * Helpers that every taxi test uses to drive Robolectric screens: logging the demo user in,
 * finding the visible text view that shows a string, tapping it or its clickable ancestor,
 * answering MaterialDialog dialogs, and turning the main looper. Each tapping helper runs the
 * looper after the click, so the work the click queued has run before the test looks again. Text
 * lookups search the latest showing dialog first and fall back to the activity's window.
 */
package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.core.Screens;
import com.privalio.android.testing.Ui;
import com.privalio.server.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Steps the taxi tests share: the demo user logged in, taps on the view showing a text, dialogs.
 */
final class TaxiTesting {

    /**
     * Logs the demo user in on the server and keeps its profile, as the app does after login. Also
     * lets taps through again.
     */
    static UserInfoResponse login(BackendServer server) throws Exception {
        // The debounce flag is reset before anything else, so the test's first tap is not dropped
        // by a flag a previous test left set.
        Ui.letTapsThrough();
        Context app = RuntimeEnvironment.getApplication();
        // Screens.signIn logs in against this server; the profile it returns is passed back
        // unchanged.
        UserInfoResponse info = Screens.signIn(server, app, "demo");
        return info;
    }

    /** The shown view (in the activity or its latest dialog) whose text holds the given text. */
    static TextView text(Activity activity, String text) {
        TextView found = null;
        // An open dialog covers the activity, so its window is searched first.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        }
        return found != null ? found : find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first and returns the first visible TextView whose text contains the string;
     * a view that is not VISIBLE cuts off its whole subtree.
     */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view and lets the main looper run. */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the row showing the text (the nearest view that takes taps). */
    static void click(Activity activity, String text) {
        View view = text(activity, text);
        assertNotNull("no view shows " + text, view);
        // Climbs from the text to the nearest ancestor with a click listener; if none has one, the
        // topmost view gets the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    static MaterialDialog dialog() {
        // The cast throws ClassCastException if the latest dialog is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void positive() {
        // Taps the positive button of the latest dialog.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Picks an entry of the latest list dialog. */
    static void pick(int index) {
        ListView list = dialog().getListView();
        // The row view is built from the adapter just for this click, and the index is passed as
        // both position and id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        idle();
    }

    static void idle() {
        // Runs only tasks already due; delayed ones wait for wait().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, e.g. past a dialog that closes itself. */
    static void wait(int seconds) {
        // Advances the looper's clock and runs tasks posted with delays up to that many seconds;
        // no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
