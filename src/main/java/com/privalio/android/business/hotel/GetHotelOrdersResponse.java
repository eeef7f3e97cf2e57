/*
 * Returns full HotelOrderModel details as a list in data, without any page count.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店订单详情列表
 */
public class GetHotelOrdersResponse extends CachedResponse implements Serializable {
    public ArrayList<HotelOrderModel> data;
}
