package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询企业支付设置
 */
public class GetCorpPayInfoRequest extends CacheableRequest {
}
