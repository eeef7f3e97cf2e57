/*
 * Turns the tapped row in the pay type dialog into a pay type number for the fragment's listener,
 * and does nothing when no listener is set.
 */
package com.privalio.android.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class PayTypeItemListener implements MaterialDialog.ListCallback {
    final PayTypeDialogFragment dialogFragment;

    PayTypeItemListener(PayTypeDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View v, int which, CharSequence text) {
        if (dialogFragment.listener != null) {
            // With the default array, row 0 sends 1. With the alternate array, the row index is
            // sent unchanged, so row 0 sends 0.
            if (!dialogFragment.alternatePayTypes) {
                dialogFragment.listener.onPayTypeSelected(which + 1);
            } else {
                dialogFragment.listener.onPayTypeSelected(which);
            }
        }
    }
}
