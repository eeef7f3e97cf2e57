/*
 * Returns one page of parking orders in result.orderCollection, together with the overall
 * orderCount, which tells callers when no more pages remain. This reply names its error text
 * errorMsg, not errorMessage.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 泊车订单列表应答（success 为假时带 code 与 errorMsg）。
 */
public class FindOrderListResponse implements Serializable {
    public boolean success;
    public int code;
    public String errorMsg;
    public Result result;

    /**
     * 一页订单及订单总数。
     */
    public static class Result implements Serializable {
        public ArrayList<FindModel> orderCollection;
        public int orderCount;
    }
}
