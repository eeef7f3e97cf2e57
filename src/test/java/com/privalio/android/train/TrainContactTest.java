/*
 * Drives the train contact screen against the backend rule's server. After logging in, it waits
 * for the contact list to load and checks that the logged-in user's own name is in it. It then
 * adds a contact through the dialog and renames that contact through a long press. The adapter
 * count captured before the add is the reference for both checks: the add must raise it by exactly
 * one, and the edit must leave it unchanged.
 */
package com.privalio.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;
import com.privalio.android.train.activity.TrainContactorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The contacts of a train order (the server's and oneself); add one, edit one.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainContactTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Works on whatever dialog was shown last, so it must run right after the click that opens the
     * contact dialog; called any earlier, the cast or the view lookups would fail on an older
     * dialog or on null.
     */
    private static void fillDialog(String name, String mobile) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.contact_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.contact_phone)).setText(mobile);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Scans the adapter by userName from the first row. An empty adapter returns false, and a null
     * name would throw.
     */
    private static boolean listed(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ContactModel) list.getAdapter().getItem(i)).userName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listsAddsAndEditsContacts() throws Exception {
        JsonObject user = Trains.login(backend);
        TrainContactorActivity activity = Robolectric.buildActivity(TrainContactorActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.contact_list);
        Ui.waitFor(() -> list.getAdapter().getCount() > 0);
        assertTrue(listed(list, user.get("userName").getAsString()));
        // Read only after the load has finished, so the add below can be checked as exactly one
        // more row.
        int before = list.getAdapter().getCount();

        activity.findViewById(R.id.add_view_pager).performClick();
        fillDialog("王芳", "13700000002");
        Ui.waitFor(() -> list.getAdapter().getCount() == before + 1);
        assertTrue(listed(list, "王芳"));

        // Finds the row of the added contact. The assertion above guarantees that the loop stops
        // before it runs past the adapter.
        int at = 0;
        while (!"王芳".equals(((ContactModel) list.getAdapter().getItem(at)).userName)) {
            at++;
        }
        // Calls the listener directly with a null view; the position and the id are both the index
        // found above.
        list.getOnItemLongClickListener().onItemLongClick(list, null, at, at);
        fillDialog("王芳芳", "13700000003");
        // Waits for the new name and for the count to stay at before + 1, which shows the edit
        // replaced the contact instead of adding another.
        Ui.waitFor(() -> listed(list, "王芳芳") && list.getAdapter().getCount() == before + 1);
        assertEquals(before + 1, list.getAdapter().getCount());
    }
}
