/*
 * Closes a MaterialDialog when the consumer modify fragment confirms, then refreshes every page of
 * the activity's pager adapter.
 */
package com.privalio.android.common;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.hotel.fragment.HotelConsumerModifyFragment;

class SelectPolicyDialogCallback implements HotelConsumerModifyFragment.ConfirmListener {
    final SelectPolicyActivity activity;

    SelectPolicyDialogCallback(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // The dialog is dismissed before the refresh, so the pages reload with the dialog already
        // gone.
        dialog.dismiss();
        activity.pagerAdapter.refreshAll();
    }
}
