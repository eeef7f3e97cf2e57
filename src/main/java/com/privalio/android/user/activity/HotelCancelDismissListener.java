/*
 * Runs when the hotel cancel-success dialog closes: it hides the cancel and pay buttons, calls
 * finishAndReturn, and then sets the status text to the already-cancelled string.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;

import com.privalio.android.R;

class HotelCancelDismissListener implements DialogInterface.OnDismissListener {
    final HotelCancelOrderCallback callback;

    HotelCancelDismissListener(HotelCancelOrderCallback hotelCancelOrderCallback) {
        this.callback = hotelCancelOrderCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // 8 is View.GONE, so both buttons also give up their layout space, and the pay button
        // cannot be pressed for a cancelled order.
        this.callback.activity.mVCancelBtn.setVisibility(8);
        this.callback.activity.mVPayBtn.setVisibility(8);
        this.callback.activity.finishAndReturn();
        this.callback.activity.mTvStatus.setText(this.callback.activity.getString(R.string.already_cancel));
    }
}
