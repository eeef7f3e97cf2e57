/*
 * Confirm action for submitting a park order: it closes the confirm dialog, opens a progress
 * dialog with the submit text, and passes that dialog to submitOrder, where handlers such as
 * SubmitOrderErrorCallback take a dialog like it to report results.
 */
package com.privalio.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;

class ParkOrderSubmitConfirmCallback implements UiHelper.ConfirmCallback {
    final ParkOrderDetailActivity activity;

    ParkOrderSubmitConfirmCallback(ParkOrderDetailActivity parkOrderDetailActivity) {
        this.activity = parkOrderDetailActivity;
    }

    @Override
    public void onConfirm(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        // Because the dialog is not cancelable, the back key cannot close it while the request
        // runs.
        progressDialogFragment.setCancelable(false);
        progressDialogFragment.setMessage(this.activity.getString(R.string.submit));
        progressDialogFragment.show(this.activity.getFragmentManager(), "");
        this.activity.submitOrder(progressDialogFragment);
    }
}
