/*
 * Button handler for the flight order remark dialog: negative just dismisses it, and positive
 * checks the typed remark, then the passenger selection, before asking the activity to cancel the
 * order with that remark.
 */
package com.privalio.android.user.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.fragment.ErrorDialogFragment;

class FlightOrderRemarkDialogCallback extends MaterialDialog.ButtonCallback {
    final FlightOrderDetailActivity activity;
    final EditText remarkText;

    FlightOrderRemarkDialogCallback(FlightOrderDetailActivity activity, EditText remarkText) {
        this.activity = activity;
        this.remarkText = remarkText;
    }

    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // A remark that is empty after trimming shows the remark error and returns with the dialog
        // still open; for example, input made only of spaces trims to nothing and is rejected.
        if ("".equals(remarkText.getText().toString().trim())) {
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            fragment.setMessage(activity.getString(R.string.select_remark_error));
            fragment.show(activity.getFragmentManager(), "");
            return;
        }
        // Reached only once the remark passes. If no passengers are selected, the return error is
        // shown and cancelOrderWithRemark is not called.
        if (activity.selectedPassengers.size() == 0) {
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            fragment.setMessage(activity.getString(R.string.select_return_error));
            fragment.show(activity.getFragmentManager(), "");
        } else {
            activity.cancelOrderWithRemark(remarkText.getText().toString().trim(), dialog);
        }
    }
}
