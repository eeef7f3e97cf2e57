/*
 * Success callback of the delete request. It casts the emitted item to DeleteDeliverResponse and
 * shows a delete-success message on the progress dialog; the response contents are not read.
 */
package com.privalio.android.flight.adapter;

import com.privalio.android.R;
import com.privalio.android.business.account.DeleteDeliverResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class DeleteSuccessAction implements Action1 {
    final ProgressDialogFragment dialog;
    final DeliveryAddressAdapter adapter;

    DeleteSuccessAction(DeliveryAddressAdapter adapter, ProgressDialogFragment dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        showSuccess((DeleteDeliverResponse)o);
    }

    public void showSuccess(DeleteDeliverResponse response) {
        // The text is looked up through the fragment held in bridge rather than through the
        // activity.
        dialog.showSuccess(adapter.bridge.getString(R.string.delete_success));
    }
}
