/*
 * Routes an order-detail reply to the parking screen. A reply fills the form from that order,
 * while a null reply resets the form, applies default values and removes the loading view.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.business.epark.FindOrderDetailResponse;

import rx.functions.Action1;

class OrderDetailCallback implements Action1<Object>
{


    final ParkingActivity activity;

    OrderDetailCallback(ParkingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object o)
    {

        onOrderDetail((FindOrderDetailResponse) o);
    }

    public void onOrderDetail(FindOrderDetailResponse response)
    {
        if(response!=null)
        {
            activity.loadOrderInfo(response);
        }
        else
        {

            activity.resetOrderInfo();


            activity.initDefaultValues();


            activity.dismissLoading();
        }
    }
}
