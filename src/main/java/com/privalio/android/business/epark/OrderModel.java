/*
 * Holds the order number the server assigns to a newly created parking order.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 新建的泊车订单。
 */
public class OrderModel implements Serializable {
    public String orderNumber;
}
