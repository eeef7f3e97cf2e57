/*
 * Passes a booking request from the room dialog to the detail screen's bookRoom. The room argument
 * is not read: the booking uses the model captured at construction, with the policy and button
 * taken from the call.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.hotel.fragment.HotelRoomDialog;
import com.privalio.android.widget.PaperButton;

class RoomPolicySelectListener implements HotelRoomDialog.RoomBookListener {

    final HotelDetailActivity activity;

    final HotelRoomModel model;

    RoomPolicySelectListener(HotelDetailActivity activity, HotelRoomModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onBookClick(HotelRoomModel room, HotelsRoomPricePolicie policie, PaperButton button) {
        activity.bookRoom(model, policie, button);
    }
}
