/*
 * Success callback for the password recovery request started on the login screen: it closes the
 * loading dialog and the verification code dialog, then opens ChangePasswordActivity.
 */
package com.privalio.android;

import android.content.Intent;

import com.privalio.android.business.account.ToFindPasswordResponse;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.fragment.VerificationCodeDialogFragment;

import rx.functions.Action1;

class FindPasswordSuccessAction implements Action1 {
    final LoginActivity loginActivity;
    final ProgressDialogFragment loadingDialog;
    final VerificationCodeDialogFragment dialog;

    FindPasswordSuccessAction(LoginActivity loginActivity, ProgressDialogFragment loadingDialog, VerificationCodeDialogFragment dialog) {
        this.loginActivity = loginActivity;
        this.loadingDialog = loadingDialog;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        onFindPasswordSuccess((ToFindPasswordResponse) o);
    }

    public void onFindPasswordSuccess(ToFindPasswordResponse response) {
        // Both dialogs are closed before navigating so neither remains over the login screen when
        // the user comes back.
        loadingDialog.dismissAllowingStateLoss();
        dialog.dismissAllowingStateLoss();
        Intent intent = new Intent(loginActivity.getApplicationContext(), ChangePasswordActivity.class);
        // The response's GUID is handed to the next screen under the extra key "GUID".
        intent.putExtra("GUID", response.GUID);
        loginActivity.startActivity(intent);
    }
}
