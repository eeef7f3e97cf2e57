/*
 * When a touch lands outside the star filter, closes that filter through the activity without
 * changing any search parameter.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.hotel.fragment.HotelStarFragment.OnTouchOutsideListener;

class HotelListFilterCallback implements OnTouchOutsideListener {

    final HotelListActivity activity;


    HotelListFilterCallback(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTouchOutside() {
        activity.closeStarFilter();
    }

}
