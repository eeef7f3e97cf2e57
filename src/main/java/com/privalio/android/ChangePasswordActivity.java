/*
 * Serves two password flows from one screen, chosen by whether the launching intent carries a GUID
 * extra. Without it, the user changes a password by giving the old one and a new one; with it, the
 * old password field is hidden and a reset is sent for that GUID. onCreate decides the mode and
 * wires the confirm button to this activity, and onClick validates the input before calling
 * changePassword or resetPassword. Each flow shows a progress dialog and hands it, together with
 * this activity, to its own success and error handlers.
 */
package com.privalio.android;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.privalio.android.business.account.ChangePasswordRequest;
import com.privalio.android.business.account.ResertPasswordRequest;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText newPasswordAgainInput;
    private View confirmButton;

    /**
     * Empty means change mode; onCreate overwrites it only with a non-null GUID extra, so an
     * absent extra and an empty one both lead to change mode.
     */
    private String guid = "";

    @Override
    public void onClick(View view) {

        // The mode test reads guid rather than the intent, so it matches the mode onCreate chose
        // when it hid or kept the old password field.
        if(validateInput()) {
            if("".equals(guid)) {
                changePassword();
            } else {
                resetPassword();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_password_layout);

        initToolbar();
        getSupportActionBar().setTitle(R.string.change_passwd_label);

        if (getIntent().getStringExtra("GUID") != null) {
            guid = getIntent().getStringExtra("GUID");
        }

        oldPasswordInput = (EditText) findViewById(R.id.old_password);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        newPasswordAgainInput = (EditText) findViewById(R.id.new_password_again);

        confirmButton = findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);

        // Hiding the old password field matches validateInput, which skips that field whenever
        // guid is non-empty.
        if (!"".equals(guid)) {
            oldPasswordInput.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts like the back key and the event is consumed; other items
        // fall through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports only the first problem, setting its error and moving focus there. The old password
     * is required only in change mode; the new password must be non-blank, equal to the
     * confirmation and at least 6 characters after trimming. For example, "abc12" with a matching
     * confirmation fails on length.
     */
    private boolean validateInput() {
        boolean valid =false;

        if("".equals(guid) && StringUtils.isBlank(oldPasswordInput.getText().toString().trim())) {
            oldPasswordInput.setError(getString(R.string.input_old_password));
            oldPasswordInput.requestFocus();
        } else {
            String newPassword = newPasswordInput.getText().toString().trim();

            if(StringUtils.isBlank(newPassword)) {
                newPasswordInput.setError(getString(R.string.input_new_password0));
                newPasswordInput.requestFocus();
            } else {
                String confirmPassword = newPasswordAgainInput.getText().toString().trim();

                if(StringUtils.isBlank(confirmPassword)) {
                    newPasswordAgainInput.setError(getString(R.string.input_new_password1));
                    newPasswordAgainInput.requestFocus();
                } else if(!newPassword.equals(confirmPassword)) {
                    newPasswordInput.setError(getString(R.string.new_pw_error));
                    newPasswordInput.requestFocus();
                } else if (newPassword.length() < 6) {
                    newPasswordInput.setError(getString(R.string.input_right_new_pay_pwd));
                    newPasswordInput.requestFocus();
                } else {
                    valid = true;
                }
            }
        }

        return valid;
    }

    private void changePassword () {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage(getString(R.string.change_password));
        // Only the change flow sets a dismiss listener on its dialog.
        progressDialogFragment.setDismissListener(new ChangePasswordDismissListener(this));
        progressDialogFragment.show(getFragmentManager(), "");

        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        // The token comes from the "uId" intent extra, not from the GUID.
        changePasswordRequest.loginToken = getIntent().getStringExtra("uId");
        changePasswordRequest.oldPassword = oldPasswordInput.getText().toString();
        changePasswordRequest.password = newPasswordInput.getText().toString();

        UserApi.changePassword(changePasswordRequest)
                .subscribe(new ChangePasswordSuccessAction(this, progressDialogFragment),
                        new ChangePasswordErrorAction(this, progressDialogFragment));
    }

    private void resetPassword() {
        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage(getString(R.string.change_password));
        progressDialogFragment.show(getFragmentManager(), "");

        ResertPasswordRequest resertPasswordRequest = new ResertPasswordRequest();
        // Reads the GUID from the intent again rather than from the guid field; onClick reaches
        // this method only when that extra was non-null and non-empty.
        resertPasswordRequest.GUID = getIntent().getStringExtra("GUID");
        resertPasswordRequest.TheNewPassword = newPasswordInput.getText().toString();

        // Reset uses its own callback classes, separate from the change flow's actions.
        UserApi.resertPassword(resertPasswordRequest).subscribe(new ChangePasswordSuccessCallback(this,
                        progressDialogFragment),
                new ChangePasswordErrorCallback(this, progressDialogFragment));
    }
}
