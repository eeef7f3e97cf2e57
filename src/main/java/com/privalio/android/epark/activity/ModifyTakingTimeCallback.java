/*
 * Handles a successful taking-time change. The progress dialog shows a success message, and
 * ModifyTakingTimeDismissListener, installed as its dismiss listener, redraws the order time and
 * refreshes the order once the dialog closes.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.ModifyTakingTimeResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ModifyTakingTimeCallback implements Action1 {
    final ParkOrderResultActivity activity;
    final ProgressDialogFragment dialogFragment;

    ModifyTakingTimeCallback(ParkOrderResultActivity activity, ProgressDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void call(Object arg) {
        // The cast throws ClassCastException unless the emitted value is a
        // ModifyTakingTimeResponse, and the response is not read.
        handleModifyTakingTimeResponse((ModifyTakingTimeResponse) arg);
    }
    public void handleModifyTakingTimeResponse(ModifyTakingTimeResponse response) {
        dialogFragment.showSuccess(activity.getResources().getString(R.string.login_tip_success));
        dialogFragment.setDismissListener(new ModifyTakingTimeDismissListener( this));
    }

}
