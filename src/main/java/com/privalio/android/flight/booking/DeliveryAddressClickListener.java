/*
 * When a common delivery address is picked, stores the selected delivery and that address on the
 * fragment's order model. It then reports price, selectedIndex, selectedName and the regular and
 * express flags to the fragment's listener.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.flight.adapter.DeliveryAddressAdapter;

class DeliveryAddressClickListener implements DeliveryAddressAdapter.OnAddressClickListener {

	final AddressListCallback parent;

	DeliveryAddressClickListener(AddressListCallback owner) {
		this.parent = owner;
	}

	@Override
	public void onAddressSelected(CommonDeliveryAddressModel model) {
		// A null listener or a null model skips both the order model update and the report.
		if (parent.fragment.listener != null && model != null) {
			parent.fragment.orderModel.delivery = parent.fragment.selectedDelivery;
			parent.fragment.orderModel.commonDeliveryAddress = model;
			parent.fragment.listener.onSelected(parent.fragment.price,
					parent.fragment.selectedIndex,
					parent.fragment.selectedName, parent.fragment.useRegular, parent.fragment.useExpress);
		}
	}

}
