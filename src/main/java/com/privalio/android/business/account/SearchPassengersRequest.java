/*
 * Paged frequent-traveller search with the same four fields as GetCorpStuffRequest.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 分页查询常用旅客
 */
public class SearchPassengersRequest extends CacheableRequest {
    public int corpId;
    public String keyWord;
    public int pageNumber;
    public int pageSize;
}
