/*
 * Finishes a delete once its progress dialog is dismissed. It closes the dialog, drops the address
 * model from the adapter's list and refreshes all rows.
 */
package com.privalio.android.flight.adapter;

import android.content.DialogInterface;

import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.fragment.ProgressDialogFragment;

class DeleteDismissListener implements DialogInterface.OnDismissListener {
    final ProgressDialogFragment dialog;
    final CommonDeliveryAddressModel model;
    final DeliveryAddressAdapter adapter;

    DeleteDismissListener(DeliveryAddressAdapter adapter, ProgressDialogFragment dialog, CommonDeliveryAddressModel model) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
        // Removal is by object rather than by index. notifyDataSetChanged rebinds every row, so
        // the delete buttons' position tags match the shortened list.
        adapter.addresses.remove(model);
        adapter.notifyDataSetChanged();
    }
}
