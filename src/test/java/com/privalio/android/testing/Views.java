/*
 * Searches a view tree for a visible TextView with an exact text, or for the first view of a
 * class, and taps a row by climbing from its text to a clickable ancestor. Also clears the support
 * library's shared snackbar manager, so a snackbar left by an earlier test does not block this
 * one.
 */
package com.privalio.android.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Finds what a user sees on a screen: a shown view by its text or by its class, and
 * taps rows.
 */
public class Views {
    /** The first shown TextView under root whose text is the given one, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on exact text, unlike TaxiTesting.find, which accepts text that only
        // contains the string.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root of the given class, or null. */
    public static <T extends View> T ofType(View root, Class<T> type) {
        // Visibility is not checked here, so hidden views are found as well.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = ofType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row holding the text: its nearest view that listens for clicks. */
    public static void tapRow(View root, String text) {
        View view = withText(root, text);
        // Walks up parents until one has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Forgets the snackbar a test before left on the shared manager: its timeout went to that
     * test's main looper, so it would hold back this test's messages for good.
     */
    public static void resetMessages() throws Exception {
        // The manager class is loaded by name, and its static instance field is set to null by
        // reflection.
        Field manager = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }
}
