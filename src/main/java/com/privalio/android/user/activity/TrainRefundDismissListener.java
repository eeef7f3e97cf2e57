/*
 * Runs after the refund success dialog closes. It hides the refund button only when the handler's
 * position equals 1, and in every case then refreshes the train activity's buttons.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;
import android.view.View;

class TrainRefundDismissListener implements DialogInterface.OnDismissListener {
    final TrainPortionRefundHandler handler;

    TrainRefundDismissListener(TrainPortionRefundHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if(this.handler.position == 1) {
            this.handler.activity.mVRefundBtn.setVisibility(View.GONE);
        }

        this.handler.activity.refreshButtons();
    }
}
