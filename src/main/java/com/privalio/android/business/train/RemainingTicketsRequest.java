/*
 * Remaining ticket query for trains from one station to another on a given date.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询某日两站间余票的请求。
 */
public class RemainingTicketsRequest extends CacheableRequest {
    public String from;
    public String to;
    public String date;
}
