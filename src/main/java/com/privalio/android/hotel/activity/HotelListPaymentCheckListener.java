/*
 * Receives the result of the search-policy check. On success it builds text with
 * HotelPolicyHelper.buildCorpPolicyText, stores it in cityName, stores the policy's isHotelBooking
 * in extraInfo and runs searchHotels. On failure it passes the policy message to handleError with
 * code 0.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.hotel.api2.HotelSearchHelper.OnSearchPolicyListener;
import com.privalio.android.helper.HotelPolicyHelper;

class HotelListPaymentCheckListener implements OnSearchPolicyListener {

    final HotelListActivity activity;


    HotelListPaymentCheckListener(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(boolean isOk, String policyErrorMsg) {
        if (isOk) {
            String policyStr = HotelPolicyHelper.buildCorpPolicyText(activity.getApplicationContext(), activity.searchHelper.policy, activity.searchParams);
            activity.searchParams.cityName = policyStr;
            activity.searchParams.extraInfo = activity.searchHelper.policy.isHotelBooking;
            activity.searchHotels();
        } else {
            activity.handleError(0, policyErrorMsg);
        }
    }

}
