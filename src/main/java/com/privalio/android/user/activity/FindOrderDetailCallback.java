/*
 * Success handler for loading a park order: it stores the reply's resultmodel on the activity as
 * detail and, when that holds an orderDetail, builds and fills the views; otherwise the
 * LoadingFragment shows its error state.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.epark.FindOrderDetailResponse;
import com.privalio.android.fragment.LoadingFragment;

import rx.functions.Action1;

class FindOrderDetailCallback implements Action1 {
    final ParkOrderDetailActivity activity;
    final LoadingFragment fragment;

    FindOrderDetailCallback(ParkOrderDetailActivity parkOrderDetailActivity, LoadingFragment loadingFragment) {
        this.activity = parkOrderDetailActivity;
        this.fragment = loadingFragment;
    }

    @Override
    public void call(Object obj) {
        handleFindOrderDetail((FindOrderDetailResponse) obj);
    }

    public void handleFindOrderDetail(FindOrderDetailResponse findOrderDetailResponse) {
        // Both a null reply and a missing result count as an error.
        if (findOrderDetailResponse == null || findOrderDetailResponse.resultmodel == null) {
            this.fragment.showErrorByCode(0, "", false);
            return;
        }
        // detail is assigned before the orderDetail check, so the error path below still leaves
        // this result on the activity.
        this.activity.detail = findOrderDetailResponse.resultmodel;
        if (this.activity.detail.orderDetail != null) {
            // initViews is called before bindOrderDetail, and that order should be kept when
            // either method changes.
            this.activity.initViews();
            this.activity.bindOrderDetail();
            return;
        }
        // This is the same call as for a missing result, so both cases look alike to the user.
        this.fragment.showErrorByCode(0, "", false);
    }
}
