/*
 * Passes the dismissal of the select dialog to the activity, handing over the activity's current
 * selectDialog field.
 */
package com.privalio.android.common;

import android.content.DialogInterface;

class SelectPolicyDialogDismissListener implements DialogInterface.OnDismissListener{
    final SelectPolicyActivity activity;

    SelectPolicyDialogDismissListener(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The field is read when the dismissal happens, not when the listener is built, so it
        // gives whatever dialog the activity holds at that moment.
        activity.onSelectDialogDismiss(activity.selectDialog);
    }
}
