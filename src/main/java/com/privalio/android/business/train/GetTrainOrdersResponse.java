/*
 * Full train orders, each a TrainOrderItemModel carrying its tickets and passengers.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 火车票订单（含车票与乘客）列表。
 */
public class GetTrainOrdersResponse extends CachedResponse implements Serializable {
    public ArrayList<TrainOrderItemModel> items;
}
