/*
 * Handles a tap on a delivery-address row's delete button by asking for confirmation in a
 * MessageDialogFragment. Confirming runs DeleteConfirmListener, which gets the row position and
 * this listener and reaches the adapter and holder through it.
 */
package com.privalio.android.flight.adapter;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.fragment.MessageDialogFragment;

class DeleteClickListener implements View.OnClickListener {
    final DeliveryAddressAdapter adapter;
    final DeliveryAddressAdapter.AddressViewHolder holder;

    DeleteClickListener(DeliveryAddressAdapter adapter, DeliveryAddressAdapter.AddressViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position comes from the tag set in onBindViewHolder and is read at tap time.
        int position = (Integer) view.getTag();
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.setMessage(adapter.activity.getString(R.string.del_sure));
        messageDialogFragment.setCallback(new DeleteConfirmListener(this, position));
        messageDialogFragment.show(adapter.activity.getFragmentManager(), "");
    }
}
