/*
 * Passes the dismissal of the policy dialog to the activity, handing over the activity's
 * policyDialog field as it stands at dismissal time.
 */
package com.privalio.android.common;

import android.content.DialogInterface;

class SelectPolicyDismissListener implements DialogInterface.OnDismissListener {
    final SelectPolicyActivity activity;

    SelectPolicyDismissListener(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onPolicyDialogDismiss(activity.policyDialog);
    }
}
