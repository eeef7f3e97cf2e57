/*
 * On confirm, closes the dialog and reports the text of the spinner's selected entry to the
 * TrainCancelReasonDialogFragment's reasonListener, if one is set.
 */
package com.privalio.android.user.fragment;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

// 确认后回传所选的原因
class CancelReasonCallback implements UiHelper.ConfirmCallback {

    final TrainCancelReasonDialogFragment fragment;
    final ArrayAdapter adapter;
    final Spinner spinner;

    CancelReasonCallback(TrainCancelReasonDialogFragment trainCancelReasonDialogFragment,
                         ArrayAdapter arrayAdapter, Spinner spinner) {
        this.fragment = trainCancelReasonDialogFragment;
        this.adapter = arrayAdapter;
        this.spinner = spinner;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        dialog.dismiss();
        // The adapter's items must be CharSequences and a spinner item must be selected, because
        // the selected position indexes the adapter directly.
        if (fragment.reasonListener != null) {
            fragment.reasonListener.onReasonSelected(
                    ((CharSequence) this.adapter.getItem(
                            spinner.getSelectedItemPosition())).toString());
        }
    }
}
