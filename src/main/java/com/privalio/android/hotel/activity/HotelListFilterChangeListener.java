/*
 * Applies the star filter's choices to the search parameters, then refreshes the filter views,
 * reloads the hotels and closes the filter.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.hotel.fragment.HotelStarFragment.OnStarSearchListener;

class HotelListFilterChangeListener implements OnStarSearchListener {

    final HotelListActivity activity;


    HotelListFilterChangeListener(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStarSearch(String name, int start1, int start2, boolean selected) {
        activity.searchParams.brand = name;
        activity.searchParams.distance = start1;
        activity.searchParams.pageSize = start2;
        // Each of start1 and start2 is mapped through priceLimitForLevel: start1 gives priceMin
        // and start2 gives priceMax.
        activity.searchParams.priceMin = activity.searchHelper.priceLimitForLevel(start1);
        activity.searchParams.priceMax = activity.searchHelper.priceLimitForLevel(start2);
        activity.searchParams.isInvoiceRequired = selected;

        activity.updateFilterViews();
        activity.refreshHotels();
        // The filter closes only after the reload has been started with the new parameters.
        activity.closeStarFilter();
    }

}
