/*
 * Drives the start screens under Robolectric against the BackendRule's server: a splash activity
 * is built, the main looper's clock is advanced so its delayed start fires, and the started
 * intent's class is compared with the expected screen. The first test runs the splash three times
 * in one application, so the order of its steps matters: the guide appears only on the first run,
 * the second run goes straight to Login, and only after sign-in and login does the third run reach
 * Index. The second test opens the guide by itself and checks the same two exits.
 */
package com.privalio.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.privalio.android.LoginActivity;
import com.privalio.android.MiutripApplication;
import com.privalio.android.NewFeatureActivity;
import com.privalio.android.R;
import com.privalio.android.SplashActivity;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The launcher and the new-feature guide (shown on the first start): both lead to Login when logged out and to Index when
 * logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void splashShowsTheGuideOnceThenOpensLoginWhenLoggedOutAndIndexWhenLoggedIn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's start waits on the main looper, so advancing that looper's clock by one
        // second lets it run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent first = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewFeatureActivity.class.getName(), first.getComponent().getClassName());
        // The guide is built from the very intent the splash sent, so it receives the same extras.
        NewFeatureActivity guide = Robolectric.buildActivity(NewFeatureActivity.class, first).setup().get();
        ((ViewPager) guide.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.next(guide));

        // A second splash in the same application skips the guide, which only the first run
        // showed, and it finishes itself.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), Screens.next(splash));
        assertTrue(splash.isFinishing());

        // Both the server-side sign-in and the application's own login are done before the third
        // splash, which must then lead to Index.
        Screens.signIn(backend.server, RuntimeEnvironment.getApplication(), "demo");
        ((MiutripApplication) RuntimeEnvironment.getApplication()).login("demo");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(IndexActivity.class.getName(), Screens.next(splash));
    }

    @Test
    public void guidePagesThroughAndLeaves() {
        NewFeatureActivity guide = Robolectric.buildActivity(NewFeatureActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping to the last of the three pages, index 2, and idling lets the pager settle before
        // its position is checked.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.next(guide));

        ((MiutripApplication) RuntimeEnvironment.getApplication()).login("demo");
        guide = Robolectric.buildActivity(NewFeatureActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        assertEquals(IndexActivity.class.getName(), Screens.next(guide));
    }
}
