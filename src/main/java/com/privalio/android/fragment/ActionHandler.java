/*
 * Receives approve and reject taps from the schedule list. It records on the fragment which
 * approval the tap targets and whether the tap is a rejection, then opens the matching
 * confirmation dialog.
 */
package com.privalio.android.fragment;

import com.privalio.android.user.adapter.ScheduleAdapter;
import com.privalio.android.user.model.ScheduleItemViewModel;

class ActionHandler implements ScheduleAdapter.ActionListener {

    final ScheduleFragment fragment;

    ActionHandler(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(ScheduleItemViewModel modelItem, boolean reject) {
        // A flight approval wins over a hotel approval. The field that is not assigned keeps its
        // value from an earlier tap.
        if (modelItem.approvalItemModel != null) {
            fragment.approvalItem = modelItem.approvalItemModel;
        } else {
            fragment.hotelApproval = modelItem.approvalHotelItemModel;
        }
        // Must be set before the dialog opens, because submitApproval, submitHotelApproval and the
        // response callbacks all read rejecting later.
        fragment.rejecting = reject;
        fragment.currentItem = modelItem;
        if (fragment.rejecting) {
            fragment.showRejectDialog(modelItem);
        } else {
            fragment.showApproveDialog(modelItem);
        }
    }
}
