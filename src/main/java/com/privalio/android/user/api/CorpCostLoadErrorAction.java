/*
 * Error callback for the presenter's cost-center request. It ignores the error, so
 * corpCostResponse stays unset and no "flightDetailCost" event is posted.
 */
package com.privalio.android.user.api;

import rx.functions.Action1;

class CorpCostLoadErrorAction implements Action1 {
    final FlightOrderPresenter presenter;

    CorpCostLoadErrorAction(FlightOrderPresenter p) {
        presenter = p;
    }

    @Override
    public void call(Object o) {
        onCorpCostError((Throwable) o);
    }

    public void onCorpCostError(Throwable o) {
    }
}
