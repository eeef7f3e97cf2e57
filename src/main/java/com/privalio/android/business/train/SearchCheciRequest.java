/*
 * Request for the stops of one train, given its train number and date.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询车次经停站的请求。
 */
public class SearchCheciRequest extends CacheableRequest {
    public String trainNumber;
    public String date;
}
