/*
 * Listener given to the verification code dialog. When the user submits a mobile number and code,
 * it calls LoginActivity.submitPasswordReset with both values and passes the same dialog along.
 */
package com.privalio.android;

import com.privalio.android.fragment.VerificationCodeDialogFragment;

class LoginResultHandler implements VerificationCodeDialogFragment.VerificationListener {
    final LoginActivity loginActivity;
    final VerificationCodeDialogFragment dialog;

    LoginResultHandler(LoginActivity loginActivity, VerificationCodeDialogFragment dialog) {
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void onCodeRequested(String mobileNo, String verificationCode) {
        loginActivity.submitPasswordReset(mobileNo, verificationCode, dialog);
    }
}
