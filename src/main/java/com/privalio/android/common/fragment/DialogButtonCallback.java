/*
 * Button handling for the corporate pay dialog: cancel dismisses it and stops any running code
 * countdown, and confirm validates and submits the entered password and code.
 */
package com.privalio.android.common.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogButtonCallback extends MaterialDialog.ButtonCallback {
    final CorpPayDialogFragment owner;

    DialogButtonCallback(CorpPayDialogFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);

        dialog.dismiss();
        // 如果有活动的RequestCode生命周期, 取消计时器
        if (owner.countDownTimer != null) {
            // A cancelled timer never reaches onFinish, so canRequestCode is reset here instead.
            owner.countDownTimer.cancel();
            owner.canRequestCode = true;
        }
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);

        // Nothing is submitted when validateInput rejects the input.
        if (owner.validateInput()) {
            owner.submitApplication(owner.payPasswordText.getText().toString(),
                    owner.validityCodeText.getText().toString(), null);
        }
    }
}
