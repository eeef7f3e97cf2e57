/*
 * Handles a successful immediate pickup request. The progress dialog shows a success message, and
 * TakingCarImmediatelyDismissListener, set as its dismiss listener, moves the user to
 * ParkingActivity once the dialog closes.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.TakingCaiImmediatelyResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class TakingCarImmediatelyCallback implements Action1 {
    final ParkOrderResultActivity activity;
    final ProgressDialogFragment dialogFragment;

    TakingCarImmediatelyCallback(ParkOrderResultActivity activity, ProgressDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void call(Object arg) {
        // The cast throws ClassCastException unless a TakingCaiImmediatelyResponse is emitted, and
        // the response is not read.
        handleTakingCarImmediatelyResponse((TakingCaiImmediatelyResponse) arg);
    }


    public void handleTakingCarImmediatelyResponse(TakingCaiImmediatelyResponse response) {
        dialogFragment.showSuccess(activity.getResources().getString(R.string.login_tip_success));
        dialogFragment.setDismissListener(new TakingCarImmediatelyDismissListener( this));
    }


}
