/*
 * One page of train order list items, together with the total page count.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 火车票订单列表一页及总页数。
 */
public class GetOrderListResponse extends CachedResponse implements Serializable {
    public ArrayList<TrainOrderListItemModel> items;
    public int pages;
}
