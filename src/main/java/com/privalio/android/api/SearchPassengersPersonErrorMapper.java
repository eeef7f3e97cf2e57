package com.privalio.android.api;

import com.privalio.android.business.account.SearchPassengersPersonResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:搜索乘车人Mapper </p>.
 */
class SearchPassengersPersonErrorMapper implements z<Throwable, bf<? extends SearchPassengersPersonResponse>> {
    final AccountApi api;

    SearchPassengersPersonErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends SearchPassengersPersonResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
