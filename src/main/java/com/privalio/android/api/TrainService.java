/*
 * Exposes the train booking calls as RxJava streams built on one Retrofit TrainApi proxy. Every
 * public method follows the same pipeline: it calls the proxy, replaces request failures through
 * an error mapper in onErrorResumeNext, and then checks or unwraps the body through a response
 * mapper in flatMap. Each chain subscribes on the IO scheduler and delivers results on the Android
 * main thread, and no request is sent until something subscribes.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.AddNewOrderRequest;
import com.privalio.android.business.train.AddNewOrderResponse;
import com.privalio.android.business.train.CancelOrderRequest;
import com.privalio.android.business.train.CancelOrderResponse;
import com.privalio.android.business.train.GetNotTravelOrdersRequest;
import com.privalio.android.business.train.GetOrderListRequest;
import com.privalio.android.business.train.GetOrderListResponse;
import com.privalio.android.business.train.GetTrainOrdersRequest;
import com.privalio.android.business.train.GetTrainOrdersResponse;
import com.privalio.android.business.train.PartRefundRequest;
import com.privalio.android.business.train.PartRefundResponse;
import com.privalio.android.business.train.PortionRefundRequest;
import com.privalio.android.business.train.PortionRefundResponse;
import com.privalio.android.business.train.RemainTicketItem;
import com.privalio.android.business.train.RemainingTicketsRequest;
import com.privalio.android.business.train.SearchCheciRequest;
import com.privalio.android.business.train.SearchCheciResponse;
import com.privalio.android.business.train.SearchTrainRequest;
import com.privalio.android.business.train.SearchTrainResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Fields are set only in the constructor; each method reads owner and builds a new chain on every
 * call.
 */
public class TrainService
{

    /**
     * This is the Retrofit proxy from ApiClientBuilder that performs the HTTP calls; each public
     * method below begins its chain with one of its methods.
     */
    private TrainApi owner;
    /**
     * Gson is built with disableHtmlEscaping, so characters such as <, > and & are written
     * literally rather than as unicode escapes.
     */
    private Gson gson;

    public TrainService()
    {
        // Each TrainService builds its own proxy through a new ApiClientBuilder.
        owner = new ApiClientBuilder().trainApi();
        gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * 查询车次信息
     */
    public Observable<SearchCheciResponse> searchCheci(final SearchCheciRequest request)
    {
        // onErrorResumeNext sits before flatMap, so the error mapper sees only failures of the
        // request itself. Errors raised by the response mapper, such as a result other than "0",
        // reach the subscriber unchanged.
        return owner.searchCheci(request)
                .onErrorResumeNext(new SearchCheciErrorMapper(this))
                .flatMap(new SearchCheciResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 加单
     */
    public Observable<AddNewOrderResponse> addNewOrder(final AddNewOrderRequest request)
    {
        // A response with result "0" is emitted once on the main thread; anything else arrives as
        // onError.
        return owner.addNewOrder(request)
                .onErrorResumeNext(new AddNewOrderErrorMapper(this))
                .flatMap(new AddNewOrderResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 订单取消
     */
    public Observable<CancelOrderResponse> cancelOrder(final CancelOrderRequest request)
    {
        // Cancel uses TrainCancelOrderResultMapper, not a mapper named after the response.
        return owner.cancelOrder(request)
                .onErrorResumeNext(new CancelOrderErrorMapper(this))
                .flatMap(new TrainCancelOrderResultMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 获取未出行订单
     */
    public Observable<GetTrainOrdersResponse> getNotTravelOrders(final GetNotTravelOrdersRequest request)
    {
        // Not-yet-travelled orders decode into the same GetTrainOrdersResponse as getTrainOrders,
        // but they go through their own pair of mappers.
        return owner.getNotTravelOrders(request)
                .onErrorResumeNext(new GetTrainOrdersErrorMapper(this))
                .flatMap(new GetTrainOrdersResultMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 获取火车票订单
     */
    public Observable<GetTrainOrdersResponse> getTrainOrders(final GetTrainOrdersRequest request)
    {
        // TrainOrdersErrorMapper handles request failures here, and TrainOrdersResultMapper then
        // processes the body.
        return owner.getTrainOrders(request)
                .onErrorResumeNext(new TrainOrdersErrorMapper(this))
                .flatMap(new TrainOrdersResultMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 退票
     */
    public Observable<PortionRefundResponse> portionRefund(final PortionRefundRequest request)
    {
        // portionRefund and partRefund take different request types and call different proxy
        // methods, each with its own mapper pair.
        return owner.portionRefund(request)
                .onErrorResumeNext(new PortionRefundErrorMapper(this))
                .flatMap(new PortionRefundResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 部分退票
     */
    public Observable<PartRefundResponse> partRefund(final PartRefundRequest request)
    {
        // Success requires result "0"; a null errorCode becomes -1 in the emitted
        // RequestErrorThrowable.
        return owner.partRefund(request)
                .onErrorResumeNext(new PartRefundErrorMapper(this))
                .flatMap(new PartRefundResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 获取剩余票
     */
    public Observable<ArrayList<RemainTicketItem>> getRemainingTickets(final RemainingTicketsRequest request)
    {
        // flatMap replaces the response with its remainTickets list, so subscribers receive an
        // ArrayList. The proxy method here is named searchRemainingTickets.
        return owner.searchRemainingTickets(request)
                .onErrorResumeNext(new RemainingTicketsErrorMapper(this))
                .flatMap(new RemainingTicketsResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 搜索车次
     */
    public Observable<SearchTrainResponse> searchTrain(final SearchTrainRequest request)
    {
        // Although subscribeOn comes last, it still moves the request onto Schedulers.io, because
        // it acts on the subscription that travels upstream.
        return owner.searchTrain(request)
                .onErrorResumeNext(new SearchTrainErrorMapper(this))
                .flatMap(new SearchTrainResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 查询订单列表
     */
    public Observable<GetOrderListResponse> getOrderList(final GetOrderListRequest request)
    {
        // Because of observeOn on the main thread, onNext and onError run on the UI thread, so
        // subscribers can update views directly but must not block.
        return owner.getOrderList(request)
                .onErrorResumeNext(new GetOrderListErrorMapper(this))
                .flatMap(new GetOrderListResponseMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

}
