/*
 * Success handler for the corp-cost request started by OrderPresenter.loadCorpCost: stores the
 * response in the presenter's corpCost field, the same field a cache hit fills, then reports
 * success with an empty message to the callback if one was given.
 */
package com.privalio.android.train.presenter;

import com.privalio.android.business.account.GetCorpCostResponse;

import rx.functions.Action1;

class CorpCostSubscriber implements Action1 {
    final OrderPresenter presenter;
    final OrderPresenter.ResultCallback callback;

    CorpCostSubscriber(OrderPresenter presenter, OrderPresenter.ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        onCorpCost((GetCorpCostResponse) o);
    }

    public void onCorpCost(GetCorpCostResponse corpCost) {
        presenter.corpCost = corpCost;

        if (callback != null) {
            callback.onResult(true, "");
        }
    }
}
