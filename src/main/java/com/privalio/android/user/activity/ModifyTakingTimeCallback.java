/*
 * Success handler for changing the pick-up time: it shows the login_tip_success text in the
 * progress dialog and registers ModifyTakingTimeDismissListener, so the time label and views
 * change once that dialog closes.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.ModifyTakingTimeResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ModifyTakingTimeCallback implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    ModifyTakingTimeCallback(ParkOrderDetailActivity parkOrderDetailActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = parkOrderDetailActivity;
        this.fragment = progressDialogFragment;
    }

    @Override
    public void call(Object obj) {
        handleModifyTakingTime((ModifyTakingTimeResponse) obj);
    }

    public void handleModifyTakingTime(ModifyTakingTimeResponse modifyTakingTimeResponse) {
        // The response is not read, so reaching this handler alone counts as success.
        this.fragment.showSuccess(this.activity.getString(R.string.login_tip_success));
        // The listener is attached after showSuccess, so the updates wait until the user dismisses
        // the dialog.
        this.fragment.setDismissListener(new ModifyTakingTimeDismissListener(this));
    }
}
