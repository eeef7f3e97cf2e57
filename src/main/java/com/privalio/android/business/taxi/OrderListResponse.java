/*
 * Car order list reply. The orders sit one level down, in zcOrderListModel.items, as
 * TaxiOrderModel entries, and no page count comes with them.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专车订单列表。
 */
public class OrderListResponse extends CachedResponse implements Serializable {
    public ZcOrderListModel zcOrderListModel;

    /**
     * 订单列表。
     */
    public static class ZcOrderListModel implements Serializable {
        public ArrayList<TaxiOrderModel> items;
    }
}
