/*
 * Callers reach the order details through orderData.orderLists, two levels down, and either level
 * may be unset in a reply.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 机票订单详情列表。
 */
public class GetFlightOrderListResponse extends CachedResponse implements Serializable {
    public OrderData orderData;

    /** 一页订单 */
    public static class OrderData implements Serializable {
        public ArrayList<FlightOrderModel> orderLists;
    }
}
