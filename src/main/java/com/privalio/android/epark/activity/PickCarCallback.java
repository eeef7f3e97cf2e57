/*
 * Reports a successful car pickup on PickCarActivity. On a TakingCarResponse the progress dialog
 * shows a success message, and a PickCarSuccessDismissListener built with this callback is set as
 * its dismiss listener.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.TakingCarResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class PickCarCallback implements Action1 {
    final PickCarActivity activity;
    final ProgressDialogFragment dialogFragment;

    PickCarCallback(PickCarActivity activity, ProgressDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void call(Object arg) {
        // The cast throws ClassCastException unless a TakingCarResponse is emitted.
        handleTakingCarResponse((TakingCarResponse) arg);
    }

    public void handleTakingCarResponse(TakingCarResponse response) {
        dialogFragment.showSuccess(activity.getResources().getString(R.string.login_tip_success));
        dialogFragment.setDismissListener(new PickCarSuccessDismissListener( this));
    }

}
