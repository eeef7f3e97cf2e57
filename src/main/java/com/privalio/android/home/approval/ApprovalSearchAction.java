/*
 * Converts an approval search response into schedule list entries and hands them to
 * PendingOrderManager. It serves as the success callback of an Rx subscription, paired with
 * ApprovalSearchErrorAction for failures.
 */
package com.privalio.android.home.approval;

import com.privalio.android.business.account.ApprovalItemModel;
import com.privalio.android.business.flight.ApprovalSearchResponse;
import com.privalio.android.user.model.ScheduleItemViewModel;

import java.util.ArrayList;

import rx.functions.Action1;

class ApprovalSearchAction implements Action1<ApprovalSearchResponse> {
    final PendingOrderManager manager;

    ApprovalSearchAction(PendingOrderManager manager) {
        this.manager = manager;

    }

    @Override
    public void call(ApprovalSearchResponse approvalSearchResponse) {
        onApprovalSearch(approvalSearchResponse);
    }

    /**
     * Wraps each approval in its own ScheduleItemViewModel in response order and reports them
     * under the "approval_apply" tag. An empty approvalList yields an empty list rather than null,
     * and the response must be non-null.
     */
    public void onApprovalSearch(ApprovalSearchResponse approvalSearchResponse) {
        ArrayList<ScheduleItemViewModel> approvalItems = new ArrayList<>();
        for (ApprovalItemModel approvalItemModel : approvalSearchResponse.approvalList) {
            ScheduleItemViewModel scheduleItemViewModel = new ScheduleItemViewModel();
            scheduleItemViewModel.orderType = 0;
            scheduleItemViewModel.approvalItemModel = approvalItemModel;
            approvalItems.add(scheduleItemViewModel);
        }
        manager.addOrders(approvalItems, "approval_apply");
    }
}
