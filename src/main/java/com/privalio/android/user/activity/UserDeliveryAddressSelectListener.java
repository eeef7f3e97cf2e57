/*
 * Handles a tapped address from the adapter: it clears editMode, makes the address the default
 * through the activity's static helper and highlights its row.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.user.adapter.AddressAdapter;

/**
 * Makes the chosen address the default and moves the selection with it.
 */
class UserDeliveryAddressSelectListener implements AddressAdapter.AddressSelectListener {

    final UserDeliveryAddressActivity activity;

    UserDeliveryAddressSelectListener(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(CommonDeliveryAddressModel model) {
        activity.editMode = false;
        UserDeliveryAddressActivity.setDefaultAddress(activity, model);
        // indexOf compares with equals and returns -1 when the model is not in the list.
        activity.setSelectedPosition(activity.addresses.indexOf(model));
    }
}
