/*
 * Paged employee search; keyWord narrows the search, and pageNumber with pageSize picks the slice.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 分页查询企业员工
 */
public class GetCorpStuffRequest extends CacheableRequest {
    public int corpId;
    public String keyWord;
    public int pageNumber;
    public int pageSize;
}
