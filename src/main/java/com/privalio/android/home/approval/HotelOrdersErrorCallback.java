/*
 * When a hotel order load fails, an empty batch is reported under the other-unpaid key, so this
 * load still counts toward the manager's six-report round.
 */
package com.privalio.android.home.approval;

import rx.functions.Action1;

class HotelOrdersErrorCallback implements Action1 {

    final PendingOrderManager manager;

    HotelOrdersErrorCallback(PendingOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        onError(throwable);
    }

    public void onError(Throwable e) {
        manager.addOrders(null, "other_not_pay_orders");
    }
}
