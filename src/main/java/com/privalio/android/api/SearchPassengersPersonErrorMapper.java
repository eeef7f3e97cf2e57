/*
 * Converts any throwable from the passenger search request into the request error from
 * RequestUtils.toRequestError and returns it through Observable.error, so no search result is
 * emitted.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.SearchPassengersPersonResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:搜索乘车人Mapper </p>.
 */
class SearchPassengersPersonErrorMapper implements Func1<Throwable, Observable<? extends SearchPassengersPersonResponse>> {
    final AccountService api;

    SearchPassengersPersonErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends SearchPassengersPersonResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
