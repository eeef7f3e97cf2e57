/*
 * Checks an approval-order search response and emits it unchanged only when result is "0". Any
 * other result, null included, makes the stream fail with a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.SearchApprovalOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class SearchApprovalOrderResultFunc implements Func1<SearchApprovalOrderResponse, Observable<SearchApprovalOrderResponse>> {
    final HotelRepository repository;

    SearchApprovalOrderResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<SearchApprovalOrderResponse> call(SearchApprovalOrderResponse searchApprovalOrderResponse) {
        // Example: result "3" with errorMsg "denied" ends as RequestErrorThrowable(-1, "denied").
        if ("0".equals(searchApprovalOrderResponse.result)) {
            return Observable.just(searchApprovalOrderResponse);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), searchApprovalOrderResponse.errorMsg));
        }
    }
}
