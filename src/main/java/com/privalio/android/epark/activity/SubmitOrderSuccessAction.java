/*
 * After a successful immediate pick-up, it shows a success state in the progress dialog and
 * arranges for the app to return to the parking screen when that dialog is dismissed.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.TakingCaiImmediatelyResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SubmitOrderSuccessAction implements Action1<TakingCaiImmediatelyResponse> {
    final PickCarActivity activity;
    final ProgressDialogFragment dialog;

    SubmitOrderSuccessAction(PickCarActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(TakingCaiImmediatelyResponse response) {
        onSubmitSuccess(response);
    }

    public void onSubmitSuccess(TakingCaiImmediatelyResponse response) {
        // The response is not read; only the call itself matters here.
        dialog.showSuccess(activity.getResources().getString(R.string.login_tip_success));

        // The dismiss listener is attached after the success message, so navigation happens only
        // when the dialog closes.
        dialog.setDismissListener(new ReturnToParkingDismissListener(this));
    }
}
