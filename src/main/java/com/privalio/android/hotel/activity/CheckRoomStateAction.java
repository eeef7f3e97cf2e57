/*
 * Receives the room-state check result for a room on the hotel detail screen. The progress dialog
 * switches to its success state with a fixed message. A RoomStateDismissListener holding this
 * action and the response then becomes its dismiss listener, so the follow-up step runs only once
 * the user closes the dialog.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.business.hotel.CheckRoomStateResponse;
import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.widget.PaperButton;

class CheckRoomStateAction implements rx.functions.Action1 {

    final HotelDetailActivity activity;

    final ProgressDialogFragment fragment;

    final HotelRoomModel model;

    final PaperButton button;

    CheckRoomStateAction(HotelDetailActivity activity, ProgressDialogFragment fragment, HotelRoomModel model, PaperButton button) {
        this.activity = activity;
        this.fragment = fragment;
        this.model = model;
        this.button = button;
    }

    @Override
    public void call(Object o) {
        onCheckRoomState((CheckRoomStateResponse) o);
    }

    public void onCheckRoomState(CheckRoomStateResponse response) {
        fragment.showSuccess("成功");
        fragment.setDismissListener(new RoomStateDismissListener(this, response));
    }
}
