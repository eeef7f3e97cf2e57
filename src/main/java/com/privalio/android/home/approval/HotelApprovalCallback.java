/*
 * Turns a hotel approval search result into the manager's single firstItem. It takes only the
 * first approval and tags it with order type 1, and an absent or empty list clears the slot.
 */
package com.privalio.android.home.approval;

import com.privalio.android.business.hotel.SearchApprovalOrderResponse;
import com.privalio.android.user.model.ScheduleItemViewModel;

import rx.functions.Action1;

class HotelApprovalCallback implements Action1 {

    final PendingOrderManager manager;

    HotelApprovalCallback(PendingOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object object) {
        SearchApprovalOrderResponse response = (SearchApprovalOrderResponse) object;
        onHotelApproval(response);
    }

    public void onHotelApproval(SearchApprovalOrderResponse response) {
        // A null list and an empty list both fall through to clearing firstItem, so a result from
        // an earlier search is not kept.
        if (response.approvalList != null && response.approvalList.size() != 0) {
            ScheduleItemViewModel model = new ScheduleItemViewModel();
            model.orderType = 1;
            model.approvalHotelItemModel = response.approvalList.get(0);
            manager.firstItem = model;
        } else {
            manager.firstItem = null;
        }
    }
}
