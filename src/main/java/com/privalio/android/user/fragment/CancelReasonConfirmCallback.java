/*
 * Handles confirmation of the cancel-reason dialog by reporting the spinner's selected position to
 * the owner fragment's listener.
 */
package com.privalio.android.user.fragment;

import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class CancelReasonConfirmCallback implements UiHelper.ConfirmCallback {
    final CancelReasonDialogFragment owner;
    final Spinner spinner;

    CancelReasonConfirmCallback(CancelReasonDialogFragment owner, Spinner spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // Dismissal comes first, so the dialog closes even when no listener has been set.
        dialog.dismiss();
        if (owner.listener != null) {
            // The position is the zero-based index into the cancel_hotel_order_reasons array the
            // spinner was filled from.
            owner.listener.onReasonSelected(spinner.getSelectedItemPosition());
        }
    }
}
