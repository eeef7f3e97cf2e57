/*
 * Confirm handler for the room-state dialog: it hides the room list and shows a loading fragment
 * tagged GET_ROOM_TYPE in room_type_loading, the same reload step HotelDetailAction takes when a
 * condition exists.
 */
package com.privalio.android.hotel.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;

class RoomStateDialogCallback implements UiHelper.ConfirmCallback {
    final RoomStateDismissListener outer;

    RoomStateDialogCallback(RoomStateDismissListener outer){
        this.outer = outer;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        outer.host.activity.roomLinearLayout.setVisibility(View.GONE);
        outer.host.activity.showLoadingFragment(R.id.room_type_loading, "GET_ROOM_TYPE",
                ContextCompat.getColor(outer.host.activity.getApplicationContext(), R.color.hotel_normal_color));
    }
}
