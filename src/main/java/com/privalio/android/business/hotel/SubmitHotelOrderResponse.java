/*
 * Result of placing a hotel order: the order number, plus the pay serial and pay string used for
 * the payment step.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 下单结果；serialId 为订单号，为空表示下单失败
 */
public class SubmitHotelOrderResponse extends CachedResponse implements Serializable {
    public String serialId;
    public String paySerialId;
    public String payString;
}
