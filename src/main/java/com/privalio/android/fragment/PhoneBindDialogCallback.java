/*
 * Handles the buttons of the phone binding dialog. The negative button just dismisses the dialog.
 * The positive button hides the keyboard, validates the phone number and the code, and hands both
 * to the fragment's listener once they pass.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.util.StringUtils;

class PhoneBindDialogCallback extends MaterialDialog.ButtonCallback {
    final VerificationCodeDialogFragment fragment;

    PhoneBindDialogCallback(VerificationCodeDialogFragment verificationCodeDialogFragment) {
        this.fragment = verificationCodeDialogFragment;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        this.fragment.hideKeyboard(this.fragment.phoneEdit);
        // Only the phone is trimmed, so "  " becomes empty and gets the tip_input_phone error,
        // while spaces in the code count toward its length.
        String phone = this.fragment.phoneEdit.getText().toString().trim();
        String validityCode = this.fragment.codeEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            this.fragment.phoneEdit.setError(this.fragment.getString(R.string.tip_input_phone));
        } else if (StringUtils.isMobileNumber(phone)) {
            if (StringUtils.isEmpty(validityCode)) {
                this.fragment.codeEdit.setError(this.fragment.getString(R.string.no_validity_code_tip));
            } else if (validityCode.length() < 4) {
                this.fragment.codeEdit.setError(this.fragment.getString(R.string.validity_code_error_tip));
            } else if (this.fragment.listener != null) {
                this.fragment.listener.onCodeRequested(phone, validityCode);
            }
        } else {
            this.fragment.phoneEdit.setError(this.fragment.getString(R.string.input_phone_error));
        }
    }
}
