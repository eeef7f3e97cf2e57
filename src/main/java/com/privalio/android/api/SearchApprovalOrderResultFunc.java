package com.privalio.android.api;

import com.privalio.android.business.hotel.SearchApprovalOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes an approval order search response on only when result is "0".
 */
class SearchApprovalOrderResultFunc implements z<SearchApprovalOrderResponse, bf<SearchApprovalOrderResponse>> {
    final HotelRepository repository;

    SearchApprovalOrderResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<SearchApprovalOrderResponse> a(SearchApprovalOrderResponse searchApprovalOrderResponse) {
        // Any other result value, including null, goes to the error branch.
        if ("0".equals(searchApprovalOrderResponse.result)) {
            return bf.a(searchApprovalOrderResponse);
        } else {
            // Failure code is always -1 and the message comes from errorMsg.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), searchApprovalOrderResponse.errorMsg));
        }
    }
}
