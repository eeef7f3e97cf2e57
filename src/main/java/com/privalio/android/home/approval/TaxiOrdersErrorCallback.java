/*
 * When a taxi order load fails, an empty batch is reported under the taxi-unpaid key, but only in
 * mode 3; failures in other modes change nothing.
 */
package com.privalio.android.home.approval;

import rx.functions.Action1;

class TaxiOrdersErrorCallback implements Action1 {

    final int orderType;
    final PendingOrderManager manager;

    TaxiOrdersErrorCallback(
        PendingOrderManager manager,
        int orderType) {
        this.manager = manager;
        this.orderType = orderType;
    }

    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        onError(throwable);
    }

    public void onError(Throwable e) {
        // Mode 3 is the one refreshPendingOrders uses, so its failure still supplies one report to
        // complete the round.
        if (orderType == 3) {
            manager.addOrders(null, "tax_not_pay_order");
        }
    }
}
