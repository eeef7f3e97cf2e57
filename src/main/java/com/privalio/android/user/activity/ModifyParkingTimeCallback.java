/*
 * Success handler for changing the parking time: it shows the login_tip_success text in the
 * progress dialog and registers ModifyParkingTimeDismissListener, so the detail list and views are
 * updated once the dialog closes.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.ModifyParkingTimeResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ModifyParkingTimeCallback implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    ModifyParkingTimeCallback(ParkOrderDetailActivity parkOrderDetailActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = parkOrderDetailActivity;
        this.fragment = progressDialogFragment;
    }

    @Override
    public void call(Object obj) {
        handleModifyParkingTime((ModifyParkingTimeResponse) obj);
    }

    public void handleModifyParkingTime(ModifyParkingTimeResponse modifyParkingTimeResponse) {
        // The response is not read, so reaching this handler alone counts as success.
        this.fragment.showSuccess(this.activity.getString(R.string.login_tip_success));
        // The listener is attached after showSuccess, so the updates wait until the user closes
        // the success dialog.
        this.fragment.setDismissListener(new ModifyParkingTimeDismissListener(this));
    }
}
