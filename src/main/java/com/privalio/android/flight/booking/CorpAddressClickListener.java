/*
 * When a corp address is picked, stores the fragment's selected delivery and that address on its
 * order model. It then reports the fragment's price, selectedIndex, selectedName and both delivery
 * flags to the fragment's listener.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.business.flight.CorpAddressModel;
import com.privalio.android.flight.adapter.CorpAddressAdapter;

class CorpAddressClickListener implements CorpAddressAdapter.OnCorpAddressClickListener {

	final AddressResponseCallback parent;

	CorpAddressClickListener(AddressResponseCallback fragment) {
		this.parent = fragment;
	}

	@Override
	public void onCorpAddressSelected(CorpAddressModel model) {
		// With no listener or a null model, nothing is stored, so the order model keeps whatever
		// address it held before.
		if (parent.fragment.listener != null && model != null) {
			parent.fragment.orderModel.delivery = parent.fragment.selectedDelivery;
			parent.fragment.orderModel.corpAddress = model;
			parent.fragment.listener.onSelected(parent.fragment.price,
					parent.fragment.selectedIndex,
					parent.fragment.selectedName, parent.fragment.useRegular, parent.fragment.useExpress);
		}
	}
}
