/*
 * Collects the view and transition-name pairs for a scene transition. The array holds the window's
 * status-bar background (only when requested), then its navigation-bar background, then the
 * caller's own pairs, in that order.
 */
package com.privalio.android.helper;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: shared element helper
 */
public class SharedElementHelper {

    /**
     * 获得transitionPairs
     */

    public static Pair<View, String>[] getTransitionPairs(@NonNull Activity activity,
                                                          boolean needStatusBar,
                                                          @Nullable Pair... sharedElementPairs) {
        View decor = activity.getWindow().getDecorView();
        View statusBar = null;
        if (needStatusBar) {
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }
        // findViewById returns null when the window has no such background view; addTransitionView
        // drops nulls, so the result may hold fewer system entries.
        View navigationBar = decor.findViewById(android.R.id.navigationBarBackground);
        List<Pair> pairs = new ArrayList<>(3);
        addTransitionView(statusBar, pairs);
        addTransitionView(navigationBar, pairs);

        // Passing a single null to the varargs gives a one-element array holding null; that case
        // and a null array add nothing. Null entries among several pairs are kept.
        if (sharedElementPairs != null
                && !(sharedElementPairs.length == 1 && sharedElementPairs[0] == null)) {
            pairs.addAll(Arrays.asList(sharedElementPairs));
        }

        Pair<View, String>[] resultArray
                = (Pair<View, String>[]) pairs.toArray(new Pair[pairs.size()]);
        return resultArray;
    }

    private static void addTransitionView(View view, List<Pair> list) {
        if (view == null) {
            return;
        } else {
            // The pair takes whatever transition name the view currently has.
            list.add(new Pair<>(view, view.getTransitionName()));
        }

    }
}
