package com.privalio.android.api;

import com.privalio.android.business.account.DeleteMemberPassengerResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Maps any failure of the member passenger delete call to the shared request error from
 * RequestUtils.
 */
class DeleteMemberPassengerErrorMapper implements z<Throwable, bf<? extends DeleteMemberPassengerResponse>>
{

    final AccountApi client;

    DeleteMemberPassengerErrorMapper(final AccountApi client)
    {
        this.client = client;
    }

    @Override
    public bf<? extends DeleteMemberPassengerResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
