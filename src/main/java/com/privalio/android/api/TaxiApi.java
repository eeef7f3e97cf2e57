/*
 * Declares the Retrofit endpoints for the taxi feature. Each method maps to a POST on a relative
 * path constant, which Retrofit resolves against the base URL of the instance that creates the
 * proxy. Nine calls send their request object as one multipart part named "Json" and receive a
 * typed response. The two form-encoded calls send a key-value map and return the body as a raw
 * String for later parsing.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.CancelOrderTimelyRequest;
import com.privalio.android.business.taxi.CancelOrderTimelyResponse;
import com.privalio.android.business.taxi.DiReCreateOrderIdRequest;
import com.privalio.android.business.taxi.DiReCreateOrderIdResponse;
import com.privalio.android.business.taxi.GetCityCarRequest;
import com.privalio.android.business.taxi.GetCityCarResponse;
import com.privalio.android.business.taxi.GetDiEstimatePriceRequest;
import com.privalio.android.business.taxi.GetDiEstimatePriceResponse;
import com.privalio.android.business.taxi.GetDriverByOrderIdRequest;
import com.privalio.android.business.taxi.GetDriverByOrderIdResponse;
import com.privalio.android.business.taxi.GetStatusByOrderIdRequest;
import com.privalio.android.business.taxi.GetStatusByOrderIdResponse;
import com.privalio.android.business.taxi.OrderListRequest;
import com.privalio.android.business.taxi.OrderListResponse;
import com.privalio.android.business.taxi.OrderNewListResponse;
import com.privalio.android.business.taxi.PlaceOrderMiutripRequest;
import com.privalio.android.business.taxi.PlaceOrderMiutripResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

public interface TaxiApi
{

    /**
     * The paths are constants because annotation values must be compile-time constants; interface
     * fields are already implicitly public static final.
     */
    public final static String airportListPath = "yhzc/airportList";
    /**
     * Most paths share the SpecialCar_1_3 prefix and end in /api; the two yhzc paths do neither.
     */
    public final static String cancelOrderTimelyPath = "SpecialCar_1_3/CancelOrderTimely/api";
    public final static String driverByOrderIdPath = "SpecialCar_1_3/GetDriverByOrderId/api";
    public final static String statusByOrderIdPath = "SpecialCar_1_3/GetStatusByOrderId/api";
    public final static String orderListPath = "SpecialCar_1_3/OrderList/api";
    public final static String newOrderListPath = "SpecialCar_1_3/NewOrderList/api";
    public final static String placeOrderPath = "SpecialCar_1_3/PlaceOrder/api";
    public final static String cityCarPath = "SpecialCar_1_3/GetCityCar/api";
    public final static String estFeePath = "yhzc/estFee";
    public final static String estimatePricePath = "SpecialCar_1_3/DiEstimatePrice/api";
    public final static String reCreateOrderIdPath = "SpecialCar_1_3/DiReCreateOrderId/api";

    /**
     * Each multipart call sends its request as the single part "Json", encoded by the converter
     * registered on the Retrofit instance. The returned Observable issues the POST only when it is
     * subscribed to.
     */
    @Multipart
    @POST(cancelOrderTimelyPath)
    public Observable<CancelOrderTimelyResponse> cancelOrderTimely(@Part("Json") CancelOrderTimelyRequest request);

    @Multipart
    @POST(reCreateOrderIdPath)
    public Observable<DiReCreateOrderIdResponse> reCreateOrderId(@Part("Json") DiReCreateOrderIdRequest request);

    @Multipart
    @POST(cityCarPath)
    public Observable<GetCityCarResponse> getCityCar(@Part("Json") GetCityCarRequest request);

    @Multipart
    @POST(estimatePricePath)
    public Observable<GetDiEstimatePriceResponse> getDiEstimatePrice(@Part("Json") GetDiEstimatePriceRequest request);

    @Multipart
    @POST(driverByOrderIdPath)
    public Observable<GetDriverByOrderIdResponse> getDriverByOrderId(@Part("Json") GetDriverByOrderIdRequest request);

    @Multipart
    @POST(statusByOrderIdPath)
    public Observable<GetStatusByOrderIdResponse> getStatusByOrderId(@Part("Json") GetStatusByOrderIdRequest request);

    /**
     * getOrderList and getNewOrderList take the same OrderListRequest, but they hit different
     * paths and decode into different response types.
     */
    @Multipart
    @POST(orderListPath)
    public Observable<OrderListResponse> getOrderList(@Part("Json") OrderListRequest request);

    @Multipart
    @POST(newOrderListPath)
    public Observable<OrderNewListResponse> getNewOrderList(@Part("Json") OrderListRequest request);

    @Multipart
    @POST(placeOrderPath)
    public Observable<PlaceOrderMiutripResponse> placeOrder(@Part("Json") PlaceOrderMiutripRequest request);

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null map, key or value. The
     * body comes back as an unparsed String.
     */
    @POST(airportListPath)
    @FormUrlEncoded
    public Observable<String> airportList(@FieldMap Map<String, String> paramsMap);

    /**
     * This call has the same form-encoded shape as airportList, so the caller must parse the
     * String result itself.
     */
    @POST(estFeePath)
    @FormUrlEncoded
    public Observable<String> estimateFee(@FieldMap Map<String, String> paramsMap);

}
