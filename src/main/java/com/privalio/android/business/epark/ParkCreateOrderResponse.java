/*
 * Reports the booking outcome; result carries the new order number as an OrderModel.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 新建泊车订单的应答。
 */
public class ParkCreateOrderResponse implements Serializable {
    public boolean success;
    public int code;
    public String errorMessage;
    public OrderModel result;
}
