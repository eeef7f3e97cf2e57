/*
 * Returns the pending hotel orders in data as full HotelOrderModel details.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 未出行的酒店订单
 */
public class GetHotelPendingOrdersResponse extends CachedResponse implements Serializable {
    public ArrayList<HotelOrderModel> data;
}
