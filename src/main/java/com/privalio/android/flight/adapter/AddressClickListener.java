/*
 * Click handler for one delivery-address row. It keeps that row's model and, on a tap, passes it
 * on to the adapter's selection listener.
 */
package com.privalio.android.flight.adapter;

import android.view.View;

import com.privalio.android.business.flight.CommonDeliveryAddressModel;

class AddressClickListener implements View.OnClickListener {

    final CommonDeliveryAddressModel model;
    final DeliveryAddressAdapter adapter;

    AddressClickListener(DeliveryAddressAdapter adapter, CommonDeliveryAddressModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so one set after binding still applies. While it is
        // null, taps do nothing.
        if (adapter.listener != null) {
            adapter.listener.onAddressSelected(model);
        }
    }
}
