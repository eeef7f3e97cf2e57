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

import rx.bf;
import rx.schedulers.Schedulers;

/**
 * Wraps TrainApi calls. Each call gets its own error mapper and response mapper, in the same
 * order.
 */
public class TrainService
{

    private TrainApi owner;
    private Gson gson;

    /**
     * HTML escaping is off, so characters such as < and & stay as they are in Gson output.
     */
    public TrainService()
    {
        owner = new ApiClientBuilder().createTrainApi();
        gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * 查询车次信息
     */
    public bf<SearchCheciResponse> searchCheci(final SearchCheciRequest request)
    {
        // The error mapper is attached before the response mapper, and the scheduler calls come
        // last. All nine methods keep this order.
        return owner.searchCheci(request)
                .q(new SearchCheciErrorMapper(this))
                .l(new SearchCheciResponseMapper(this))
                .d(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * 加单
     */
    public bf<AddNewOrderResponse> addNewOrder(final AddNewOrderRequest request)
    {
        return owner.addNewOrder(request)
                .q(new AddNewOrderErrorMapper(this))
                .l(new AddNewOrderResponseMapper(this))
                .d(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * 订单取消
     */
    public bf<CancelOrderResponse> cancelOrder(final CancelOrderRequest request)
    {
        // Cancel uses CancelOrderResultMapper3, not a mapper named after the response.
        return owner.cancelOrder(request)
                .q(new CancelOrderErrorMapper(this))
                .l(new CancelOrderResultMapper3(this))
                .d(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * 获取未出行订单
     */
    public bf<GetTrainOrdersResponse> getNotTravelOrders(final GetNotTravelOrdersRequest request)
    {
        // The not-travelled and train order calls share GetTrainOrdersResponse but use different
        // mappers.
        return owner.getNotTravelOrders(request)
                .q(new GetTrainOrdersErrorMapper(this))
                .l(new GetTrainOrdersResultMapper(this))
                .d(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * 获取火车票订单
     */
    public bf<GetTrainOrdersResponse> getTrainOrders(final GetTrainOrdersRequest request)
    {
        return owner.getTrainOrders(request)
                .q(new TrainOrdersErrorMapper(this))
                .l(new GetTrainOrdersResultMapper2(this))
                .d(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * 退票
     */
    public bf<PortionRefundResponse> portionRefund(final PortionRefundRequest request)
    {
        return owner.portionRefund(request)
                .q(new PortionRefundErrorMapper(this))
                .l(new PortionRefundResponseMapper(this))
                .d(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * 部分退票
     */
    public bf<PartRefundResponse> partRefund(final PartRefundRequest request)
    {
        return owner.partRefund(request)
                .q(new PartRefundErrorMapper(this))
                .l(new PartRefundResponseMapper(this))
                .d(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * 获取剩余票
     */
    public bf<ArrayList<RemainTicketItem>> getRemainingTickets(final RemainingTicketsRequest request)
    {
        // The list of tickets is taken out of the response by RemainingTicketsResponseMapper,
        // which is why the return type is a list.
        return owner.searchRemainingTickets(request)
                .q(new RemainingTicketsErrorMapper(this))
                .l(new RemainingTicketsResponseMapper(this))
                .d(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * 搜索车次
     */
    public bf<SearchTrainResponse> searchTrain(final SearchTrainRequest request)
    {
        return owner.searchTrain(request)
                .q(new SearchTrainErrorMapper(this))
                .l(new SearchTrainResponseMapper(this))
                .d(Schedulers.io()).a(rx.a.b.a_2.a());
    }

    /**
     * 查询订单列表
     */
    public bf<GetOrderListResponse> getOrderList(final GetOrderListRequest request)
    {
        return owner.getOrderList(request)
                .q(new GetOrderListErrorMapper(this))
                .l(new GetOrderListResponseMapper(this))
                .d(Schedulers.io()).a(rx.a.b.a_2.a());
    }

}
