/*
 * Handles the delivery address list returned by the request. A null or empty list shows a message
 * and hides the list; otherwise the activity's LoadAddressesTask takes over.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.fragment.LoadingFragment;

import java.util.ArrayList;

class UserDeliveryAddressLoadHandler implements rx.functions.Action1 {

    final UserDeliveryAddressActivity activity;
    final LoadingFragment fragment;

    UserDeliveryAddressLoadHandler(UserDeliveryAddressActivity activity, LoadingFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // The cast is unchecked, so the emitted object is assumed to be an ArrayList of
        // CommonDeliveryAddressModel.
        handleAddressList((ArrayList<CommonDeliveryAddressModel>) o);
    }

    public void handleAddressList(ArrayList<CommonDeliveryAddressModel> addresses) {
        // The list is stored before the check, so in the empty case the activity also holds the
        // null or empty value.
        activity.addresses = addresses;
        if (activity.addresses == null || activity.addresses.size() == 0) {
            fragment.showErrorMessage(activity.getString(R.string.tip_address_empty), false);
            activity.recyclerView.setVisibility(View.GONE);
        } else {
            activity.new LoadAddressesTask().execute();
        }
    }
}
