/*
 * Handles a successful parking-time change. The progress dialog shows a success message, and
 * ModifyParkingTimeDismissListener, installed as its dismiss listener, later redraws the order
 * time and refreshes the order.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.ModifyParkingTimeResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ModifyParkingTimeCallback implements Action1 {
    final ParkOrderResultActivity activity;
    final ProgressDialogFragment dialogFragment;

    ModifyParkingTimeCallback(ParkOrderResultActivity activity, ProgressDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void call(Object arg) {
        // The cast throws ClassCastException if anything other than a ModifyParkingTimeResponse is
        // emitted. The response itself is not read.
        handleModifyParkingTimeResponse((ModifyParkingTimeResponse) arg);
    }

    public void handleModifyParkingTimeResponse(ModifyParkingTimeResponse response) {
        dialogFragment.showSuccess(activity.getResources().getString(R.string.login_tip_success));
        dialogFragment.setDismissListener(new ModifyParkingTimeDismissListener(this));
    }

}
