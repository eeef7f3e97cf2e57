/*
 * Reply to placing an order, holding a success flag with error text, the returned id, the amount,
 * the payment fields and one OrderItem per created order.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提交机票订单的结果。
 */
public class SaveOnlineOrderResponse extends CachedResponse implements Serializable {
    public boolean isSuccess;
    public String error;
    public String returnID;
    public double amount;
    public String paySerialId;
    public String payString;
    public ArrayList<OrderItem> orderList;

    /** 生成的一张订单 */
    public static class OrderItem implements Serializable {
        /** 出票时限 */
        public String timeADTK;
    }
}
