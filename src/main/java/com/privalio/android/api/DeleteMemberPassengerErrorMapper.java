/*
 * Maps any throwable on the delete-passenger stream to the result of RequestUtils.toRequestError
 * and emits that as an error. This mapper never produces a response value.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.DeleteMemberPassengerResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class DeleteMemberPassengerErrorMapper implements Func1<Throwable, Observable<? extends DeleteMemberPassengerResponse>>
{

    final AccountService client;

    DeleteMemberPassengerErrorMapper(final AccountService client)
    {
        this.client = client;
    }

    @Override
    public Observable<? extends DeleteMemberPassengerResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
