/*
 * Bridges TaxiProductDetailFragment's outside-touch event to the activity, which hides the product
 * detail when the user touches outside it.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.taxi.fragment.TaxiProductDetailFragment;

class FragmentRefreshCallback implements TaxiProductDetailFragment.OnOutsideTouchListener {
        final TaxiPickAirportActivity activity;

        FragmentRefreshCallback(TaxiPickAirportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onOutsideTouch() {
            activity.hideProductDetail();
        }
    }
