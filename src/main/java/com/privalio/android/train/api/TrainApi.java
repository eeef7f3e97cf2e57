/*
 * Static entry points for the train back-end calls: each method takes a ready request object,
 * creates a new TrainService for that one call and returns the service's Observable unchanged. No
 * state is kept between calls, and nothing here subscribes, so the caller decides when and with
 * which handlers the request runs; the presenters in this package are such callers.
 */
package com.privalio.android.train.api;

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
import com.privalio.android.api.TrainService;

import java.util.ArrayList;

import rx.Observable;

/**
 * Holds no fields, so each method can be called without any setup.
 */
public class TrainApi {

    /**
     * Used by TrainListPresenter to fetch the stops of one train number for a date.
     */
    public static Observable<SearchCheciResponse> searchCheci(SearchCheciRequest request) {
        TrainService svc = new TrainService();
        return svc.searchCheci(request);
    }

    /**
     * Called through OrderPresenter.createOrder with a request built by buildAddOrderRequest.
     */
    public static Observable<AddNewOrderResponse> addNewOrder(AddNewOrderRequest request) {
        TrainService svc = new TrainService();
        return svc.addNewOrder(request);
    }

    public static Observable<CancelOrderResponse> cancelOrder(CancelOrderRequest request) {
        TrainService svc = new TrainService();
        return svc.cancelOrder(request);
    }

    /**
     * Shares its response type with getTrainOrders; only the request type and the service method
     * differ.
     */
    public static Observable<GetTrainOrdersResponse> getNotTravelOrders(GetNotTravelOrdersRequest request) {
        TrainService svc = new TrainService();
        return svc.getNotTravelOrders(request);
    }

    public static Observable<GetTrainOrdersResponse> getTrainOrders(GetTrainOrdersRequest request) {
        TrainService svc = new TrainService();
        return svc.getTrainOrders(request);
    }

    public static Observable<PortionRefundResponse> portionRefund(PortionRefundRequest request) {
        TrainService svc = new TrainService();
        return svc.portionRefund(request);
    }

    public static Observable<PartRefundResponse> partRefund(PartRefundRequest request) {
        TrainService svc = new TrainService();
        return svc.partRefund(request);
    }

    /**
     * Delegates to a service method with a different name and yields a bare list of items rather
     * than a response wrapper.
     */
    public static Observable<ArrayList<RemainTicketItem>> remainingTickets(RemainingTicketsRequest request) {
        TrainService svc = new TrainService();
        return svc.getRemainingTickets(request);
    }

    /**
     * Used by TrainListPresenter.requestSearchTrain, whose request carries the from and to site
     * names and the formatted date.
     */
    public static Observable<SearchTrainResponse> searchTrain(SearchTrainRequest request) {
        TrainService svc = new TrainService();
        return svc.searchTrain(request);
    }

    public static Observable<GetOrderListResponse> getOrderList(GetOrderListRequest request) {
        TrainService svc = new TrainService();
        return svc.getOrderList(request);
    }
}
