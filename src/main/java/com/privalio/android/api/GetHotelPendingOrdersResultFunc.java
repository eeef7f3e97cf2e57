/*
 * Unwraps a pending-orders response into its data list when result is "0". Callers of
 * getHotelPendingOrders therefore receive the list rather than the response wrapper. Other results
 * become an error with code -1 and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelPendingOrdersResponse;
import com.privalio.android.business.hotel.HotelOrderModel;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.functions.Func1;
import rx.Observable;

class GetHotelPendingOrdersResultFunc implements Func1<GetHotelPendingOrdersResponse, Observable<ArrayList<HotelOrderModel>>> {
    final HotelRepository repository;

    GetHotelPendingOrdersResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<ArrayList<HotelOrderModel>> call(GetHotelPendingOrdersResponse result) {
        // Any result other than the exact string "0", including null, goes to the error branch;
        // errorMsg may be null there.
        if ("0".equals(result.result)) {
            // emit the whole list as a single item
            return Observable.<ArrayList<HotelOrderModel>>just(result.data);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
