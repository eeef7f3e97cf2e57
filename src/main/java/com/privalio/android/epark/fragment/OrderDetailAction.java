/*
 * Handles an order detail response for ParkingProcessFragment by storing the result model and then
 * letting its status code pick the next step. Code 15 opens ParkingSucessActivity, and codes 25,
 * 31 and 32 open ParkingOrderFinishActivity. Each of these activities receives the model under
 * "data", and the host activity then finishes. Any other code hands the model to setOrderModel.
 */
package com.privalio.android.epark.fragment;

import android.content.Intent;

import com.privalio.android.business.epark.FindOrderDetailResponse;
import com.privalio.android.epark.activity.ParkingOrderFinishActivity;
import com.privalio.android.epark.activity.ParkingSucessActivity;

import rx.functions.Action1;

class OrderDetailAction implements Action1 {
    final ParkingProcessFragment fragment;

    OrderDetailAction(ParkingProcessFragment parkingProcessFragment) {
        fragment = parkingProcessFragment;
    }

    @Override
    public void call(Object obj) {
        handleOrderDetail((FindOrderDetailResponse) obj);
    }

    public void handleOrderDetail(FindOrderDetailResponse response) {
        // The model is stored before the branches, so the "data" extra carries the new model. A
        // non-null orderModel also switches CountdownHandler and ParkStatusAction to their
        // order-present paths.
        fragment.orderModel = response.resultmodel;
        if (response.resultmodel.orderDetail.statusCode == 15) {
            Intent intent = new Intent(fragment.getActivity(), ParkingSucessActivity.class);
            intent.putExtra("data", fragment.orderModel);
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        } else if (response.resultmodel.orderDetail.statusCode == 25 || response.resultmodel.orderDetail.statusCode == 31
                || response.resultmodel.orderDetail.statusCode == 32) {
            Intent intent1 = new Intent(fragment.getActivity(), ParkingOrderFinishActivity.class);
            intent1.putExtra("data", fragment.orderModel);
            fragment.startActivity(intent1);
            fragment.getActivity().finish();
        } else {
            fragment.setOrderModel(response.resultmodel);
        }
    }
}
