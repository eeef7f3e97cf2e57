/*
 * Forwards a tap on a row's data area to the adapter's AddressSelectListener, passing the model
 * captured at bind time. The listener is read at tap time, so a listener set after binding still
 * receives taps, and nothing happens while none is set.
 */
package com.privalio.android.user.adapter;

import android.view.View;

import com.privalio.android.business.flight.CommonDeliveryAddressModel;

class AddressClickHandler implements View.OnClickListener {
    private AddressAdapter adapter;
    private CommonDeliveryAddressModel address;

    public AddressClickHandler(AddressAdapter adapter, CommonDeliveryAddressModel address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAddressSelected(address);
        }
    }
}
