package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 企业账户支付申请的回复
 */
public class ApplyCorpAccountResponse extends CachedResponse implements Serializable {
}
