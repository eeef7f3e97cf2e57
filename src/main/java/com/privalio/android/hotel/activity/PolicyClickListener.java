/*
 * Opens the policy view for the price policy fixed when this listener was built. The room comes
 * from the clicked view's tag, which must hold a HotelRoomModel.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;

class PolicyClickListener implements View.OnClickListener {

    final HotelDetailActivity activity;

    final HotelsRoomPricePolicie policy;

    PolicyClickListener(HotelDetailActivity activity, HotelsRoomPricePolicie policy) {
        this.activity = activity;
        this.policy = policy;
    }

    @Override
    public void onClick(View v) {
        HotelRoomModel room = (HotelRoomModel) v.getTag();
        activity.showRoomPolicy(room, policy);
    }
}
