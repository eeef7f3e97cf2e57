/*
 * Re-emits any delivery-address call failure in RequestUtils form; MemberDeliverMapper downstream
 * is then skipped.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetMemberDeliverResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class MemberDeliverErrorMapper implements Func1<Throwable, Observable<? extends GetMemberDeliverResponse>> {
    final AccountService owner;

    MemberDeliverErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetMemberDeliverResponse> call(Throwable err) {
        // Typed on GetMemberDeliverResponse because it sits upstream of the flatMap that produces
        // the list.
        Throwable error = RequestUtils.toRequestError(err);
        return Observable.error(error);
    }
}
