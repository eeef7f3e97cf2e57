/*
 * RxJava success callback for FillOrderPresenter.loadCorpCost. It stores the corp-cost response on
 * the presenter and then reports success to the presenter's listener, which must already be set.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.account.GetCorpCostResponse;

class CorpCostResponseHandler implements rx.functions.Action1<GetCorpCostResponse> {
    final FillOrderPresenter presenter;

    CorpCostResponseHandler(FillOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void call(GetCorpCostResponse getCorpCostResponse) {
        this.handleCorpCost(getCorpCostResponse);
    }

    public void handleCorpCost(GetCorpCostResponse getCorpCostResponse) {
        // The response is stored before the callback so that the listener can read it.
        this.presenter.corpCostResponse = getCorpCostResponse;
        this.presenter.listener.onResult(true, null);
    }
}
