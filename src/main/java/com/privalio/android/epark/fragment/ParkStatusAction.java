/*
 * Acts on a park status response depending on whether ParkingProcessFragment already holds an
 * order. Without an order, codes 13, 14, 23 and 24 load the order detail, and any other code is
 * ignored. With an order, codes 15, 25, 31 and 32 stop the timer before loading the detail, so no
 * further ticks refresh the status meanwhile.
 */
package com.privalio.android.epark.fragment;

import com.privalio.android.business.epark.ParkStatusResultRespone;

import rx.functions.Action1;

class ParkStatusAction implements Action1 {
    final ParkingProcessFragment fragment;

    ParkStatusAction(ParkingProcessFragment parkingProcessFragment) {
        fragment = parkingProcessFragment;
    }

    @Override
    public void call(Object obj) {
        handleStatus((ParkStatusResultRespone) obj);
    }

    public void handleStatus(ParkStatusResultRespone parkstatusresultrespone) {
        int statusCode = parkstatusresultrespone.parkStatusModel.statusCode;
        if (fragment.orderModel == null && (statusCode == 13 || statusCode == 14 || statusCode == 23 || statusCode == 24)) {
            fragment.loadOrderDetail();
        } else if (fragment.orderModel != null) {
            if (statusCode == 15) {
                fragment.stopTimer();
                fragment.loadOrderDetail();
            } else if (statusCode == 25 || statusCode == 31 || statusCode == 32) {
                fragment.stopTimer();
                fragment.loadOrderDetail();
            } else {
                // Any other code keeps the current screen: the code is stored, its description is
                // shown at the top and the status view is redrawn.
                fragment.setStatusCode(statusCode);
                fragment.mTextViewTop.setText(parkstatusresultrespone.parkStatusModel.statusDescription);
                fragment.updateStatusView();
            }
        }
    }
}
