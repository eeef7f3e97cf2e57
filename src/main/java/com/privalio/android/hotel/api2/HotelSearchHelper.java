/*
 * Helper for the hotel list search. search passes the request straight to HotelApi. loadPolicy
 * subscribes to the corporate policy request, and SearchPolicyCallback stores the result in the
 * public policy field before notifying the listener.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.business.account.CorpPolicyRequest;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.hotel.HotelListSearchRequest;
import com.privalio.android.business.hotel.HotelListSearchResponse;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.user.api.UserApi;

import rx.Observable;

public class HotelSearchHelper {
    public CorpPolicyResponse policy;

    public Observable<HotelListSearchResponse> search(HotelListSearchRequest request) {
        return HotelApi.searchHotelList(request);
    }

    public void loadPolicy(CorpPolicyRequest request, OnSearchPolicyListener listener) {

        // policy is set only by the success callback, so it stays null until that callback runs.
        UserApi.getCorpPolicy(request)
                .subscribe(new SearchPolicyCallback(this, listener), new GuaranteeErrorHandler(this, listener));
    }

    public int priceLimitForLevel(int policyLevel) {
        int result = 0;

        // Levels 1 to 5 map to fixed price limits, and any other level, including 0 or a negative
        // one, returns 0.
        switch (policyLevel) {
            case 1:
                result = 150;
                break;

            case 2:
                result = 300;
                break;

            case 3:
                result = 450;
                break;

            case 4:
                result = 600;
                break;

            case 5:
                result = 100000;
                break;
        }

        return result;
    }

    public interface OnSearchPolicyListener {
        void onResult(boolean success, String content);
    }
}
