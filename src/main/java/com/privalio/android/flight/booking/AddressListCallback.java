/*
 * Receives a list of delivery addresses from an Rx subscription and shows it in the fragment's
 * passengerList, or shows the add_delivery_address hint when the list is null or empty. The
 * DeliveryAddressAdapter is stored on the fragment and reused, and its clicks go through a
 * DeliveryAddressClickListener that reads the fragment back through this object.
 */
package com.privalio.android.flight.booking;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.flight.adapter.DeliveryAddressAdapter;

import java.util.ArrayList;

import rx.functions.Action1;

class AddressListCallback implements Action1<Object> {

	final DeliveryAddressFragment fragment;

	AddressListCallback(DeliveryAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void call(Object t) {
		// Unchecked cast: the emitted object must be an ArrayList of CommonDeliveryAddressModel,
		// or a ClassCastException is thrown here.
		showAddresses((ArrayList<CommonDeliveryAddressModel>) t);
	}

	public void showAddresses(ArrayList<CommonDeliveryAddressModel> list) {

		// Loading is hidden before the empty check, so it goes away on both the hint path and the
		// list path.
		fragment.hideLoading();

		if (list == null || list.size() == 0) {
			fragment.infoText.setVisibility(View.VISIBLE);
			fragment.infoText.setText(R.string.add_delivery_address);
			return;
		}

		// The adapter is built only while no delivery flag is set and none exists yet; later calls
		// refill the same adapter.
		if (!fragment.useRegular && !fragment.useExpress
				&& fragment.typeAdapter == null) {
			// create the adapter
			fragment.typeAdapter = new DeliveryAddressAdapter(fragment.getActivity()
					.getApplicationContext(), fragment.getActivity(), fragment);
			fragment.typeAdapter.setListener(new DeliveryAddressClickListener(this));

			fragment.passengerList.setAdapter(fragment.typeAdapter);

		}

		fragment.typeAdapter.setAddresses(list);

		fragment.infoText.setVisibility(View.GONE);

		fragment.typeAdapter.notifyDataSetChanged();

	}

}
