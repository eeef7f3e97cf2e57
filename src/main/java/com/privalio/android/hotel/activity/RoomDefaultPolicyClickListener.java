/*
 * Opens the policy view for a clicked room using its first price policy. The room comes from the
 * view's tag, and its pricePolicies list must be non-empty or get(0) throws.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import com.privalio.android.business.hotel.HotelRoomModel;

class RoomDefaultPolicyClickListener implements View.OnClickListener {

    final HotelDetailActivity activity;

    RoomDefaultPolicyClickListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HotelRoomModel room = (HotelRoomModel) v.getTag();
        activity.showRoomPolicy(room, room.pricePolicies.get(0));
    }
}
