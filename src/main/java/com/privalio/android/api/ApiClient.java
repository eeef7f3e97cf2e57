/*
 * Exposes the taxi endpoints as RxJava Observables that deliver checked results on the Android
 * main thread. Most methods follow one chain: the call on the TaxiApi proxy built in the
 * constructor, then onErrorResumeNext with a handler that turns any throwable into a request error
 * through RequestUtils, then flatMap with a mapper that either emits the response or fails with a
 * RequestErrorThrowable, then subscribeOn io and observeOn mainThread. airportList and getTaxiType
 * instead build a string-returning client on the general API URL for each call and have no error
 * handler. Every handler and mapper is handed this client.
 */
package com.privalio.android.api;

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
import com.privalio.android.helper.ApiUrlConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 手机出租业务的API client
 */
public class ApiClient {
    /**
     * Proxy on the main API URL, created once per ApiClient and used by every request method
     * except airportList and getTaxiType.
     */
    private TaxiApi api;

    /**
     * Used by fixDataFormat to read a JSON string literal. The disabled HTML escaping only affects
     * text that Gson writes, not text it parses.
     */
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public ApiClient() {
        this.api = new ApiClientBuilder().taxiApi();
    }

    /**
     * onErrorResumeNext sits before flatMap, so it converts only failures of the call itself. An
     * error raised by the mapper passes downstream as it is and is not wrapped a second time.
     */
    public Observable<GetDiEstimatePriceResponse> getDiEstimatePrice(GetDiEstimatePriceRequest request){
        return this.api.getDiEstimatePrice(request)
                .onErrorResumeNext(new DiEstimatePriceErrorHandler(this))
                .flatMap(new DiEstimatePriceResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //得到机场列表
    public Observable<ArrayList<AirportListModel>> airportList(Map<String, String> map){

        // Builds a new builder, OkHttp client and proxy on every call. Because the string
        // converter is used, the body arrives unparsed and AirportListMapper receives the raw
        // text. There is no error handler, so a network failure reaches the subscriber exactly as
        // Retrofit raised it.
        return new ApiClientBuilder(ApiUrlConfig.getInstance().generalApiUrl, true).taxiApi()
                .airportList(map)
                .flatMap(new AirportListMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //得到滴滴的费率信息
    public Observable<GetTaxiTypeResponse> getTaxiType(Map<String, String> map){
        // Uses the same per-call string client as airportList, but on the estimateFee endpoint,
        // and passes the raw body to TaxiTypeMapper.
        return new ApiClientBuilder(ApiUrlConfig.getInstance().generalApiUrl, true).taxiApi()
                .estimateFee(map)
                .flatMap(new TaxiTypeMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns the body with the data field turned from a JSON string into inline JSON. The branch
     * is chosen by a plain substring search for code":0.
     */
    public String fixDataFormat(String result){
        String prepareString = null;
        // For success bodies the data string already holds JSON, so the string value is unescaped and
        // the quotes around it are dropped. For example "data":"{\"a\":1}","cookies becomes
        // "data":{"a":1},"cookies.
        if(result.contains("code\":0"))
        {
            // end is searched only from start onward and stays -1 when data is missing, so the
            // rewrite happens only when both markers are found.
            int start = result.indexOf("data\":\"");
            int end = start < 0 ? -1 : result.indexOf("\",\"cookies", start);
            if(start >= 0 && end >= 0) {
                // Example: for {"code":0,"data":"x","cookies":1}, start is 11 and end is 19. start
                // moves to 17, the opening quote, and substring(17, 20) is "x" with its quotes,
                // which Gson reads as x. The result is {"code":0,"data":x,"cookies":1}.
                start += "data\":".length();
                String data = gson.fromJson(result.substring(start, end + 1), String.class);
                prepareString = result.substring(0, start) + data + result.substring(end + 1);
            } else {
                // A success body without a string data field followed directly by cookies is
                // returned unchanged.
                prepareString = result;
            }
        }
        else
        {
            // Only the surrounding quotes are swapped for braces, and nothing is unescaped. For
            // example "data":"","cookies becomes "data":{},"cookies after both replacements.
            prepareString = result.replace("data\":\"", "data\":{").replace("\",\"cookies", "},\"cookies");
        }
        return prepareString;
    }
    /**
     * Same chain as getDiEstimatePrice, using the handler and mapper for cancelling an order.
     */
    public Observable<CancelOrderTimelyResponse> cancelOrderTimely(CancelOrderTimelyRequest request) {
        return api.cancelOrderTimely(request)
                .onErrorResumeNext(new CancelOrderTimelyErrorMapper(this))
                .flatMap(new CancelOrderTimelyResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same chain, resolving the driver assigned to an order.
     */
    public Observable<GetDriverByOrderIdResponse> getDriverByOrderId(GetDriverByOrderIdRequest request) {
        return api.getDriverByOrderId(request)
                .onErrorResumeNext(new DriverByOrderIdErrorMapper(this))
                .flatMap(new DriverByOrderIdResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * StatusByOrderIdMapper reduces the response to a single Integer status, so callers never see
     * the full response object.
     */
    public Observable<Integer> getStatusByOrderId(GetStatusByOrderIdRequest request) {
        return api.getStatusByOrderId(request)
                .onErrorResumeNext(new StatusByOrderIdErrorHandler(this))
                .flatMap(new StatusByOrderIdMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same chain. A result other than "0" fails, with errorCode parsed as the error code.
     */
    public Observable<OrderListResponse> getOrderList(OrderListRequest request){
        return api.getOrderList(request)
                .onErrorResumeNext(new OrderListErrorHandler(this))
                .flatMap(new OrderListResultMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same request type as getOrderList, but it calls the newer endpoint and maps to
     * OrderNewListResponse.
     */
    public Observable<OrderNewListResponse> getNewOrderList(OrderListRequest request){
        return api.getNewOrderList(request)
                .onErrorResumeNext(new OrderNewListErrorHandler(this))
                .flatMap(new OrderNewListResultMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The mapper checks two levels: the outer result must be "0" and the inner code must be 0
     * before the response is emitted.
     */
    public Observable<PlaceOrderMiutripResponse> placeOrder(PlaceOrderMiutripRequest request) {
        return api.placeOrder(request)
                .onErrorResumeNext(new PlaceOrderErrorHandler(this))
                .flatMap(new PlaceOrderResultMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The mapper flattens the id-keyed map in the response into a list of TaxiCityModel.
     */
    public Observable<ArrayList<TaxiCityModel>> getCityCar(GetCityCarRequest request){
        return api.getCityCar(request)
                .onErrorResumeNext(new CityCarErrorHandler(this))
                .flatMap(new CityCarResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same two-level check as placeOrder, with errno and errmsg as the inner fields.
     */
    public Observable<DiReCreateOrderIdResponse> reCreateOrderId(DiReCreateOrderIdRequest request){
        return api.reCreateOrderId(request)
                .onErrorResumeNext(new DiReCreateOrderIdErrorMapper(this))
                .flatMap(new DiReCreateOrderIdResultMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
