/*
 * Unwraps a remaining-tickets response into its remainTickets list, so callers receive the list
 * itself rather than the response object.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.RemainTicketItem;
import com.privalio.android.business.train.RemainingTicketsResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.functions.Func1;
import rx.Observable;

class RemainingTicketsResponseMapper implements Func1<RemainingTicketsResponse, Observable<ArrayList<RemainTicketItem>>>
{

    final TrainService owner;

    RemainingTicketsResponseMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<ArrayList<RemainTicketItem>> call(final RemainingTicketsResponse response)
    {
        // Only result "0" yields the list, which is emitted as it stands even when empty. Other
        // results fail with errorCode parsed, or with -1 when errorCode is null.
        return "0".equals(response.result) ?
                Observable.just(response.remainTickets) :
                Observable.error(new RequestErrorThrowable(
                        response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                        response.errorMsg));
    }

}
