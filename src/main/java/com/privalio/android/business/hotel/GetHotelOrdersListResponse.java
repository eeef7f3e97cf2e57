/*
 * Returns one page of hotel order rows in data, plus totalPage, the number of pages.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一页酒店订单
 */
public class GetHotelOrdersListResponse extends CachedResponse implements Serializable {
    public ArrayList<HotelOrdersListModel> data;
    public int totalPage;
}
