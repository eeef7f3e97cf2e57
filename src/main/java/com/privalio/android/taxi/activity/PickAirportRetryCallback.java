/*
 * DatePickerFragment dismiss hook that calls retryPickAirport on the activity each time the picker
 * is dismissed.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.taxi.fragment.DatePickerFragment;

class PickAirportRetryCallback implements DatePickerFragment.DismissListener {
        final TaxiPickAirportActivity activity;

        PickAirportRetryCallback(TaxiPickAirportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void dismiss() {
            activity.retryPickAirport();
        }
    }
