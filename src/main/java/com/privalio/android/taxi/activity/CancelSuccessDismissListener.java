/*
 * Runs when the cancel-success dialog is dismissed: it stops the poll timer through the handler's
 * activity, and finishes that activity only when cancelRequested was set by the user's confirm.
 */
package com.privalio.android.taxi.activity;

import android.content.DialogInterface;

class CancelSuccessDismissListener implements DialogInterface.OnDismissListener {
        final CancelOrderSuccessHandler cancelHandler;

        CancelSuccessDismissListener(CancelOrderSuccessHandler cancelHandler) {
            this.cancelHandler = cancelHandler;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            this.cancelHandler.activity.pollTimer.cancel();
            if (this.cancelHandler.activity.cancelRequested) {
                this.cancelHandler.activity.finish();
            }
        }
    }
