/*
 * Handles the two buttons of a MaterialDialog on the policy selection screen. Negative only closes
 * the dialog. Positive clears the activity's search, refreshes the policy, then closes the dialog.
 */
package com.privalio.android.common;

import com.afollestad.materialdialogs.MaterialDialog;

class SelectPolicyDialogAdapter extends MaterialDialog.ButtonCallback {
    final SelectPolicyActivity activity;

    SelectPolicyDialogAdapter(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The search is cleared before refreshPolicy runs, and the dialog is dismissed only after
        // both activity calls return.
        activity.clearSearch();
        activity.refreshPolicy();
        dialog.dismiss();
    }
}
