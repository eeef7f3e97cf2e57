/*
 * Policy query keyed by policyId, with a caller-set isNeedCache flag that defaults to false.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询差旅政策
 */
public class CorpPolicyRequest extends CacheableRequest {
    public int policyId;
    public boolean isNeedCache;
}
