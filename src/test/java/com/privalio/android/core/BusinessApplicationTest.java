/*
 * Drives the sign-up activity against the test server from BackendRule. Each test fills the mobile
 * field, taps for a code and waits until the server's store holds a code for that number. It then
 * fills the remaining fields, uses that code and submits. Screens.waitFor polls the server store,
 * so the assertions check what the server received, not what the screen shows.
 */
package com.privalio.android.core;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.privalio.android.BusinessApplicationActivity;
import com.privalio.android.R;
import com.privalio.android.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Company sign-up: the SMS code the server sends, the seven fields, and the registration the
 * server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessApplicationTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void signUpIsStoredByTheServer() {
        BusinessApplicationActivity screen = Robolectric.buildActivity(BusinessApplicationActivity.class).setup().get();
        set(screen, R.id.company_mobile_phone, "13912345678");
        screen.findViewById(R.id.btn_get_code).performClick();
        // The code is read back from the server store, so the form submits exactly the code the
        // server issued.
        Screens.waitFor(() -> backend.server.store.codes.containsKey("13912345678"));

        set(screen, R.id.company_name, "上海新创信息技术有限公司");
        set(screen, R.id.company_address, "上海市浦东新区世纪大道100号");
        set(screen, R.id.company_area_code, "021");
        set(screen, R.id.company_tel, "62345678");
        set(screen, R.id.company_contact, "王强");
        set(screen, R.id.company_identification, backend.server.store.codes.get("13912345678"));
        screen.findViewById(R.id.submit_btn).performClick();

        Screens.waitFor(() -> backend.server.store.list("corpRegistrations").size() == 1);
        JsonObject registration = backend.server.store.list("corpRegistrations").get(0).getAsJsonObject();
        assertEquals("上海新创信息技术有限公司", registration.get("corpName").getAsString());
        // The area code and the local number are stored joined by a hyphen in corpPhone.
        assertEquals("021-62345678", registration.get("corpPhone").getAsString());
        assertEquals("王强", registration.get("corpUserName").getAsString());
        assertEquals("13912345678", registration.get("userPhone").getAsString());
    }

    /**
     * Same flow with a mobile number starting 166, and a seven-digit local number behind a
     * four-digit area code, checking that both reach the server.
     */
    @Test
    public void aSixteenMobileAndASevenDigitPhoneAreAccepted() {
        BusinessApplicationActivity screen = Robolectric.buildActivity(BusinessApplicationActivity.class).setup().get();
        set(screen, R.id.company_mobile_phone, "16612345678");
        screen.findViewById(R.id.btn_get_code).performClick();
        Screens.waitFor(() -> backend.server.store.codes.containsKey("16612345678"));

        set(screen, R.id.company_name, "上海新创信息技术有限公司");
        set(screen, R.id.company_address, "上海市浦东新区世纪大道100号");
        set(screen, R.id.company_area_code, "0571");
        set(screen, R.id.company_tel, "8765432");
        set(screen, R.id.company_contact, "王强");
        set(screen, R.id.company_identification, backend.server.store.codes.get("16612345678"));
        screen.findViewById(R.id.submit_btn).performClick();

        Screens.waitFor(() -> backend.server.store.list("corpRegistrations").size() == 1);
        JsonObject registration = backend.server.store.list("corpRegistrations").get(0).getAsJsonObject();
        assertEquals("0571-8765432", registration.get("corpPhone").getAsString());
        assertEquals("16612345678", registration.get("userPhone").getAsString());
    }

    private static void set(BusinessApplicationActivity screen, int id, String text) {
        EditText field = (EditText) screen.findViewById(id);
        // Focusing each field first moves focus off the previous one, as a user's typing would.
        field.requestFocus();
        field.setText(text);
    }
}
