/*
 * After the add-address screen reports a save, closes it and shows a loading fragment in
 * loading_container, named with DeliveryAddressFragment's class name and colored blue.
 * isSuccessful is not read, so the same steps run after success or failure.
 */
package com.privalio.android.flight.booking;

import android.support.v4.content.ContextCompat;

import com.privalio.android.R;
import com.privalio.android.user.fragment.AddAddressFragment;

class LoginStatusListener implements AddAddressFragment.AddressSaveListener {
	
	final DeliveryAddressFragment fragment;
	
	LoginStatusListener(DeliveryAddressFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onAddressSaved(boolean isSuccessful) {

		fragment.closeAddAddress();
		fragment.showLoadingFragment(R.id.loading_container, DeliveryAddressFragment.class.getName(), ContextCompat.getColor(fragment.getActivity(), R.color.blue));
	}


}
