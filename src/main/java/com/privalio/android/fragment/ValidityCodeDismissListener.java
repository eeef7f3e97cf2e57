/*
 * When a dialog closes, it locks the get-code button and starts the resend countdown: the button
 * is disabled and recoloured with normal_day, codeEnabled is cleared and then startCountdown()
 * runs. ValidityCodeCountDownTimer.onFinish reverses these changes.
 */
package com.privalio.android.fragment;

import android.content.DialogInterface;

import com.privalio.android.R;

class ValidityCodeDismissListener implements DialogInterface.OnDismissListener {
    final VerificationCodeDialogFragment fragment;

    ValidityCodeDismissListener(VerificationCodeDialogFragment verificationCodeDialogFragment) {
        this.fragment = verificationCodeDialogFragment;
    }

    public void onDismiss(DialogInterface dialog) {
        this.fragment.getCodeButton.setEnabled(false);
        this.fragment.getCodeButton.setColor(this.fragment.getActivity().getResources().getColor(R.color.normal_day));
        this.fragment.codeEnabled = false;
        this.fragment.startCountdown();
    }
}
