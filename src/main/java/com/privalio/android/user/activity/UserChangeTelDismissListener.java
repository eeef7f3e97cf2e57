package com.privalio.android.user.activity;

import android.content.DialogInterface;

/**
 * Closes the phone change screen with result code 10 when the success dialog goes away.
 */
class UserChangeTelDismissListener implements android.content.DialogInterface.OnDismissListener {

    final UserChangeTelModifySuccessHandler parent;

    UserChangeTelDismissListener(UserChangeTelModifySuccessHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The result must be set before finish so the caller receives it.
        parent.activity.setResult(10);
        parent.activity.finish();
    }
}
