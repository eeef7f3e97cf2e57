/*
 * Passes order-based requests, a driver lookup and an immediate cancel, straight to TaxiApi. Each
 * Observable is returned without subscribing, so the caller chooses how to subscribe and handle
 * results and errors.
 */
package com.privalio.android.taxi.presenter;

import com.privalio.android.business.taxi.CancelOrderTimelyRequest;
import com.privalio.android.business.taxi.CancelOrderTimelyResponse;
import com.privalio.android.business.taxi.GetDriverByOrderIdRequest;
import com.privalio.android.business.taxi.GetDriverByOrderIdResponse;
import com.privalio.android.taxi.request.TaxiApi;

import rx.Observable;

public class DriverOrderRepository {

    public interface DriverOrderCallback {
        void onResult(boolean succeed, String message);
    }

    /**
     * 获取司机信息
     */
    public Observable<GetDriverByOrderIdResponse> getDriverByOrderId(GetDriverByOrderIdRequest data) {
        // The request object is forwarded unchanged; nothing is checked here.
        return TaxiApi.getDriverByOrderId(data);
    }

    /**
     * 即时用车时取消订单
     */
    public Observable<CancelOrderTimelyResponse> cancelOrderTimely(CancelOrderTimelyRequest data) {
        return TaxiApi.cancelOrderTimely(data);
    }

}
