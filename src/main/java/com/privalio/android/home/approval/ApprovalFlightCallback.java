/*
 * Turns a flight approval search result into the manager's single firstItem. It takes only the
 * first approval and tags it with order type 0, and an absent or empty list clears the slot.
 */
package com.privalio.android.home.approval;

import com.privalio.android.business.flight.ApprovalSearchResponse;
import com.privalio.android.user.model.ScheduleItemViewModel;

import rx.functions.Action1;

class ApprovalFlightCallback implements Action1 {

    final PendingOrderManager manager;

    ApprovalFlightCallback(PendingOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(final Object object) {
        ApprovalSearchResponse response = (ApprovalSearchResponse) object;
        onApprovalSearch(response);
    }

    public void onApprovalSearch(ApprovalSearchResponse response) {
        // A null list and an empty list both fall through to clearing firstItem, so a result from
        // an earlier search is not kept.
        if (response.approvalList != null && response.approvalList.size() != 0) {
            ScheduleItemViewModel model = new ScheduleItemViewModel();
            model.orderType = 0;
            model.approvalItemModel = response.approvalList.get(0);
            manager.firstItem = model;
        } else {
            manager.firstItem = null;
        }
    }
}
