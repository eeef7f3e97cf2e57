/*
 * Success handler for the take-car-now request: it shows login_tip_success in the progress dialog
 * and registers ParkingActivityDismissListener, so ParkingActivity opens only after the user
 * closes that dialog.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.TakingCaiImmediatelyResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class TakeCarNowCallback implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    TakeCarNowCallback(ParkOrderDetailActivity parkOrderDetailActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = parkOrderDetailActivity;
        this.fragment = progressDialogFragment;
    }

    @Override
    public void call(Object obj) {
        handleTakeCarNow((TakingCaiImmediatelyResponse) obj);
    }

    public void handleTakeCarNow(TakingCaiImmediatelyResponse takingCaiImmediatelyResponse) {
        // The response is not read. The string is fetched through getResources, which gives the
        // same text as the activity's getString.
        this.fragment.showSuccess(this.activity.getResources().getString(R.string.login_tip_success));
        this.fragment.setDismissListener(new ParkingActivityDismissListener(this));
    }
}
