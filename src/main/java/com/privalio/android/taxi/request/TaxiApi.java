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

import rx.bf;

/**
 * Taxi相关API
 *
 */
public class TaxiApi {

    /**
     * Each call builds a new ApiClient and returns the observable unsubscribed, so no request is
     * sent until a caller subscribes.
     */
    public static bf<GetDiEstimatePriceResponse> estimatePrice(GetDiEstimatePriceRequest data) {
        bf<GetDiEstimatePriceResponse> call = new ApiClient().estimatePrice(data);
        return call;
    }

    /**
     * The filter map is handed to the client unchanged; this class adds no keys.
     */
    public static bf<GetTaxiTypeResponse> getTaxiType(Map<String, String> filter) {
        bf<GetTaxiTypeResponse> call = new ApiClient().getTaxiType(filter);
        return call;
    }
    public static bf<ArrayList<AirportListModel>> getAirportList(Map<String, String> filter) {
        bf<ArrayList<AirportListModel>> call = new ApiClient().getAirportList(filter);
        return call;
    }

    public static bf<CancelOrderTimelyResponse> cancelOrderTimely(CancelOrderTimelyRequest data) {
        bf<CancelOrderTimelyResponse> call = new ApiClient().cancelOrderTimely(data);
        return call;
    }
    public static bf<GetDriverByOrderIdResponse> getDriverByOrderId(GetDriverByOrderIdRequest data){
        bf<GetDriverByOrderIdResponse> call = new ApiClient().getDriverByOrderId(data);
        return call;
    }
    /**
     * The status comes back as a bare Integer; this class does not map it to any named state.
     */
    public static bf<Integer> getStatusByOrderId(GetStatusByOrderIdRequest data) {
        bf<Integer> call = new ApiClient().getStatusByOrderId(data);
        return call;
    }

    public static bf<OrderListResponse> getOrderList(OrderListRequest data) {
        bf<OrderListResponse> call = new ApiClient().getOrderList(data);
        return call;
    }

    /**
     * Takes the same OrderListRequest as getOrderList but yields a different response type.
     */
    public static bf<OrderNewListResponse> getOrderNewList(OrderListRequest data) {
        bf<OrderNewListResponse> call = new ApiClient().getOrderNewList(data);
        return call;
    }

    /**
     * 下单
     */
    public static bf<PlaceOrderMiutripResponse> placeOrderMiutrip(PlaceOrderMiutripRequest data) {
        bf<PlaceOrderMiutripResponse> call = new ApiClient().placeOrderMiutrip(data);
        return call;
    }

    /**
     * 获取开通城市
     */
    public static bf<ArrayList<TaxiCityModel>> getCityCars(GetCityCarRequest data) {
        bf<ArrayList<TaxiCityModel>> call = new ApiClient().getCityCars(data);
        return call;
    }
    /**
     * 重新创建订单号
     */
    public static bf<DiReCreateOrderIdResponse> recreateOrderId(DiReCreateOrderIdRequest data){
        bf<DiReCreateOrderIdResponse> call = new ApiClient().recreateOrderId(data);
        return call;
    }
}
