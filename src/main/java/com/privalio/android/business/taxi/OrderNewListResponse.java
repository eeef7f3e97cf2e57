/*
 * Paged car order reply. zcOrderListModel.items holds the TaxiOrderNewModel rows of one page, and
 * pages gives the total number of pages.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专车订单列表一页及总页数。
 */
public class OrderNewListResponse extends CachedResponse implements Serializable {
    public ZcOrderListModel zcOrderListModel;

    /**
     * 订单列表。
     */
    public static class ZcOrderListModel implements Serializable {
        public ArrayList<TaxiOrderNewModel> items;
        public int pages;
    }
}
