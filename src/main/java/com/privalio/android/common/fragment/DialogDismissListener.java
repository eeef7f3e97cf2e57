/*
 * When the pay dialog is dismissed, reports a result to the cost-center picker if one is set, then
 * dismisses the owning fragment and the held MaterialDialog.
 */
package com.privalio.android.common.fragment;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final CorpPayDialogFragment owner;
    final MaterialDialog dialog;

    DialogDismissListener(CorpPayDialogFragment f, MaterialDialog dialog) {
        this.owner = f;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.costCenterPicker != null) {
            // onResult receives true however the dialog was dismissed.
            owner.costCenterPicker.onResult(true);
        }
        owner.dismiss();
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
