/*
 * Books a room when its booking control is clicked on the detail screen, passing the clicked
 * button on to bookRoom.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.widget.PaperButton;

class RoomBookClickListener implements View.OnClickListener {

    final HotelDetailActivity activity;

    final PaperButton button;

    RoomBookClickListener(HotelDetailActivity activity, PaperButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The view carries two tags: the price policy under R.id.tag_police and the room as its
        // plain tag.
        HotelsRoomPricePolicie policie = (HotelsRoomPricePolicie) v.getTag(R.id.tag_police);
        // Only an isCanBook value of 0 leads to a booking; any other value makes the click do
        // nothing.
        if (policie.isCanBook == 0) {
            HotelRoomModel room = (HotelRoomModel) v.getTag();
            activity.bookRoom(room, policie, button);
        }
    }
}
