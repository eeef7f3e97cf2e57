/*
 * Logs and then converts any failure of the approval-order search into the error from
 * RequestUtils.toRequestError. The stream still ends with onError.
 */
package com.privalio.android.api;

import android.util.Log;

import com.privalio.android.business.hotel.SearchApprovalOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class SearchApprovalOrderErrorFunc implements Func1<Throwable, Observable<? extends SearchApprovalOrderResponse>> {
    final HotelRepository repository;

    SearchApprovalOrderErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends SearchApprovalOrderResponse> call(Throwable throwable) {
        // Writes the throwable's string form at error level through android.util.Log before
        // converting it, so the raw cause stays visible in the log.
        Log.e("dddddddddd", "ddddddddd" + throwable);
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
