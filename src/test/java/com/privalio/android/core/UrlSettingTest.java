/*
 * Points the API configuration at an address where no request can succeed, then opens the URL
 * setting screen, types the test server's address with surrounding spaces and saves it. The saved
 * value, the screen's label and a later successful login all have to reflect the typed address.
 */
package com.privalio.android.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.UrlSettingActivity;
import com.privalio.android.helper.ApiUrlConfig;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The server address typed on the URL setting screen is the one later requests go to.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlSettingTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void typedAddressIsUsedByLaterRequests() {
        // a closed port of this machine: no request can succeed there
        ApiUrlConfig.getInstance().mainApiUrl = "http://127.0.0.1:1/api/";
        UrlSettingActivity screen = Robolectric.buildActivity(UrlSettingActivity.class).setup().get();
        assertEquals("http://127.0.0.1:1/api/", ((TextView) screen.findViewById(R.id.url)).getText().toString());

        ((EditText) screen.findViewById(R.id.edit_url)).setText(" " + backend.server.mainApiUrl() + " ");
        screen.findViewById(R.id.btn_edit).performClick();
        assertEquals(backend.server.mainApiUrl(), ApiUrlConfig.getInstance().mainApiUrl);
        assertEquals(backend.server.mainApiUrl(), ((TextView) screen.findViewById(R.id.url)).getText().toString());

        // Login can only reach Index if its request went to the typed server rather than the
        // closed port.
        Intent next = LoginTest.nextScreen(LoginTest.logIn("demo", "demo123"));
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    }
}
