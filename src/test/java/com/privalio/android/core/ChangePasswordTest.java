/*
 * Drives the password screens end to end against the per-test backend. Each test reaches
 * ChangePasswordActivity through the intent the login screen started, either after a forced-change
 * login or through the forgot-password dialog. It fills the new password through change, then
 * waits until the server's user record holds that password and the screen is finishing. A fresh
 * login with the new password must then lead to IndexActivity, which shows the server accepted the
 * change.
 */
package com.privalio.android.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * Changing the password: the forced change after server error 7, and the reset reached from
 * "forgot password" with the SMS code the server sent; each new password then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    /**
     * A new backend for each test, so a password changed by one test never carries into the next.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Reads the password from the server's own user record, so a test can see the change landed
     * without going through the app.
     */
    private String password(String loginName) {
        return backend.server.store.find("users", "loginName", loginName).get("password").getAsString();
    }

    private static void setText(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Fills the new password twice on the change screen and confirms. */
    private static ChangePasswordActivity change(Intent intent, String oldPassword, String newPassword) {
        // The intent carries the extras the login screen set, such as uId for the forced change,
        // and setup lets the screen read them before any field is filled.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Null leaves the old-password field untouched, for the reset path where that field is
        // hidden.
        if (oldPassword != null) {
            setText(root, R.id.old_password, oldPassword);
        }
        setText(root, R.id.new_password, newPassword);
        setText(root, R.id.new_password_again, newPassword);
        // Both new-password fields get the same text so the screen's matching check passes; the
        // save then finishes only after the server replies, which is why callers wait.
        screen.findViewById(R.id.confirm_btn).performClick();
        return screen;
    }

    @Test
    public void forcedChangeOnError7ThenLogsIn() {
        // This account's login meets error 7 from the server, which makes the login screen start
        // the change screen instead of the index.
        Intent next = LoginTest.nextScreen(LoginTest.logIn("newhire", "init123"));
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("newhire", next.getStringExtra("uId"));

        ChangePasswordActivity screen = change(next, "init123", "changed1");
        // Both parts must hold: the stored password proves the request reached the server, and
        // isFinishing proves the screen handled the reply.
        Screens.waitFor(() -> "changed1".equals(password("newhire")) && screen.isFinishing());
        next = LoginTest.nextScreen(LoginTest.logIn("newhire", "changed1"));
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forgotPasswordResetsWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_passwd).performClick();
        // The dialog appears only after the looper has run, so a plain read right after the tap
        // could find nothing.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        setText(dialog.getCustomView(), R.id.edit, "13800000001");
        dialog.getCustomView().findViewById(R.id.btn_get_code).performClick();
        // as a user would: the code's progress dialog closes and the countdown starts first
        Screens.waitFor(() -> backend.server.store.codes.containsKey("13800000001")
                && !dialog.getCustomView().findViewById(R.id.btn_get_code).isEnabled());

        // Uses the code the backend generated for that number, as the user would copy it from the
        // SMS.
        setText(dialog.getCustomView(), R.id.validity_code, backend.server.store.codes.get("13800000001"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = LoginTest.nextScreen(login);
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        ChangePasswordActivity screen = change(next, null, "reset99");
        // The reset path asks for no old password, and change skipped that field because
        // oldPassword was null.
        assertEquals(View.GONE, screen.findViewById(R.id.old_password).getVisibility());
        // The reset lands on the demo account, the owner of the number typed into the dialog.
        Screens.waitFor(() -> "reset99".equals(password("demo")) && screen.isFinishing());
        next = LoginTest.nextScreen(LoginTest.logIn("demo", "reset99"));
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    }
}
