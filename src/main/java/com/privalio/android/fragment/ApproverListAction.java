/*
 * Receives the approver list loaded for the approval screen and stores it on the fragment, where
 * ApproverSelectListener later indexes into it to pick an approver.
 */
package com.privalio.android.fragment;

import java.util.ArrayList;

import rx.functions.Action1;

class ApproverListAction implements Action1 {
    final HotelApprovalDetailFragment fragment;

    ApproverListAction(HotelApprovalDetailFragment hotelApprovalDetailFragment) {
        this.fragment = hotelApprovalDetailFragment;
    }

    public void call(Object obj) {
        setApproverList((ArrayList) obj);
    }

    public void setApproverList(ArrayList<String> arrayList) {
        this.fragment.approverList = arrayList;
    }
}
