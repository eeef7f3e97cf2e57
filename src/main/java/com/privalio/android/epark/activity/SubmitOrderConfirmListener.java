/*
 * On confirmation, dismisses the confirm dialog. Only if the activity's validateOrder passes does
 * it show a non-cancelable progress dialog and submit the order with it.
 */
package com.privalio.android.epark.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;

class SubmitOrderConfirmListener implements UiHelper.ConfirmCallback {
    final ParkOrderResultActivity activity;

    SubmitOrderConfirmListener(ParkOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        dialog.dismiss();

        // When validation fails, nothing else happens here, and the confirm dialog is already
        // closed.
        if (activity.validateOrder()) {
            ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
            dialogFragment.setCancelable(false);
            dialogFragment.setMessage(activity.getString(R.string.submit));
            dialogFragment.show(activity.getFragmentManager(), "");
            activity.submitOrder(dialogFragment);
        }
    }
}
