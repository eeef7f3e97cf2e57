/*
 * When a hotel approval search fails, firstItem is cleared so it does not keep an earlier result.
 */
package com.privalio.android.home.approval;

import rx.functions.Action1;

class HotelApprovalErrorCallback implements Action1 {

    final PendingOrderManager manager;

    HotelApprovalErrorCallback(PendingOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        onError(throwable);
    }

    public void onError(Throwable e) {
        manager.firstItem = null;
    }
}
