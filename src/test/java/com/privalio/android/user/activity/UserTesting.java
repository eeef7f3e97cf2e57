/*
 * Drives the user centre screens under Robolectric the way a user would: it waits for the latest
 * MaterialDialog to show, then answers it or picks a row from it, and it types into fields and
 * taps the clickable view around a piece of text. dialog() is the shared entry point that
 * confirm() and pick() go through. Every tap first idles the main looper, so work already posted
 * runs before the click. All waiting goes through Screens.waitFor with a condition that is checked
 * against the current screen or dialog.
 */
package com.privalio.android.user.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.core.Screens;

import org.robolectric.shadows.ShadowDialog;

/**
 * What a user does on the user centre screens: answer the dialog shown, pick a row of it, type.
 */
class UserTesting {

    /** Waits for a shown MaterialDialog, and returns it. */
    static MaterialDialog dialog() {
        Screens.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof MaterialDialog && dialog.isShowing();
        });
        // The latest dialog is read again after the wait rather than kept from the condition, so
        // the dialog returned is whichever is newest at this moment.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a view once the looper has run, as the debounced click bindings let a tap through only then. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Presses OK on the dialog shown. */
    static void confirm() {
        tap(dialog().getActionButton(DialogAction.POSITIVE));
    }

    /** Picks a row of the list dialog shown, once it is the one shown over any loading dialog. */
    static void pick(int position) {
        // A loading dialog has no list view, so the wait lasts until the newest dialog is one with
        // a list. dialog() is called inside the condition so that each check reads the latest
        // dialog afresh.
        Screens.waitFor(() -> dialog().getListView() != null);
        MaterialDialog dialog = dialog();
        ListView list = dialog.getListView();
        // Calls the dialog's own item-click handler directly instead of clicking a row view, so
        // the row need not be laid out or visible. The position also serves as the item id.
        dialog.onItemClick(list, null, position, position);
    }

    /**
     * Throws ClassCastException if the view with that id is not an EditText, and
     * NullPointerException if root holds no view with that id.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the nearest view listening for clicks around the text shown on the screen. */
    static void tapText(ViewGroup list, String text) {
        View view = Screens.row(list, text);
        // Descends from the row while the view is a group without a click listener, each time into
        // the first child whose texts contain the text. For example, a row with no listener
        // holding a clickable child that shows the text ends on that child. If no child holds the
        // text, view becomes null, which ends the loop, and tap then fails with a
        // NullPointerException.
        while (view instanceof ViewGroup && !view.hasOnClickListeners()) {
            View inner = null;
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && inner == null; i++) {
                if (Screens.texts(((ViewGroup) view).getChildAt(i)).contains(text)) {
                    inner = ((ViewGroup) view).getChildAt(i);
                }
            }
            view = inner;
        }
        tap(view);
    }

    static boolean shows(Activity screen, String text) {
        // Only texts under the activity's decor view count, so a dialog, which has its own window,
        // is not searched.
        return Screens.texts(screen.getWindow().getDecorView()).contains(text);
    }

    /** Waits until the screen shows the text. */
    static void waitForText(Activity screen, String text) {
        Screens.waitFor(() -> shows(screen, text));
    }
}
