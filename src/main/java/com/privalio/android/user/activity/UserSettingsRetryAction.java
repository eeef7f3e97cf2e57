/*
 * Confirm action for a message dialog that starts the settings activity's logout when the user
 * confirms.
 */
package com.privalio.android.user.activity;

class UserSettingsRetryAction implements com.privalio.android.fragment.MessageDialogFragment.ConfirmCallback {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity activity;

    UserSettingsRetryAction(UserSettingsActivity a) {
        activity = a;
    }
    @Override
    public void onConfirm() {
        activity.logout();
    }
}
