/*
 * Closes the star filter fragment when the user touches outside it, through the search activity's
 * hideStarFragment.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.hotel.fragment.HotelStarFragment;

class SearchRefreshListener implements HotelStarFragment.OnTouchOutsideListener {

    final HotelSearchActivity activity;

    SearchRefreshListener(HotelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchOutside() {
        activity.hideStarFragment();
    }
}
