/*
 * Walks the app's start-up chain screen by screen under Robolectric. Each activity is built and
 * set up, Screens.settle lets pending work finish, and the shadow's next started intent decides
 * which activity to build next. The walk ends when a screen starts nothing. The guide screen is
 * the exception: its first page is clicked to move on. Output goes only to stdout, and there are
 * no assertions.
 */
package com.privalio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.privalio.android.core.Screens;
import com.privalio.android.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the back-end stand-in and points the app at it through its
 * URL setting (BackendRule, as UrlSettingActivity sets ApiUrlConfig), launches the app from its
 * launcher (SplashActivity) under Robolectric and prints each screen that shows (on the first start
 * the new-feature guide, tapped through) and its visible texts.
 * Run: mvn test -Dtest=StartApp (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        System.out.println("server: " + backend.server.url());

        // setup drives the activity through its lifecycle up to resumed and visible before its
        // texts are printed.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        Screens.settle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            // The intent's component class is loaded by name and narrowed to Activity, so it can
            // be built with the same intent it was started with.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            Screens.settle();
            print(screen);
            // Only the guide screen gets a tap; any other screen ends the walk.
            next = null;
            if (screen instanceof NewFeatureActivity) {
                // the first start's guide: a tap on its page leads on
                ((ViewPager) screen.findViewById(R.id.view_pager)).getChildAt(0).performClick();
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (String text : Screens.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
