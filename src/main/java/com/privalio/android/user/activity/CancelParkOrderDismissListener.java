/*
 * Runs when the cancel-success dialog closes: it hides both progress-button views, refreshes the
 * activity and sets the status text to the already-cancelled string.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;

import com.privalio.android.R;

class CancelParkOrderDismissListener implements DialogInterface.OnDismissListener {
    final CancelParkOrderCallback callback;

    CancelParkOrderDismissListener(CancelParkOrderCallback cancelParkOrderCallback) {
        this.callback = cancelParkOrderCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // 8 is View.GONE, so these views also give up their layout space.
        this.callback.activity.mPbCancelBtn.setVisibility(8);
        this.callback.activity.mPbTakeCar.setVisibility(8);
        this.callback.activity.refreshAfterCancel();
        // This write comes after refreshAfterCancel, so it replaces any status text that call
        // sets.
        this.callback.activity.mTvOrderStatus.setText(this.callback.activity.getString(R.string.already_cancel));
    }
}
