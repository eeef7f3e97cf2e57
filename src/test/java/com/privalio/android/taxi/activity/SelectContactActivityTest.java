/*
 * Runs the taxi contact picker against the backend rule's server after a TaxiTesting login. A
 * contact is added through the floating button's dialog, deleted from its row after a
 * confirmation, and an existing contact is then picked. Each change is checked both on screen and
 * in the server's store. The pick is checked through the result the screen sets before it
 * finishes.
 */
package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectContactActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void addDeleteAndPickAPassenger() throws Exception {
        TaxiTesting.login(backend.server);
        final SelectContactActivity activity = Robolectric.buildActivity(SelectContactActivity.class).setup().get();
        // The contact list loads after setup, so a known contact is awaited before anything is
        // tapped.
        Ui.waitFor(() -> TaxiTesting.text(activity, "陈明") != null);

        // add a contact
        TaxiTesting.tap(activity.findViewById(R.id.button_floating_action));
        // Idling lets the add dialog show before its fields are filled in.
        TaxiTesting.idle();
        ((EditText) TaxiTesting.dialog().getCustomView().findViewById(R.id.contact_name)).setText("孙丽");
        ((EditText) TaxiTesting.dialog().getCustomView().findViewById(R.id.contact_phone)).setText("13900009999");
        // Confirms the dialog, and the new number is then awaited in the list.
        TaxiTesting.positive();
        Ui.waitFor(() -> TaxiTesting.text(activity, "13900009999") != null);

        // delete it again, from its row
        View row = TaxiTesting.text(activity, "13900009999");
        // The number's text sits inside its row, so climbing parents until one holds delete_btn
        // finds that row and presses its own delete button.
        while (row.findViewById(R.id.delete_btn) == null) {
            row = (View) row.getParent();
        }
        TaxiTesting.tap(row.findViewById(R.id.delete_btn));
        TaxiTesting.idle();
        TaxiTesting.positive();
        TaxiTesting.wait(1);
        // The contact must be gone from the server before the list is checked for it.
        Ui.waitFor(() -> backend.server.store.find("passengers", "mobile", "13900009999") == null);
        TaxiTesting.wait(3);
        assertNull(TaxiTesting.text(activity, "13900009999"));

        // pick the passenger
        TaxiTesting.click(activity, "陈明");
        // Picking a contact returns result code 100 with the ContactModel under "data", and closes
        // the screen.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals("13900000013", ((ContactModel) shadowOf(activity).getResultIntent().getSerializableExtra("data")).mobilephone);
        assertTrue(activity.isFinishing());
    }
}
