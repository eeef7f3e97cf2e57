/*
 * Runs the parking requests: each public method serializes its request with
 * RequestUtils.serializeRequest, sends it through a ParkApi built for that one call, and returns
 * an Observable of the result. All ten chains share one shape: onErrorResumeNext with a handler,
 * flatMap with a mapper, then subscribeOn the io scheduler and observeOn the Android main thread.
 * Handlers and mappers receive this instance, and mappers such as ParkCityResultMapper parse with
 * its gson field, so making that field private would break them.
 */
package com.privalio.android.api;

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
import com.privalio.android.helper.ApiUrlConfig;
import com.privalio.android.rx.RequestUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParkService {

    private ParkApi parkApi = new ApiClientBuilder().parkApi();
    /**
     * Shared parser for this package's mappers, which call gson.fromJson on the reply string.
     * disableHtmlEscaping only changes serialization, writing characters such as < > & = as-is
     * instead of as unicode escapes.
     */
    Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    /**
     * Returns the list of cities; the mapper unwraps ParkCityResponse, so the Observable emits an
     * ArrayList<CityModel> rather than the response object.
     */
    public Observable<ArrayList<CityModel>> getParkCities(ParkCityRequest request) {
        // A new builder per call reads hostUrl from ApiUrlConfig at that moment, so a host change
        // applies to the next request without rebuilding this service; every method repeats this
        // step.
        ApiClientBuilder builder = new ApiClientBuilder(ApiUrlConfig.getInstance().hostUrl, true);
        ParkApi parkCitiesService = builder.parkApi();
        // Order matters. onErrorResumeNext is upstream of flatMap, so the handler only sees
        // failures of the call itself, while a RequestErrorThrowable raised by the mapper goes
        // straight on to the subscriber. subscribeOn(io) keeps the call off the main thread.
        // observeOn comes last, so the mapper parses before results move to the main thread, and
        // subscribers can update the UI from onNext and onError.
        final Observable<ArrayList<CityModel>> cityListObservable = parkCitiesService.getAllCitys(RequestUtils.serializeRequest(request))
                .onErrorResumeNext(new ParkCityErrorHandler(ParkService.this))
                .flatMap(new ParkCityResultMapper(ParkService.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return  cityListObservable;
    }

    /**
     * Same chain for the order list, with CitiesErrorMapper as the error handler and
     * FindOrderListResultMapper emitting the full FindOrderListResponse when its success flag is
     * true.
     */
    public Observable<FindOrderListResponse> findOrderList(FindOrderListRequest requestData) {

        ApiClientBuilder builder = new ApiClientBuilder(ApiUrlConfig.getInstance().hostUrl, true);
        ParkApi parkCitiesService = builder.parkApi();
        final Observable<FindOrderListResponse> cityListObservable = parkCitiesService.findOrderList(RequestUtils.serializeRequest(requestData))
                .onErrorResumeNext(new CitiesErrorMapper(ParkService.this))
                .flatMap(new FindOrderListResultMapper(ParkService.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return  cityListObservable;
    }

    /**
     * Order detail lookup; FindOrderDetailErrorHandler and FindOrderDetailResultMapper fill the
     * two stages.
     */
    public Observable<FindOrderDetailResponse> findOrderDetail(FindOrderDetailRequest requestData) {

        ApiClientBuilder builder = new ApiClientBuilder(ApiUrlConfig.getInstance().hostUrl, true);
        ParkApi parkCitiesService = builder.parkApi();
        final Observable<FindOrderDetailResponse> cityListObservable = parkCitiesService.findOrderDetail(RequestUtils.serializeRequest(requestData))
                .onErrorResumeNext(new FindOrderDetailErrorHandler(ParkService.this))
                .flatMap(new FindOrderDetailResultMapper(ParkService.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return  cityListObservable;
    }


    /**
     * Sends the request to modifyParkingTime, with ModifyParkingTimeErrorHandler and
     * ModifyParkingTimeResultMapper as its stages.
     */
    public Observable<ModifyParkingTimeResponse> modifyParkingTime(ModifyParkingTimeRequest requestData) {

        ApiClientBuilder builder = new ApiClientBuilder(ApiUrlConfig.getInstance().hostUrl, true);
        ParkApi parkCitiesService = builder.parkApi();
        final Observable<ModifyParkingTimeResponse> cityListObservable = parkCitiesService.modifyParkingTime(RequestUtils.serializeRequest(requestData))
                .onErrorResumeNext(new ModifyParkingTimeErrorHandler(ParkService.this))
                .flatMap(new ModifyParkingTimeResultMapper(ParkService.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return  cityListObservable;
    }

    /**
     * Calls the modifyTakingCarTime endpoint. ModifyTakingTimeErrorHandler sits before the mapper
     * on the String stream and converts failures with RequestUtils.toRequestError.
     */
    public Observable<ModifyTakingTimeResponse> modifyTakingTime(ModifyTakingTimeRequest requestData) {

        ApiClientBuilder builder = new ApiClientBuilder(ApiUrlConfig.getInstance().hostUrl, true);
        ParkApi parkCitiesService = builder.parkApi();
        final Observable<ModifyTakingTimeResponse> cityListObservable = parkCitiesService.modifyTakingCarTime(RequestUtils.serializeRequest(requestData))
                .onErrorResumeNext(new ModifyTakingTimeErrorHandler(ParkService.this))
                .flatMap(new ModifyTakingTimeResultMapper(ParkService.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return  cityListObservable;
    }

    /**
     * Calls takingCar. TakingCarResultMapper emits the whole TakingCarResponse when success is
     * true, and a null reply becomes DATA_FAILED.
     */
    public Observable<TakingCarResponse> takeCar(TakingCarRequest requestData) {

        ApiClientBuilder builder = new ApiClientBuilder(ApiUrlConfig.getInstance().hostUrl, true);
        ParkApi parkCitiesService = builder.parkApi();
        final Observable<TakingCarResponse> cityListObservable = parkCitiesService.takingCar(RequestUtils.serializeRequest(requestData))
                .onErrorResumeNext(new TakingCarErrorHandler(ParkService.this))
                .flatMap(new TakingCarResultMapper(ParkService.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return  cityListObservable;
    }

    /**
     * Calls takingCarImmediately. The TakingCaiImmediately handler and mapper mirror the takeCar
     * pair, emitting the full response on success.
     */
    public Observable<TakingCaiImmediatelyResponse> takeCarImmediately(TakingCaiImmediatelyRequest requestData) {

        ApiClientBuilder builder = new ApiClientBuilder(ApiUrlConfig.getInstance().hostUrl, true);
        ParkApi parkCitiesService = builder.parkApi();
        final Observable<TakingCaiImmediatelyResponse> cityListObservable = parkCitiesService.takingCarImmediately(RequestUtils.serializeRequest(requestData))
                .onErrorResumeNext(new TakingCaiImmediatelyErrorHandler(ParkService.this))
                .flatMap(new TakingCaiImmediatelyResultMapper(ParkService.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return  cityListObservable;
    }

    /**
     * Calls cancelOrder, with ParkCancelOrderErrorHandler and ParkCancelOrderResultMapper as its
     * two stages.
     */
    public Observable<CancelOrderResponse> cancelOrder(CancelOrderRequest requestData) {

        ApiClientBuilder builder = new ApiClientBuilder(ApiUrlConfig.getInstance().hostUrl, true);
        ParkApi parkCitiesService = builder.parkApi();
        final Observable<CancelOrderResponse> cityListObservable = parkCitiesService.cancelOrder(RequestUtils.serializeRequest(requestData))
                .onErrorResumeNext(new ParkCancelOrderErrorHandler(ParkService.this))
                .flatMap(new ParkCancelOrderResultMapper(ParkService.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return  cityListObservable;
    }

    /**
     * Takes a FindOrderDetailRequest, the same request type as findOrderDetail, but calls
     * findOrderStatus. ParkStatusResultMapper reports a null reply as code -1 with an empty
     * message.
     */
    public Observable<ParkStatusResultRespone> getParkStatus(FindOrderDetailRequest requestData) {

        ApiClientBuilder builder = new ApiClientBuilder(ApiUrlConfig.getInstance().hostUrl, true);
        ParkApi parkCitiesService = builder.parkApi();
        final Observable<ParkStatusResultRespone> cityListObservable = parkCitiesService.findOrderStatus(RequestUtils.serializeRequest(requestData))
                .onErrorResumeNext(new ParkStatusErrorHandler(ParkService.this))
                .flatMap(new ParkStatusResultMapper(ParkService.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return  cityListObservable;
    }

    /**
     * Through ParkCreateOrderResultMapper, emits the OrderModel from the reply's result field
     * rather than the whole create-order response.
     */
    public Observable<OrderModel> createParkOrder(ParkCreateOrderRequest requestData) {

        ApiClientBuilder builder = new ApiClientBuilder(ApiUrlConfig.getInstance().hostUrl, true);
        ParkApi parkCitiesService = builder.parkApi();
        final Observable<OrderModel> cityListObservable = parkCitiesService.createOrder(RequestUtils.serializeRequest(requestData))
                .onErrorResumeNext(new ParkCreateOrderErrorHandler(ParkService.this))
                .flatMap(new ParkCreateOrderResultMapper(ParkService.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return  cityListObservable;
    }
}
