/*
 * Success is judged from orderId alone, where a non-empty id means the order was cancelled.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 取消结果，orderId 为空表示没有取消成功
 */
public class CancelHotelOrderResponse extends CachedResponse implements Serializable {
    public String orderId;
}
