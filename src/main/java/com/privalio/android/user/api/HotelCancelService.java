/*
 * Cancels a hotel order in two steps. buildCancelRequest copies the order id and reason id into a
 * new CancelHotelOrderRequest. cancelHotelOrder hands that request to HotelApi and returns the
 * unsubscribed observable. The builder is public and has no side effects, so it can also be used
 * on its own.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.hotel.CancelHotelOrderRequest;
import com.privalio.android.business.hotel.CancelHotelOrderResponse;
import com.privalio.android.hotel.api.HotelApi;

import rx.Observable;

/**
 * 酒店 取消订单服务类
 */
public class HotelCancelService {
    /**
     * 酒店取消订单
     *
     * @param OrderId  订单REf
     * @param reasonID 原因
     */
    public Observable<CancelHotelOrderResponse> cancelHotelOrder(String OrderId, int reasonID) {
        return HotelApi.cancelHotelOrder(buildCancelRequest(OrderId, reasonID));
    }

    public CancelHotelOrderRequest buildCancelRequest(String OrderId, int reasonID) {
        CancelHotelOrderRequest cancelHotelOrderRequest = new CancelHotelOrderRequest();
        cancelHotelOrderRequest.orderId = OrderId;
        cancelHotelOrderRequest.reasonId = reasonID;
        return cancelHotelOrderRequest;
    }
}
