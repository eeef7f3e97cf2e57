/*
 * Exercises LoginActivity through its widgets against the per-test backend. logIn and nextScreen
 * are shared with other test classes: logIn types, taps and drains the main looper, and nextScreen
 * waits for the intent the login started, from which callers build the next screen. The last test
 * pauses and stops the activity between a dialog submission and its reply, then brings it back.
 * This checks that replies arriving while the screen is in the background are still shown or acted
 * on.
 */
package com.privalio.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.ChangePasswordActivity;
import com.privalio.android.LoginActivity;
import com.privalio.android.R;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in against the server: the demo account reaches the index screen, a wrong password
 * shows the server's refusal, and an empty field is refused on the spot; the forgot-password
 * replies are handled when they come while the screen is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Types the account into the login screen and taps the login button. */
    static LoginActivity logIn(String name, String password) {
        // A new activity per call, so every login starts with empty fields and no leftover dialog.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.edit_passwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // runs ButterKnife's re-enable step, whose static flag would otherwise swallow the next test's clicks
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Waits for the screen the login opens and returns its intent. */
    static Intent nextScreen(final LoginActivity login) {
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the assignment is the only
        // place it is kept; a later call would not see it again.
        Screens.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void demoAccountReachesIndexWithItsNameAndServiceNumber() {
        // Goes through the full login flow, so the index screen has the company data the
        // after-login step stored.
        IndexActivity index = Screens.logIn("demo", "demo123");
        index.findViewById(R.id.tab_user).performClick();
        Screens.waitFor(() -> index.findViewById(R.id.user_name) != null
                && "张伟".equals(((TextView) index.findViewById(R.id.user_name)).getText().toString()));
        assertEquals("示例科技有限公司", ((TextView) index.findViewById(R.id.corp_name)).getText().toString());

        // the customer service button dials the company's number
        index.findViewById(R.id.service_phone).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The dial intent's data is the company service number from the seeded data, as a tel:
        // URI.
        assertEquals("tel:010-88886666", shadowOf(index).getNextStartedActivity().getData().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // The server refuses the password, and the app shows the server's message in a dialog,
        // which the wait looks for by text.
        logIn("demo", "wrong-password");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户名或密码错误"));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        // An empty name fails the screen's own check: the name field's error is set from
        // R.string.name.
        LoginActivity login = logIn("", "demo123");
        assertEquals(login.getString(R.string.name),
                ((TextInputLayout) login.findViewById(R.id.name_input_layout)).getError().toString());
        // No dialog and a null server session together show that no login request reached the
        // server.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(backend.server.store.session);
    }

    @Test
    public void forgotPasswordRepliesThatComeWhileTheScreenIsAway() {
        // The controller is kept so the test can drive the activity's lifecycle later.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.forget_passwd).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.edit)).setText("13800000001");
        dialog.getCustomView().findViewById(R.id.btn_get_code).performClick();
        // The disabled get-code button marks that the code request finished and the countdown
        // began.
        Screens.waitFor(() -> !dialog.getCustomView().findViewById(R.id.btn_get_code).isEnabled());

        // a wrong code, refused while the screen is in the background
        ((EditText) dialog.getCustomView().findViewById(R.id.validity_code)).setText("0000");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Backgrounds the screen right after the tap, before the server's refusal can be
        // delivered.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // The refusal shows in the activity's content view even though the activity is stopped, so
        // the reply was handled and not dropped.
        Screens.waitFor(() -> Screens.texts(login.findViewById(android.R.id.content)).contains("验证码错误"));
        controller.restart().start().resume();
        // Once the screen is back in front, the refusal message must clear.
        Screens.waitFor(() -> !Screens.texts(login.findViewById(android.R.id.content)).contains("验证码错误"));
        for (Dialog shown : ShadowDialog.getShownDialogs()) { // the forgot-password dialog is back, its progress is not
            // Of every dialog shown so far, only the forgot-password dialog may still be showing,
            // so no progress dialog from a submission is left open.
            assertEquals(shown == dialog, shown.isShowing());
        }

        // the right code, accepted while the screen is in the background
        ((EditText) dialog.getCustomView().findViewById(R.id.validity_code)).setText(backend.server.store.codes.get("13800000001"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Backgrounded again before the success reply; nextScreen then requires that the change
        // screen is still started.
        controller.pause().saveInstanceState(new Bundle()).stop();
        assertEquals(ChangePasswordActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }
}
