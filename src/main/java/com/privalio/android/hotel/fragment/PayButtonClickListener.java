/*
 * Forwards a pay tap to the dialog's RoomBookListener with the room, the price policy and the
 * button. This happens only when the policy's isCanBook is 0 and a listener is set; otherwise the
 * tap does nothing.
 */
package com.privalio.android.hotel.fragment;

import android.view.View;

import com.privalio.android.widget.PaperButton;

class PayButtonClickListener implements View.OnClickListener {
    final HotelRoomDialog fragment;
    final PaperButton button;

    PayButtonClickListener(HotelRoomDialog fragment, PaperButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (fragment.pricePolicy.isCanBook == 0) {
            if (fragment.listener != null) {
                fragment.listener.onBookClick(fragment.room, fragment.pricePolicy, button);
            }
        }
    }
}
