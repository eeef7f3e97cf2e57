/*
 * Runs when the user confirms cancellation. It closes the confirm dialog, shows a non-cancelable
 * progress dialog, and passes that dialog to the activity's cancelOrder so the request's outcome
 * can be shown in it.
 */
package com.privalio.android.epark.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;

class CancelOrderConfirmListener implements UiHelper.ConfirmCallback {
    final ParkOrderResultActivity activity;

    CancelOrderConfirmListener(ParkOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        dialog.dismiss();
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        // Non-cancelable, so the user cannot close it while the cancel request is pending.
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage(activity.getResources().getString(R.string.cancel_park_order));
        dialogFragment.show(activity.getFragmentManager(), "");
        activity.cancelOrder(dialogFragment);
    }
}
