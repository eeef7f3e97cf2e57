/*
 * Wraps any failure of the check-order-can-pay request as the error from
 * RequestUtils.toRequestError and hands it back through Observable.error, so no response value is
 * ever produced.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.CheckOrderCanPayResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:判断订单是否可支付Mapper </p>.
 */
class CheckOrderCanPayErrorMapper implements Func1<Throwable, Observable<? extends CheckOrderCanPayResponse>> {
    final AccountService api;

    CheckOrderCanPayErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends CheckOrderCanPayResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
