/*
 * Takes the delivery-types response from an RxJava stream and stores it on the fill-order
 * activity. Only then does it start loading the cost-center list.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.business.flight.GetDeliveryTypesResponse;

import rx.functions.Action1;

class DeliveryTypesAction implements Action1 {
    final FlightFillOrderActivity activity;

    DeliveryTypesAction(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 receives an Object. A value of any other type throws ClassCastException
        // here.
        onDeliveryTypes((GetDeliveryTypesResponse) o);
    }

    public void onDeliveryTypes(GetDeliveryTypesResponse deliveryTypesResponse) {
        activity.deliveryTypes = deliveryTypesResponse;
        activity.loadCostCenterList();
    }
}
