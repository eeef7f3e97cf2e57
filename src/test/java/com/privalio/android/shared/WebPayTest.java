/*
 * Starts the web pay screen on a pay page URL, then hands its WebViewClient the result page URL
 * directly, as loading that page would, without any page being fetched. The client is expected to
 * treat result 01 as paid and show an AlertDialog with the pay_succeed text. The screen must then
 * finish once that dialog's positive button is pressed.
 */
package com.privalio.android.shared;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.privalio.android.R;
import com.privalio.android.common.WebPayActivity;
import com.privalio.android.core.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Web pay: when the pay page sends the user to the result page ending in "01", the screen says
 * the order is paid and closes once that is acknowledged.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {

    @Test
    public void resultPageEndingIn01MeansPaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPayActivity.class);
        intent.putExtra("url", "http://travel.example/Pay.aspx?order=F900001");
        WebPayActivity screen = Robolectric.buildActivity(WebPayActivity.class, intent).setup().get();
        WebView page = (WebView) screen.findViewById(R.id.web_view);
        // The client is taken from the WebView's shadow, so the redirect is checked without a
        // network.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://travel.example/PayEmptyResult.aspx?result=01");
        // The dialog can be shown after the call returns, so it is polled for.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(screen.getString(R.string.pay_succeed)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(screen::isFinishing);
    }
}
