package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 设置企业支付的回复
 */
public class SetCorpPayInfoResponse extends CachedResponse implements Serializable {
}
