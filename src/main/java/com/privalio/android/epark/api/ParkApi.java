/*
 * Each method maps one request type to one ParkService call and adds nothing: no scheduler, retry
 * or error mapping. Threading and error handling therefore belong to whoever subscribes. No
 * service instance is kept, so calls share no state through this class, and each request object is
 * passed straight through.
 */
package com.privalio.android.epark.api;

import com.privalio.android.api.ParkService;
import com.privalio.android.business.epark.CancelOrderRequest;
import com.privalio.android.business.epark.CancelOrderResponse;
import com.privalio.android.business.epark.CityModel;
import com.privalio.android.business.epark.FindOrderDetailRequest;
import com.privalio.android.business.epark.FindOrderDetailResponse;
import com.privalio.android.business.epark.FindOrderListRequest;
import com.privalio.android.business.epark.FindOrderListResponse;
import com.privalio.android.business.epark.ModifyParkingTimeRequest;
import com.privalio.android.business.epark.ModifyParkingTimeResponse;
import com.privalio.android.business.epark.ModifyTakingTimeRequest;
import com.privalio.android.business.epark.ModifyTakingTimeResponse;
import com.privalio.android.business.epark.OrderModel;
import com.privalio.android.business.epark.ParkCityRequest;
import com.privalio.android.business.epark.ParkCreateOrderRequest;
import com.privalio.android.business.epark.ParkStatusResultRespone;
import com.privalio.android.business.epark.TakingCaiImmediatelyRequest;
import com.privalio.android.business.epark.TakingCaiImmediatelyResponse;
import com.privalio.android.business.epark.TakingCarRequest;
import com.privalio.android.business.epark.TakingCarResponse;

import java.util.ArrayList;

import rx.Observable;

/**
 * Static entry points for the parking requests; each call builds a fresh ParkService and returns
 * its Observable without subscribing.
 */
public class ParkApi {

    /**
     * Resolves directly to a list of CityModel rather than to a response wrapper, which is the
     * shape ParkSelectAirportFragment.setData takes.
     */
    public static Observable<ArrayList<CityModel>> getParkCities(ParkCityRequest request) {
        return new ParkService().getParkCities(request);
    }

    public static Observable<FindOrderListResponse> findOrderList(FindOrderListRequest request) {
        return new ParkService().findOrderList(request);
    }

    /**
     * ParkingProcessFragment uses this to load the full order detail and sets only orderNumber on
     * the request.
     */
    public static Observable<FindOrderDetailResponse> findOrderDetail(FindOrderDetailRequest request) {
        return new ParkService().findOrderDetail(request);
    }

    public static Observable<ModifyParkingTimeResponse> modifyParkingTime(ModifyParkingTimeRequest request) {
        return new ParkService().modifyParkingTime(request);
    }

    /**
     * Counterpart of modifyParkingTime for the pick-up time. It is used for orders whose result
     * screen was opened with tag 2.
     */
    public static Observable<ModifyTakingTimeResponse> modifyTakingTime(ModifyTakingTimeRequest request) {
        return new ParkService().modifyTakingTime(request);
    }

    /**
     * takeCar and takeCarImmediately are separate service calls, each with its own request and
     * response types.
     */
    public static Observable<TakingCarResponse> takeCar(TakingCarRequest request) {
        return new ParkService().takeCar(request);
    }

    public static Observable<TakingCaiImmediatelyResponse> takeCarImmediately(TakingCaiImmediatelyRequest request) {
        return new ParkService().takeCarImmediately(request);
    }

    /**
     * ParkingProcessFragment subscribes to this with ParkDatePickHolder on success and
     * ShowCancelErrorAction on failure.
     */
    public static Observable<CancelOrderResponse> cancelOrder(CancelOrderRequest request) {
        return new ParkService().cancelOrder(request);
    }

    /**
     * Takes the same request type as findOrderDetail. ParkingProcessFragment calls it with only
     * the order number set and hands errors to IgnoreErrorAction.
     */
    public static Observable<ParkStatusResultRespone> getParkStatus(FindOrderDetailRequest request) {
        return new ParkService().getParkStatus(request);
    }

    /**
     * Unlike the other calls, this one resolves to the created OrderModel itself.
     */
    public static Observable<OrderModel> createParkOrder(ParkCreateOrderRequest request) {
        return new ParkService().createParkOrder(request);
    }
}
