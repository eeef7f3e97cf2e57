/*
 * Handles a park order detail response for OrderListFragment: it stores and adds the order, then
 * moves the load chain on to train orders.
 */
package com.privalio.android.fragment;

import com.privalio.android.business.epark.FindOrderDetailResponse;

class FindOrderDetailSubscriber implements rx.functions.Action1 {

    FindOrderDetailSubscriber(OrderListFragment fragment) {
        this.host = fragment;
    }

    final OrderListFragment host;

    @Override
    public void call(Object o) {
        handleOrderDetail((FindOrderDetailResponse) o);
    }

    /**
     * During a reload started by SmsReceiver, the result is added even when null and train orders
     * are not loaded again; otherwise a present result is added and the chain continues.
     */
    public void handleOrderDetail(FindOrderDetailResponse res) {
        if (res.resultmodel != null || host.reloading) {
            // info 增加一个泊车订单
            host.addParkOrder(res.resultmodel);
            host.resultModel = res.resultmodel;
            if (!host.reloading) {
                host.loadTrainOrders();
            }
        } else {
            host.loadTrainOrders();
        }
    }
}
