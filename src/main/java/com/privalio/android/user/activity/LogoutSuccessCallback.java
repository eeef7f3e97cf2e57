/*
 * On a successful logout response, shows a success message in the progress dialog and registers a
 * dismiss listener that does the local sign-out and opens login.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.LogoutResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class LogoutSuccessCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity activity;
    final ProgressDialogFragment dialog;

    LogoutSuccessCallback(UserSettingsActivity a, ProgressDialogFragment d) {
        activity = a;
        dialog = d;
    }

    @Override
    public void call(Object data) {
        onLogoutSuccess((LogoutResponse) data);
    }

    public void onLogoutSuccess(LogoutResponse response) {
        dialog.showSuccess(activity.getString(R.string.login_tip_success));

        // The local sign-out waits until this dialog is dismissed; the listener reaches the
        // activity through this callback.
        dialog.setDismissListener(new LogoutDismissListener(this));
    }
}
