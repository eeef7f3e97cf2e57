/*
 * Success callback for the hotel approval search. It turns each HotelApprovalOnline in the
 * response into a schedule entry and passes the list to PendingOrderManager under
 * "approval_apply", the tag the flight approval actions also use.
 */
package com.privalio.android.home.approval;

import com.privalio.android.business.hotel.HotelApprovalOnline;
import com.privalio.android.business.hotel.SearchApprovalOrderResponse;
import com.privalio.android.user.model.ScheduleItemViewModel;

import java.util.ArrayList;

import rx.functions.Action1;

class HotelApprovalSearchAction implements Action1<SearchApprovalOrderResponse>{
    final PendingOrderManager manager;

    HotelApprovalSearchAction(PendingOrderManager manager) {
        this.manager = manager;

    }

    @Override
    public void call(SearchApprovalOrderResponse searchApprovalOrderResponse) {
        onHotelApprovalSearch(searchApprovalOrderResponse);
    }

    public void onHotelApprovalSearch(SearchApprovalOrderResponse searchApprovalOrderResponse) {
        ArrayList<ScheduleItemViewModel> approvalItems = new ArrayList<>();
        for (HotelApprovalOnline hotelApprovalOnline : searchApprovalOrderResponse.approvalList) {
            ScheduleItemViewModel scheduleItemViewModel = new ScheduleItemViewModel();
            // orderType 1 marks entries whose data is in approvalHotelItemModel, while
            // ApprovalSearchAction uses 0 with approvalItemModel, so the type tells which of the
            // two fields is set.
            scheduleItemViewModel.orderType = 1;
            scheduleItemViewModel.approvalHotelItemModel = hotelApprovalOnline;
            approvalItems.add(scheduleItemViewModel);
        }
        manager.addOrders(approvalItems, "approval_apply");
    }
}
