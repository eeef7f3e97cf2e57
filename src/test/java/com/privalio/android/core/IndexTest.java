/*
 * Checks the signed-in main screen against the backend's seeded data. signIn logs the demo account
 * in before every test. Each test then builds a fresh IndexActivity and uses Screens.waitFor to
 * run the main looper until server replies have filled the views. Taps go to views directly or
 * through the fragment's ripple callback, and the Robolectric shadow's started intents show where
 * each tap leads. The update test changes the installed version code between two screens, so the
 * prompt must appear only for the older build.
 */
package com.privalio.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.privalio.android.R;
import com.privalio.android.epark.activity.ParkingActivity;
import com.privalio.android.flight.activity.FlightDynamicActivity;
import com.privalio.android.flight.activity.FlightSearchActivity;
import com.privalio.android.fragment.UpdateDialogFragment;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.home.dashboard.HomeFragment;
import com.privalio.android.hotel.activity.HotelSearchActivity;
import com.privalio.android.taxi.activity.TaxiBookingActivity;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.train.activity.TrainSearchActivity;
import com.privalio.android.user.activity.HotelApprovalDetailActivity;
import com.privalio.android.user.activity.UserNoticeInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The main screen of a signed-in user: the home tab (announcements, shortcuts), the user tab
 * (name, company, policy, pull-down refresh), the pending-approval notice and the update prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Runs before every test, so each starts from a logged-in demo session; a test that needs
     * another account logs in again over it.
     */
    @Before
    public void signIn() throws Exception {
        Screens.signIn(backend.server, RuntimeEnvironment.getApplication(), "demo");
    }

    /**
     * The view must be a TextView; any other kind fails with a ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsAnnouncementsAndOpensEachShortcut() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The first announcement's title appears only once the announcement reply has been bound,
        // so this wait also covers the network round trip.
        Screens.waitFor(() -> "企业支付开通".equals(text(index, R.id.text_title)));
        index.findViewById(R.id.announcement_layout).performClick();
        Intent notice = shadowOf(index).getNextStartedActivity();
        assertEquals(UserNoticeInfoActivity.class.getName(), notice.getComponent().getClassName());
        // The notice screen receives the whole announcement list (two entries in the seeded data),
        // not just the tapped one.
        assertEquals(2, ((ArrayList<?>) notice.getSerializableExtra("annContext")).size());

        HomeFragment home = (HomeFragment) index.getFragmentManager().findFragmentByTag(HomeFragment.TAG);
        // buttons and screens are parallel arrays: entry i of one must open entry i of the other,
        // so a new shortcut needs an entry at the same index in both.
        int[] buttons = {R.id.flight_btn_layout, R.id.flight_dynamic_btn_layout, R.id.hotel_btn_layout,
                R.id.train_btn_layout, R.id.taxi_btn_layout, R.id.park_btn_layout};
        Class<?>[] screens = {FlightSearchActivity.class, FlightDynamicActivity.class, HotelSearchActivity.class,
                TrainSearchActivity.class, TaxiBookingActivity.class, ParkingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // what a RippleView calls once its ripple has run after a tap
            home.onComplete((RippleView) index.findViewById(buttons[i]));
            // Screens.next takes the started intent off the shadow's queue, so each pass sees only
            // the screen its own tap opened.
            assertEquals(screens[i].getName(), Screens.next(index));
        }
    }

    @Test
    public void userTabShowsProfilePolicyAndRefreshes() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tab_user).performClick();
        // The user tab's views may not exist yet right after the tab tap, so the null check is
        // part of the condition.
        Screens.waitFor(() -> index.findViewById(R.id.user_name) != null && "张伟".equals(text(index, R.id.user_name)));
        assertEquals("示例科技有限公司", text(index, R.id.corp_name));

        // The tap sits inside the condition and repeats each round, so a click made before the
        // policy data arrived is retried until the dialog shows the policy name.
        Screens.waitFor(() -> {
            index.findViewById(R.id.my_police).performClick();
            return ShadowDialog.getLatestDialog() != null
                    && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("标准差旅政策");
        });
        // Dismissing keeps this dialog from being the latest one that later checks look at.
        ShadowDialog.getLatestDialog().dismiss();

        // Changing the stored name makes the refresh visible: the new name can reach the view only
        // through a new request.
        backend.server.store.find("users", "loginName", "demo").addProperty("userName", "张伟明");
        View drag = index.findViewById(R.id.layout_container);
        long now = SystemClock.uptimeMillis();
        // A down at y 10, a move to y 2000 and an up, within 100 ms, make one long downward drag
        // meant to start the pull-down refresh.
        drag.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        drag.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 2000, 0));
        drag.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 2000, 0));
        Screens.waitFor(() -> "张伟明".equals(text(index, R.id.user_name)));
    }

    @Test
    public void oneApprovalNoticeOpensTheApproval() throws Exception {
        // Logs in again as the approver, replacing the demo session from signIn; the seeded data
        // gives this account one pending hotel approval.
        Screens.signIn(backend.server, RuntimeEnvironment.getApplication(), "approver");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Screens.waitFor(() -> index.findViewById(R.id.notice_layout).getVisibility() == View.VISIBLE);
        assertEquals("您有一个酒店审批申请待审批", text(index, R.id.notice_text));
        index.findViewById(R.id.notice_layout).performClick();
        Intent open = shadowOf(index).getNextStartedActivity();
        // Feeds the notice tap's intent into a real detail screen, so the intent must carry
        // everything the detail needs to load the approval.
        HotelApprovalDetailActivity detail = Robolectric.buildActivity(HotelApprovalDetailActivity.class, open).setup().get();
        Screens.waitFor(() -> "中关村智选假日酒店 标准间".equals(text(detail, R.id.approval_info)));
        assertEquals("国内酒店", text(detail, R.id.approval_title));
    }

    @Test
    public void newerVersionPromptsAndCurrentOneDoesNot() {
        // Each IndexActivity start is expected to add one client record, which gives the second
        // screen something to wait on.
        int clients = backend.server.store.list("clients").size();
        // Version code 20 is older than the server's 2.1.0 release (21), so an update dialog
        // fragment is expected.
        installedVersion(20);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Screens.waitFor(() -> index.getFragmentManager().findFragmentByTag(UpdateDialogFragment.TAG) != null);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("2.1.0"));

        installedVersion(21);
        IndexActivity current = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // clients + 2 means one record from each of the two screens, so the second screen's
        // version check has reached the server.
        Screens.waitFor(() -> backend.server.store.list("clients").size() == clients + 2);
        // The current version's reply changes nothing visible, so settle gives any late prompt a
        // second to appear before its absence is asserted.
        Screens.settle();
        assertNull(current.getFragmentManager().findFragmentByTag(UpdateDialogFragment.TAG));
    }

    /** The version code of the installed app, as the server's releases (2.0.0 = 20, 2.1.0 = 21) count. */
    private static void installedVersion(int code) {
        // Sets the version code in the shadow package manager's mutable package info for this app,
        // so later package info lookups return it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = code;
    }
}
