/*
 * Checks the passenger pickers against the backend rule's server. Each test starts signed in as
 * the demo user, with an empty PassengerBook and no earlier messages. The list screen is given an
 * orderType, which it returns as its result code, and the policy screen a businessType, which
 * selects its texts. New passengers are typed into a form, and each test waits until the server
 * stores them and the form is gone before it goes on. pickColleagues is public and static so the
 * order tests can reuse the policy-screen steps and carry on from the order form intent it
 * returns.
 */
package com.privalio.android.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.common.SelectPolicyActivity;
import com.privalio.android.core.Screens;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.fragment.PersonListFragment;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Picking passengers for a booking: on the passenger list (staff by search, contacts, a new
 * passenger), going on with nobody picked refused. The policy screen of a booking for others
 * (staff, then the policy holder, then the order form) is driven by pickColleagues, which the
 * flight, train and hotel order tests take to a stored order.
 */
@RunWith(RobolectricTestRunner.class)
public class PickPassengersTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() throws Exception {
        Screens.signIn(backend.server, RuntimeEnvironment.getApplication(), "demo");
        // PassengerBook is a singleton, so passengers picked in another test would otherwise still
        // count here.
        PassengerBook.getInstance().passengers.clear();
        // Without the reset, a message from an earlier test could satisfy a wait for a message
        // text.
        Views.resetMessages();
    }

    private static boolean shows(View root, String text) {
        // True when some view under root shows the text.
        return Views.withText(root, text) != null;
    }

    @Test
    public void passengerListPicksContactsStaffAndANewPassenger() {
        // PersonListFragment is started here as an activity, so it is built with buildActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonListFragment.class);
        // The orderType comes back as the result code when the screen finishes, checked below as
        // 777.
        intent.putExtra("orderType", 777);
        PersonListFragment screen = Robolectric.buildActivity(PersonListFragment.class, intent).setup().get();
        View decor = screen.getWindow().getDecorView();

        // Going on with nobody picked must only show the select_reason message and keep the screen
        // open.
        screen.findViewById(R.id.done).performClick();
        Screens.waitFor(() -> shows(decor, screen.getString(R.string.select_reason)));
        assertFalse(screen.isFinishing());

        Screens.waitFor(() -> shows(screen.findViewById(R.id.contact_list), "王芳"));
        Views.tapRow(screen.findViewById(R.id.contact_list), "王芳");

        screen.findViewById(R.id.contact_search).performClick();
        // Staff are found through the search view. Passing false leaves the query unsubmitted, so
        // the results follow the typed text.
        Views.ofType(decor, SearchView.class).setQuery("李娜", false);
        Screens.waitFor(() -> shows(screen.findViewById(R.id.search_recyclerView), "李娜"));
        Views.tapRow(screen.findViewById(R.id.search_recyclerView), "李娜");

        // The floating button opens the new-passenger form, whose fields exist only while the form
        // is shown, so the name field is awaited.
        screen.findViewById(R.id.button_floating_action).performClick();
        Screens.waitFor(() -> screen.findViewById(R.id.user_passenger_name) != null);
        ((EditText) screen.findViewById(R.id.user_passenger_name)).setText("孙丽");
        ((EditText) screen.findViewById(R.id.user_card_number)).setText("110101199003070038");
        screen.findViewById(R.id.passenger_submit_btn).performClick();
        // Waits both for the server to store the new passenger and for the form to close, so the
        // done click below acts on the list again.
        Screens.waitFor(() -> backend.server.store.find("passengers", "userName", "孙丽") != null
                && screen.findViewById(R.id.user_passenger_name) == null);

        screen.findViewById(R.id.done).performClick();
        // With passengers picked, done finishes the screen straight away, without a wait.
        assertTrue(screen.isFinishing());
        assertEquals(777, shadowOf(screen).getResultCode());
        // The PassengerBook singleton holds the passengers picked on this screen once it closes.
        assertEquals(2, PassengerBook.getInstance().passengers.size());
    }

    @Test
    public void newFlightPassengerKeepsAnEnglishNameTypedAfterASpace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonListFragment.class);
        intent.putExtra("orderType", 777);
        PersonListFragment screen = Robolectric.buildActivity(PersonListFragment.class, intent).setup().get();

        screen.findViewById(R.id.button_floating_action).performClick();
        Screens.waitFor(() -> screen.findViewById(R.id.user_passenger_name) != null);
        ((EditText) screen.findViewById(R.id.user_passenger_name)).setText(" ZHANG/SAN");
        ((Spinner) screen.findViewById(R.id.user_card_type)).setSelection(1);
        ((EditText) screen.findViewById(R.id.user_card_number)).setText("G12345678");
        // The birthday is set in a platform date dialog that opens from its row.
        screen.findViewById(R.id.user_birthday_layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so 4 is May and the row then reads 1986-05-20.
        picker.updateDate(1986, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> shows(screen.findViewById(R.id.user_birthday_layout), "1986-05-20"));
        screen.findViewById(R.id.passenger_submit_btn).performClick();
        Screens.waitFor(() -> backend.server.store.find("passengers", "firstName", "SAN") != null
                && screen.findViewById(R.id.user_passenger_name) == null);

        // The name was typed as " ZHANG/SAN". The part after the slash is stored as firstName and
        // the part before it as lastName, and the leading space ends up in neither.
        JsonObject saved = backend.server.store.find("passengers", "firstName", "SAN");
        assertEquals("ZHANG", saved.get("lastName").getAsString());
    }

    @Test
    public void staffListShowsEachColleagueOnceAfterANewPassenger() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPolicyActivity.class);
        intent.putExtra("businessType", 2);
        SelectPolicyActivity screen = Robolectric.buildActivity(SelectPolicyActivity.class, intent).setup().get();
        View staff = screen.findViewById(R.id.list);
        // The staff list loads from the server, so a known colleague is awaited before anything
        // else happens.
        Screens.waitFor(() -> shows(staff, "刘洋"));

        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        // Tab 1 has just been selected, and its floating button opens the passenger form as a
        // fragment in layout_container.
        screen.findViewById(R.id.button_floating_action).performClick();
        // The fragment's view is created after the fragment is added, so both are awaited before
        // the form's fields are used.
        Screens.waitFor(() -> screen.getFragmentManager().findFragmentById(R.id.layout_container) != null
                && screen.getFragmentManager().findFragmentById(R.id.layout_container).getView() != null);
        View form = screen.getFragmentManager().findFragmentById(R.id.layout_container).getView();
        ((EditText) form.findViewById(R.id.name)).setText("孙丽");
        form.findViewById(R.id.passenger_submit_btn).performClick();
        // The form is finished once the server has the passenger and the fragment has been
        // removed.
        Screens.waitFor(() -> backend.server.store.find("passengers", "userName", "孙丽") != null
                && screen.getFragmentManager().findFragmentById(R.id.layout_container) == null);

        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(0).select();
        // Back on tab 0 the staff list shows again, and a known colleague is awaited before the
        // names are counted.
        Screens.waitFor(() -> shows(staff, "刘洋"));
        for (String name : new String[]{"李娜", "刘洋", "张伟"}) {
            // Each colleague must appear exactly once. Rows added a second time on top of the old
            // ones would give a count of 2 and fail, with the name as the message.
            assertEquals(name, 1, Collections.frequency(Screens.texts(staff), name));
        }
    }

    /**
     * Books for others on the policy screen the app opened with the intent: going on with nobody
     * picked is refused, the colleagues are picked from the staff list and confirmed, the policy
     * holder is chosen; returns the order form the screen starts.
     */
    public static Intent pickColleagues(Intent intent, String... names) {
        // The caller's intent sets the business type, so the same steps serve flight, train and
        // hotel orders.
        SelectPolicyActivity screen = Robolectric.buildActivity(SelectPolicyActivity.class, intent).setup().get();
        View decor = screen.getWindow().getDecorView();

        // bottom_container is the go-on control; with nobody picked it only shows a message.
        screen.findViewById(R.id.bottom_container).performClick();
        // businessType 1 expects the hotel message and every other value expects the flight one,
        // so train orders also check for the flight text.
        Screens.waitFor(() -> shows(decor, screen.getString(intent.getIntExtra("businessType", 0) == 1
                ? R.string.select_hotel_passenger : R.string.select_flight_passenger)));

        // Each name is awaited before its row is tapped, since the staff list loads from the
        // server. The lambda captures the loop variable, which is a new effectively final variable
        // on each pass.
        for (String name : names) {
            Screens.waitFor(() -> shows(screen.findViewById(R.id.list), name));
            Views.tapRow(screen.findViewById(R.id.list), name);
        }
        screen.findViewById(R.id.bottom_container).performClick();
        // The confirm dialog is read straight after the click, without a wait, so it must already
        // be the latest dialog.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        for (String name : names) {
            // Each picked name must appear somewhere in the dialog's texts, joined into one
            // string.
            assertTrue(Screens.texts(confirm.getWindow().getDecorView()).toString().contains(name));
        }
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        // Confirming puts the policy holder page into layout_container, so its fragment and then
        // its view are awaited.
        Screens.waitFor(() -> screen.getFragmentManager().findFragmentById(R.id.layout_container) != null
                && screen.getFragmentManager().findFragmentById(R.id.layout_container).getView() != null);
        View holderPage = screen.getFragmentManager().findFragmentById(R.id.layout_container).getView();
        // The choice button can appear after the page does, so it is polled for before the holder
        // is chosen.
        Screens.waitFor(() -> holderPage.findViewById(R.id.radion_button) != null);
        holderPage.findViewById(R.id.radion_button).performClick();
        // btn goes on to the order form, and the started intent is returned for the caller to
        // open.
        holderPage.findViewById(R.id.btn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
