/*
 * Short order rows sit in orderData.orderLists next to pages, the total page count, so one reply
 * gives both this page's rows and the number of pages.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 机票订单简表（分页）。
 */
public class GetFlightOrderShortListResponse extends CachedResponse implements Serializable {
    public OrderData orderData;

    /** 一页订单和总页数 */
    public static class OrderData implements Serializable {
        public int pages;
        public ArrayList<FlightOrderShortModel> orderLists;
    }
}
