/*
 * Runs when the verification code has been sent: it confirms with a snackbar and locks the
 * get-code button until the countdown ends.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.GetCodeByLoginMobileResponse;
import com.privalio.android.helper.UiHelper;

class UserChangeTelCodeSentHandler implements rx.functions.Action1 {

    final UserChangeTelNumberActivity activity;

    UserChangeTelCodeSentHandler(UserChangeTelNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onCodeSent((GetCodeByLoginMobileResponse) o);
    }

    public void onCodeSent(GetCodeByLoginMobileResponse response) {
        UiHelper.showSnackbarRes(activity.getWindow().getDecorView().findViewById(android.R.id.content), R.string.validity_code_send_tip);
        // Disabling, greying and clearing canGetCode together block a second request;
        // UserChangeTelCountDownTimer.onFinish undoes all three.
        activity.mPagerBtnGetCode.setEnabled(false);
        activity.mPagerBtnGetCode.setColor(activity.getResources().getColor(R.color.normal_day));
        activity.canGetCode = false;
        activity.startCountDown();
    }
}
