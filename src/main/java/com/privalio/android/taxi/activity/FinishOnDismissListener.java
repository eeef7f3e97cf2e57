/*
 * Dismiss listener that finishes TaxiOrderActivity whenever its dialog closes, whether by a
 * button, a back press or code.
 */
package com.privalio.android.taxi.activity;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
        final TaxiOrderActivity activity;

        FinishOnDismissListener(TaxiOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            activity.finish();
        }
    }
