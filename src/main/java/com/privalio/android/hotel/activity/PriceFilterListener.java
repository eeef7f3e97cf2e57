/*
 * Applies the star and price filter chosen in the star fragment to the search condition, labels
 * the star button and closes the fragment. The raw slider values are stored first. Their
 * conversions through filterHelper.getRadiusMeters become priceMin and priceMax, and the button
 * label is built from that converted pair.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.hotel.fragment.HotelStarFragment;

class PriceFilterListener implements HotelStarFragment.OnStarSearchListener {

    final HotelSearchActivity activity;

    PriceFilterListener(HotelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarSearch(String starName, int minPrice, int maxPrice, boolean starNoLimit) {
        activity.searchCondition.brand = starName;
        activity.searchCondition.distance = minPrice;
        activity.searchCondition.pageSize = maxPrice;
        activity.searchCondition.priceMin = activity.filterHelper.getRadiusMeters(minPrice);
        activity.searchCondition.priceMax = activity.filterHelper.getRadiusMeters(maxPrice);
        activity.searchCondition.isInvoiceRequired = starNoLimit;

        // The label shows no price limit when the minimum sits at 100000, the maximum at 0, or the
        // range covers the full span 0 to 100000. For example, 0 and 100000 give the unlimited
        // label.
        if (activity.searchCondition.priceMin == 100000 || activity.searchCondition.priceMax == 0 || (activity.searchCondition.priceMin == 0 && activity.searchCondition.priceMax == 100000)) {
            activity.starBtn.setText(activity.filterHelper.getRoomTypeName(starName) + "，" + activity.getString(R.string.hotel_price_unlimited));
        } else {
            // A top end of 100000 gives a label with the minimum and the "above" string. A bottom
            // of 0 gives the maximum and the "below" string. Anything else, such as 200 and 500,
            // shows both bounds joined by a dash.
            if (activity.searchCondition.priceMax == 100000) {
                activity.starBtn.setText(activity.filterHelper.getRoomTypeName(starName) + "，" + activity.getString(R.string.rmb) + activity.searchCondition.priceMin + activity.getString(R.string.hotel_price_above));
            } else if (activity.searchCondition.priceMin == 0 && activity.searchCondition.priceMax != 100000) {
                activity.starBtn.setText(activity.filterHelper.getRoomTypeName(starName) + "，" + activity.getString(R.string.rmb) + activity.searchCondition.priceMax + activity.getString(R.string.hotel_price_below));
            } else {
                activity.starBtn.setText(activity.filterHelper.getRoomTypeName(starName) + "，" + activity.getString(R.string.rmb) + activity.searchCondition.priceMin + "-" + activity.getString(R.string.rmb) + activity.searchCondition.priceMax);
            }
        }

        activity.hideStarFragment();
    }
}
