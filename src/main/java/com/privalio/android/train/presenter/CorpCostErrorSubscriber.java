/*
 * Failure handler for the corp-cost request started by OrderPresenter.loadCorpCost; it forwards
 * the request error's message to the optional callback as a failed result.
 */
package com.privalio.android.train.presenter;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CorpCostErrorSubscriber implements Action1 {
    final OrderPresenter presenter;
    final OrderPresenter.ResultCallback callback;

    CorpCostErrorSubscriber(OrderPresenter presenter, OrderPresenter.ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        onCorpCostError((Throwable) o);
    }


    public void onCorpCostError(Throwable throwable) {
        // Only RequestErrorThrowable is reported; for any other throwable the callback is never
        // called.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) throwable;

            if (callback != null) {
                callback.onResult(false, requestErrorThrowable.getMessage());
            }
        }
    }
}
