/*
 * Handles a successful address delete request: it reports success in the progress dialog, removes
 * the deleted model from the adapter's list, then asks the owning activity to refresh the list and
 * update its address views.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.R;
import com.privalio.android.business.account.DeleteDeliverResponse;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.fragment.ProgressDialogFragment;

class DeleteSuccessHandler implements rx.functions.Action1 {
    private AddressAdapter adapter;
    private ProgressDialogFragment dialog;
    private CommonDeliveryAddressModel address;

    public DeleteSuccessHandler(AddressAdapter adapter, ProgressDialogFragment dialog, CommonDeliveryAddressModel address) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.address = address;
    }

    @Override
    public void call(Object deleteDeliverResponse) {
        onDeleteSuccess((DeleteDeliverResponse) deleteDeliverResponse);
    }

    public void onDeleteSuccess(DeleteDeliverResponse response) {
        dialog.showSuccess(adapter.activity.getString(R.string.delete_success));
        // ArrayList.remove(Object) drops the first element equal to the captured model, so the
        // right entry is removed even if positions shifted after the request was sent.
        adapter.addresses.remove(address);
        adapter.activity.refreshList();

        adapter.activity.updateAddressViews();
    }
}
