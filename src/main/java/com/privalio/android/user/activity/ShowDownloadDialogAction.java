/*
 * Confirm action for the download prompt. It passes its two stored strings to downloadUpdate in
 * the order given to the constructor.
 */
package com.privalio.android.user.activity;

class ShowDownloadDialogAction implements com.privalio.android.fragment.MessageDialogFragment.ConfirmCallback {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity activity;
    /**
     * Both strings are fixed at construction, so confirming uses the values known when the dialog
     * was built.
     */
    final String primaryValue;
    final String secondaryValue;

    ShowDownloadDialogAction(UserSettingsActivity a,
                             String left, String right) {
        activity = a;
        primaryValue = left;
        secondaryValue = right;
    }
    @Override
    public void onConfirm() {
        activity.downloadUpdate(primaryValue, secondaryValue);
    }
}
