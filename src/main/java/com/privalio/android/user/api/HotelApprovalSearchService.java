/*
 * Passes a hotel approval-order search straight to HotelApi and returns the observable for the
 * caller to subscribe to. The public resultCode field is not touched here.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.hotel.SearchApprovalOrderRequest;
import com.privalio.android.business.hotel.SearchApprovalOrderResponse;
import com.privalio.android.hotel.api.HotelApi;

import rx.Observable;

public class HotelApprovalSearchService {
    public int resultCode;

    public Observable<SearchApprovalOrderResponse> searchApprovalOrder(SearchApprovalOrderRequest request) {
       return HotelApi.searchApprovalOrder(request);
    }
}
