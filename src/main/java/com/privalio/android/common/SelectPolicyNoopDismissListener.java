/*
 * A dismiss listener that does nothing. It lets a dialog on the policy screen close without
 * calling back into the activity.
 */
package com.privalio.android.common;

import android.content.DialogInterface;

class SelectPolicyNoopDismissListener implements DialogInterface.OnDismissListener {
    final SelectPolicyActivity activity;

    SelectPolicyNoopDismissListener(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
