/*
 * Used by FlightService.getApiChangeRule in onErrorResumeNext to turn any failure of the change
 * rule call into RequestUtils' error form.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetAPIChangeRuleResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class GetApiChangeRuleErrorMapper implements Func1<Throwable, Observable<? extends GetAPIChangeRuleResponse>> {

    final FlightService owner;

    GetApiChangeRuleErrorMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetAPIChangeRuleResponse> call(Throwable throwable) {
        // The stream still terminates with onError, carrying the converted throwable.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
