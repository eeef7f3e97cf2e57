/*
 * Success half of an rx subscription. The emitted value is cast to GetCorpCostResponse and stored
 * as the activity's corpCost, replacing any earlier value.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.account.GetCorpCostResponse;

import rx.functions.Action1;

class OrderCostCenterSubscriber implements Action1 {
    final UserOrderListActivity activity;

    OrderCostCenterSubscriber(UserOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object t) {
        // A value of any other type fails here with a ClassCastException.
        setCorpCost((GetCorpCostResponse) t);
    }

    public void setCorpCost(GetCorpCostResponse corpCost) {
        this.activity.corpCost = corpCost;
    }
}
