/*
 * Declares the train endpoints as a Retrofit interface. Each method sends one multipart POST whose
 * only part, named "Json", carries the request object, and returns an RxJava 1 Observable of the
 * decoded response. The Retrofit instance needs an Observable call adapter and converters for
 * these request and response types, or the calls cannot be built.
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
import com.privalio.android.business.train.RemainingTicketsRequest;
import com.privalio.android.business.train.RemainingTicketsResponse;
import com.privalio.android.business.train.SearchCheciRequest;
import com.privalio.android.business.train.SearchCheciResponse;
import com.privalio.android.business.train.SearchTrainRequest;
import com.privalio.android.business.train.SearchTrainResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

public interface TrainApi {



    public static final String SEARCH_CHECI_PATH = "train_1_1/SearchCheci/api";
    @Multipart
    @POST(value = SEARCH_CHECI_PATH)
    Observable<SearchCheciResponse> searchCheci(@Part(value = "Json") SearchCheciRequest request);

    public static final String ADD_NEW_ORDER_PATH = "train_1_1/AddNewOrder/api";
    @Multipart
    @POST(value = ADD_NEW_ORDER_PATH)
    Observable<AddNewOrderResponse> addNewOrder(@Part(value = "Json") AddNewOrderRequest request);


    /**
     * With the standard RxJava call adapter, no request is sent until subscription, and each new
     * subscription sends the request again.
     */
    public static final String CANCEL_ORDER_PATH = "train_1_1/CancelOrder/api";
    @Multipart
    @POST(value = CANCEL_ORDER_PATH)
    Observable<CancelOrderResponse> cancelOrder(@Part(value = "Json") CancelOrderRequest request);

    /**
     * This returns the same GetTrainOrdersResponse type as getTrainOrders, so either stream can go
     * through GetTrainOrdersResultMapper and GetTrainOrdersErrorMapper.
     */
    public static final String GET_NOT_TRAVEL_ORDERS_PATH = "train_1_1/GetNotTravelOrders/api";
    @Multipart
    @POST(value = GET_NOT_TRAVEL_ORDERS_PATH)
    Observable<GetTrainOrdersResponse> getNotTravelOrders(@Part(value = "Json") GetNotTravelOrdersRequest request);

    public static final String GET_ORDERS_PATH = "train_1_1/GetOrders/api";
    @Multipart
    @POST(value = GET_ORDERS_PATH)
    Observable<GetTrainOrdersResponse> getTrainOrders(@Part(value = "Json") GetTrainOrdersRequest request);

    public static final String PORTION_REFUND_TRAIN_PATH = "train_1_1/PortionRefundTrain/api";
    @Multipart
    @POST(value = PORTION_REFUND_TRAIN_PATH)
    Observable<PortionRefundResponse> portionRefund(@Part(value = "Json") PortionRefundRequest request);

    public static final String PART_REFUND_PATH = "train_1_1/PartRefund/api";
    @Multipart
    @POST(value = PART_REFUND_PATH)
    Observable<PartRefundResponse> partRefund(@Part(value = "Json") PartRefundRequest request);

    public static final String SEARCH_REMAINING_TICKETS_PATH = "train_1_1/SearchRemainingTickets/api";
    @Multipart
    @POST(value = SEARCH_REMAINING_TICKETS_PATH)
    Observable<RemainingTicketsResponse> searchRemainingTickets(@Part(value = "Json") RemainingTicketsRequest request);

    /**
     * Method names do not always match endpoint names: searchTrain posts to GetTrainList, and
     * getOrderList posts to GetOrdersList.
     */
    public static final String GET_TRAIN_LIST_PATH = "train_1_1/GetTrainList/api";
    @Multipart
    @POST(value = GET_TRAIN_LIST_PATH)
    Observable<SearchTrainResponse> searchTrain(@Part(value = "Json") SearchTrainRequest request);

    public static final String GET_ORDERS_LIST_PATH = "train_1_1/GetOrdersList/api";
    @Multipart
    @POST(value = GET_ORDERS_LIST_PATH)
    Observable<GetOrderListResponse> getOrderList(@Part(value = "Json") GetOrderListRequest request);

}
