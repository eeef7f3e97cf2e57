package com.privalio.android.epark.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;

/**
 * On confirm, it closes the dialog and checks the pick-car inputs. If they pass, it shows a
 * progress dialog and submits the immediate pick-up.
 */
class SubmitConfirmListener implements UiHelper.ConfirmCallback {
    final PickCarActivity activity;

    SubmitConfirmListener(PickCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        dialog.dismiss();

        // Nothing is submitted if the check fails; the true argument is passed through to
        // checkPickCarInputs unchanged.
        if (activity.checkPickCarInputs(true)) {
            ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
            // The progress dialog cannot be cancelled, so the user cannot close it while the
            // submit is running. The dialog is then handed to the submit call.
            dialogFragment.setCancelable(false);
            dialogFragment.setMessage(activity.getString(R.string.submit));
            dialogFragment.show(activity.getFragmentManager(), "");

            activity.submitTakingCarImmediately(dialogFragment);
        }
    }
}
