/*
 * Runs when the progress dialog of a set-password request is dismissed. It closes the password
 * MaterialDialog and then calls the owner's onPasswordSetListener, if one was set.
 */
package com.privalio.android.common.fragment;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

class PayPasswordDismissListener implements DialogInterface.OnDismissListener {
    final SetPayPasswordDialog owner;

    final MaterialDialog dialog;

    PayPasswordDismissListener(SetPayPasswordDialog owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
        // notify the caller
        if(owner.onPasswordSetListener !=null){
            owner.onPasswordSetListener.onPasswordSet();
        }
    }
}
