/*
 * When a ZQ address is picked from the express list, stores the selected delivery and that address
 * on the fragment's order model. It then passes price, selectedIndex, selectedName and both
 * delivery flags to the fragment's listener.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.business.flight.ZQAddressModel;
import com.privalio.android.flight.adapter.AddressListAdapter;

class ZQAddressClickListener implements AddressListAdapter.Listener {

	final AddressResponseCallback parent;

	ZQAddressClickListener(AddressResponseCallback fragment) {
		this.parent = fragment;
	}

	@Override
	public void onZQAddressSelected(ZQAddressModel model) {
		// With no listener or a null model, the order model is left untouched and nothing is
		// reported.
		if (parent.fragment.listener != null && model != null) {
			parent.fragment.orderModel.delivery = parent.fragment.selectedDelivery;
			parent.fragment.orderModel.zqAddress = model;
			parent.fragment.listener.onSelected(parent.fragment.price,
					parent.fragment.selectedIndex,
					parent.fragment.selectedName, parent.fragment.useRegular, parent.fragment.useExpress);
		}
	}

}
