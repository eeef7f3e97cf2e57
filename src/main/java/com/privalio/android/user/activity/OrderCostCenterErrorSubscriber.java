/*
 * Error half of an rx subscription. The emitted object is cast to Throwable and passed to
 * handleCorpCostError, which changes nothing in the activity, so corpCost keeps its earlier value.
 */
package com.privalio.android.user.activity;

import rx.functions.Action1;

class OrderCostCenterErrorSubscriber implements Action1 {
    final UserOrderListActivity activity;

    OrderCostCenterErrorSubscriber(UserOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object t) {
        handleCorpCostError((Throwable) t);
    }

    public void handleCorpCostError(Throwable t) {
    }
}
