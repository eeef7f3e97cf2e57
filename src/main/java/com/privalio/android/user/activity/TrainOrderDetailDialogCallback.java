/*
 * Handles the two buttons of the train return dialog. The negative button does only the base
 * behaviour. The positive button either reports that no passenger is selected or hands the dialog
 * to the activity's submitReturn.
 */
package com.privalio.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.fragment.ErrorDialogFragment;

import java.util.ArrayList;

class TrainOrderDetailDialogCallback extends MaterialDialog.ButtonCallback {

    final TrainOrderDetailActivity activity;
    final ArrayList selectedItems;

    TrainOrderDetailDialogCallback(TrainOrderDetailActivity activity, ArrayList selectedItems) {
        this.activity = activity;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The check reads the activity's selectedPassengers list, while the count passed on comes
        // from the selectedItems list given to the constructor.
        if (activity.selectedPassengers.size() == 0) {
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            fragment.setMessage(activity.getString(R.string.select_return_error));
            fragment.show(activity.getFragmentManager(), "");
        } else {
            activity.submitReturn(dialog, selectedItems.size());
        }
    }
}
