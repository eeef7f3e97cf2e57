/*
 * Success step of the take-car request: it turns the progress dialog into a success message. Once
 * that dialog is dismissed, ParkingActivityLauncher opens the parking screen.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.business.epark.TakingCaiImmediatelyResponse;

class ParkingPaySuccessHandler implements rx.functions.Action1 {

    ParkingPaySuccessHandler(OrderListFragment fragment, ProgressDialogFragment progressDialogFragment) {
        this.host = fragment;
        this.dialog = progressDialogFragment;
    }

    final OrderListFragment host;
    /**
     * The same progress dialog that SubmitDialogCallback showed before starting the request.
     */
    final ProgressDialogFragment dialog;

    @Override
    public void call(Object o) {
        handlePaySuccess((TakingCaiImmediatelyResponse) o);
    }

    public void handlePaySuccess(TakingCaiImmediatelyResponse response) {
        dialog.showSuccess(host.getResources().getString(R.string.login_tip_success));
        dialog.setDismissListener(new ParkingActivityLauncher(this));
    }
}
