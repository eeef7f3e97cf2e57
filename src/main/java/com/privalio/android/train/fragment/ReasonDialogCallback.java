/*
 * Button handling for the reason dialog, which is built with autoDismiss off, so each button has
 * to dismiss it itself.
 */
package com.privalio.android.train.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;

class ReasonDialogCallback extends MaterialDialog.ButtonCallback {
    final TrainReasonDialogFragment dialogFragment;

    ReasonDialogCallback(TrainReasonDialogFragment dialogFragment) {
        super();
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        // When no reason is chosen, isReasonSelected has already shown a tip, and the dialog stays
        // open for another try.
        if (dialogFragment.isReasonSelected()) {
            materialDialog.dismiss();
            // This is an exact, case-sensitive match on T; any other value, null included, shows
            // the cannot-book tip instead of confirming.
            if (!"T".equals(dialogFragment.conditionModel.isTrainBooking)) {
                dialogFragment.showTip(dialogFragment.getString(R.string.can_not_booking));
            } else {
                if (dialogFragment.confirmCallback != null) {
                    dialogFragment.confirmCallback.onConfirm();
                }
            }
        }
    }
}
