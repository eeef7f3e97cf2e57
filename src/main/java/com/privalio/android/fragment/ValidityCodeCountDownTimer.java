/*
 * Counts down until another verification code may be requested. It writes the remaining seconds on
 * the get-code button and restores the button when time runs out.
 */
package com.privalio.android.fragment;

import android.os.CountDownTimer;

import com.privalio.android.R;

class ValidityCodeCountDownTimer extends CountDownTimer {
    final VerificationCodeDialogFragment fragment;

    ValidityCodeCountDownTimer(VerificationCodeDialogFragment verificationCodeDialogFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = verificationCodeDialogFragment;
    }

    public void onTick(long millisUntilFinished) {
        if (!this.fragment.viewDestroyed) {
            // Integer division truncates, so 59400 ms left shows 59, followed by the
            // try_again_later text.
            this.fragment.getCodeButton.setText((millisUntilFinished / 1000) + this.fragment.getActivity().getString(R.string.try_again_later));
        }
    }

    public void onFinish() {
        // Each callback checks viewDestroyed, so the button is touched only while the fragment's
        // view still exists.
        if (!this.fragment.viewDestroyed) {
            this.fragment.codeEnabled = true;
            this.fragment.getCodeButton.setText(this.fragment.getString(R.string.get_validity_code));
            this.fragment.getCodeButton.setColor(this.fragment.getActivity().getResources().getColor(R.color.blue));
            this.fragment.getCodeButton.setEnabled(true);
        }
    }
}
