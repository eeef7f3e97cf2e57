/*
 * Forwards three order requests to TaxiApi: a status lookup, re-creating the order id and an
 * immediate cancel. Each Observable is returned unsubscribed, so the caller handles results and
 * errors.
 */
package com.privalio.android.taxi.presenter;

import com.privalio.android.business.taxi.CancelOrderTimelyRequest;
import com.privalio.android.business.taxi.CancelOrderTimelyResponse;
import com.privalio.android.business.taxi.DiReCreateOrderIdRequest;
import com.privalio.android.business.taxi.DiReCreateOrderIdResponse;
import com.privalio.android.business.taxi.GetStatusByOrderIdRequest;
import com.privalio.android.taxi.request.TaxiApi;

import rx.Observable;

public class OrderActionRepository {

    public interface OrderActionCallback {
        void onResult(boolean succeed, String message);
    }


    /**
     * The status comes back as a bare Integer rather than a response object.
     */
    public Observable<Integer> getStatusByOrderId(GetStatusByOrderIdRequest data){
        return TaxiApi.getStatusByOrderId(data);
    }
    /**
     * 重新创建订单号
     */
    public Observable<DiReCreateOrderIdResponse> recreateOrderId(DiReCreateOrderIdRequest data) {
        return TaxiApi.recreateOrderId(data);
    }

    /**
     * 即时用车时取消订单
     */
    public Observable<CancelOrderTimelyResponse> cancelOrderTimely(CancelOrderTimelyRequest data) {
        return TaxiApi.cancelOrderTimely(data);
    }
}
