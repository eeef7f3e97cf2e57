/*
 * Fills the address lists from a GetDeliveryTypesAddressResponse according to the fragment's
 * flags: with useRegular the corp addresses go into addressList, and with useExpress the zqAddress
 * entries go into typeList. Each adapter is made on the first response and kept on the fragment.
 * Clicks come back through CorpAddressClickListener or ZQAddressClickListener. An empty result
 * shows the tip_address_empty message.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.R;
import com.privalio.android.business.flight.GetDeliveryTypesAddressResponse;
import com.privalio.android.flight.adapter.AddressListAdapter;
import com.privalio.android.flight.adapter.CorpAddressAdapter;

import rx.functions.Action1;

class AddressResponseCallback implements Action1<Object> {

	final DeliveryAddressFragment fragment;

	AddressResponseCallback(DeliveryAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void call(Object t) {
		handleResponse((GetDeliveryTypesAddressResponse) t);
	}

	public void handleResponse(GetDeliveryTypesAddressResponse response) {

		if (fragment.useRegular) {

			// The corp adapter gets its data only when it is created, so later responses do not
			// change it, and the count below reflects that first list.
			if (fragment.passengerAdapter == null) {

				fragment.passengerAdapter = new CorpAddressAdapter(fragment
						.getActivity().getApplicationContext(),
						response.corpAddressList);
				fragment.passengerAdapter
						.setListener(new CorpAddressClickListener(this));
				fragment.addressList.setAdapter(fragment.passengerAdapter);
				fragment.passengerAdapter.notifyDataSetChanged();
			}
			if (fragment.passengerAdapter.getItemCount() == 0) {
				fragment.showLoadingMessage(fragment
						.getString(R.string.tip_address_empty));
				// Returning here also skips the express block, even when useExpress is set.
				return;
			}
		}
		if (fragment.useExpress) {
			if (fragment.addressAdapter == null) {

				fragment.addressAdapter = new AddressListAdapter(fragment
						.getActivity().getApplicationContext(),
						response.zqAddress);
				fragment.addressAdapter
						.setListener(new ZQAddressClickListener(this));
				fragment.typeList.setAdapter(fragment.addressAdapter);
			}

			// Unlike the corp list, the express adapter is refilled from each response. A null
			// zqAddress keeps the old entries but still shows the empty tip.
			if (response.zqAddress != null) {
				fragment.addressAdapter.setAddresses(response.zqAddress);
				if (fragment.addressAdapter.getItemCount() == 0)
					fragment.showLoadingMessage(fragment
							.getString(R.string.tip_address_empty));
			} else {
				fragment.showLoadingMessage(fragment
						.getString(R.string.tip_address_empty));
			}
		}

	}

}
