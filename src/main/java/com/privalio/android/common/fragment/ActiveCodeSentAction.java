/*
 * Reacts to a successfully sent validity code by telling the user and locking the get-code button
 * until CodeCountDownTimer finishes.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.GetPayActiveCodeResponse;
import com.privalio.android.helper.UiHelper;

class ActiveCodeSentAction implements rx.functions.Action1 {


    final CorpPayDialogFragment owner;

    ActiveCodeSentAction(CorpPayDialogFragment fragment) {
        owner = fragment;
    }

    @Override
    public void call(Object o) {
        onActiveCodeSent((GetPayActiveCodeResponse)o);
    }

    public void onActiveCodeSent(GetPayActiveCodeResponse response) {

        UiHelper.showOkDialog(owner.getActivity(), owner.getString(R.string.validity_code_send_tip));

        // The button is disabled and canRequestCode cleared before the countdown starts;
        // CodeCountDownTimer.onFinish restores both.
        owner.getCodeButton.setEnabled(false);
        owner.getCodeButton.setColor(owner.getResources().getColor(R.color.normal_day));
        owner.canRequestCode = false;
        owner.startCountDown();
    }
}
