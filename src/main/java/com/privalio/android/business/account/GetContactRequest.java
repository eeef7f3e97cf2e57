/*
 * Contact query keyed by the integer CorpID of the company.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询预订联系人
 */
public class GetContactRequest extends CacheableRequest {
    public int CorpID;
}
