/*
 * Confirm handler for the cancel-order prompt: it sets cancelRequested before cancelOrder runs, so
 * CancelSuccessDismissListener later knows to finish the activity, then closes the dialog.
 */
package com.privalio.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class CancelConfirmCallback implements UiHelper.ConfirmCallback {
        final TaxiOrderActivity activity;

        CancelConfirmCallback(TaxiOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm(MaterialDialog dialog) {
            activity.cancelRequested = true;
            dialog.dismiss();
            activity.cancelOrder();
        }
    }
