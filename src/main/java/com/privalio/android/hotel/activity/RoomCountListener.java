/*
 * Stores the room count chosen in the picker and shows it as the number followed by the room-unit
 * string, so 2 becomes "2" plus that string. It then refreshes the room views and the order
 * summary.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.hotel.fragment.RoomCountPickerFragment;

class RoomCountListener implements RoomCountPickerFragment.OnCountSelectedListener {

    final HotelOrderActivity activity;

    RoomCountListener(HotelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountSelected(int count) {
        activity.roomCount = count;
        activity.roomCountText.setText(count + activity.getString(R.string.hotel_count_room));
        activity.updateRoomViews();
        activity.updateOrderSummary();
    }
}
