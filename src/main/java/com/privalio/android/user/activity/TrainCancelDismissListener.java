/*
 * Runs after the successful-cancel dialog closes: it hides the train activity's cancel and pay
 * buttons and then calls refreshButtons on the activity.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;
import android.view.View;

class TrainCancelDismissListener implements DialogInterface.OnDismissListener {
    final TrainCancelOrderHandler handler;

    TrainCancelDismissListener(TrainCancelOrderHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.handler.activity.mVCancelBtn.setVisibility(View.GONE);
        this.handler.activity.mVPayBtn.setVisibility(View.GONE);
        this.handler.activity.refreshButtons();
    }
}
