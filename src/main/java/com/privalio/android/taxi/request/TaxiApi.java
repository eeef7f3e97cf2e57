/*
 * Static entry points for taxi server calls. Each method creates a new ApiClient and returns the
 * Observable from the matching ApiClient method, without subscribing or changing the request. The
 * presenters and repositories subscribe to these and handle the results.
 */
package com.privalio.android.taxi.request;

import com.privalio.android.business.taxi.AirportListModel;
import com.privalio.android.business.taxi.CancelOrderTimelyRequest;
import com.privalio.android.business.taxi.CancelOrderTimelyResponse;
import com.privalio.android.business.taxi.DiReCreateOrderIdRequest;
import com.privalio.android.business.taxi.DiReCreateOrderIdResponse;
import com.privalio.android.business.taxi.GetCityCarRequest;
import com.privalio.android.business.taxi.GetDiEstimatePriceRequest;
import com.privalio.android.business.taxi.GetDiEstimatePriceResponse;
import com.privalio.android.business.taxi.GetDriverByOrderIdRequest;
import com.privalio.android.business.taxi.GetDriverByOrderIdResponse;
import com.privalio.android.business.taxi.GetStatusByOrderIdRequest;
import com.privalio.android.business.taxi.GetTaxiTypeResponse;
import com.privalio.android.business.taxi.OrderListRequest;
import com.privalio.android.business.taxi.OrderListResponse;
import com.privalio.android.business.taxi.OrderNewListResponse;
import com.privalio.android.business.taxi.PlaceOrderMiutripRequest;
import com.privalio.android.business.taxi.PlaceOrderMiutripResponse;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.api.ApiClient;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

/**
 * Taxi相关API
 *
 */
public class TaxiApi {

    /**
     * The response's data map of car levels is what TaxiPricePresenter.lowestPrice searches for
     * the cheapest price.
     */
    public static Observable<GetDiEstimatePriceResponse> estimatePrice(GetDiEstimatePriceRequest data) {
        Observable<GetDiEstimatePriceResponse> call = new ApiClient().getDiEstimatePrice(data);
        return call;
    }

    /**
     * The filter map is passed through as given; no entries are added here.
     */
    public static Observable<GetTaxiTypeResponse> getTaxiType(Map<String, String> filter) {
        Observable<GetTaxiTypeResponse> call = new ApiClient().getTaxiType(filter);
        return call;
    }
    /**
     * Maps onto ApiClient.airportList, and the result is a plain list of airports rather than a
     * wrapper response.
     */
    public static Observable<ArrayList<AirportListModel>> getAirportList(Map<String, String> filter) {
        Observable<ArrayList<AirportListModel>> call = new ApiClient().airportList(filter);
        return call;
    }

    /**
     * Both DriverOrderRepository and OrderActionRepository forward their cancel requests here.
     */
    public static Observable<CancelOrderTimelyResponse> cancelOrderTimely(CancelOrderTimelyRequest data) {
        Observable<CancelOrderTimelyResponse> call = new ApiClient().cancelOrderTimely(data);
        return call;
    }
    public static Observable<GetDriverByOrderIdResponse> getDriverByOrderId(GetDriverByOrderIdRequest data){
        Observable<GetDriverByOrderIdResponse> call = new ApiClient().getDriverByOrderId(data);
        return call;
    }
    /**
     * The order status comes back as a bare Integer rather than a response object.
     */
    public static Observable<Integer> getStatusByOrderId(GetStatusByOrderIdRequest data) {
        Observable<Integer> call = new ApiClient().getStatusByOrderId(data);
        return call;
    }

    public static Observable<OrderListResponse> getOrderList(OrderListRequest data) {
        Observable<OrderListResponse> call = new ApiClient().getOrderList(data);
        return call;
    }

    /**
     * Takes the same OrderListRequest as getOrderList, but calls ApiClient.getNewOrderList and
     * returns a different response type.
     */
    public static Observable<OrderNewListResponse> getOrderNewList(OrderListRequest data) {
        Observable<OrderNewListResponse> call = new ApiClient().getNewOrderList(data);
        return call;
    }

    /**
     * 下单
     */
    public static Observable<PlaceOrderMiutripResponse> placeOrderMiutrip(PlaceOrderMiutripRequest data) {
        // Forwards to ApiClient.placeOrder; TaxiMainRepository and TaxiPricePresenter both place
        // orders through it.
        Observable<PlaceOrderMiutripResponse> call = new ApiClient().placeOrder(data);
        return call;
    }

    /**
     * 获取开通城市
     */
    public static Observable<ArrayList<TaxiCityModel>> getCityCars(GetCityCarRequest data) {
        // Calls ApiClient.getCityCar and returns the opened cities as a list.
        Observable<ArrayList<TaxiCityModel>> call = new ApiClient().getCityCar(data);
        return call;
    }
    /**
     * 重新创建订单号
     */
    public static Observable<DiReCreateOrderIdResponse> recreateOrderId(DiReCreateOrderIdRequest data){
        // Calls ApiClient.reCreateOrderId, whose capitalisation differs from this method's name.
        Observable<DiReCreateOrderIdResponse> call = new ApiClient().reCreateOrderId(data);
        return call;
    }
}
