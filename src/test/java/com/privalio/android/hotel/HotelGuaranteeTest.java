/*
 * Guarantees a seeded order with a card. The screen gets the order's details in its intent and
 * loads its bank list from the backend. A card number that fails the check sets an error on the
 * field and sends nothing, so the stored order stays unguaranteed. A valid number marks the order
 * guaranteed, stores a card number and makes the screen finish with result code 100.
 */
package com.privalio.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.core.Screens;
import com.privalio.android.hotel.activity.HotelGuaranteeActivity;
import com.privalio.android.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * An order waiting for its guarantee (seeded order 9001) refuses a card number that fails
 * the check and keeps a valid card as its warranty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class HotelGuaranteeTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void invalidCardIsRefusedAndAValidOneGuaranteesTheOrder() throws Exception {
        Hotels.signIn(backend.server, RuntimeEnvironment.getApplication());
        // the seeded order's stay: 86 to 88 days on
        Intent intent = new Intent().putExtra("orderID", "9001").putExtra("hotelName", "北京建国饭店")
                .putExtra("roomType", "标准间").putExtra("roomNumber", 1).putExtra("comeDate", Screens.date(86))
                .putExtra("leaveDate", Screens.date(88)).putExtra("amount", 1426f);
        HotelGuaranteeActivity activity = Robolectric.buildActivity(HotelGuaranteeActivity.class, intent).setup().get();
        // Three banks in the spinner show that the bank list has loaded.
        Screens.waitFor(() -> ((Spinner) activity.findViewById(R.id.spinner_bank)).getAdapter() != null
                && ((Spinner) activity.findViewById(R.id.spinner_bank)).getAdapter().getCount() == 3);

        Hotels.click(activity.findViewById(R.id.validity_layout));
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the validity dialog unchanged is enough to fill in the validity text.
        Hotels.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(((TextView) activity.findViewById(R.id.validity_text)).getText().toString().isEmpty());
        ((EditText) activity.findViewById(R.id.cvv_text)).setText("123");
        ((EditText) activity.findViewById(R.id.card_holder_name)).setText("张伟");
        EditText card = (EditText) activity.findViewById(R.id.card_number_text);

        // Differs from the valid number only in its last digit, so it fails the check.
        card.setText("4111111111111112");
        Hotels.click(activity.findViewById(R.id.submit_btn));
        Screens.waitFor(() -> card.getError() != null);
        // This is the store's own order object, and it is read again after the valid submit below.
        JsonObject order = backend.server.store.find("hotelOrders", "orderID", "9001");
        assertFalse(order.get("guaranteed").getAsBoolean());

        card.setText("4111111111111111");
        Hotels.click(activity.findViewById(R.id.submit_btn));
        // On success the screen finishes with result code 100.
        Screens.waitFor(activity::isFinishing);
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(order.get("guaranteed").getAsBoolean());
        assertNotNull(order.getAsJsonObject("creditCard").get("cardNumber"));
        // The stored card number is not the plain number that was typed.
        assertFalse("4111111111111111".equals(order.getAsJsonObject("creditCard").get("cardNumber").getAsString()));
    }
}
