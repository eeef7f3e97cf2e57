/*
 * Accepts a guarantee-policy response only when result equals "0" and emits it as the single item.
 * Every other result, null included, fails the stream with code -1 and the server's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class GetGuaranteePolicyResultFunc implements Func1<GetGuaranteePolicyResponse, Observable<GetGuaranteePolicyResponse>> {
    final HotelRepository repository;

    GetGuaranteePolicyResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<GetGuaranteePolicyResponse> call(GetGuaranteePolicyResponse result) {
        // For example, result "2" with errorMsg "x" becomes RequestErrorThrowable(-1, "x").
        if ("0".equals(result.result)) {
            return Observable.just(result);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
