/*
 * Handles a taxi order list in one of two modes fixed at construction. Mode 1 puts the first order
 * into the manager's firstItem as type 2. Any other mode wraps each order not yet in the history
 * store as type 3 and reports them under the taxi-unpaid key.
 */
package com.privalio.android.home.approval;

import com.privalio.android.business.taxi.OrderListResponse;
import com.privalio.android.business.taxi.TaxiOrderModel;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.user.model.ScheduleItemViewModel;

import java.util.ArrayList;

import rx.functions.Action1;

class TaxiOrdersCallback implements Action1 {

    /**
     * Mode selector, copied from the type passed to loadTaxiOrders, which also served as the
     * request's pay-status filter.
     */
    final int orderType;
    final PendingOrderManager manager;

    TaxiOrdersCallback(
        PendingOrderManager manager,
        int orderType) {
        this.manager = manager;
        this.orderType = orderType;
    }

    @Override
    public void call(final Object object) {
        OrderListResponse response = (OrderListResponse) object;
        onTaxiOrders(response);
    }

    public void onTaxiOrders(OrderListResponse response) {
        if (orderType == 1) {
            // In mode 1 an empty list clears firstItem instead of keeping an older item.
            if (response.zcOrderListModel.items.size() > 0) {
                ScheduleItemViewModel item = new ScheduleItemViewModel();
                item.taxiOrderModel = response.zcOrderListModel.items.get(0);
                item.orderType = 2;
                manager.firstItem = item;
            } else {
                manager.firstItem = null;
            }
        } else {
            CityHistoryStore historyStore = new CityHistoryStore(manager.context);
            ArrayList<ScheduleItemViewModel> orders = new ArrayList<ScheduleItemViewModel>();
            for (TaxiOrderModel m : response.zcOrderListModel.items) {
                // Orders with a kind-4 history record are left out. The batch is still reported
                // when empty, so this load counts toward the round.
                if (!historyStore.hasCommonRecord(m.OrderId, 4)) {
                    ScheduleItemViewModel item = new ScheduleItemViewModel();
                    item.taxiOrderModel = m;
                    item.orderType = 3;
                    orders.add(item);
                }
            }
            // This literal must match the manager's taxi key, or getPendingMessage and removeOrder
            // will not find these orders.
            manager.addOrders(orders, "tax_not_pay_order");
        }
    }
}
