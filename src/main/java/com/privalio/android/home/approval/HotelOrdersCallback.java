/*
 * Filters hotel orders down to those close to the end of a 30-minute window after ordering, and
 * wraps each one as a type-5 schedule item. It reports them to the manager as one batch under the
 * other-unpaid key.
 */
package com.privalio.android.home.approval;

import com.privalio.android.business.hotel.GetHotelOrdersResponse;
import com.privalio.android.business.hotel.HotelOrderModel;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.user.model.ScheduleItemViewModel;
import com.privalio.android.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import rx.functions.Action1;

class HotelOrdersCallback implements Action1 {

    final PendingOrderManager manager;

    HotelOrdersCallback(PendingOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object object) {
        GetHotelOrdersResponse response = (GetHotelOrdersResponse) object;
        onHotelOrders(response);
    }

    public void onHotelOrders(GetHotelOrdersResponse response) {
        CityHistoryStore historyStore = new CityHistoryStore(manager.context);
        ArrayList<ScheduleItemViewModel> orders = new ArrayList<ScheduleItemViewModel>();
        for (HotelOrderModel m : response.data) {
            // Status 12 is always kept. Status 6 is kept only when the history store has no kind-2
            // record for the order ID, and every other status is skipped.
            if ((m.status == 6 && historyStore.hasCommonRecord(m.orderID, 2)) ||
                (m.status != 6 && m.status != 12)) {
                continue;
            }

            Date date = DateUtils.parseDateTime(m.orderDate);
            // This is the time left in a 30-minute window that starts at the order date. An order
            // placed 27 minutes ago gives 1,800,000 - 1,620,000 = 180,000 ms, which is under
            // 300,000, so it is kept. An order placed 20 minutes ago gives 600,000 and is dropped.
            Long time = 1800 * 1000 - (System.currentTimeMillis() - date.getTime());
            if (time > 0 && time < 5 * 60 * 1000) {
                ScheduleItemViewModel model = new ScheduleItemViewModel();
                model.orderType = 5;
                model.hotelItemModel = m;
                orders.add(model);
            }
        }
        // The batch is reported even when nothing matched, so this load always adds one report to
        // the round.
        manager.addOrders(orders, "other_not_pay_orders");
    }
}
